/*
 * Fills the item_group_client row from a ClientDetail using the data-binding dirty-flag cycle. The
 * constructor maps the inflated tree into a 38-slot array, passes most slots to the parent's
 * public fields, keeps four views privately and invalidates everything. setClient and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings later snapshots and
 * clears those bits under the object's lock, reads the client's getters, derives countdown colors
 * and a score label, and writes text and tints to the views. mDirtyFlags is the only state shared
 * between the setters and the rebind pass.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public class ItemGroupClientBindingImpl extends ItemGroupClientBinding  {

    /**
     * Null because no included layout in this row needs a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view listed here is found by its android:id and stored in the given slot, 13
        // through 37; slots 0 to 12 are not listed and are filled from views found by their tags.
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
        sViewsWithIds.put(R.id.tvPhone, 22);
        sViewsWithIds.put(R.id.intent_level_layout, 23);
        sViewsWithIds.put(R.id.llLatestFollow, 24);
        sViewsWithIds.put(R.id.tvLatestFollowTime, 25);
        sViewsWithIds.put(R.id.tvNextFollowTime, 26);
        sViewsWithIds.put(R.id.tvTeamName, 27);
        sViewsWithIds.put(R.id.llRecyclerCountdownRight, 28);
        sViewsWithIds.put(R.id.llRecyclerCountdownBelow, 29);
        sViewsWithIds.put(R.id.tvBelongConsultant, 30);
        sViewsWithIds.put(R.id.groupFollowRecycleCountdown, 31);
        sViewsWithIds.put(R.id.groupFollowTime, 32);
        sViewsWithIds.put(R.id.dividingLine, 33);
        sViewsWithIds.put(R.id.tvLatestTrack, 34);
        sViewsWithIds.put(R.id.tvLastTrackTime, 35);
        sViewsWithIds.put(R.id.checkbox_layout, 36);
        sViewsWithIds.put(R.id.checkbox, 37);
    }
    /**
     * Slot 0 is the root FrameLayout, and slots 1, 6 and 7 are bound text views with no public
     * field in the parent, so they are held here.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView mboundView1;
    @NonNull
    private final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks the tree once and fills a 38-element array, so slot numbers here must stay
     * in step with sViewsWithIds and the layout's tags; a mismatch yields a null slot or a
     * ClassCastException in the casts below.
     */
    public ItemGroupClientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ItemGroupClientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: bindings[13] becomes bg
        // and bindings[37] becomes checkbox. The 0 local field count means no observable fields
        // are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.FrameLayout) bindings[36]
            , (android.view.View) bindings[33]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[5]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[3]
            , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[27]
            );
        // Each view located by tag, slots 0 to 12, has its tag reset to null here; the views found
        // by id are left untouched.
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
        // Stores this binding on the root view, so later binding lookups on that root return this
        // instance.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x2 and requests a rebind, so the first
        // executeBindings pass fills every bound view even before setClient is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a pending client bit is dropped, which still
                // works because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads mDirtyFlags under the same lock the setters use, so a flag set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id leaves the binding unchanged
        // and returns false to tell the caller nothing was set.
        if (1 == variableId) {
            setClient((com.sohu.focus.customerfollowup.data.ClientDetail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClient(@Nullable com.sohu.focus.customerfollowup.data.ClientDetail Client) {
        // The field is written before the flag, so a rebind triggered by the flag always reads the
        // new client.
        this.mClient = Client;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1 changed; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero watched fields there is nothing to react to, so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen together under the lock, so a setter running during this pass
        // sets fresh bits that cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean clientLessOneDays = false;
        int clientLessOneDaysColorPrimaryColorFB7C47ColorPrimaryColor7788BB = 0;
        com.sohu.focus.customerfollowup.data.ClientDetail client = mClient;
        java.lang.String clientIntentShortName = null;
        java.lang.String stringIntentScoreMeClientIntentLevelShortName = null;
        java.lang.String javaLangStringIntentScoreMe = null;
        java.lang.String clientIntentCopywriting = null;
        java.lang.String clientName = null;
        java.lang.String clientCompleteExpireStr = null;
        int colorPrimary = 0;
        java.lang.String clientMarkName = null;
        int javaLangObjectNullTvFollowRecycleCountdownBelowJavaLangStringClientCompleteExpireStr = 0;
        int ivFollowRecycleCountdownBelowColor = 0;
        java.lang.String getClientIntentScore = null;
        java.lang.String javaLangObjectNullTvFollowRecycleCountdownJavaLangStringClientCompleteExpireStr1 = null;
        java.lang.String clientFollowContent = null;
        java.lang.String clientProcessName = null;

        // 0x3 covers bit 0 from setClient and bit 1 from invalidateAll; either one recomputes
        // every value, since this row has no finer-grained updates.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null client every local keeps its default: the strings stay null and
                // lessOneDay stays false.
                if (client != null) {
                    // read client.name
                    clientName = client.getName();
                    // read client.intentLevelShortName
                    stringIntentScoreMeClientIntentLevelShortName = client.getIntentLevelShortName();
                    // read client.intentCopywriting
                    clientIntentCopywriting = client.getIntentCopywriting();
                    // read client.followContent
                    clientFollowContent = client.getFollowContent();
                    // read client.lessOneDay
                    clientLessOneDays = client.getLessOneDay();
                    // read client.processName
                    clientProcessName = client.getProcessName();
                    // read client.markName
                    clientMarkName = client.getMarkName();
                    // read client.intentScoreRe
                    getClientIntentScore = client.getIntentScoreRe();
                    // read client.intentShortName
                    clientIntentShortName = client.getIntentShortName();
                    // read client.completeExpireStr
                    clientCompleteExpireStr = client.getCompleteExpireStr();
                }
            // Bits 0x8, 0x20, 0x80 and 0x200 mark the lessOneDay branch and 0x4, 0x10, 0x40 and
            // 0x100 the other; they are set only on the local copy and never reach mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (clientLessOneDays) {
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

                // read client.lessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                clientLessOneDaysColorPrimaryColorFB7C47ColorPrimaryColor7788BB = ((clientLessOneDays) ? (getColorFromResource(ivFollowRecycleCountdown, R.color.color_FB7C47)) : (getColorFromResource(ivFollowRecycleCountdown, R.color.color_7788BB)));
            // All four colors follow one rule, color_FB7C47 when lessOneDay is true and
            // color_7788BB otherwise, each resolved through its own view; a null client therefore
            // gets color_7788BB everywhere.
            javaLangObjectNullTvFollowRecycleCountdownBelowJavaLangStringClientCompleteExpireStr = ((clientLessOneDays) ? (getColorFromResource(tvFollowRecycleCountdownBelow, R.color.color_FB7C47)) : (getColorFromResource(tvFollowRecycleCountdownBelow, R.color.color_7788BB)));
            colorPrimary = ((clientLessOneDays) ? (getColorFromResource(tvFollowRecycleCountdown, R.color.color_FB7C47)) : (getColorFromResource(tvFollowRecycleCountdown, R.color.color_7788BB)));
            ivFollowRecycleCountdownBelowColor = ((clientLessOneDays) ? (getColorFromResource(ivFollowRecycleCountdownBelow, R.color.color_FB7C47)) : (getColorFromResource(ivFollowRecycleCountdownBelow, R.color.color_7788BB)));
                // read client.intentScoreRe + "分-" + client.intentLevelShortName
                    javaLangStringIntentScoreMe = getClientIntentScore + "分-";
                    // Example: intentScoreRe "85" and intentLevelShortName "A" give "85分-A";
                    // string concatenation renders a null part as the text null.
                    javaLangObjectNullTvFollowRecycleCountdownJavaLangStringClientCompleteExpireStr1 = javaLangStringIntentScoreMe + stringIntentScoreMeClientIntentLevelShortName;
        }
        // The same 0x3 test gates the writes, so a pass with neither bit set touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

            // setImageTintList exists only from API 21, so on older devices the countdown icons
            // keep their layout tint while the text colors still change.
            if (getBuildSdkInt() >= 21) {

                this.ivFollowRecycleCountdown.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(clientLessOneDaysColorPrimaryColorFB7C47ColorPrimaryColor7788BB));
                this.ivFollowRecycleCountdownBelow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ivFollowRecycleCountdownBelowColor));
            }
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so an unchanged value causes no relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, clientIntentCopywriting);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, clientIntentShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, javaLangObjectNullTvFollowRecycleCountdownJavaLangStringClientCompleteExpireStr1);
            // clientIntentShortName also went to mboundView6 above, so the two views always show
            // the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClientIntent, clientIntentShortName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClientMark, clientMarkName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClientProcess, clientProcessName);
            // Both countdown texts receive completeExpireStr; their colors come from separate
            // locals that hold the same value for a given lessOneDay.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowRecycleCountdown, clientCompleteExpireStr);
            this.tvFollowRecycleCountdown.setTextColor(colorPrimary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowRecycleCountdownBelow, clientCompleteExpireStr);
            this.tvFollowRecycleCountdownBelow.setTextColor(javaLangObjectNullTvFollowRecycleCountdownBelowJavaLangStringClientCompleteExpireStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLatestFollowContent, clientFollowContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, clientName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): client
        flag 1 (0x2L): null
        flags 2-9 (0x4L-0x200L): client.lessOneDay ? @color/color_FB7C47 : @color/color_7788BB
    flag mapping end*/
}
