/*
 * Concrete binding for item_subscription_list. The constructor has mapBindings gather the root and
 * twelve views with IDs into a 13-slot array, then passes them to the superclass in its parameter
 * order. No expressions are bound, so the dirty-flag cycle only records that a pass is due, and
 * executeBindings clears it. Every read or write of the flag word holds the lock on this.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public class ItemSubscriptionListBindingImpl extends ItemSubscriptionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root FrameLayout. The twelve IDs map to slots 1–12, one for each public
        // field of the superclass.
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.rlHeadInfo, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.tvArea, 5);
        sViewsWithIds.put(R.id.client_info, 6);
        sViewsWithIds.put(R.id.money, 7);
        sViewsWithIds.put(R.id.tvBelongConsultant, 8);
        sViewsWithIds.put(R.id.remark, 9);
        sViewsWithIds.put(R.id.dividingLine, 10);
        sViewsWithIds.put(R.id.subscription_time, 11);
        sViewsWithIds.put(R.id.subscription_way, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemSubscriptionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemSubscriptionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a view by slot, so the argument order must follow the superclass
        // constructor. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root is unnamed, so only its tag is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because no setter
            // ever sets bits afterwards.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only clear the dirty state
        synchronized(this) {
            // Zeroing the word is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
