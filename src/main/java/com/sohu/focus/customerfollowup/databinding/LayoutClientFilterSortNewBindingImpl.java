/*
 * Connects a panel of six sort rows to a ClientFilterViewModel and a ClientSortDialog. Each row's
 * TextView becomes color_134AED when the view model's sortFlag LiveData matches that row's code,
 * and color_666666 otherwise. Every row click is forwarded to the dialog's clickSort with the
 * clicked row. Setting an input or a LiveData change only marks bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and updates just the
 * affected views. The constructor must end with invalidateAll so the first pass attaches the
 * listeners and paints every row.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.focus.customerfollowup.R;

/**
 * Implements OnClickListener.Listener, so each of the six listener objects, built with a distinct
 * source id, reports its click back through _internalCallbackOnClick.
 */
public class LayoutClientFilterSortNewBindingImpl extends LayoutClientFilterSortNewBinding implements com.sohu.focus.customerfollowup.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    /**
     * Collects 14 slots from the inflated tree: slot 0 is the root, slots 1 to 12 hold each row
     * LinearLayout followed by its TextView, and slot 13 is clContent.
     */
    public LayoutClientFilterSortNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutClientFilterSortNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 says there is a single observed local field, the sortFlag LiveData at local id 0.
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
        // The tags store each row's sort code, matching the values executeBindings tests: llSort1
        // is "6", llSort2 is "7", and llSort3 to llSort6 hold "1" to "4". clickSort receives the
        // row view that carries its tag.
        this.llSort1.setTag("6");
        this.llSort2.setTag("7");
        this.llSort3.setTag("1");
        this.llSort4.setTag("2");
        this.llSort5.setTag("3");
        this.llSort6.setTag("4");
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags of the root and the text views after mapping; only the rows keep a tag,
        // their sort code.
        this.mboundView0.setTag(null);
        this.tvSort1.setTag(null);
        this.tvSort2.setTag(null);
        this.tvSort3.setTag(null);
        this.tvSort4.setTag(null);
        this.tvSort5.setTag(null);
        this.tvSort6.setTag(null);
        // Links the root view to this binding so the binding can be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback50 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 1);
        mCallback51 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 4);
        mCallback49 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 2);
        mCallback52 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 5);
        mCallback53 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 6);
        // Must follow the listener construction, since the full pass it schedules attaches those
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 outright: that single bit passes both the 0x8 listener test and the
                // 0xd color test, forcing a complete first pass.
                mDirtyFlags = 0x8L;
        }
        // The view work itself happens in a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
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
            setFilter((com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog) variable);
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
     * Marks bit 0x2, which mask 0xd excludes, so colors are not recomputed; the click handler
     * reads mFilter when it runs.
     */
    public void setFilter(@Nullable com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Marks bit 0x4, inside mask 0xd, so the next pass switches observation to the new model's
     * sortFlag and repaints all six rows; with a null model they all get color_666666.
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
        // A LiveData value change arrives as fieldId 0; bit 0x1 plus a true result schedules a
        // pass that repaints the rows.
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
        // Taking and zeroing the bits in one locked step means a change that lands mid-pass sets
        // new bits and triggers its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog filter = mFilter;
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

        // Enters when sortFlag (0x1), viewModel (0x4) or invalidate-all (0x8) is dirty; a change
        // to the dialog alone (0x2) does not.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.getSortFlag()
                    viewModelSortFlag = viewModel != null ? viewModel.getSortFlag() : null;
                    // Re-targets observation at local id 0 to the current LiveData, releasing the
                    // previous one; null releases it without a replacement. Updates flow only once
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
        // Runs only on the full pass from invalidateAll, because the listener objects are final
        // and never change afterwards.
        if ((dirtyFlags & 0x8L) != 0) {
            this.llSort1.setOnClickListener(mCallback48);
            this.llSort2.setOnClickListener(mCallback49);
            this.llSort3.setOnClickListener(mCallback50);
            this.llSort4.setOnClickListener(mCallback51);
            this.llSort5.setOnClickListener(mCallback52);
            this.llSort6.setOnClickListener(mCallback53);
        }
        // Example: a sortFlag of 3 sets only sortFlagIs3, so tvSort5, whose row tag is "3", turns
        // color_134AED and the rest turn color_666666. When the model, the LiveData or its value
        // is null, safeUnbox yields 0, no row matches, and all six turn color_666666.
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
                com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog filter = mFilter;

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
                com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog filter = mFilter;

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
                com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog filter = mFilter;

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
                com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog filter = mFilter;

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
                com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog filter = mFilter;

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
                com.sohu.focus.customerfollowup.client.list.dialog.ClientSortDialog filter = mFilter;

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
