/*
 * Binds a six-option sort layout to a filter object and a view model. Each option row gets a click
 * listener that passes the tapped row to the filter's clickSort. Each option's text takes
 * color_134AED when the view model's sortFlag LiveData holds that option's number (1 to 6), and
 * color_666666 otherwise. Setters and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes a copy of those bits, clears them and reapplies only what
 * they cover: 0x1 means the sort flag changed, 0x2 the filter, 0x4 the view model, and 0x8 a full
 * refresh that also attaches the listeners.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.statistics.subscription.filter.FilterViewModel;
import com.sohu.focus.customerfollowup.statistics.subscription.filter.SubscriptionFilter;

public class LayoutSubscriptionFilterSortBindingImpl extends LayoutSubscriptionFilterSortBinding implements com.sohu.focus.customerfollowup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // clContent has an id but no expression, so it only fills slot 13 of the array. The
        // constructor casts that slot and passes it to the superclass as its first layout.
        sViewsWithIds.put(R.id.clContent, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public LayoutSubscriptionFilterSortBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 14-slot array, indices 0 to 13. The private
        // constructor then casts each slot to its typed field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutSubscriptionFilterSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. The only one is the sortFlag LiveData, under
        // local field id 0.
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
        // The tags "1" to "6" stay on the rows, so the view handed to clickSort carries its option
        // number.
        this.llSort1.setTag("1");
        this.llSort2.setTag("2");
        this.llSort3.setTag("3");
        this.llSort4.setTag("4");
        this.llSort5.setTag("5");
        this.llSort6.setTag("6");
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags on the root and the text views are cleared once mapBindings has located them.
        this.mboundView0.setTag(null);
        this.tvSort1.setTag(null);
        this.tvSort2.setTag(null);
        this.tvSort3.setTag(null);
        this.tvSort4.setTag(null);
        this.tvSort5.setTag(null);
        this.tvSort6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 5);
        mCallback19 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 1);
        mCallback24 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 2);
        mCallback22 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 4);
        // Queues the first full pass, which attaches the listeners and paints all six text colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 alone enters every branch of
                // executeBindings: the color mask 0xd is 0x1 | 0x4 | 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is set. The field starts with all bits
            // set until invalidateAll replaces them with 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 6 route to the filter and the view model. Any other id returns false so the
        // caller knows this binding does not hold that variable.
        if (2 == variableId) {
            setFilter((SubscriptionFilter) variable);
        }
        else if (6 == variableId) {
            setViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(@Nullable SubscriptionFilter Filter) {
        // Bit 0x2 is outside both masks tested in executeBindings, so the rebind repaints nothing.
        // Clicks read the new filter straight from mFilter.
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable FilterViewModel ViewModel) {
        // Bit 0x4 lies inside the 0xd mask, so a new view model makes the next pass re-read its
        // sortFlag, move the observer to it and repaint the colors.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the sortFlag LiveData registered in executeBindings; no other local
        // field is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSortFlag((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortFlag(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSortFlag, int fieldId) {
        // Field id 0 marks a change in the LiveData's value. Setting bit 0x1 and returning true
        // makes the base class schedule a rebind that repaints the colors.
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
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelSortFlagGetValue = null;
        com.sohu.focus.customerfollowup.statistics.subscription.filter.SubscriptionFilter filter = mFilter;
        com.sohu.focus.customerfollowup.statistics.subscription.filter.FilterViewModel viewModel = mViewModel;
        boolean viewModelSortFlagSort6 = false;
        boolean viewModelSortFlagSort2 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSortFlag = null;
        boolean viewModelSortFlagSort5 = false;
        int viewModelSortFlagGetValueJavaLangObjectNull666666 = 0;
        boolean viewModelSortFlagSort1 = false;
        boolean viewModelSortFlagSort4 = false;
        boolean viewModelSortFlagSort3 = false;

        // A null view model or a null flag value unboxes to 0. That matches none of 1 to 6, so
        // every text falls back to color_666666.
        if ((dirtyFlags & 0xdL) != 0) {



                    // read viewModel != null ? viewModel.getSortFlag() : null
                    viewModelSortFlag = ((viewModel) != null) ? viewModel.getSortFlag() : null;
                    // Moves observer slot 0 to the current LiveData, or drops it when there is
                    // none, so later value changes reach onChangeViewModelSortFlag.
                    updateLiveDataRegistration(0, viewModelSortFlag);


                    // read viewModel.sortFlag.getValue()
                    viewModelSortFlagGetValue = viewModelSortFlag != null ? viewModelSortFlag.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.sortFlag.getValue())
                    viewModelSortFlagGetValueJavaLangObjectNull666666 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSortFlagGetValue);
            // read viewModel.sortFlag.getValue() == 6
            viewModelSortFlagSort6 = (viewModelSortFlagGetValueJavaLangObjectNull666666) == (6);
            // read viewModel.sortFlag.getValue() == 2
            viewModelSortFlagSort2 = (viewModelSortFlagGetValueJavaLangObjectNull666666) == (2);
            // read viewModel.sortFlag.getValue() == 5
            viewModelSortFlagSort5 = (viewModelSortFlagGetValueJavaLangObjectNull666666) == (5);
            // read viewModel.sortFlag.getValue() == 1
            viewModelSortFlagSort1 = (viewModelSortFlagGetValueJavaLangObjectNull666666) == (1);
            // read viewModel.sortFlag.getValue() == 4
            viewModelSortFlagSort4 = (viewModelSortFlagGetValueJavaLangObjectNull666666) == (4);
            // read viewModel.sortFlag.getValue() == 3
            viewModelSortFlagSort3 = (viewModelSortFlagGetValueJavaLangObjectNull666666) == (3);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagSort6) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagSort2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagSort5) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagSort1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagSort4) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSortFlagSort3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Only one option can equal the flag. For example, a flag of 3 makes tvSort3 color_134AED
        // and leaves the other five color_666666.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModelSortFlagSort6) {
                        this.tvSort6.setTextColor(getColorFromResource(tvSort6, R.color.color_134AED));
            }
            else {
                        this.tvSort6.setTextColor(getColorFromResource(tvSort6, R.color.color_666666));
            }
            if (viewModelSortFlagSort2) {
                        this.tvSort2.setTextColor(getColorFromResource(tvSort2, R.color.color_134AED));
            }
            else {
                        this.tvSort2.setTextColor(getColorFromResource(tvSort2, R.color.color_666666));
            }
            if (viewModelSortFlagSort5) {
                        this.tvSort5.setTextColor(getColorFromResource(tvSort5, R.color.color_134AED));
            }
            else {
                        this.tvSort5.setTextColor(getColorFromResource(tvSort5, R.color.color_666666));
            }
            if (viewModelSortFlagSort1) {
                        this.tvSort1.setTextColor(getColorFromResource(tvSort1, R.color.color_134AED));
            }
            else {
                        this.tvSort1.setTextColor(getColorFromResource(tvSort1, R.color.color_666666));
            }
            if (viewModelSortFlagSort4) {
                        this.tvSort4.setTextColor(getColorFromResource(tvSort4, R.color.color_134AED));
            }
            else {
                        this.tvSort4.setTextColor(getColorFromResource(tvSort4, R.color.color_666666));
            }
            if (viewModelSortFlagSort3) {
                        this.tvSort3.setTextColor(getColorFromResource(tvSort3, R.color.color_134AED));
            }
            else {
                        this.tvSort3.setTextColor(getColorFromResource(tvSort3, R.color.color_666666));
            }
        }
        // Listeners are attached only on the full refresh from invalidateAll. Changing the filter
        // or the view model does not reattach them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llSort1.setOnClickListener(mCallback19);
            this.llSort2.setOnClickListener(mCallback20);
            this.llSort3.setOnClickListener(mCallback21);
            this.llSort4.setOnClickListener(mCallback22);
            this.llSort5.setOnClickListener(mCallback23);
            this.llSort6.setOnClickListener(mCallback24);
        }
    }
    /**
     * All six cases do the same thing: they call clickSort with the clicked row when a filter is
     * set, and ignore the click when mFilter is null. Reading mFilter once into a local keeps the
     * null check and the call on the same object.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // filter
        com.sohu.focus.customerfollowup.statistics.subscription.filter.SubscriptionFilter filter = mFilter;
        // filter != null
        boolean filterJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // filter != null
                filterJavaLangObjectNull = (filter) != (null);
                // filter != null
                if (filterJavaLangObjectNull) {



                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 2: {
                // filter != null
                filterJavaLangObjectNull = (filter) != (null);
                // filter != null
                if (filterJavaLangObjectNull) {



                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 3: {
                // filter != null
                filterJavaLangObjectNull = (filter) != (null);
                // filter != null
                if (filterJavaLangObjectNull) {



                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 4: {
                // filter != null
                filterJavaLangObjectNull = (filter) != (null);
                // filter != null
                if (filterJavaLangObjectNull) {



                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 5: {
                // filter != null
                filterJavaLangObjectNull = (filter) != (null);
                // filter != null
                if (filterJavaLangObjectNull) {



                    filter.clickSort(callbackArg_0);
                }
                break;
            }
            case 6: {
                // filter != null
                filterJavaLangObjectNull = (filter) != (null);
                // filter != null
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
