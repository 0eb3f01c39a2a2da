/*
 * Binds a four-option sort panel. The label whose number equals the view model's sortFlag LiveData
 * gets color_134AED, and a click on any option row goes to the filter's clickSort. setFilter,
 * setViewModel, invalidateAll and LiveData change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * rewrites only the views those bits cover. The filter is read when a row is clicked, not at bind
 * time, so a filter set after binding is used by the next click without any view being rewritten.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public class LayoutDepositFilterSortBindingImpl extends LayoutDepositFilterSortBinding implements com.sohu.focus.customerfollowup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only clContent is looked up by resource id. It lands at index 9 of the bindings array,
        // after slots 0 to 8, which the constructor reads for the root, the rows and the labels.
        sViewsWithIds.put(R.id.clContent, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback26;

    public LayoutDepositFilterSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDepositFilterSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many observable slots this binding can watch; slot 0 is the one used for
        // the sortFlag LiveData. Each cast assumes the layout holds a LinearLayout or TextView at
        // that index.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Tags the rows with the strings "1" to "4", the same numbers executeBindings compares
        // sortFlag with. The clicked row is the view passed to clickSort, so its tag arrives with
        // the click.
        this.llSort1.setTag("1");
        this.llSort2.setTag("2");
        this.llSort3.setTag("3");
        this.llSort4.setTag("4");
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSort1.setTag(null);
        this.tvSort2.setTag(null);
        this.tvSort3.setTag(null);
        this.tvSort4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 3);
        // Each listener keeps the source id given here, and executeBindings wires id 1 to llSort1
        // through id 4 to llSort4. For example, mCallback25 has id 1 and mCallback27 has id 3.
        mCallback25 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones start value of mDirtyFlags with 0x8 and schedules the first bind,
        // which attaches the listeners and sets the label colors.
        invalidateAll();
    }

    /**
     * Bit 0x8 means a full refresh. It alone attaches the click listeners, and it is also part of
     * the 0xd mask that recomputes colors. Assigning instead of OR-ing drops other pending bits,
     * which loses nothing because 0x8 already triggers every update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Maps variable id 2 to filter and id 6 to viewModel, and returns false for any other id so
     * the caller knows this layout has no such variable. Passing the wrong object type for a known
     * id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFilter((com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.sohu.focus.customerfollowup.statistics.deposit.filter.FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, which lies outside the 0xd mask in executeBindings, so a new filter rewrites
     * no view.
     */
    @Override
    public void setFilter(@Nullable com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, which is inside the 0xd mask, so the next bind reads sortFlag from the new
     * view model and re-registers the LiveData observer. A null view model leaves every label
     * unselected.
     */
    @Override
    public void setViewModel(@Nullable com.sohu.focus.customerfollowup.statistics.deposit.filter.FilterViewModel ViewModel) {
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
    /**
     * Marks bit 0x1 so the colors are recomputed, and returns true to ask for a rebind; any other
     * fieldId returns false and changes nothing.
     */
    private boolean onChangeViewModelSortFlag(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSortFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a change arriving while views are being
        // written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColorSort4 = 0;
        com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter filter = mFilter;
        int textColorSort2 = 0;
        boolean viewModelSortFlagInt2 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSortFlag = null;
        boolean viewModelSortFlagInt3 = false;
        com.sohu.focus.customerfollowup.statistics.deposit.filter.FilterViewModel viewModel = mViewModel;
        boolean viewModelSortFlagInt4 = false;
        boolean viewModelSortFlagInt1 = false;
        int textColorSort3 = 0;
        int textColorSort1 = 0;
        java.lang.Integer viewModelSortFlagValue = 0;

        // 0xd is 0x1 | 0x4 | 0x8: a sortFlag change, a new view model or a full refresh. A lone
        // sortFlag change gives 0x1 & 0xd = 1, so colors update, but 0x1 & 0x8 = 0, so listeners
        // are left alone; a lone filter change (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.sortFlag
                    viewModelSortFlag = viewModel.getSortFlag();
                }
                // Observes the current sortFlag under slot 0, so later values come back through
                // onFieldChange; a null argument drops the previous observer.
                updateLiveDataRegistration(0, viewModelSortFlag);


                // getValue can return null before any value is set. safeUnbox turns null into 0,
                // as it does the starting value, and 0 matches no option, so every label gets
                // color_666666.
                if (viewModelSortFlag != null) {
                    // read viewModel.sortFlag.getValue()
                    viewModelSortFlagValue = viewModelSortFlag.getValue();
                }


                // read viewModel.sortFlag.getValue() == 4
                viewModelSortFlagInt4 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (4);
                // read viewModel.sortFlag.getValue() == 2
                viewModelSortFlagInt2 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (2);
                // read viewModel.sortFlag.getValue() == 3
                viewModelSortFlagInt3 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (3);
                // read viewModel.sortFlag.getValue() == 1
                viewModelSortFlagInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (1);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagInt4) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagInt2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagInt3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagInt1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // At most one label gets color_134AED: the one whose number equals sortFlag. A
                // value of 3, for example, colors tvSort3 with color_134AED and tvSort1, tvSort2
                // and tvSort4 with color_666666.
                if (viewModelSortFlagInt4) {
                    textColorSort4 = getColorFromResource(tvSort4, R.color.color_134AED);
                } else {
                    textColorSort4 = getColorFromResource(tvSort4, R.color.color_666666);
                }
                if (viewModelSortFlagInt2) {
                    textColorSort2 = getColorFromResource(tvSort2, R.color.color_134AED);
                } else {
                    textColorSort2 = getColorFromResource(tvSort2, R.color.color_666666);
                }
                if (viewModelSortFlagInt3) {
                    textColorSort3 = getColorFromResource(tvSort3, R.color.color_134AED);
                } else {
                    textColorSort3 = getColorFromResource(tvSort3, R.color.color_666666);
                }
                if (viewModelSortFlagInt1) {
                    textColorSort1 = getColorFromResource(tvSort1, R.color.color_134AED);
                } else {
                    textColorSort1 = getColorFromResource(tvSort1, R.color.color_666666);
                }
        }
        // Listeners are attached only on a full refresh, the first bind included; the four
        // callbacks are final, so they never need replacing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llSort1.setOnClickListener(mCallback25);
            this.llSort2.setOnClickListener(mCallback26);
            this.llSort3.setOnClickListener(mCallback27);
            this.llSort4.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvSort1.setTextColor(textColorSort1);
            this.tvSort2.setTextColor(textColorSort2);
            this.tvSort3.setTextColor(textColorSort3);
            this.tvSort4.setTextColor(textColorSort4);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 to 4 each read mFilter at click time and pass the clicked row to clickSort, doing
        // nothing when the filter is null; an id outside that range matches no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter filter = mFilter;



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
                com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter filter = mFilter;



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
                com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter filter = mFilter;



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
                com.sohu.focus.customerfollowup.statistics.deposit.filter.DepositFilter filter = mFilter;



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
}
