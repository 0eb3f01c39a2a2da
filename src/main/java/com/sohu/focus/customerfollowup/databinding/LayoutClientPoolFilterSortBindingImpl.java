/*
 * Keeps a sort menu's six labels in step with the view model's sortFlag LiveData and passes taps
 * on its six rows to the ClientPoolFilter. Setters and LiveData changes only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes those bits, clears them, and
 * redoes only the work they cover. Bits 0x1 (sortFlag value changed), 0x4 (model replaced) and 0x8
 * (everything) recolor the labels, while only 0x8 installs the click listeners.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

/**
 * Implements the Listener interface so the six shared OnClickListener objects call back into
 * _internalCallbackOnClick with their source id.
 */
public class LayoutClientPoolFilterSortBindingImpl extends LayoutClientPoolFilterSortBinding implements com.sohu.focus.customerfollowup.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, which mapBindings must still place in
     * the slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 13 is the last of the 14 slots: slot 0 is the root FrameLayout, and slots 1 to 12
        // alternate row and label for rows 1 to 6.
        sViewsWithIds.put(R.id.clContent, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * mCallback13 to mCallback18 carry source ids 1 to 6 and go to llSort1 to llSort6 in that
     * order, so the id in the click switch names the row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks root and fills a 14-slot array that the private constructor casts into the
     * typed fields.
     */
    public LayoutClientPoolFilterSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutClientPoolFilterSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed value, the sortFlag LiveData, which executeBindings
        // registers under local id 0.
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
        // Each tag string pairs a row with the sortFlag value that highlights its label. For
        // example, llSort1 gets "6" and tvSort1 is highlighted when sortFlag is 6; llSort3 gets
        // "1" and tvSort3 is highlighted at 1. clickSort receives the tapped row view itself, so
        // this tag travels with the tap.
        this.llSort1.setTag("6");
        this.llSort2.setTag("7");
        this.llSort3.setTag("1");
        this.llSort4.setTag("2");
        this.llSort5.setTag("3");
        this.llSort6.setTag("4");
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already used these views' tags to place them in slots, so the tags are
        // cleared here.
        this.mboundView0.setTag(null);
        this.tvSort1.setTag(null);
        this.tvSort2.setTag(null);
        this.tvSort3.setTag(null);
        this.tvSort4.setTag(null);
        this.tvSort5.setTag(null);
        this.tvSort6.setTag(null);
        // Links the root view to this binding so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // listeners
        mCallback15 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 3);
        mCallback16 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 4);
        mCallback17 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 6);
        // Must come last. The field initializer leaves mDirtyFlags as all ones, and this call
        // narrows it to 0x8. The first executeBindings then both sets the listeners and computes
        // the colors, because 0x8 lies inside both the 0x8 and 0xd masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone already turns on every branch of
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x2 from setFilter, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the filter and viewModel ids are known; any other id returns false so the caller
        // can tell this layout has no such variable.
        boolean variableSet = true;
        // 2: filter, 6: viewModel
        if (2 == variableId) {
            setFilter((com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.sohu.focus.customerfollowup.work.pool.ClientFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in neither the 0xd nor the 0x8 mask, so the requested rebind updates no view.
     * Taps read mFilter at click time, so a new filter still takes effect on the next tap.
     */
    public void setFilter(@Nullable com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable id 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside 0xd, so the next pass reads sortFlag from the new model, moves the
     * LiveData observer to it, and recolors the labels.
     */
    public void setViewModel(@Nullable com.sohu.focus.customerfollowup.work.pool.ClientFilterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the sortFlag LiveData registered in executeBindings; any other id
        // returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortFlag((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortFlag(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSortFlag, int fieldId) {
        // Field id 0 means the LiveData's value changed. Setting 0x1 and returning true makes the
        // base class schedule a rebind, which recolors the labels.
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
        // Takes the bits and clears them under the same lock the setters use, so a change that
        // arrives while views update sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValue = 0;
        java.lang.Integer viewModelSortFlagGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSortFlag = null;
        int tvSort1ViewColor134AEDTvSort1ViewColor666666 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt6 = false;
        int tvSort4ViewColor134AEDTvSort4ViewColor666666 = 0;
        com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter filter = mFilter;
        int tvSort3ViewColor134AEDTvSort3ViewColor666666 = 0;
        com.sohu.focus.customerfollowup.work.pool.ClientFilterViewModel viewModel = mViewModel;
        int tvSort6ViewColor134AEDTvSort6ViewColor666666 = 0;
        int tvSort2ViewColor134AEDTvSort2ViewColor666666 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt1 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt4 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt7 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt2 = false;
        int tvSort5ViewColor134AEDTvSort5ViewColor666666 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt3 = false;

        // 0xd is 0x1 | 0x4 | 0x8: a sortFlag change, a new model or a full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.sortFlag
                    viewModelSortFlag = viewModel.getSortFlag();
                }
                // Runs even when viewModelSortFlag is null. In that case it drops any observer
                // left on a previous model's LiveData; otherwise it starts observing this one
                // under local id 0.
                updateLiveDataRegistration(0, viewModelSortFlag);


                // safeUnbox turns a null into 0, so a missing model, a missing LiveData and an
                // unset value all give sortFlag 0. Zero matches none of 1, 2, 3, 4, 6 or 7, which
                // leaves every label at color_666666.
                if (viewModelSortFlag != null) {
                    // read viewModel.sortFlag.getValue()
                    viewModelSortFlagGetValue = viewModelSortFlag.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortFlag.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagGetValue);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortFlag.getValue()) == 6
                androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt6 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValue) == (6));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortFlag.getValue()) == 2
                androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt2 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValue) == (2));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortFlag.getValue()) == 1
                androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt1 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValue) == (1));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortFlag.getValue()) == 4
                androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt4 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValue) == (4));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortFlag.getValue()) == 7
                androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt7 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValue) == (7));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortFlag.getValue()) == 3
                androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt3 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValue) == (3));
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt6) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt2) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt4) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt7) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt3) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // A label gets color_134AED when sortFlag equals its row's tag value, and
                // color_666666 otherwise. For example, sortFlag 7 highlights only tvSort2, because
                // only the == 7 test holds. At most one label is highlighted, and none for values
                // such as 0 or 5.
                tvSort1ViewColor134AEDTvSort1ViewColor666666 = androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt6 ? getColorFromResource(tvSort1, R.color.color_134AED) : getColorFromResource(tvSort1, R.color.color_666666);
                tvSort4ViewColor134AEDTvSort4ViewColor666666 = androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt2 ? getColorFromResource(tvSort4, R.color.color_134AED) : getColorFromResource(tvSort4, R.color.color_666666);
                tvSort3ViewColor134AEDTvSort3ViewColor666666 = androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt1 ? getColorFromResource(tvSort3, R.color.color_134AED) : getColorFromResource(tvSort3, R.color.color_666666);
                tvSort6ViewColor134AEDTvSort6ViewColor666666 = androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt4 ? getColorFromResource(tvSort6, R.color.color_134AED) : getColorFromResource(tvSort6, R.color.color_666666);
                tvSort2ViewColor134AEDTvSort2ViewColor666666 = androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt7 ? getColorFromResource(tvSort2, R.color.color_134AED) : getColorFromResource(tvSort2, R.color.color_666666);
                tvSort5ViewColor134AEDTvSort5ViewColor666666 = androidxDatabindingViewDataBindingSafeUnboxViewModelSortFlagGetValueInt3 ? getColorFromResource(tvSort5, R.color.color_134AED) : getColorFromResource(tvSort5, R.color.color_666666);
        }
        // Listeners are set only on a full invalidation, because the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llSort1.setOnClickListener(mCallback13);
            this.llSort2.setOnClickListener(mCallback14);
            this.llSort3.setOnClickListener(mCallback15);
            this.llSort4.setOnClickListener(mCallback16);
            this.llSort5.setOnClickListener(mCallback17);
            this.llSort6.setOnClickListener(mCallback18);
        }
        // Uses the same mask as the color computation, so it applies only freshly computed colors.
        // On a filter-only pass the locals stay 0 and are never written to the views.
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvSort1.setTextColor(tvSort1ViewColor134AEDTvSort1ViewColor666666);
            this.tvSort2.setTextColor(tvSort2ViewColor134AEDTvSort2ViewColor666666);
            this.tvSort3.setTextColor(tvSort3ViewColor134AEDTvSort3ViewColor666666);
            this.tvSort4.setTextColor(tvSort4ViewColor134AEDTvSort4ViewColor666666);
            this.tvSort5.setTextColor(tvSort5ViewColor134AEDTvSort5ViewColor666666);
            this.tvSort6.setTextColor(tvSort6ViewColor134AEDTvSort6ViewColor666666);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case does the same thing, so the rows differ only in the view passed to clickSort,
        // whose tag holds that row's sort value.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter filter = mFilter;



                // mFilter is read once into a local, and a tap made before any filter is set is
                // ignored.
                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {

                    // callback: filter != null
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            // Source id 2 is llSort2, whose tag is "7".
            case 2: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter filter = mFilter;



                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {

                    // callback: filter != null
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            // Source id 3 is llSort3, whose tag is "1".
            case 3: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter filter = mFilter;



                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {

                    // callback: filter != null
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            // Source id 4 is llSort4, whose tag is "2".
            case 4: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter filter = mFilter;



                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {

                    // callback: filter != null
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            // Source id 5 is llSort5, whose tag is "3".
            case 5: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter filter = mFilter;



                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {

                    // callback: filter != null
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            // Source id 6 is llSort6, whose tag is "4".
            case 6: {
                // localize variables for thread safety
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                com.sohu.focus.customerfollowup.work.pool.ClientPoolFilter filter = mFilter;



                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {

                    // callback: filter != null
                    filter.clickSort(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
