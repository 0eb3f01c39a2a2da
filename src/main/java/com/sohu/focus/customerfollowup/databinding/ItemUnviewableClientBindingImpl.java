/*
 * Binds a ClientDetail to an item row by writing the client's name, telephone and belong-query
 * description into three text views. The constructor maps the inflated view tree into an 11-slot
 * array and passes the slots to the parent class's fields. It then marks every flag dirty, so the
 * first rebind fills the text even before a client is set. setClient stores the client, sets dirty
 * bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty bits under the
 * object's lock and pushes the values to the views, so mDirtyFlags is the only state shared
 * between the setter and the rebind pass.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public class ItemUnviewableClientBindingImpl extends ItemUnviewableClientBinding {

    /**
     * No included sub-layouts exist, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression get fixed slots 4 to 10; slots 0 to 3 hold
     * the root and the three expression-bound text views, as the casts in the private constructor
     * show.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.llName, 5);
        sViewsWithIds.put(R.id.ivCheck, 6);
        sViewsWithIds.put(R.id.belong_desc_background, 7);
        sViewsWithIds.put(R.id.no_right_icon, 8);
        sViewsWithIds.put(R.id.no_right_text, 9);
        sViewsWithIds.put(R.id.bottom_line, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemUnviewableClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array length, covering slots 0 to 10; it must stay above the highest
        // slot index used in the map and the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemUnviewableClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by position, and several share a type, so this order must match the
        // parent constructor's parameter order. For example, slot 3 becomes belongStatusDesc and
        // slot 1 becomes tvName. The 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.view.View) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // The tags on expression-bound views served mapBindings in locating them; once the views
        // are held in fields the tags are cleared.
        this.belongStatusDesc.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        // setRootTag stores this binding on the root view so later lookups of the binding from
        // that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is flag 1, the invalidate-all bit. Assigning it instead of OR-ing is harmless:
            // executeBindings tests the mask 0x3, so 0x2 alone causes the same full write a
            // pending 0x1 would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts; any other id returns false without
        // changing state. A non-ClientDetail value for id 1 throws ClassCastException.
        if (1 == variableId) {
            setClient((com.sohu.focus.customerfollowup.data.ClientDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClient(@Nullable com.sohu.focus.customerfollowup.data.ClientDetail Client) {
        // The field is written before the dirty bit is set, so a rebind triggered by that bit
        // already sees the new client.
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
            // The flags are copied and zeroed together under the lock. A setClient during this
            // pass therefore sets a fresh bit and schedules another rebind, rather than being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Client
        com.sohu.focus.customerfollowup.data.ClientDetail mClient = this.mClient;
        java.lang.String belongQueryDescription = null;
        java.lang.String telephone = null;
        java.lang.String clientDetailName = null;
        long executeRemainder;

        // Either bit triggers the reads. For example, after invalidateAll dirtyFlags is 0x2, and
        // 0x2 & 0x3 = 2, which is nonzero.
        executeRemainder = dirtyFlags & 0x3L;
        if (executeRemainder != 0) {


            // With no client the three strings stay null, and the views are later given null text.
            if (mClient != null) {
                // read Client.name
                clientDetailName = mClient.getName();
                // read Client.telephone
                telephone = mClient.getTelephone();
                // read Client.belongQueryDescription
                belongQueryDescription = mClient.getBelongQueryDescription();
            }
        }
        // This is the same mask as the read step, so views are written only in passes where the
        // values were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.belongStatusDesc, belongQueryDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, clientDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, telephone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): client
        flag 1 (0x2L): null
    flag mapping end*/
}
