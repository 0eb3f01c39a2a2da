/*
 * Binds a panel of six sort rows to a ClientFilterViewModel and a ClientFilter. Each row's text
 * turns color_134AED when the view model's sortFlag LiveData holds that row's code, and
 * color_666666 otherwise. A click on any row goes to the filter's clickSort along with the clicked
 * row. Setters and the LiveData observer only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The constructor ends with invalidateAll, so the first pass installs the
 * click listeners and computes every color.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.focus.customerfollowup.R;

/**
 * Acts as the OnClickListener.Listener for six listener objects, each built with its own source
 * id, so that every row click comes back into _internalCallbackOnClick with that id.
 */
public class LayoutClientFilterSortBindingImpl extends LayoutClientFilterSortBinding implements com.sohu.focus.customerfollowup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Maps the inflated tree into 14 slots before delegating: slot 0 is the root, slots 1 to 12
     * alternate between a row LinearLayout and its TextView, and slot 13 is clContent.
     */
    public LayoutClientFilterSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutClientFilterSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the sortFlag LiveData is observed,
        // registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Each row's tag holds the sort code it stands for, which is the code executeBindings
        // compares with sortFlag: llSort1 is "6", llSort2 is "7", and llSort3 to llSort6 are "1"
        // to "4". The clicked row, carrying this tag, is what clickSort receives.
        this.llSort1.setTag("6");
        this.llSort2.setTag("7");
        this.llSort3.setTag("1");
        this.llSort4.setTag("2");
        this.llSort5.setTag("3");
        this.llSort6.setTag("4");
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags of the root and the six text views once they have been mapped; the rows
        // keep the sort codes set above.
        this.mboundView0.setTag(null);
        this.tvSort1.setTag(null);
        this.tvSort2.setTag(null);
        this.tvSort3.setTag(null);
        this.tvSort4.setTag(null);
        this.tvSort5.setTag(null);
        this.tvSort6.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 3);
        // Must come after the listeners are created, because the full pass it schedules attaches
        // them to the rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of adding to them: 0x8 alone selects both the listener
                // block and, through mask 0xd, the color block, so no other bit is needed.
                mDirtyFlags = 0x8L;
        }
        // Defers the actual view updates to a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFilter((com.sohu.focus.customerfollowup.client.list.ClientFilter) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which lies outside mask 0xd, so no color is recomputed; the filter is read
     * fresh each time a row is clicked.
     */
    public void setFilter(@Nullable com.sohu.focus.customerfollowup.client.list.ClientFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which falls under mask 0xd, so the next pass registers the new model's
     * sortFlag LiveData and recomputes all six colors. A null model leaves every row in
     * color_666666.
     */
    public void setViewModel(@Nullable com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortFlag((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortFlag(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSortFlag, int fieldId) {
        // fieldId 0 is a LiveData value change: setting 0x1 and returning true makes the next pass
        // redo the colors only.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sohu.focus.customerfollowup.client.list.ClientFilter filter = mFilter;
        com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSortFlag = null;
        int viewModelSortFlagValue = 0;
        boolean sortFlagIs6 = false;
        boolean sortFlagIs2 = false;
        boolean sortFlagIs1 = false;
        boolean sortFlagIs4 = false;
        boolean sortFlagIs7 = false;
        boolean sortFlagIs3 = false;
        int tvSort1Color = 0;
        int tvSort2Color = 0;
        int tvSort3Color = 0;
        int tvSort4Color = 0;
        int tvSort5Color = 0;
        int tvSort6Color = 0;

        // Mask 0xd covers sortFlag (0x1), viewModel (0x4) and invalidate-all (0x8); a change to
        // the filter alone (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.getSortFlag()
                    viewModelSortFlag = viewModel != null ? viewModel.getSortFlag() : null;
                    // Moves the observer to the current LiveData and drops the old one; a null
                    // model passes null and stops observing. LiveData changes only arrive while
                    // the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelSortFlag);

                    // read viewModel.getSortFlag().getValue()
                    viewModelSortFlagValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlag != null ? viewModelSortFlag.getValue() : null);
                    // read viewModel.getSortFlag().getValue() == 6
                    sortFlagIs6 = viewModelSortFlagValue == 6;
                    // read viewModel.getSortFlag().getValue() == 2
                    sortFlagIs2 = viewModelSortFlagValue == 2;
                    // read viewModel.getSortFlag().getValue() == 1
                    sortFlagIs1 = viewModelSortFlagValue == 1;
                    // read viewModel.getSortFlag().getValue() == 4
                    sortFlagIs4 = viewModelSortFlagValue == 4;
                    // read viewModel.getSortFlag().getValue() == 7
                    sortFlagIs7 = viewModelSortFlagValue == 7;
                    // read viewModel.getSortFlag().getValue() == 3
                    sortFlagIs3 = viewModelSortFlagValue == 3;
            if((dirtyFlags & 0xdL) != 0) {
                if(sortFlagIs6) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(sortFlagIs2) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(sortFlagIs1) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(sortFlagIs4) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(sortFlagIs7) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(sortFlagIs3) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
                    // read viewModel.getSortFlag().getValue() == 6 ? @color/color_134AED : @color/color_666666
                    tvSort1Color = sortFlagIs6 ? (getColorFromResource(tvSort1, R.color.color_134AED)) : (getColorFromResource(tvSort1, R.color.color_666666));
                    // read viewModel.getSortFlag().getValue() == 2 ? @color/color_134AED : @color/color_666666
                    tvSort4Color = sortFlagIs2 ? (getColorFromResource(tvSort4, R.color.color_134AED)) : (getColorFromResource(tvSort4, R.color.color_666666));
                    // read viewModel.getSortFlag().getValue() == 1 ? @color/color_134AED : @color/color_666666
                    tvSort3Color = sortFlagIs1 ? (getColorFromResource(tvSort3, R.color.color_134AED)) : (getColorFromResource(tvSort3, R.color.color_666666));
                    // read viewModel.getSortFlag().getValue() == 4 ? @color/color_134AED : @color/color_666666
                    tvSort6Color = sortFlagIs4 ? (getColorFromResource(tvSort6, R.color.color_134AED)) : (getColorFromResource(tvSort6, R.color.color_666666));
                    // read viewModel.getSortFlag().getValue() == 7 ? @color/color_134AED : @color/color_666666
                    tvSort2Color = sortFlagIs7 ? (getColorFromResource(tvSort2, R.color.color_134AED)) : (getColorFromResource(tvSort2, R.color.color_666666));
                    // read viewModel.getSortFlag().getValue() == 3 ? @color/color_134AED : @color/color_666666
                    tvSort5Color = sortFlagIs3 ? (getColorFromResource(tvSort5, R.color.color_134AED)) : (getColorFromResource(tvSort5, R.color.color_666666));
        }
        // Listeners are attached only on the full pass that invalidateAll sets up; the listener
        // objects are final, so later passes have nothing to redo.
        if ((dirtyFlags & 0x8L) != 0) {
            this.llSort1.setOnClickListener(mCallback1);
            this.llSort2.setOnClickListener(mCallback2);
            this.llSort3.setOnClickListener(mCallback3);
            this.llSort4.setOnClickListener(mCallback4);
            this.llSort5.setOnClickListener(mCallback5);
            this.llSort6.setOnClickListener(mCallback6);
        }
        // Example: a sortFlag of 7 sets only sortFlagIs7, so tvSort2, whose row tag is "7", gets
        // color_134AED and the other five get color_666666. A null model, a null LiveData or a
        // null value unboxes to 0, which matches no row and leaves all six in color_666666.
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvSort1.setTextColor(tvSort1Color);
            this.tvSort2.setTextColor(tvSort2Color);
            this.tvSort3.setTextColor(tvSort3Color);
            this.tvSort4.setTextColor(tvSort4Color);
            this.tvSort5.setTextColor(tvSort5Color);
            this.tvSort6.setTextColor(tvSort6Color);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.client.list.ClientFilter filter = mFilter;

                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.client.list.ClientFilter filter = mFilter;

                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.client.list.ClientFilter filter = mFilter;

                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.client.list.ClientFilter filter = mFilter;

                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.client.list.ClientFilter filter = mFilter;

                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.client.list.ClientFilter filter = mFilter;

                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sortFlag
        flag 1 (0x2L): filter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
