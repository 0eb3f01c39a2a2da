/*
 * Binds the home page layout to a HomePageVM and a HomePageFragment. It shows the to-do counts and
 * four statistic values from the view model's two MutableLiveData fields, hides three cards whose
 * counts are not positive, and routes clicks from nineteen views to the fragment's click method.
 * Setters and LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, reads only the data the set bits call
 * for, and writes the views. Bit 0x1 marks a NeedToDo change, 0x2 a statistics change, 0x4 a new
 * view model, 0x8 a new fragment and 0x20 a full refresh, which also wires the click listeners.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.data.User;
import com.sohu.focus.customerfollowup.homepage.HomePageFragment;
import com.sohu.focus.customerfollowup.homepage.HomePageVM;

/**
 * Implements the callback Listener so that each OnClickListener built with this as its target can
 * report a click back here, tagged with the numeric source id it was created with.
 */
public class FragmentHomePageBindingImpl extends FragmentHomePageBinding implements com.sohu.focus.customerfollowup.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout binds no included sub-layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array for views that have an id but no bound
     * expression, so mapBindings can still place them in the array the constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // These id-only views take slots 32 to 61. Slots below 32 hold the views whose tags the
        // constructor clears, so the 62 slots passed to mapBindings cover indexes 0 to 61.
        sViewsWithIds.put(R.id.titleBar, 32);
        sViewsWithIds.put(R.id.refresh, 33);
        sViewsWithIds.put(R.id.header, 34);
        sViewsWithIds.put(R.id.scrollView, 35);
        sViewsWithIds.put(R.id.building_label, 36);
        sViewsWithIds.put(R.id.cardStatus, 37);
        sViewsWithIds.put(R.id.bgTodayWorkStatus, 38);
        sViewsWithIds.put(R.id.tvLabelTodayWorkStatus, 39);
        sViewsWithIds.put(R.id.tvUpdateTime, 40);
        sViewsWithIds.put(R.id.dividingLine0, 41);
        sViewsWithIds.put(R.id.dividingLine1, 42);
        sViewsWithIds.put(R.id.dividingLine2, 43);
        sViewsWithIds.put(R.id.dividingLine3, 44);
        sViewsWithIds.put(R.id.ivTodayReturnVisit, 45);
        sViewsWithIds.put(R.id.tvDetail1, 46);
        sViewsWithIds.put(R.id.ivSoonFollowRecycle, 47);
        sViewsWithIds.put(R.id.tvFollowDetail, 48);
        sViewsWithIds.put(R.id.ivSoonVisitorRecycle, 49);
        sViewsWithIds.put(R.id.tvVisitorDetail, 50);
        sViewsWithIds.put(R.id.ivSoonOfferRecycle, 51);
        sViewsWithIds.put(R.id.tvOfferDetail, 52);
        sViewsWithIds.put(R.id.ivVisitNeedFollow, 53);
        sViewsWithIds.put(R.id.tvDetail3, 54);
        sViewsWithIds.put(R.id.ivVisitNeedDeal, 55);
        sViewsWithIds.put(R.id.tvDetail6, 56);
        sViewsWithIds.put(R.id.ivIncreaseNeedFollow, 57);
        sViewsWithIds.put(R.id.tvDetail4, 58);
        sViewsWithIds.put(R.id.ivOverdueReturnVisit, 59);
        sViewsWithIds.put(R.id.tvDetail5, 60);
        // titleBarDividerLine takes the highest slot, 61. A new entry here needs a free slot, and
        // the array size passed to mapBindings has to grow to match.
        sViewsWithIds.put(R.id.titleBarDividerLine, 61);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views that have no field in the base class are kept here so executeBindings can write their
     * text. This one shows the value of statistics entry 2.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Shows the value of statistics entry 3.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shows the value of statistics entry 0.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows the value of statistics entry 1.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener is built once in the constructor with a fixed source id and is attached only
     * during a full refresh. The id it carries, not the field name, picks the case that handles a
     * click in _internalCallbackOnClick; this one carries id 15 and sits on cardSoonOfferRecycle.
     */
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Carries id 2 and is attached to messageCountLayout.
     */
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Carries id 1 and is attached to ivMessage.
     */
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback46;

    /**
     * mapBindings walks the inflated root and fills a 62-slot array with the views found by tag or
     * by the id table above. The private constructor then unpacks that array.
     */
    public FragmentHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the base class field expects. The argument order must match the
     * base class constructor, and a slot holding a view of another type would throw
     * ClassCastException here.
     */
    private FragmentHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of LiveData registrations the base class tracks. It matches the
        // local field ids 0 (needToDo) and 1 (homePageStatistics) that executeBindings registers
        // and onFieldChange handles.
        super(bindingComponent, root, 2
                , (androidx.cardview.widget.CardView) bindings[38]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[36]
                , (androidx.cardview.widget.CardView) bindings[28]
                , (androidx.cardview.widget.CardView) bindings[30]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (androidx.cardview.widget.CardView) bindings[22]
                , (androidx.cardview.widget.CardView) bindings[20]
                , (androidx.compose.ui.platform.ComposeView) bindings[37]
                , (androidx.cardview.widget.CardView) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[26]
                , (androidx.cardview.widget.CardView) bindings[24]
                , (android.view.View) bindings[41]
                , (android.view.View) bindings[42]
                , (android.view.View) bindings[43]
                , (android.view.View) bindings[44]
                , (com.scwang.smart.refresh.header.MaterialHeader) bindings[34]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[57]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[59]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.ImageView) bindings[55]
                , (android.widget.ImageView) bindings[53]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[12]
                , (androidx.compose.ui.platform.ComposeView) bindings[2]
                , (android.view.View) bindings[3]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[33]
                , (android.widget.ScrollView) bindings[35]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.view.View) bindings[61]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[50]
                );
        // Resets the tag of each view that mapBindings located by tag, so these views start with
        // an empty tag once binding is set up.
        this.btnSwitchProject.setTag(null);
        this.cardIncreaseNeedFollow.setTag(null);
        this.cardOverdueReturnVisit.setTag(null);
        this.cardSoonFollowRecycle.setTag(null);
        this.cardSoonOfferRecycle.setTag(null);
        this.cardSoonVisitorRecycle.setTag(null);
        this.cardTodayReturnVisit.setTag(null);
        this.cardVisitNeedDeal.setTag(null);
        this.cardVisitNeedFollow.setTag(null);
        this.imageIndicator.setTag(null);
        this.imagePerformance.setTag(null);
        this.ivMessage.setTag(null);
        this.llTodayConnect.setTag(null);
        this.llTodayFollow.setTag(null);
        this.llTodayNew.setTag(null);
        this.llTodayVisit.setTag(null);
        // Slot 0 is the root FrameLayout, kept here because the base class has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageCountLayout.setTag(null);
        this.msgClickView.setTag(null);
        this.tvIncreaseNeedFollow.setTag(null);
        this.tvOverdueReturnVisit.setTag(null);
        this.tvProjectName.setTag(null);
        this.tvSoonFollowRecycle.setTag(null);
        this.tvSoonOfferRecycle.setTag(null);
        this.tvSoonVisitorRecycle.setTag(null);
        this.tvTodayReturnVisit.setTag(null);
        this.tvVisitNeedDeal.setTag(null);
        this.tvVisitNeedFollow.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 11);
        mCallback43 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 15);
        mCallback30 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 14);
        mCallback32 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 4);
        mCallback44 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 16);
        mCallback31 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 3);
        mCallback37 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 9);
        mCallback40 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 12);
        mCallback38 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 10);
        mCallback41 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 13);
        mCallback47 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 19);
        mCallback35 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 7);
        mCallback36 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 8);
        mCallback45 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 17);
        mCallback33 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 5);
        mCallback29 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 6);
        mCallback46 = new com.sohu.focus.customerfollowup.generated.callback.OnClickListener(this, 18);
        // Runs last so the first executeBindings pass finds every view and listener assigned. It
        // also replaces the all-ones start value of mDirtyFlags with 0x20, the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Called outside the lock; the base class schedules executeBindings instead of running it
        // here.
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
        // vm
        if (7 == variableId) {
            // Id 7 is the vm variable and matches the id setVm passes to notifyPropertyChanged.
            setVm((HomePageVM) variable);
        }
        // fragment
        else if (3 == variableId) {
            setFragment((HomePageFragment) variable);
        }
        // user
        else if (5 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            // True only when one of the three ids 7, 3 or 5 matched.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable HomePageVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners observing this binding that the vm variable changed, before the rebind
        // is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable HomePageFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the needToDo LiveData registered in executeBindings.
                return onChangeVmNeedToDo((androidx.lifecycle.MutableLiveData<com.sohu.focus.customerfollowup.data.NeedToDo>) object, fieldId);
            case 1 :
                // Slot 1 is the homePageStatistics LiveData.
                return onChangeVmHomePageStatistics((androidx.lifecycle.MutableLiveData<com.sohu.focus.customerfollowup.data.HomePageStatistics>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1, which the 0x25 and 0x27 masks include, so the next pass
     * redraws the to-do counts and card visibility but leaves the statistics untouched.
     */
    private boolean onChangeVmNeedToDo(androidx.lifecycle.MutableLiveData<com.sohu.focus.customerfollowup.data.NeedToDo> VmNeedToDo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x2, which the 0x26 and 0x27 masks include, so only the four
     * statistic texts are rewritten.
     */
    private boolean onChangeVmHomePageStatistics(androidx.lifecycle.MutableLiveData<com.sohu.focus.customerfollowup.data.HomePageStatistics> VmHomePageStatistics, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being written then sets fresh bits and triggers another pass instead of being wiped out
        // by a late reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mVm once so the whole pass works with one view model even if setVm runs on another
        // thread meanwhile.
        com.sohu.focus.customerfollowup.homepage.HomePageVM vm = mVm;
        androidx.lifecycle.MutableLiveData<com.sohu.focus.customerfollowup.data.NeedToDo> vmNeedToDo = null;
        com.sohu.focus.customerfollowup.data.NeedToDo vmNeedToDoValue = null;
        // Counts default to 0. If vm, its LiveData or the current value is null, every to-do text
        // becomes "0" and the three cards are set to GONE.
        int vmNeedToDoFollowRecycle = 0;
        int vmNeedToDoIncreaseNeedFollow = 0;
        int vmNeedToDoVisitNeedFollow = 0;
        int vmNeedToDoVisitNeedHandle = 0;
        int vmNeedToDoSubscriptionRecycle = 0;
        int vmNeedToDoVisitRecycle = 0;
        int vmNeedToDoTodayReturnVisit = 0;
        int vmNeedToDoOverdueReturnVisit = 0;
        boolean vmNeedToDoFollowRecycleInt0 = false;
        boolean vmNeedToDoSubscriptionRecycleInt0 = false;
        boolean vmNeedToDoVisitRecycleInt0 = false;
        // Holds View.VISIBLE or View.GONE for the three cards whose visibility depends on a count.
        int cardSoonFollowRecycleViewVISIBLEViewGONE = 0;
        int cardSoonOfferRecycleViewVISIBLEViewGONE = 0;
        int cardSoonVisitorRecycleViewVISIBLEViewGONE = 0;
        java.lang.String vmNeedToDoFollowRecycleToString = null;
        java.lang.String vmNeedToDoIncreaseNeedFollowToString = null;
        java.lang.String vmNeedToDoVisitNeedFollowToString = null;
        java.lang.String vmNeedToDoVisitNeedHandleToString = null;
        java.lang.String vmNeedToDoSubscriptionRecycleToString = null;
        java.lang.String vmNeedToDoVisitRecycleToString = null;
        java.lang.String vmNeedToDoTodayReturnVisitToString = null;
        java.lang.String vmNeedToDoOverdueReturnVisitToString = null;
        androidx.lifecycle.MutableLiveData<com.sohu.focus.customerfollowup.data.HomePageStatistics> vmHomePageStatistics = null;
        com.sohu.focus.customerfollowup.data.HomePageStatistics vmHomePageStatisticsValue = null;
        // Stays null unless the whole chain from vm to getData() returns non-null values.
        java.util.List<com.sohu.focus.customerfollowup.data.Data> vmHomePageStatisticsGETDATA = null;
        com.sohu.focus.customerfollowup.data.Data vmHomePageStatisticsGETDATA_get0 = null;
        com.sohu.focus.customerfollowup.data.Data vmHomePageStatisticsGETDATA_get1 = null;
        com.sohu.focus.customerfollowup.data.Data vmHomePageStatisticsGETDATA_get2 = null;
        com.sohu.focus.customerfollowup.data.Data vmHomePageStatisticsGETDATA_get3 = null;
        java.lang.Integer vmHomePageStatisticsGETDATA0Value = null;
        java.lang.Integer vmHomePageStatisticsGETDATA1Value = null;
        java.lang.Integer vmHomePageStatisticsGETDATA2Value = null;
        java.lang.Integer vmHomePageStatisticsGETDATA3Value = null;
        // Primitive copies after safeUnbox, so a null Integer becomes 0 and then the text "0".
        int vmHomePageStatisticsGETDATA0ValueInt = 0;
        int vmHomePageStatisticsGETDATA1ValueInt = 0;
        int vmHomePageStatisticsGETDATA2ValueInt = 0;
        int vmHomePageStatisticsGETDATA3ValueInt = 0;
        java.lang.String vmHomePageStatisticsDATAGet0GetValueToString = null;
        java.lang.String vmHomePageStatisticsDATAGet1GetValueToString = null;
        java.lang.String vmHomePageStatisticsDATAGet2GetValueToString = null;
        java.lang.String vmHomePageStatisticsDATAGet3GetValueToString = null;

        // 0x27 combines 0x1, 0x2, 0x4 and 0x20. A pass with only 0x8 set skips all data reading.
        if ((dirtyFlags & 0x27L) != 0) {


            // 0x25 covers a needToDo change (0x1), a new vm (0x4) and a full refresh (0x20).
            if ((dirtyFlags & 0x25L) != 0) {

                if (vm != null) {
                    // read vm.needToDo
                    vmNeedToDo = vm.getNeedToDo();
                }
                // Registers slot 0 on the current needToDo LiveData, replacing any earlier
                // registration. Passing null drops the old one, so an old view model's LiveData no
                // longer marks this binding dirty.
                updateLiveDataRegistration(0, vmNeedToDo);


                if (vmNeedToDo != null) {
                    // read vm.needToDo.getValue()
                    vmNeedToDoValue = vmNeedToDo.getValue();
                }


                // The getters return int, so a present value always gives real counts; only a null
                // value falls back to the zero defaults.
                if (vmNeedToDoValue != null) {
                    // read vm.needToDo.getValue().followRecycle
                    vmNeedToDoFollowRecycle = vmNeedToDoValue.getFollowRecycle();
                    // read vm.needToDo.getValue().increaseNeedFollow
                    vmNeedToDoIncreaseNeedFollow = vmNeedToDoValue.getIncreaseNeedFollow();
                    // read vm.needToDo.getValue().visitNeedFollow
                    vmNeedToDoVisitNeedFollow = vmNeedToDoValue.getVisitNeedFollow();
                    // read vm.needToDo.getValue().visitNeedHandle
                    vmNeedToDoVisitNeedHandle = vmNeedToDoValue.getVisitNeedHandle();
                    // read vm.needToDo.getValue().subscriptionRecycle
                    vmNeedToDoSubscriptionRecycle = vmNeedToDoValue.getSubscriptionRecycle();
                    // read vm.needToDo.getValue().visitRecycle
                    vmNeedToDoVisitRecycle = vmNeedToDoValue.getVisitRecycle();
                    // read vm.needToDo.getValue().todayReturnVisit
                    vmNeedToDoTodayReturnVisit = vmNeedToDoValue.getTodayReturnVisit();
                    // read vm.needToDo.getValue().overdueReturnVisit
                    vmNeedToDoOverdueReturnVisit = vmNeedToDoValue.getOverdueReturnVisit();
                }

                // read vm.needToDo.getValue().followRecycle > 0
                vmNeedToDoFollowRecycleInt0 = (vmNeedToDoFollowRecycle) > (0);
                // read String.valueOf(vm.needToDo.getValue().followRecycle)
                vmNeedToDoFollowRecycleToString = java.lang.String.valueOf(vmNeedToDoFollowRecycle);
                // read String.valueOf(vm.needToDo.getValue().increaseNeedFollow)
                vmNeedToDoIncreaseNeedFollowToString = java.lang.String.valueOf(vmNeedToDoIncreaseNeedFollow);
                // read String.valueOf(vm.needToDo.getValue().visitNeedFollow)
                vmNeedToDoVisitNeedFollowToString = java.lang.String.valueOf(vmNeedToDoVisitNeedFollow);
                // read String.valueOf(vm.needToDo.getValue().visitNeedHandle)
                vmNeedToDoVisitNeedHandleToString = java.lang.String.valueOf(vmNeedToDoVisitNeedHandle);
                // read String.valueOf(vm.needToDo.getValue().subscriptionRecycle)
                vmNeedToDoSubscriptionRecycleToString = java.lang.String.valueOf(vmNeedToDoSubscriptionRecycle);
                // read vm.needToDo.getValue().subscriptionRecycle > 0
                vmNeedToDoSubscriptionRecycleInt0 = (vmNeedToDoSubscriptionRecycle) > (0);
                // read String.valueOf(vm.needToDo.getValue().visitRecycle)
                vmNeedToDoVisitRecycleToString = java.lang.String.valueOf(vmNeedToDoVisitRecycle);
                // read vm.needToDo.getValue().visitRecycle > 0
                vmNeedToDoVisitRecycleInt0 = (vmNeedToDoVisitRecycle) > (0);
                // read String.valueOf(vm.needToDo.getValue().todayReturnVisit)
                vmNeedToDoTodayReturnVisitToString = java.lang.String.valueOf(vmNeedToDoTodayReturnVisit);
                // read String.valueOf(vm.needToDo.getValue().overdueReturnVisit)
                vmNeedToDoOverdueReturnVisitToString = java.lang.String.valueOf(vmNeedToDoOverdueReturnVisit);
            // Worked example: followRecycle 3 gives true, so bit 0x200 is added and the card
            // becomes VISIBLE; 0 or a negative count adds 0x100 and gives GONE. These extra bits
            // go only into the local copy, never into mDirtyFlags.
            if((dirtyFlags & 0x25L) != 0) {
                if(vmNeedToDoFollowRecycleInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Same rule for subscriptionRecycle, adding 0x80 when positive and 0x40 otherwise; it
            // drives cardSoonOfferRecycle.
            if((dirtyFlags & 0x25L) != 0) {
                if(vmNeedToDoSubscriptionRecycleInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Same rule for visitRecycle, adding 0x800 when positive and 0x400 otherwise; it
            // drives cardSoonVisitorRecycle.
            if((dirtyFlags & 0x25L) != 0) {
                if(vmNeedToDoVisitRecycleInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                    // read vm.needToDo.getValue().followRecycle > 0 ? VISIBLE : GONE
                    cardSoonFollowRecycleViewVISIBLEViewGONE = ((vmNeedToDoFollowRecycleInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.needToDo.getValue().subscriptionRecycle > 0 ? VISIBLE : GONE
                    cardSoonOfferRecycleViewVISIBLEViewGONE = ((vmNeedToDoSubscriptionRecycleInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read vm.needToDo.getValue().visitRecycle > 0 ? VISIBLE : GONE
                    cardSoonVisitorRecycleViewVISIBLEViewGONE = ((vmNeedToDoVisitRecycleInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x26 covers a statistics change (0x2), a new vm (0x4) and a full refresh (0x20).
            if ((dirtyFlags & 0x26L) != 0) {
                if (vm != null) {
                    // read vm.homePageStatistics
                    vmHomePageStatistics = vm.getHomePageStatistics();
                }
                // Registers slot 1 in the same way, so a later emission reaches onFieldChange as
                // localFieldId 1.
                updateLiveDataRegistration(1, vmHomePageStatistics);


                if (vmHomePageStatistics != null) {
                    // read vm.homePageStatistics.getValue()
                    vmHomePageStatisticsValue = vmHomePageStatistics.getValue();
                }


                if (vmHomePageStatisticsValue != null) {
                    // read vm.homePageStatistics.getValue().getData()
                    vmHomePageStatisticsGETDATA = vmHomePageStatisticsValue.getData();
                }


                // When the list is non-null it must hold at least four entries: get(0) through
                // get(3) throw IndexOutOfBoundsException on a shorter or empty list. Entries read
                // this way may still be null; the checks below handle that.
                if (vmHomePageStatisticsGETDATA != null) {
                    // read vm.homePageStatistics.getValue().getData().get(0)
                    vmHomePageStatisticsGETDATA_get0 = vmHomePageStatisticsGETDATA.get(0);
                    // read vm.homePageStatistics.getValue().getData().get(2)
                    vmHomePageStatisticsGETDATA_get2 = vmHomePageStatisticsGETDATA.get(2);
                    // read vm.homePageStatistics.getValue().getData().get(3)
                    vmHomePageStatisticsGETDATA_get3 = vmHomePageStatisticsGETDATA.get(3);
                    // read vm.homePageStatistics.getValue().getData().get(1)
                    vmHomePageStatisticsGETDATA_get1 = vmHomePageStatisticsGETDATA.get(1);
                }


                // A null entry leaves its Integer null, which is unboxed to 0 below.
                if (vmHomePageStatisticsGETDATA_get0 != null) {
                    // read vm.homePageStatistics.getValue().getData().get(0).value
                    vmHomePageStatisticsGETDATA0Value = vmHomePageStatisticsGETDATA_get0.getValue();
                }
                if (vmHomePageStatisticsGETDATA_get2 != null) {
                    // read vm.homePageStatistics.getValue().getData().get(2).value
                    vmHomePageStatisticsGETDATA2Value = vmHomePageStatisticsGETDATA_get2.getValue();
                }
                if (vmHomePageStatisticsGETDATA_get3 != null) {
                    // read vm.homePageStatistics.getValue().getData().get(3).value
                    vmHomePageStatisticsGETDATA3Value = vmHomePageStatisticsGETDATA_get3.getValue();
                }
                // After these reads, safeUnbox turns a null Integer into 0. For example, entry 2
                // with value 15 puts "15" in mboundView11, while a null entry 2 puts "0".
                if (vmHomePageStatisticsGETDATA_get1 != null) {
                    // read vm.homePageStatistics.getValue().getData().get(1).value
                    vmHomePageStatisticsGETDATA1Value = vmHomePageStatisticsGETDATA_get1.getValue();
                }


                // read vm.homePageStatistics.getValue().getData().get(0).value
                vmHomePageStatisticsGETDATA0ValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmHomePageStatisticsGETDATA0Value);
                // read vm.homePageStatistics.getValue().getData().get(2).value
                vmHomePageStatisticsGETDATA2ValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmHomePageStatisticsGETDATA2Value);
                // read vm.homePageStatistics.getValue().getData().get(3).value
                vmHomePageStatisticsGETDATA3ValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmHomePageStatisticsGETDATA3Value);
                // read vm.homePageStatistics.getValue().getData().get(1).value
                vmHomePageStatisticsGETDATA1ValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmHomePageStatisticsGETDATA1Value);
                // read String.valueOf(vm.homePageStatistics.getValue().getData().get(0).value)
                vmHomePageStatisticsDATAGet0GetValueToString = java.lang.String.valueOf(vmHomePageStatisticsGETDATA0ValueInt);
                // read String.valueOf(vm.homePageStatistics.getValue().getData().get(2).value)
                vmHomePageStatisticsDATAGet2GetValueToString = java.lang.String.valueOf(vmHomePageStatisticsGETDATA2ValueInt);
                // read String.valueOf(vm.homePageStatistics.getValue().getData().get(3).value)
                vmHomePageStatisticsDATAGet3GetValueToString = java.lang.String.valueOf(vmHomePageStatisticsGETDATA3ValueInt);
                // read String.valueOf(vm.homePageStatistics.getValue().getData().get(1).value)
                vmHomePageStatisticsDATAGet1GetValueToString = java.lang.String.valueOf(vmHomePageStatisticsGETDATA1ValueInt);
            }
        }
        // Only a full refresh wires the listeners. They never change after construction, so setVm
        // and setFragment need not re-attach them.
        if ((dirtyFlags & 0x20L) != 0) {

            // Each view gets the listener whose source id selects its case in
            // _internalCallbackOnClick; btnSwitchProject uses id 5.
            this.btnSwitchProject.setOnClickListener(mCallback33);
            this.cardIncreaseNeedFollow.setOnClickListener(mCallback46);
            this.cardOverdueReturnVisit.setOnClickListener(mCallback47);
            this.cardSoonFollowRecycle.setOnClickListener(mCallback41);
            this.cardSoonOfferRecycle.setOnClickListener(mCallback43);
            this.cardSoonVisitorRecycle.setOnClickListener(mCallback42);
            this.cardTodayReturnVisit.setOnClickListener(mCallback40);
            this.cardVisitNeedDeal.setOnClickListener(mCallback45);
            this.cardVisitNeedFollow.setOnClickListener(mCallback44);
            this.imageIndicator.setOnClickListener(mCallback39);
            this.imagePerformance.setOnClickListener(mCallback38);
            this.ivMessage.setOnClickListener(mCallback29);
            this.llTodayConnect.setOnClickListener(mCallback35);
            this.llTodayFollow.setOnClickListener(mCallback36);
            this.llTodayNew.setOnClickListener(mCallback34);
            this.llTodayVisit.setOnClickListener(mCallback37);
            this.messageCountLayout.setOnClickListener(mCallback30);
            this.msgClickView.setOnClickListener(mCallback31);
            this.tvProjectName.setOnClickListener(mCallback32);
        }
        // Views are written only when the needToDo section ran, so the values computed above are
        // the ones shown.
        if ((dirtyFlags & 0x25L) != 0) {

            // Visibility mapping: followRecycle drives cardSoonFollowRecycle, subscriptionRecycle
            // drives cardSoonOfferRecycle and visitRecycle drives cardSoonVisitorRecycle.
            this.cardSoonFollowRecycle.setVisibility(cardSoonFollowRecycleViewVISIBLEViewGONE);
            this.cardSoonOfferRecycle.setVisibility(cardSoonOfferRecycleViewVISIBLEViewGONE);
            this.cardSoonVisitorRecycle.setVisibility(cardSoonVisitorRecycleViewVISIBLEViewGONE);
            // Text mapping by field: increaseNeedFollow, overdueReturnVisit, followRecycle,
            // subscriptionRecycle, visitRecycle, todayReturnVisit, visitNeedHandle and
            // visitNeedFollow go to the text views listed in that order. The texts are written
            // even when their card is GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncreaseNeedFollow, vmNeedToDoIncreaseNeedFollowToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOverdueReturnVisit, vmNeedToDoOverdueReturnVisitToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSoonFollowRecycle, vmNeedToDoFollowRecycleToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSoonOfferRecycle, vmNeedToDoSubscriptionRecycleToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSoonVisitorRecycle, vmNeedToDoVisitRecycleToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTodayReturnVisit, vmNeedToDoTodayReturnVisitToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitNeedDeal, vmNeedToDoVisitNeedHandleToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitNeedFollow, vmNeedToDoVisitNeedFollowToString);
        }
        // Runs whenever the statistics section ran, so the four texts always show the values just
        // read, or "0" when any read step gave null.
        if ((dirtyFlags & 0x26L) != 0) {

            // Entries map by index: 0 to mboundView7, 1 to mboundView9, 2 to mboundView11 and 3 to
            // mboundView13.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmHomePageStatisticsDATAGet2GetValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, vmHomePageStatisticsDATAGet3GetValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmHomePageStatisticsDATAGet0GetValueToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmHomePageStatisticsDATAGet1GetValueToString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every source id from 1 to 19 does the same thing: read mFragment and, when it is
        // non-null, pass the clicked view to its click method. A click while no fragment is set is
        // ignored, and an id outside 1 to 19 does nothing.
        switch(sourceId) {
            // Id 11 comes from imageIndicator.
            case 11: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Testing a local copy of mFragment means a setFragment(null) on another thread
                // between the test and the call cannot cause a NullPointerException.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // The clicked view is passed on, so click has to tell the nineteen sources
                    // apart by the view it receives.
                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 12 comes from cardTodayReturnVisit.
            case 12: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 13 comes from cardSoonFollowRecycle.
            case 13: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 14 comes from cardSoonVisitorRecycle.
            case 14: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 15 comes from cardSoonOfferRecycle.
            case 15: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 16 comes from cardVisitNeedFollow.
            case 16: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 17 comes from cardVisitNeedDeal.
            case 17: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 18 comes from cardIncreaseNeedFollow.
            case 18: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 19 comes from cardOverdueReturnVisit.
            case 19: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 1 comes from ivMessage.
            case 1: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from messageCountLayout.
            case 2: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from msgClickView.
            case 3: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from tvProjectName.
            case 4: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from btnSwitchProject.
            case 5: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from llTodayNew.
            case 6: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from llTodayConnect.
            case 7: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from llTodayFollow.
            case 8: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from llTodayVisit.
            case 9: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from imagePerformance, the last of the nineteen wired sources.
            case 10: {
                // fragment
                com.sohu.focus.customerfollowup.homepage.HomePageFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.click(callbackArg_0);
                }
                break;
            }
        }
    }
}
