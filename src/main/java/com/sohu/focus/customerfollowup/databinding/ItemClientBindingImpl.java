/*
 * Binds one client record to a list row. The constructor resolves every view of the row into a
 * slot array and hands it to the base class, setClient stores the record and marks it dirty, and
 * executeBindings later copies the record's fields into texts, text colors and icon tints. The
 * long mDirtyFlags is the state shared between the setters and the binding pass, and it is read
 * and written under the object's lock. Bit 0x1 means the client changed and bit 0x2 means a full
 * refresh was requested; either bit makes the binding pass rewrite every bound view.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sohu.focus.customerfollowup.R;

public class ItemClientBindingImpl extends ItemClientBinding {

    /**
     * Always null, because this row includes no other layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the array that mapBindings fills. Ids here take slots 13
        // to 37, while slots 0 to 12 get no entry in this table.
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
        sViewsWithIds.put(R.id.tvPhone, 24);
        sViewsWithIds.put(R.id.intent_level_layout, 25);
        sViewsWithIds.put(R.id.llLatestFollow, 26);
        sViewsWithIds.put(R.id.tvLatestFollowTime, 27);
        sViewsWithIds.put(R.id.tvNextFollowTime, 28);
        sViewsWithIds.put(R.id.tvTeamName, 29);
        sViewsWithIds.put(R.id.llRecyclerCountdownRight, 30);
        sViewsWithIds.put(R.id.llRecyclerCountdownBelow, 31);
        sViewsWithIds.put(R.id.tvBelongConsultant, 32);
        sViewsWithIds.put(R.id.groupFollowRecycleCountdown, 33);
        sViewsWithIds.put(R.id.groupFollowTime, 34);
        sViewsWithIds.put(R.id.dividingLine, 35);
        sViewsWithIds.put(R.id.tvLatestTrack, 36);
        sViewsWithIds.put(R.id.tvLastTrackTime, 37);
    }

    /**
     * Root of the row, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Kept only by this class, from slot 1, and receives the client's intent copywriting.
     */
    @NonNull
    private final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView mboundView1;
    /**
     * From slot 6; shows intentShortName, the same text as tvClientIntent.
     */
    @NonNull
    private final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView mboundView6;
    /**
     * From slot 7; shows the score, a fixed suffix and intentLevelShortName joined into one
     * string.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns 38 slots, enough for index 37, the
     * highest one in sViewsWithIds; the private constructor then unpacks them.
     */
    public ItemClientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ItemClientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views in the order of its constructor parameters.
        // localFieldCount is 0 because no observable fields are tracked, which is also why
        // onFieldChange ignores every call.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.view.View) bindings[35]
                , (android.widget.FrameLayout) bindings[21]
                , (androidx.constraintlayout.widget.Group) bindings[33]
                , (androidx.constraintlayout.widget.Group) bindings[34]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.RelativeLayout) bindings[17]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (android.widget.TextView) bindings[32]
                , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[5]
                , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[3]
                , (com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[29]
        );
        // The tags of the views that receive values are cleared once their slots are resolved, and
        // setRootTag then stores this binding on the root.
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
        setRootTag(root);
        // The flag field starts at -1, with every bit set. invalidateAll replaces that with 0x2
        // and requests a rebind, so the first pass fills all views even if setClient is never
        // called. In that case the values read from the client stay null and the colors take the
        // lessOneDay-false branch.
        invalidateAll();
    }

    /**
     * Assigns 0x2 instead of OR-ing it in, so any pending 0x1 bit is dropped. Nothing is lost,
     * because both bits trigger the same full rewrite.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until a binding pass clears the flags, and true again after each
     * setClient or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the client; any other id returns false to report that it was not handled. An object
     * of another type passed under id 1 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClient((com.sohu.focus.customerfollowup.data.ClientDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the record before setting bit 0x1, so the pass that requestRebind schedules reads the
     * new record. notifyPropertyChanged(1) informs listeners registered on this binding. A null
     * client is accepted.
     */
    @Override
    public void setClient(@Nullable com.sohu.focus.customerfollowup.data.ClientDetail Client) {
        this.mClient = Client;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Always false, since this binding registers no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setClient that arrives while views are
        // being written therefore sets its bit afresh and schedules another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringClientRemarks1 = null;
        java.lang.String javaLangStringClientRemarks1IntentShortName = null;
        java.lang.String clientRemarks = null;
        java.lang.String javaLangStringClientRemarks = null;
        java.lang.String clientName = null;
        java.lang.String javaLangStringClientProcessName = null;
        java.lang.String clientMarkName = null;
        int javaLangStringClientRemarksMcolorColor176defcRemarksColorColor7788bb1 = 0;
        com.sohu.focus.customerfollowup.data.ClientDetail Client = mClient;
        int javaLangStringClientRemarksMcolorColor176defcRemarksColorColor7788bb = 0;
        int clientRemarksColorColor176defcClientRemarks1IntentLevelShortName = 0;
        int javaLangStringClientRemarksMcolorColor176defcMboundView7ColorColor7788bbMboundView7 = 0;
        boolean clientRemarksLessOneDay = false;
        java.lang.String javaLangStringClientRemarksIntentScore9 = null;
        java.lang.String clientCompleteExpireStr = null;
        java.lang.String javaLangStringClientRemarksIntentLevelShortName = null;
        java.lang.String clientFollowContent = null;

        // Mask 0x3 covers both the client bit and the full-refresh bit, so every change recomputes
        // all values. With a null client the getters are skipped and the defaults declared above
        // remain.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Client != null) {
                    // read client.name
                    clientName = Client.getName();
                    // read client.intentLevelShortName
                    javaLangStringClientRemarks1IntentShortName = Client.getIntentLevelShortName();
                    // read client.intentCopywriting
                    clientRemarks = Client.getIntentCopywriting();
                    // read client.followContent
                    clientFollowContent = Client.getFollowContent();
                    // read client.lessOneDay
                    clientRemarksLessOneDay = Client.getLessOneDay();
                    // read client.processName
                    javaLangStringClientProcessName = Client.getProcessName();
                    // read client.markName
                    clientMarkName = Client.getMarkName();
                    // read client.intentScoreRe
                    javaLangStringClientRemarksIntentScore9 = Client.getIntentScoreRe();
                    // read client.intentShortName
                    javaLangStringClientRemarks1 = Client.getIntentShortName();
                    // read client.completeExpireStr
                    clientCompleteExpireStr = Client.getCompleteExpireStr();
                }
            // These bits go only into the local copy of the flags; mDirtyFlags is not touched
            // here.
            if ((dirtyFlags & 0x3L) != 0) {
                // When lessOneDay is true, both countdown icons and both countdown texts get
                // color_FB7C47; when it is false, they all get color_7788BB. Each color is
                // resolved through the view it is meant for.
                if (clientRemarksLessOneDay) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read client.lessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                javaLangStringClientRemarksMcolorColor176defcRemarksColorColor7788bb = ((clientRemarksLessOneDay) ? (getColorFromResource(ivFollowRecycleCountdown, R.color.color_FB7C47)) : (getColorFromResource(ivFollowRecycleCountdown, R.color.color_7788BB)));
                // read client.lessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                clientRemarksColorColor176defcClientRemarks1IntentLevelShortName = ((clientRemarksLessOneDay) ? (getColorFromResource(tvFollowRecycleCountdown, R.color.color_FB7C47)) : (getColorFromResource(tvFollowRecycleCountdown, R.color.color_7788BB)));
                // read client.lessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                javaLangStringClientRemarksMcolorColor176defcMboundView7ColorColor7788bbMboundView7 = ((clientRemarksLessOneDay) ? (getColorFromResource(tvFollowRecycleCountdownBelow, R.color.color_FB7C47)) : (getColorFromResource(tvFollowRecycleCountdownBelow, R.color.color_7788BB)));
                // read client.lessOneDay ? @color/color_FB7C47 : @color/color_7788BB
                javaLangStringClientRemarksMcolorColor176defcRemarksColorColor7788bb1 = ((clientRemarksLessOneDay) ? (getColorFromResource(ivFollowRecycleCountdownBelow, R.color.color_FB7C47)) : (getColorFromResource(ivFollowRecycleCountdownBelow, R.color.color_7788BB)));

            // read (client.intentScoreRe) + ("分-")
            javaLangStringClientRemarks = (javaLangStringClientRemarksIntentScore9) + ("分-");
            // read ((client.intentScoreRe) + ("分-")) + (client.intentLevelShortName)
            javaLangStringClientRemarksIntentLevelShortName = (javaLangStringClientRemarks) + (javaLangStringClientRemarks1IntentShortName);
        }

        // Same mask as the computation above, so the views are written exactly when their values
        // were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // setImageTintList exists only from API 21. On older devices the two countdown icons
            // keep the tint from the layout, while their texts are still recolored below.
            if (getBuildSdkInt() >= 21) {

                this.ivFollowRecycleCountdown.setImageTintList(Converters.convertColorToColorStateList(javaLangStringClientRemarksMcolorColor176defcRemarksColorColor7788bb));
                this.ivFollowRecycleCountdownBelow.setImageTintList(Converters.convertColorToColorStateList(javaLangStringClientRemarksMcolorColor176defcRemarksColorColor7788bb1));
            }

            TextViewBindingAdapter.setText(this.mboundView1, clientRemarks);
            TextViewBindingAdapter.setText(this.mboundView6, javaLangStringClientRemarks1);
            // The text is intentScoreRe, then the fixed suffix, then intentLevelShortName. For
            // example, a score of "8" and a level of "B" give "8", the suffix and "B" in that
            // order.
            TextViewBindingAdapter.setText(this.mboundView7, javaLangStringClientRemarksIntentLevelShortName);
            TextViewBindingAdapter.setText(this.tvClientIntent, javaLangStringClientRemarks1);
            TextViewBindingAdapter.setText(this.tvClientMark, clientMarkName);
            TextViewBindingAdapter.setText(this.tvClientProcess, javaLangStringClientProcessName);
            // Both countdown texts show the same completeExpireStr; only their colors come from
            // separate lookups.
            TextViewBindingAdapter.setText(this.tvFollowRecycleCountdown, clientCompleteExpireStr);
            this.tvFollowRecycleCountdown.setTextColor(clientRemarksColorColor176defcClientRemarks1IntentLevelShortName);
            TextViewBindingAdapter.setText(this.tvFollowRecycleCountdownBelow, clientCompleteExpireStr);
            this.tvFollowRecycleCountdownBelow.setTextColor(javaLangStringClientRemarksMcolorColor176defcMboundView7ColorColor7788bbMboundView7);
            TextViewBindingAdapter.setText(this.tvLatestFollowContent, clientFollowContent);
            TextViewBindingAdapter.setText(this.tvName, clientName);
        }
    }
}
