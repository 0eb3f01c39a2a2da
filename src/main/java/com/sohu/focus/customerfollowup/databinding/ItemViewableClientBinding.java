/*
 * Declares the typed view fields and the client variable for the item_viewable_client layout, plus
 * the static entry points that inflate or bind that layout. The view fields are final and set once
 * through the constructor, in a fixed positional order that a subclass must follow. mClient is
 * written only by a subclass's setClient, which is also responsible for scheduling the rebind that
 * shows the client's values. Each inflate and bind overload without a component argument supplies
 * DataBindingUtil's default component and delegates to the ViewDataBinding helpers. Those helpers
 * return the concrete binding for the layout id.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sohu.focus.customerfollowup.R;

public abstract class ItemViewableClientBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView belongDescBackground;
    @NonNull
    public final android.widget.TextView belongStatusDesc;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bg;
    @NonNull
    public final android.view.View bottomLine;
    @NonNull
    public final android.widget.ImageView ivCheck;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView viewDetail;
    @NonNull
    public final android.widget.TextView viewDetailArrow;
    @Bindable
    protected com.sohu.focus.customerfollowup.data.ClientDetail mClient;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The ten views are
     * positional and several are TextViews, so swapping two arguments in a subclass still compiles
     * but wires the wrong views.
     */
    protected ItemViewableClientBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView belongDescBackground
            , android.widget.TextView belongStatusDesc
            , androidx.constraintlayout.widget.ConstraintLayout bg
            , android.view.View bottomLine
            , android.widget.ImageView ivCheck
            , android.widget.LinearLayout llName
            , android.widget.TextView tvName
            , android.widget.TextView tvPhone
            , android.widget.TextView viewDetail
            , android.widget.TextView viewDetailArrow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.belongDescBackground = belongDescBackground;
        this.belongStatusDesc = belongStatusDesc;
        this.bg = bg;
        this.bottomLine = bottomLine;
        this.ivCheck = ivCheck;
        this.llName = llName;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.viewDetail = viewDetail;
        this.viewDetailArrow = viewDetailArrow;
    }

    /**
     * An implementation must store the client in mClient and mark it dirty so that executeBindings
     * rewrites the views.
     */
    public abstract void setClient(@Nullable com.sohu.focus.customerfollowup.data.ClientDetail Client);

    @Nullable
    public com.sohu.focus.customerfollowup.data.ClientDetail getClient() {
        return mClient;
    }

    @NonNull
    public static ItemViewableClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewableClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by its id and builds the binding for it; the type
        // argument fixes the static return type.
        return ViewDataBinding.<ItemViewableClientBinding>inflateInternal(inflater, R.layout.item_viewable_client, root, attachToRoot, component);
    }

    @NonNull
    public static ItemViewableClientBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This variant never attaches; it passes a null parent and false to the helper below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewableClientBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemViewableClientBinding>inflateInternal(inflater, R.layout.item_viewable_client, null, false, component);
    }

    public static ItemViewableClientBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewableClientBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The parent class's bind helper returns a general ViewDataBinding, which is cast to this
        // type here.
        return (ItemViewableClientBinding) bind(component, view, R.layout.item_viewable_client);
    }
}
