/*
 * Implements the fragment_me binding by mapping the root ConstraintLayout and the composeContent
 * view into an array and tracking pending work in a dirty-flag word. The public constructor maps
 * the views, and the private constructor stores them and calls invalidateAll, which marks the
 * binding dirty and requests a rebind. The variable setters only store their values, and
 * executeBindings only clears the flags, so no view is updated here from the user, the map or the
 * fragment.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.data.User;
import com.sohu.focus.customerfollowup.me.MeFragment;

import java.util.Map;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // composeContent is registered with index 1 so mapBindings places it at bindings[1]; the
        // private constructor reads the root from index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeContent, 1);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for an array of 2 slots, one for the root and one for composeContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, discarding earlier bits. Any non-zero value makes
                // hasPendingBindings return true until executeBindings clears it.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Variable ids 5, 4 and 3 route to the three setters. Any other id returns false so the
        // caller learns this layout lacks that variable. A value of the wrong type fails in the
        // cast with a ClassCastException.
        if (5 == variableId) {
            setUser((User) variable);
        }
        else if (4 == variableId) {
            setRoleNameMap((Map<Long, String>) variable);
        }
        else if (3 == variableId) {
            setFragment((MeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User User) {
        // Stores only: no dirty bit is set and no rebind is requested, so a new user does not by
        // itself trigger executeBindings.
        this.mUser = User;
    }

    @Override
    public void setRoleNameMap(@Nullable Map<Long, String> RoleNameMap) {
        this.mRoleNameMap = RoleNameMap;
    }

    @Override
    public void setFragment(@Nullable MeFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, which matches the zero local field count; no observed change ever asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work done: pending state is reset, so after a rebind hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8L right
     * after this initializer runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
