/*
 * Holds typed references to the twelve child views of the activity_client_list layout, among them
 * a ViewPager2, together with its ConstraintLayout root. The inflate overloads build the view tree
 * from the layout and pass it to bind. bind looks up each required child by id and either returns
 * an instance holding all of them or throws, naming the first id it could not find. Every field is
 * set once in the private constructor and never reassigned.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sohu.focus.customerfollowup.R;

public final class ActivityClientListBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts its argument to ConstraintLayout, so the layout's
   * outermost element must be one or that cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView clientTitle;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView statisticsTitle;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvHeaderClientNumber;

  @NonNull
  public final TextView tvHeaderClientVisitorLabel;

  @NonNull
  public final TextView tvHeaderTimeCycle;

  @NonNull
  public final View underline;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null
   * before calling.
   */
  private ActivityClientListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView clientTitle, @NonNull LinearLayout llHeader, @NonNull View spacer,
      @NonNull TextView statisticsTitle, @NonNull LinearLayout title,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvHeaderClientNumber,
      @NonNull TextView tvHeaderClientVisitorLabel, @NonNull TextView tvHeaderTimeCycle,
      @NonNull View underline, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clientTitle = clientTitle;
    this.llHeader = llHeader;
    this.spacer = spacer;
    this.statisticsTitle = statisticsTitle;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvHeaderClientNumber = tvHeaderClientNumber;
    this.tvHeaderClientVisitorLabel = tvHeaderClientVisitorLabel;
    this.tvHeaderTimeCycle = tvHeaderTimeCycle;
    this.underline = underline;
    this.viewpager = viewpager;
  }

  /**
   * Returns the same root view that was handed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_* attributes from
   * the XML have no container to be resolved against, and the view is left detached.
   */
  @NonNull
  public static ActivityClientListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params;
    // the attach is done by addView below. When attachToParent is true, parent must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_client_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id is reported only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Looks up the twelve children in a fixed order among the descendants of rootView. The typed
   * variable each result is stored in decides its cast, so a view with the right id but the wrong
   * class fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityClientListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each step first records its id in the shared id variable, so a null lookup breaks out with
      // that id still set. For example, if client_title is absent, id still holds
      // R.id.client_title when control reaches the throw.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.client_title;
      TextView clientTitle = ViewBindings.findChildViewById(rootView, id);
      if (clientTitle == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.statistics_title;
      TextView statisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsTitle == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvHeaderClientNumber;
      TextView tvHeaderClientNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderClientNumber == null) {
        break missingId;
      }

      id = R.id.tvHeaderClientVisitorLabel;
      TextView tvHeaderClientVisitorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderClientVisitorLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderTimeCycle;
      TextView tvHeaderTimeCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTimeCycle == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new ActivityClientListBinding((ConstraintLayout) rootView, btnBack, clientTitle,
          llHeader, spacer, statisticsTitle, title, titleLayout, tvHeaderClientNumber,
          tvHeaderClientVisitorLabel, tvHeaderTimeCycle, underline, viewpager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // "…:id/btnBack". It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this unchecked exception, so it propagates out of bind and through
    // whichever inflate overload called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
