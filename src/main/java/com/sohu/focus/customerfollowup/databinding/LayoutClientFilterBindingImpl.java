/*
 * Concrete binding for the client filter layout. The constructor maps the inflated views into a
 * two-slot array: slot 0 is the FrameLayout root and slot 1 is the ComposeView passed to the
 * superclass. The layout has no variables or observed fields, so rebinding only clears
 * mDirtyFlags. invalidateAll sets the flag and schedules a rebind, hasPendingBindings reads it,
 * and executeBindings resets it to zero, all under the instance lock.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public class LayoutClientFilterBindingImpl extends LayoutClientFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the composeContent id to array slot 1. Slot 0 is reserved for the root, which is
        // why mapBindings is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.composeContent, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;
/**
 * Starts with every bit set; the constructor's invalidateAll replaces this with 0x1 before any
 * binding pass runs.
 */
private long mDirtyFlags = -1L;

    public LayoutClientFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutClientFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, which matches onFieldChange never reacting to a change.
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root so it can
        // later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag writes happen under the same lock that hasPendingBindings and
                // executeBindings use, so a read cannot see a half-updated state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial 0x1, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a binding pass consists only of marking the
            // state clean.
            mDirtyFlags = 0;
        }
    }
}
