/*
 * Fills three text views of the item_viewable_client layout from a ClientDetail: name, telephone
 * and belong-query description. The detail text and arrow views are only looked up, never written.
 * Construction collects the views into 11 slots, gives them to the parent class, and invalidates
 * everything so the first rebind runs. setClient stores the client, raises dirty bit 0x1 and asks
 * for a rebind. executeBindings takes the pending bits under the lock and writes the texts.
 * mDirtyFlags is the state shared between setters and that rebind pass.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public class ItemViewableClientBindingImpl extends ItemViewableClientBinding {

    /**
     * This layout has no included sub-layouts, so null is given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views take fixed slots 4 to 10; slot 0 is the root and slots 1 to 3 are the
     * expression-bound text views, as the casts in the private constructor show.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.llName, 5);
        sViewsWithIds.put(R.id.ivCheck, 6);
        sViewsWithIds.put(R.id.belong_desc_background, 7);
        // view_detail and view_detail_arrow sit in slots 8 and 9 and reach the parent only as
        // plain fields; no binding expression writes them.
        sViewsWithIds.put(R.id.view_detail, 8);
        sViewsWithIds.put(R.id.view_detail_arrow, 9);
        sViewsWithIds.put(R.id.bottom_line, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemViewableClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 11 entries, slots 0 to 10; this count must cover the largest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemViewableClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must follow the parent constructor's parameters, because the views are
        // positional. For example, slot 1 goes to tvName, slot 2 to tvPhone and slot 8 to
        // viewDetail. The local field count of 0 is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
        );
        // These tags only helped mapBindings place the expression-bound views in their slots; they
        // are cleared once the views are stored.
        this.belongStatusDesc.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        // This records the binding on the root view, so lookups from that view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means invalidate all. It replaces any pending bits, which loses nothing,
            // since executeBindings does the same work for 0x1, 0x2 or both.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial all-ones value also reads as pending, so a fresh binding always reports
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled; other ids return false and change nothing. A
        // non-ClientDetail value for id 1 throws ClassCastException.
        if (1 == variableId) {
            setClient((com.sohu.focus.customerfollowup.data.ClientDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClient(@Nullable com.sohu.focus.customerfollowup.data.ClientDetail Client) {
        // The field is assigned first, so a rebind prompted by the dirty bit reads the new client.
        // Property id 1 is announced to listeners, the same id setVariable accepts.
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
            // Taking and zeroing the flags under the lock means a setClient arriving mid-pass sets
            // a new bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Client
        com.sohu.focus.customerfollowup.data.ClientDetail mClient = this.mClient;
        java.lang.String belongQueryDescription = null;
        java.lang.String clientDetailTelephone = null;
        java.lang.String clientDetailName = null;
        long executeRemainder;

        // The mask 0x3 joins the client bit and the invalidate bit. For example, after setClient
        // alone dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the values are read.
        executeRemainder = dirtyFlags & 0x3L;
        if (executeRemainder != 0) {


            // A null client leaves all three strings null, and the views then receive null text.
            if (mClient != null) {
                // read Client.name
                clientDetailName = mClient.getName();
                // read Client.telephone
                clientDetailTelephone = mClient.getTelephone();
                // read Client.belongQueryDescription
                belongQueryDescription = mClient.getBelongQueryDescription();
            }
        }
        // The mask matches the read step, so views are written only in passes that just read the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.belongStatusDesc, belongQueryDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, clientDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, clientDetailTelephone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): client
        flag 1 (0x2L): null
    flag mapping end*/
}
