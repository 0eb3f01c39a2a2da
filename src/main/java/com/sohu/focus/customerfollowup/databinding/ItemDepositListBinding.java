/*
 * Holds typed references to the twelve views of the deposit list row and provides two ways to
 * obtain them: inflate builds the row from R.layout.item_deposit_list, and bind attaches to a row
 * already inflated from it. Each overload without a component argument takes DataBindingUtil's
 * default component and forwards it to the matching deprecated overload, which calls into
 * ViewDataBinding. The subclass passes the views positionally, so the order of the constructor
 * parameters must match the order in which it reads its slots.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public abstract class ItemDepositListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bg;
    @NonNull
    public final android.widget.TextView depositTime;
    @NonNull
    public final android.widget.TextView depositWay;
    @NonNull
    public final android.view.View dividingLine;
    @NonNull
    public final android.widget.TextView money;
    @NonNull
    public final android.widget.TextView projectNo;
    @NonNull
    public final android.widget.TextView remark;
    @NonNull
    public final android.widget.RelativeLayout rlHeadInfo;
    @NonNull
    public final com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView status;
    @NonNull
    public final android.widget.TextView tvBelongConsultant;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;

    /**
     * Only stores the views. _localFieldCount tells ViewDataBinding how many observable fields the
     * subclass tracks.
     */
    protected ItemDepositListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout bg
        , android.widget.TextView depositTime
        , android.widget.TextView depositWay
        , android.view.View dividingLine
        , android.widget.TextView money
        , android.widget.TextView projectNo
        , android.widget.TextView remark
        , android.widget.RelativeLayout rlHeadInfo
        , com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView status
        , android.widget.TextView tvBelongConsultant
        , android.widget.TextView tvName
        , android.widget.TextView tvPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.depositTime = depositTime;
        this.depositWay = depositWay;
        this.dividingLine = dividingLine;
        this.money = money;
        this.projectNo = projectNo;
        this.remark = remark;
        this.rlHeadInfo = rlHeadInfo;
        this.status = status;
        this.tvBelongConsultant = tvBelongConsultant;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @NonNull
    public static ItemDepositListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDepositListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
            boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The result of inflateInternal is cast, so the layout id must be the one this class
        // belongs to.
        return (ItemDepositListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_deposit_list, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ItemDepositListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDepositListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        return (ItemDepositListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_deposit_list, null, false, _bindingComponent);
    }

    /**
     * For a view already inflated from item_deposit_list; the result of the lookup is cast to this
     * type.
     */
    public static ItemDepositListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDepositListBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (ItemDepositListBinding) bind(_bindingComponent, view, R.layout.item_deposit_list);
    }
}
