/*
 * Writes the client's name into tvName of the item_visit_client layout, and only that. The other
 * eleven views, tvPhone among them, are looked up and exposed through the parent's fields but
 * never written here. The constructor gathers 13 slots from the view tree, passes them to the
 * parent, and invalidates all flags so the first rebind runs. setClient stores the client, raises
 * bit 0x1 and requests a rebind. executeBindings then reads and clears the flags under the lock
 * and writes the name.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public class ItemVisitClientBindingImpl extends ItemVisitClientBinding {

    /**
     * No included layouts exist, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Every view except the root and tvName is reached by id, in slots 2 to 12; slot 0 is the
        // root and slot 1 is tvName, the only expression-bound view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.rlHeadInfo, 3);
        // tvPhone is located here by id but gets no value from the client in this binding.
        sViewsWithIds.put(R.id.tvPhone, 4);
        sViewsWithIds.put(R.id.tvVisitBtn, 5);
        sViewsWithIds.put(R.id.llVisitSource, 6);
        sViewsWithIds.put(R.id.tvVisitSource, 7);
        sViewsWithIds.put(R.id.tvVisitSourceContent, 8);
        sViewsWithIds.put(R.id.tvVisitTypeName, 9);
        sViewsWithIds.put(R.id.dividingLine, 10);
        sViewsWithIds.put(R.id.tvVisitTimeTitle, 11);
        sViewsWithIds.put(R.id.tvVisitTime, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemVisitClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers slots 0 to 12; it must exceed the highest slot index in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemVisitClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // slot 12 becomes tvVisitTime and slot 11 becomes tvVisitTimeTitle. With a local field
        // count of 0 no fields are observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.view.View) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tvName carries a binding tag, since it is the single expression-bound view; the tag
        // is cleared once the view is stored.
        this.tvName.setTag(null);
        // This stores the binding on the root, so lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. Overwriting pending bits is harmless because
            // executeBindings treats 0x1 and 0x2 the same.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false. A value of the wrong type for id 1 throws
        // ClassCastException.
        if (1 == variableId) {
            setClient((com.sohu.focus.customerfollowup.data.ClientDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClient(@Nullable com.sohu.focus.customerfollowup.data.ClientDetail Client) {
        // The new client is stored before the dirty bit, so the rebind that bit triggers reads it.
        // notifyPropertyChanged uses the same id 1 that setVariable accepts.
        this.mClient = Client;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means a setClient during this pass
            // leaves a fresh bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Client
        com.sohu.focus.customerfollowup.data.ClientDetail mClient = this.mClient;
        java.lang.String clientDetailName = null;

        long executeRemainder;

        // For example, after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the name is
        // read.
        executeRemainder = dirtyFlags & 0x3L;

        if (executeRemainder != 0) {

            // With a null client the name stays null, and tvName is later given null text.
            if (mClient != null) {
                // read Client.name
                clientDetailName = mClient.getName();
            }
        }
        // This test matches the read step, so tvName is written only in a pass that just read the
        // name.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, clientDetailName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): client
        flag 1 (0x2L): null
    flag mapping end*/
}
