/*
 * Wraps an inflated client-list layout: a root FrameLayout plus four child views looked up by id.
 * Both inflate overloads load the layout and hand the root to bind. bind resolves each child in
 * turn, then either builds the binding or throws an exception naming the first id it could not
 * find.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class FragmentHomeClientListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final CardView llEmpty;

  @NonNull
  public final RecyclerView rvClient;

  @NonNull
  public final TextView tvEmpty;

  private FragmentHomeClientListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull CardView llEmpty, @NonNull RecyclerView rvClient, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.rvClient = rvClient;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and only added to the parent afterwards. So when
    // attachToParent is true, parent must be non-null; otherwise addView fails on null.
    View root = inflater.inflate(R.layout.fragment_home_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeClientListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so after a break, id holds the id of the
    // first view that was not found. Lookups run in field order, ivEmpty first, so a layout
    // missing both llEmpty and tvEmpty reports llEmpty.
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      CardView llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvClient;
      RecyclerView rvClient = ViewBindings.findChildViewById(rootView, id);
      if (rvClient == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other view type throws
      // ClassCastException here even when all four children were found.
      return new FragmentHomeClientListBinding((FrameLayout) rootView, ivEmpty, llEmpty, rvClient,
          tvEmpty);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
