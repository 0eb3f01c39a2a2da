/*
 * Implements the client item binding. It maps the layout's views into a 39-slot array, hands them
 * to the base constructor, and on each binding pass copies fields of the current ClientDetail into
 * the views. setClient and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock. When bit 0x1 or 0x2 is set, it
 * reads the client once and writes name, intent labels, mark, process, follow content and
 * countdown text. The countdown icons and texts are colored by the client's lessOneDay flag.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.data.ClientDetail;

public class ItemPlanSelectClientBindingImpl extends ItemPlanSelectClientBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id that mapBindings should find to its slot in the bindings array. Slots
        // 0 to 12 are absent here; mapBindings fills them without this table, and the constructor
        // reads them as the root and the views that receive bound values.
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

    /**
     * The root and three bound text views that have no public field in the base class, taken from
     * slots 0, 1, 6 and 7.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView mboundView1;
    @NonNull
    private final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    /**
     * Starts with every bit set; invalidateAll at the end of the constructor overwrites it with
     * 0x2. Bit 0x1 marks a new client and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ItemPlanSelectClientBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 39 is the slot count, indices 0 to 38: thirteen bound slots plus twenty-six id-mapped
        // ones.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private ItemPlanSelectClientBindingImpl(DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // The local field count is 0 because the binding observes no fields, which is why
        // onFieldChange always returns false.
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
        // Clears the tag on every view in slots 0 to 12 after it is stored. The id-mapped views in
        // slots 13 to 38 keep their tags.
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
        // Ties this binding to the root view so DataBindingUtil.getBinding can later return it
        // from that view.
        setRootTag(root);
        // Schedules the first binding pass, so the views are filled from whatever client is set by
        // the time it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2 alone falls inside the 0x3 mask, so the next pass
            // rewrites every bound view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending work, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the same id that setClient passes to notifyPropertyChanged. A value that is not
        // a ClientDetail throws ClassCastException here, and any other id returns false with no
        // side effects.
        if (1 == variableId) {
            setClient((ClientDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClient(@Nullable ClientDetail Client) {
        // Only the dirty bit is written under the lock. A null client is accepted, and the next
        // pass then uses the defaults set up in executeBindings.
        this.mClient = Client;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then requests a rebind so the views catch up on the
        // next pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the pending bits in one locked step, so a setClient that arrives during
        // this pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String clientName = null;
        java.lang.String clientIntentLevelShortName = null;
        java.lang.String clientIntentCopywriting = null;
        java.lang.String clientFollowContent = null;
        java.lang.String clientProcessName = null;
        java.lang.String clientMarkName = null;
        java.lang.String clientIntentScoreRe = null;
        java.lang.String clientIntentShortName = null;
        java.lang.String clientCompleteExpireStr = null;
        java.lang.String clientIntentScoreReIntentLevelShortName = null;
        boolean clientLessOneDay = false;
        com.sohu.focus.customerfollowup.data.ClientDetail client = mClient;
        int ivFollowRecycleCountdownColor = 0;
        int ivFollowRecycleCountdownBelowColor = 0;
        int tvFollowRecycleCountdownColor = 0;
        int tvFollowRecycleCountdownBelowColor = 0;

        // 0x3 covers both a new client (0x1) and invalidateAll (0x2). With neither bit set, the
        // pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null client, every string stays null and lessOneDay stays false.
            if (client != null) {
                // read client.name
                clientName = client.getName();
                // read client.intentLevelShortName
                clientIntentLevelShortName = client.getIntentLevelShortName();
                // read client.intentCopywriting
                clientIntentCopywriting = client.getIntentCopywriting();
                // read client.followContent
                clientFollowContent = client.getFollowContent();
                // read client.lessOneDay
                clientLessOneDay = client.getLessOneDay();
                // read client.processName
                clientProcessName = client.getProcessName();
                // read client.markName
                clientMarkName = client.getMarkName();
                // read client.intentScoreRe
                clientIntentScoreRe = client.getIntentScoreRe();
                // read client.intentShortName
                clientIntentShortName = client.getIntentShortName();
                // read client.completeExpireStr
                clientCompleteExpireStr = client.getCompleteExpireStr();
            }
            // Records one of two bits for each color choice: 0x8, 0x20, 0x80 and 0x200 when
            // lessOneDay is true, otherwise 0x4, 0x10, 0x40 and 0x100. Only the local copy of the
            // flags changes.
            if ((dirtyFlags & 0x3L) != 0) {
                if (clientLessOneDay) {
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
            // All four countdown colors follow lessOneDay. True picks color_FB7C47; false, which
            // is also the case for a null client, picks color_7788BB.
            ivFollowRecycleCountdownColor = clientLessOneDay ?
                    getColorFromResource(ivFollowRecycleCountdown, R.color.color_FB7C47) : getColorFromResource(ivFollowRecycleCountdown, R.color.color_7788BB);

            tvFollowRecycleCountdownBelowColor = clientLessOneDay ?
                    getColorFromResource(tvFollowRecycleCountdownBelow, R.color.color_FB7C47) : getColorFromResource(tvFollowRecycleCountdownBelow, R.color.color_7788BB);

            tvFollowRecycleCountdownColor = clientLessOneDay ?
                    getColorFromResource(tvFollowRecycleCountdown, R.color.color_FB7C47) : getColorFromResource(tvFollowRecycleCountdown, R.color.color_7788BB);

            ivFollowRecycleCountdownBelowColor = clientLessOneDay ?
                    getColorFromResource(ivFollowRecycleCountdownBelow, R.color.color_FB7C47) : getColorFromResource(ivFollowRecycleCountdownBelow, R.color.color_7788BB);
            // Joins score and level around the literal. For example, intentScoreRe "85" and
            // intentLevelShortName "A" give "85分-A".
            clientIntentScoreReIntentLevelShortName = clientIntentScoreRe + "分-" + clientIntentLevelShortName;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setImageTintList exists only from API 21, so on older builds the icons keep their
            // layout tint and only the text colors change.
            if (getBuildSdkInt() >= 21) {
                ivFollowRecycleCountdown.setImageTintList(Converters.convertColorToColorStateList(ivFollowRecycleCountdownColor));
                ivFollowRecycleCountdownBelow.setImageTintList(Converters.convertColorToColorStateList(ivFollowRecycleCountdownBelowColor));
            }
            // The same intentShortName goes to both mboundView6 and tvClientIntent, and the same
            // completeExpireStr goes to both countdown texts, each text with its own color
            // computed above.
            TextViewBindingAdapter.setText(this.mboundView1, clientIntentCopywriting);
            TextViewBindingAdapter.setText(this.mboundView6, clientIntentShortName);
            TextViewBindingAdapter.setText(this.mboundView7, clientIntentScoreReIntentLevelShortName);
            TextViewBindingAdapter.setText(this.tvClientIntent, clientIntentShortName);
            TextViewBindingAdapter.setText(this.tvClientMark, clientMarkName);
            TextViewBindingAdapter.setText(this.tvClientProcess, clientProcessName);
            TextViewBindingAdapter.setText(this.tvFollowRecycleCountdown, clientCompleteExpireStr);
            this.tvFollowRecycleCountdown.setTextColor(tvFollowRecycleCountdownColor);
            TextViewBindingAdapter.setText(this.tvFollowRecycleCountdownBelow, clientCompleteExpireStr);
            this.tvFollowRecycleCountdownBelow.setTextColor(tvFollowRecycleCountdownBelowColor);
            TextViewBindingAdapter.setText(this.tvLatestFollowContent, clientFollowContent);
            TextViewBindingAdapter.setText(this.tvName, clientName);
        }
    }
}
