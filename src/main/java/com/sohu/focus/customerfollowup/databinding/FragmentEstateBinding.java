/*
 * Binds the fragment_estate layout, whose root is a ConstraintLayout, to typed fields for six
 * required child views: three ComposeViews and three plain Views. The inflate methods build the
 * view tree and pass its root to bind. bind looks up each id in turn and then either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class FragmentEstateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View baseline2;

  @NonNull
  public final ComposeView content;

  @NonNull
  public final ComposeView listContent;

  /**
   * Bound from R.id.operate_anchor_view_grid; operateAnchorViewList below comes from
   * R.id.operate_anchor_view_list.
   */
  @NonNull
  public final View operateAnchorViewGrid;

  @NonNull
  public final View operateAnchorViewList;

  @NonNull
  public final ComposeView switchCompose;

  /**
   * Private; only bind calls it, after every argument has been found, so each field is non-null.
   */
  private FragmentEstateBinding(@NonNull ConstraintLayout rootView, @NonNull View baseline2,
      @NonNull ComposeView content, @NonNull ComposeView listContent,
      @NonNull View operateAnchorViewGrid, @NonNull View operateAnchorViewList,
      @NonNull ComposeView switchCompose) {
    this.rootView = rootView;
    this.baseline2 = baseline2;
    this.content = content;
    this.listContent = listContent;
    this.operateAnchorViewGrid = operateAnchorViewGrid;
    this.operateAnchorViewList = operateAnchorViewList;
    this.switchCompose = switchCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the XML layout parameters be resolved against
    // parent, while the explicit addView below does the attaching. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_estate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the last id tried, so after a break the code below the block knows which lookup
    // failed; for example, a missing listContent leaves id at R.id.listContent.
    missingId: {
      id = R.id.baseline2;
      View baseline2 = ViewBindings.findChildViewById(rootView, id);
      if (baseline2 == null) {
        break missingId;
      }

      id = R.id.content;
      ComposeView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.listContent;
      ComposeView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.operate_anchor_view_grid;
      View operateAnchorViewGrid = ViewBindings.findChildViewById(rootView, id);
      if (operateAnchorViewGrid == null) {
        break missingId;
      }

      id = R.id.operate_anchor_view_list;
      View operateAnchorViewList = ViewBindings.findChildViewById(rootView, id);
      if (operateAnchorViewList == null) {
        break missingId;
      }

      id = R.id.switchCompose;
      ComposeView switchCompose = ViewBindings.findChildViewById(rootView, id);
      if (switchCompose == null) {
        break missingId;
      }

      // This cast requires the bound root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentEstateBinding((ConstraintLayout) rootView, baseline2, content, listContent,
          operateAnchorViewGrid, operateAnchorViewList, switchCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
