/*
 * Binds the fragment_estate_view layout, rooted at a LinearLayout, to two RecyclerViews, a
 * FrameLayout and a HorizontalScrollView. bind looks up floor_recycler, floor_wrapper,
 * houses_recycler and houses_wrapper in that order and throws a NullPointerException naming the
 * first one that is missing. The inflate methods only inflate the layout and then delegate to
 * bind.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class FragmentEstateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView floorRecycler;

  @NonNull
  public final FrameLayout floorWrapper;

  /**
   * The binding only holds the RecyclerView references; it sets no adapter or layout manager on
   * floorRecycler or housesRecycler.
   */
  @NonNull
  public final RecyclerView housesRecycler;

  @NonNull
  public final HorizontalScrollView housesWrapper;

  private FragmentEstateViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView floorRecycler, @NonNull FrameLayout floorWrapper,
      @NonNull RecyclerView housesRecycler, @NonNull HorizontalScrollView housesWrapper) {
    this.rootView = rootView;
    this.floorRecycler = floorRecycler;
    this.floorWrapper = floorWrapper;
    this.housesRecycler = housesRecycler;
    this.housesWrapper = housesWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_estate_view, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstateViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id, which the code after
    // the block turns into a resource name for the exception message.
    missingId: {
      id = R.id.floor_recycler;
      RecyclerView floorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (floorRecycler == null) {
        break missingId;
      }

      id = R.id.floor_wrapper;
      FrameLayout floorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (floorWrapper == null) {
        break missingId;
      }

      id = R.id.houses_recycler;
      RecyclerView housesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (housesRecycler == null) {
        break missingId;
      }

      id = R.id.houses_wrapper;
      HorizontalScrollView housesWrapper = ViewBindings.findChildViewById(rootView, id);
      if (housesWrapper == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentEstateViewBinding((LinearLayout) rootView, floorRecycler, floorWrapper,
          housesRecycler, housesWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
