/*
 * Binds a six-option sort panel. The label whose number equals the ClientFilterViewModel's
 * sortFlag LiveData gets color_134AED and the others get color_666666, and a click on any option
 * row goes to the EstateSortDialog's clickSort. Setters, invalidateAll and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object lock and rewrites only the views those bits cover. The dialog
 * is read when a row is clicked rather than at bind time, so replacing it needs no rebind.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

/**
 * Acting as the click Listener lets all six row callbacks share _internalCallbackOnClick, which
 * tells them apart by the source id each was built with.
 */
public class LayoutEstateFilterSortBindingImpl extends LayoutEstateFilterSortBinding implements com.sohu.focus.customerfollowup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // clContent is the only view found by resource id. It is stored at index 13, after slots 0
        // to 12, which the constructor reads for the root, the six rows and the six labels.
        sViewsWithIds.put(R.id.clContent, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback7;

    public LayoutEstateFilterSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, indexes 0 to 13, which the private constructor
        // unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutEstateFilterSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 later holds the sortFlag LiveData. The
        // casts assume the layout holds a LinearLayout or TextView at each index used.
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
        // Gives the rows the string tags "1" to "6", matching the numbers sortFlag is compared
        // with in executeBindings. The clicked row, tag included, is the view handed to clickSort.
        this.llSort1.setTag("1");
        this.llSort2.setTag("2");
        this.llSort3.setTag("3");
        this.llSort4.setTag("4");
        this.llSort5.setTag("5");
        this.llSort6.setTag("6");
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags the labels carried in the layout, so they hold no leftover value.
        this.tvSort1.setTag(null);
        this.tvSort2.setTag(null);
        this.tvSort3.setTag(null);
        this.tvSort4.setTag(null);
        this.tvSort5.setTag(null);
        this.tvSort6.setTag(null);
        // Links the root view to this binding so the library can find the binding from the view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 5);
        // Source ids run from 1 to 6 and match rows 1 to 6 in executeBindings. mCallback7 has id 1
        // and serves llSort1, mCallback11 has id 5 for llSort5, and mCallback12 has id 6 for
        // llSort6.
        mCallback12 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 6);
        mCallback9 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 3);
        mCallback8 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x8 and schedules the first bind,
        // which attaches listeners and sets all six colors.
        invalidateAll();
    }

    /**
     * 0x8 is the full-refresh bit. It is the only bit that attaches the click listeners, and it
     * sits inside the 0xd mask that recomputes colors. Overwriting the flags instead of OR-ing
     * loses nothing, since 0x8 already triggers every update.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from the moment any setter or change callback marks a bit until executeBindings clears
     * them.
     */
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
     * Variable id 2 goes to setFilter and id 6 to setViewModel. Any other id returns false so the
     * caller knows the variable is not in this layout. An object of the wrong type for a known id
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFilter((com.sohu.focus.customerfollowup.estate.EstateSortDialog) variable);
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
     * Bit 0x2 falls outside the 0xd mask used in executeBindings, so setting a dialog changes no
     * view; it matters only when a row is clicked.
     */
    @Override
    public void setFilter(@Nullable com.sohu.focus.customerfollowup.estate.EstateSortDialog Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners under id 2, the same id setVariable maps to the filter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside the 0xd mask, so the next bind reads sortFlag from this view model and
     * re-registers the LiveData observer. With a null view model no label is selected.
     */
    @Override
    public void setViewModel(@Nullable com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot 0 is the sortFlag LiveData registered in executeBindings; any other slot is ignored and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortFlag((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 so the six colors are recomputed, and returns true to ask for a rebind; any
     * other fieldId returns false with no change.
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
        // Reading and zeroing the flags inside the lock means an update arriving mid-bind sets new
        // bits and triggers another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColorSort2 = 0;
        int textColorSort5 = 0;
        int textColorSort6 = 0;
        com.sohu.focus.customerfollowup.estate.EstateSortDialog filter = mFilter;
        boolean viewModelSortFlagInt1 = false;
        int textColorSort1 = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSortFlag = null;
        // Starts as null; with no view model or no LiveData it stays null, and safeUnbox below
        // turns it into 0.
        java.lang.Integer viewModelSortFlagValue = null;
        com.sohu.focus.customerfollowup.client.list.ClientFilterViewModel viewModel = mViewModel;
        boolean viewModelSortFlagInt5 = false;
        boolean viewModelSortFlagInt6 = false;
        int textColorSort4 = 0;
        boolean viewModelSortFlagInt2 = false;
        boolean viewModelSortFlagInt3 = false;
        int textColorSort3 = 0;
        boolean viewModelSortFlagInt4 = false;

        // 0xd combines 0x1, 0x4 and 0x8: a sortFlag change, a new view model or a full refresh. A
        // new dialog alone gives 0x2 & 0xd = 0, so this block and the color writes are skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.sortFlag
                    viewModelSortFlag = viewModel.getSortFlag();
                }
                // Observes the current sortFlag under slot 0, so new values arrive through
                // onFieldChange; passing null removes the earlier observer.
                updateLiveDataRegistration(0, viewModelSortFlag);


                // getValue may be null when nothing has been set. safeUnbox maps null to 0, which
                // equals none of 1 to 6, leaving every label at color_666666.
                if (viewModelSortFlag != null) {
                    // read viewModel.sortFlag.getValue()
                    viewModelSortFlagValue = viewModelSortFlag.getValue();
                }


                // read viewModel.sortFlag.getValue() == 6
                viewModelSortFlagInt6 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (6);
                // read viewModel.sortFlag.getValue() == 2
                viewModelSortFlagInt2 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (2);
                // read viewModel.sortFlag.getValue() == 5
                viewModelSortFlagInt5 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (5);
                // read viewModel.sortFlag.getValue() == 1
                viewModelSortFlagInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (1);
                // read viewModel.sortFlag.getValue() == 4
                viewModelSortFlagInt4 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (4);
                // read viewModel.sortFlag.getValue() == 3
                viewModelSortFlagInt3 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagValue)) == (3);
            // Records in the local copy which branch each option took, with 0x2000 or 0x1000 for
            // option 6 here; the other five tests use their own bit pairs.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagInt6) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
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
                if(viewModelSortFlagInt5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagInt1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagInt4) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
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
                // Because the six tests compare one value with six different numbers, at most one
                // label gets color_134AED. For example, sortFlag 5 colors tvSort5 with
                // color_134AED and tvSort1 to tvSort4 and tvSort6 with color_666666.
                if (viewModelSortFlagInt6) {
                    textColorSort6 = getColorFromResource(tvSort6, R.color.color_134AED);
                } else {
                    textColorSort6 = getColorFromResource(tvSort6, R.color.color_666666);
                }
                if (viewModelSortFlagInt2) {
                    textColorSort2 = getColorFromResource(tvSort2, R.color.color_134AED);
                } else {
                    textColorSort2 = getColorFromResource(tvSort2, R.color.color_666666);
                }
                if (viewModelSortFlagInt5) {
                    textColorSort5 = getColorFromResource(tvSort5, R.color.color_134AED);
                } else {
                    textColorSort5 = getColorFromResource(tvSort5, R.color.color_666666);
                }
                if (viewModelSortFlagInt1) {
                    textColorSort1 = getColorFromResource(tvSort1, R.color.color_134AED);
                } else {
                    textColorSort1 = getColorFromResource(tvSort1, R.color.color_666666);
                }
                if (viewModelSortFlagInt4) {
                    textColorSort4 = getColorFromResource(tvSort4, R.color.color_134AED);
                } else {
                    textColorSort4 = getColorFromResource(tvSort4, R.color.color_666666);
                }
                if (viewModelSortFlagInt3) {
                    textColorSort3 = getColorFromResource(tvSort3, R.color.color_134AED);
                } else {
                    textColorSort3 = getColorFromResource(tvSort3, R.color.color_666666);
                }
        }
        // Listeners are attached only on a full refresh, which includes the first bind; the six
        // callbacks are final, so they never need replacing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llSort1.setOnClickListener(mCallback7);
            this.llSort2.setOnClickListener(mCallback8);
            this.llSort3.setOnClickListener(mCallback9);
            this.llSort4.setOnClickListener(mCallback10);
            this.llSort5.setOnClickListener(mCallback11);
            this.llSort6.setOnClickListener(mCallback12);
        }
        // Shares the 0xd mask with the computation above, so only colors computed in this same
        // pass are written.
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvSort1.setTextColor(textColorSort1);
            this.tvSort2.setTextColor(textColorSort2);
            this.tvSort3.setTextColor(textColorSort3);
            this.tvSort4.setTextColor(textColorSort4);
            this.tvSort5.setTextColor(textColorSort5);
            this.tvSort6.setTextColor(textColorSort6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All six ids behave alike: mFilter is read at click time, and the clicked row is passed
        // to clickSort. A null dialog makes the click do nothing, and an id outside 1 to 6 matches
        // no case.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.estate.EstateSortDialog filter = mFilter;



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
                com.sohu.focus.customerfollowup.estate.EstateSortDialog filter = mFilter;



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
                com.sohu.focus.customerfollowup.estate.EstateSortDialog filter = mFilter;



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
                com.sohu.focus.customerfollowup.estate.EstateSortDialog filter = mFilter;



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
                com.sohu.focus.customerfollowup.estate.EstateSortDialog filter = mFilter;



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
                com.sohu.focus.customerfollowup.estate.EstateSortDialog filter = mFilter;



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
