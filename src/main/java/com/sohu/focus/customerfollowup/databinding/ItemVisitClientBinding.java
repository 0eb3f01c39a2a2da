/*
 * Declares the typed view fields and the client variable for the item_visit_client layout, and the
 * static entry points that inflate or bind it. The twelve view fields are final and assigned once
 * from a subclass constructor, in the fixed order of this constructor's parameters. mClient is
 * written by a subclass's setClient, which must also schedule the rebind that puts the client's
 * data on screen. The overloads without a component argument use DataBindingUtil's default
 * component. All of them hand the layout id to ViewDataBinding, which creates the concrete binding
 * and returns it as this type.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public abstract class ItemVisitClientBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bg;
    @NonNull
    public final android.view.View dividingLine;
    @NonNull
    public final android.widget.LinearLayout llVisitSource;
    @NonNull
    public final android.widget.LinearLayout rlHeadInfo;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvVisitBtn;
    @NonNull
    public final android.widget.TextView tvVisitSource;
    @NonNull
    public final android.widget.TextView tvVisitSourceContent;
    @NonNull
    public final android.widget.TextView tvVisitTime;
    @NonNull
    public final android.widget.TextView tvVisitTimeTitle;
    @NonNull
    public final android.widget.TextView tvVisitTypeName;
    @Bindable
    protected com.sohu.focus.customerfollowup.data.ClientDetail mClient;

    /**
     * _localFieldCount is the number of observable fields tracked by the subclass. The views are
     * positional and nine of them are TextViews, so a subclass that swaps two arguments still
     * compiles but binds the wrong views.
     */
    protected ItemVisitClientBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout bg
            , android.view.View dividingLine
            , android.widget.LinearLayout llVisitSource
            , android.widget.LinearLayout rlHeadInfo
            , android.widget.TextView tvName
            , android.widget.TextView tvPhone
            , android.widget.TextView tvVisitBtn
            , android.widget.TextView tvVisitSource
            , android.widget.TextView tvVisitSourceContent
            , android.widget.TextView tvVisitTime
            , android.widget.TextView tvVisitTimeTitle
            , android.widget.TextView tvVisitTypeName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.dividingLine = dividingLine;
        this.llVisitSource = llVisitSource;
        this.rlHeadInfo = rlHeadInfo;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvVisitBtn = tvVisitBtn;
        this.tvVisitSource = tvVisitSource;
        this.tvVisitSourceContent = tvVisitSourceContent;
        this.tvVisitTime = tvVisitTime;
        this.tvVisitTimeTitle = tvVisitTimeTitle;
        this.tvVisitTypeName = tvVisitTypeName;
    }

    /**
     * An implementation must store the client in mClient and flag it dirty so that executeBindings
     * refreshes the views.
     */
    public abstract void setClient(@Nullable com.sohu.focus.customerfollowup.data.ClientDetail Client);

    @Nullable
    public com.sohu.focus.customerfollowup.data.ClientDetail getClient() {
        return mClient;
    }

    @NonNull
    public static ItemVisitClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVisitClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and creates its binding; the type argument
        // sets the return type.
        return ViewDataBinding.<ItemVisitClientBinding>inflateInternal(inflater, R.layout.item_visit_client, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVisitClientBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This overload inflates without a parent and never attaches.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVisitClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVisitClientBinding>inflateInternal(inflater, R.layout.item_visit_client, null, false, component);
    }

    public static ItemVisitClientBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVisitClientBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The parent's bind helper returns a general ViewDataBinding, which is cast to this class.
        return (ItemVisitClientBinding) bind(component, view, R.layout.item_visit_client);
    }
}
