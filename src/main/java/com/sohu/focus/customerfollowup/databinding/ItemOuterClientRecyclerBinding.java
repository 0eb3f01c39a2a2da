/*
 * Binds the item_outer_client_recycler layout, a RoundableLayout root holding an empty-state
 * LinearLayout and a MaxHeightRecyclerView. inflate creates the view unattached, attaches it to
 * the parent only on request, and hands it to bind. bind requires both children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.client.manager.sticky.MaxHeightRecyclerView;
import com.sohu.focus.customerfollowup.widget.RoundableLayout;

public final class ItemOuterClientRecyclerBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MaxHeightRecyclerView innerRecycler;

  private ItemOuterClientRecyclerBinding(@NonNull RoundableLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull MaxHeightRecyclerView innerRecycler) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.innerRecycler = innerRecycler;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOuterClientRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOuterClientRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the item view as the result; the next lines add it to parent when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_outer_client_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOuterClientRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id then names the missing child.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.inner_recycler;
      // Checked after empty_view, so if both are absent the exception names empty_view.
      MaxHeightRecyclerView innerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (innerRecycler == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RoundableLayout.
      return new ItemOuterClientRecyclerBinding((RoundableLayout) rootView, emptyView,
          innerRecycler);
    }
    // Reached only via a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
