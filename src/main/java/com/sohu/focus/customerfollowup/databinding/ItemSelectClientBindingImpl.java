/*
 * Binds a RelatedSelectClientDetail to the select-client list item. The constructor has
 * mapBindings collect the inflated views into a 39-slot array, hands most of them to the
 * superclass and keeps four locally, then marks everything dirty. setClient stores the client,
 * sets the client bit and asks for a rebind. executeBindings later takes a snapshot of the dirty
 * bits, reads the client's fields, picks the countdown colors from lessOneDay and writes text,
 * text colors and image tints into the views. The bits in mDirtyFlags are shared between setters
 * and the binding pass, so every read and write of them holds the lock on this.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.sohu.focus.customerfollowup.R;

public class ItemSelectClientBindingImpl extends ItemSelectClientBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 13–38 of the bindings array. Slots 0–12 are not listed here; they
        // hold the 13 views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 13);
        sViewsWithIds.put(R.id.intent_hint, 14);
        sViewsWithIds.put(R.id.intent_hint_icon, 15);
        sViewsWithIds.put(R.id.intent_high_icon, 16);
        sViewsWithIds.put(R.id.rlHeadInfo, 17);
        sViewsWithIds.put(R.id.tagClientMarkBg, 18);
        sViewsWithIds.put(R.id.llClientMark, 19);
        sViewsWithIds.put(R.id.ivClientMark, 20);
        sViewsWithIds.put(R.id.flClientIntent, 21);
        sViewsWithIds.put(R.id.ivFollowPhone, 22);
        sViewsWithIds.put(R.id.ivFollowEdit, 23);
        sViewsWithIds.put(R.id.ivCheck, 24);
        sViewsWithIds.put(R.id.tvPhone, 25);
        sViewsWithIds.put(R.id.intent_level_layout, 26);
        sViewsWithIds.put(R.id.llLatestFollow, 27);
        sViewsWithIds.put(R.id.tvLatestFollowTime, 28);
        sViewsWithIds.put(R.id.tvNextFollowTime, 29);
        sViewsWithIds.put(R.id.tvTeamName, 30);
        sViewsWithIds.put(R.id.llRecyclerCountdownRight, 31);
        sViewsWithIds.put(R.id.llRecyclerCountdownBelow, 32);
        sViewsWithIds.put(R.id.tvBelongConsultant, 33);
        sViewsWithIds.put(R.id.groupFollowRecycleCountdown, 34);
        sViewsWithIds.put(R.id.groupFollowTime, 35);
        sViewsWithIds.put(R.id.dividingLine, 36);
        sViewsWithIds.put(R.id.tvLatestTrack, 37);
        sViewsWithIds.put(R.id.tvLastTrackTime, 38);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Bound views kept only in this class: slot 1 shows the intent copywriting.
     */
    @NonNull
    private final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView mboundView1;
    /**
     * Shows the intent short name, the same text that goes to tvClientIntent.
     */
    @NonNull
    private final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView mboundView6;
    /**
     * Shows the combined score-and-level string built in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView7;

    public ItemSelectClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the highest slot used, 38, plus one. Each view lands at its slot so the casts
        // below can pick it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ItemSelectClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast selects a view by slot number, so the argument order must follow the
        // superclass constructor's parameter order. The 0 means no observable fields are tracked,
        // which is why onFieldChange can ignore every call.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[36]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[34]
            , (androidx.constraintlayout.widget.Group) bindings[35]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[33]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[5]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[3]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the tags on the 13 views in slots 0–12 once they have been assigned to fields.
        this.ivFollowRecycleCountdown.setTag(null);
        this.ivFollowRecycleCountdownBelow.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvClientIntent.setTag(null);
        this.tvClientMark.setTag(null);
        this.tvClientProcess.setTag(null);
        this.tvFollowRecycleCountdown.setTag(null);
        this.tvFollowRecycleCountdownBelow.setTag(null);
        this.tvLatestFollowContent.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds every view even before a client is
        // set. With no client, all strings stay null and the colors take the not-less-than-one-day
        // branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing also drops the client bit 0x1. This is harmless
                // because 0x2 alone passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the client, and a value of another type fails the cast with
        // ClassCastException. Any other id returns false so the caller knows it was not handled
        // here.
        if (1 == variableId) {
            setClient((com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClient(@Nullable com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail Client) {
        this.mClient = Client;
        synchronized(this) {
            // Bit 0x1 marks the client as changed. OR keeps a pending 0x2 in place.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding that property 1 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        // Only schedules executeBindings and does not touch views here. Several setClient calls
        // before the pass therefore end in one bind of the latest client.
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setClient arriving during the
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the 0x3 mask misses; in that case nothing below writes to the
        // views.
        int followRecycleCountdownTextColor = 0;
        java.lang.String intentLevelDesc = null;
        java.lang.String intentScoreText = null;
        java.lang.String intentCopywriting = null;
        java.lang.String clientProcess = null;
        int followRecycleCountdownBelowImageColor = 0;
        java.lang.String intentShortName = null;
        boolean clientLessOneDay = false;
        java.lang.String clientMark = null;
        java.lang.String clientName = null;
        java.lang.String followRecycleCountdownText = null;
        java.lang.String latestFollowContent = null;
        int followRecycleCountdownImageColor = 0;
        int followRecycleCountdownBelowTextColor = 0;
        // Reads the field once into a local so the whole pass works on a single client, even if
        // setClient runs meanwhile.
        com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail client = mClient;

        // Either bit 0x1 (client set) or 0x2 (invalidate all) forces a full recompute. For
        // example, after setClient dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, which is not 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null client every string stays null and clientLessOneDay stays false.
                if (client != null) {
                    // read client.name
                    clientName = client.getName();
                    // read client.intentLevelShortName
                    intentLevelDesc = client.getIntentLevelShortName();
                    // read client.intentCopywriting
                    intentCopywriting = client.getIntentCopywriting();
                    // read client.followContent
                    latestFollowContent = client.getFollowContent();
                    // read client.lessOneDay
                    clientLessOneDay = client.getLessOneDay();
                    // read client.processName
                    clientProcess = client.getProcessName();
                    // read client.markName
                    clientMark = client.getMarkName();
                    // read client.intentScoreRe
                    intentScoreText = client.getIntentScoreRe();
                    // read client.intentShortName
                    intentShortName = client.getIntentShortName();
                    // read client.completeExpireStr
                    followRecycleCountdownText = client.getCompleteExpireStr();
                }
            // After this, lessOneDay picks color_FB7C47 for both countdown texts and both
            // countdown icon tints, and color_7788BB otherwise. Each color is resolved through the
            // view it will be applied to.
            if((dirtyFlags & 0x3L) != 0) {
                if(clientLessOneDay) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read clientLessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                followRecycleCountdownTextColor = clientLessOneDay ? getColorFromResource(tvFollowRecycleCountdown, R.color.color_FB7C47) : getColorFromResource(tvFollowRecycleCountdown, R.color.color_7788BB);
                // read clientLessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                followRecycleCountdownBelowImageColor = clientLessOneDay ? getColorFromResource(ivFollowRecycleCountdownBelow, R.color.color_FB7C47) : getColorFromResource(ivFollowRecycleCountdownBelow, R.color.color_7788BB);
                // read clientLessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                followRecycleCountdownBelowTextColor = clientLessOneDay ? getColorFromResource(tvFollowRecycleCountdownBelow, R.color.color_FB7C47) : getColorFromResource(tvFollowRecycleCountdownBelow, R.color.color_7788BB);
                // read clientLessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                followRecycleCountdownImageColor = clientLessOneDay ? getColorFromResource(ivFollowRecycleCountdown, R.color.color_FB7C47) : getColorFromResource(ivFollowRecycleCountdown, R.color.color_7788BB);

            // read intentScoreText + ("分-")
            intentScoreText = intentScoreText + ("分-");

            // read intentScoreText + ("分-") + (intentLevelDesc)
            intentLevelDesc = intentScoreText + (intentLevelDesc);
        }
        // Uses the same mask as the compute block, so views are written only in a pass that also
        // recomputed their values.
        if ((dirtyFlags & 0x3L) != 0) {

            // setImageTintList exists only from API 21, so on older devices this binding leaves
            // the countdown icons untinted.
            if (getBuildSdkInt() >= 21) {
                this.ivFollowRecycleCountdown.setImageTintList(Converters.convertColorToColorStateList(followRecycleCountdownImageColor));
                this.ivFollowRecycleCountdownBelow.setImageTintList(Converters.convertColorToColorStateList(followRecycleCountdownBelowImageColor));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, intentCopywriting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, intentShortName);
            // intentLevelDesc no longer holds the bare short name here; it holds score + "分-" +
            // short name. For example, score "85" and short name "A" give "85分-A".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, intentLevelDesc);
            // intentShortName feeds both mboundView6 and tvClientIntent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClientIntent, intentShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClientMark, clientMark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClientProcess, clientProcess);
            // The same countdown text goes to both the right-hand and the lower countdown views;
            // this code does not choose which one is visible.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowRecycleCountdown, followRecycleCountdownText);
            // Text colors are set on every pass under the mask, so a recycled item never keeps the
            // previous client's color.
            this.tvFollowRecycleCountdown.setTextColor(followRecycleCountdownTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowRecycleCountdownBelow, followRecycleCountdownText);
            this.tvFollowRecycleCountdownBelow.setTextColor(followRecycleCountdownBelowTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLatestFollowContent, latestFollowContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, clientName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
