/*
 * Concrete binding for item_initial_contract_list that finds its fourteen views once at
 * construction and afterwards has nothing to bind: it accepts no variables, observes no fields,
 * and executeBindings only clears the dirty flags. The static sViewsWithIds table gives each child
 * id a slot in the array that mapBindings fills from the root view, with slot 0 for the root
 * FrameLayout. The private constructor passes slots 1 to 13 to the superclass fields and then
 * marks the binding dirty so a rebind is requested.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.focus.customerfollowup.R;

public class ItemInitialContractListBindingImpl extends ItemInitialContractListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Slot numbers are indexes into the array returned by mapBindings; changing one here means
        // changing the matching bindings[...] cast in the private constructor too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.rlHeadInfo, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.contract_status_layout, 5);
        sViewsWithIds.put(R.id.contract_status, 6);
        sViewsWithIds.put(R.id.tvArea, 7);
        sViewsWithIds.put(R.id.client_info, 8);
        sViewsWithIds.put(R.id.money, 9);
        sViewsWithIds.put(R.id.tvBelongConsultant, 10);
        sViewsWithIds.put(R.id.remark, 11);
        sViewsWithIds.put(R.id.dividingLine, 12);
        sViewsWithIds.put(R.id.subscription_time, 13);
    }

    public ItemInitialContractListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root in slot 0 plus the 13 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemInitialContractListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, since no observable fields are tracked; the casts
        // reorder slots into the superclass parameter order, e.g. clientInfo comes from slot 8 and
        // tvName from slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view so a later bind call on the same view
        // can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; any non-zero value keeps
                // hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, yet nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Same lock as invalidateAll and hasPendingBindings, so reads and writes of the flags
        // don't interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
