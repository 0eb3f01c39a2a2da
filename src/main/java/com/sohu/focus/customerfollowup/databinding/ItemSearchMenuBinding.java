/*
 * Binds the item_search_menu layout, whose root is a CardView, to three text views. The root is
 * also exposed as bgSearchLabelPanel, so that field and getRoot return the same object. bind looks
 * up only the three text children and throws on the first one it cannot find. The inflate
 * overloads always finish through bind.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;

public final class ItemSearchMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bgSearchLabelPanel;

  @NonNull
  public final TextView tvPanelClientInfo;

  @NonNull
  public final TextView tvPanelPhoneNumber;

  @NonNull
  public final TextView tvPanelPrePhoneNumber;

  private ItemSearchMenuBinding(@NonNull CardView rootView, @NonNull CardView bgSearchLabelPanel,
      @NonNull TextView tvPanelClientInfo, @NonNull TextView tvPanelPhoneNumber,
      @NonNull TextView tvPanelPrePhoneNumber) {
    this.rootView = rootView;
    this.bgSearchLabelPanel = bgSearchLabelPanel;
    this.tvPanelClientInfo = tvPanelClientInfo;
    this.tvPanelPhoneNumber = tvPanelPhoneNumber;
    this.tvPanelPrePhoneNumber = tvPanelPrePhoneNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the card itself. When attachToParent is true the
    // card is then added to the parent directly.
    View root = inflater.inflate(R.layout.item_search_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and not rootView itself.
      // The panel is therefore taken from the root by a cast instead of a lookup, and it can never
      // trigger the missing-id path.
      CardView bgSearchLabelPanel = (CardView) rootView;

      // The three text views are checked in declaration order. The first one missing decides the
      // id in the exception.
      id = R.id.tvPanelClientInfo;
      TextView tvPanelClientInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelClientInfo == null) {
        break missingId;
      }

      id = R.id.tvPanelPhoneNumber;
      TextView tvPanelPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPanelPrePhoneNumber;
      TextView tvPanelPrePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelPrePhoneNumber == null) {
        break missingId;
      }

      // The same CardView is passed twice, as the root and as bgSearchLabelPanel. Changing one
      // field's view changes what the other sees.
      return new ItemSearchMenuBinding((CardView) rootView, bgSearchLabelPanel, tvPanelClientInfo,
          tvPanelPhoneNumber, tvPanelPrePhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
