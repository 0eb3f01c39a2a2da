/*
 * Binds the item_no_more_data layout, a FrameLayout holding the single text view tvNoData. inflate
 * creates the view unattached, adds it to the parent only on request, and passes it to bind. bind
 * fails with a NullPointerException naming tvNoData if that child can't be found.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ItemNoMoreDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNoData;

  private ItemNoMoreDataBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the parent only provides layout parameters; the next lines attach it when
    // asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_no_more_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMoreDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNoData;
      // This is the only required child, so it is the only id that can appear in the exception.
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemNoMoreDataBinding((FrameLayout) rootView, tvNoData);
    }
    // Reached only by the break above, when tvNoData was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
