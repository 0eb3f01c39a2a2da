/*
 * Binds the activity_initial_contract_list layout: a ConstraintLayout root with search, header,
 * filter and label views, an included title bar and a ContractListView. Callers create it with
 * inflate, which builds the tree and passes its root to bind, or with bind on a tree they already
 * hold. bind resolves twenty-one views in a fixed order, nests the title include in a
 * LayoutTitleBarBinding, and either returns a fully populated immutable instance or throws naming
 * the first missing id. Fields are final and public, so callers read views directly and never
 * reassign them.
 */
package com.sohu.focus.customerfollowup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.focus.customerfollowup.R;
import com.sohu.focus.customerfollowup.contract.ContractListView;

public final class ActivityInitialContractListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bgSearch;

  /**
   * Typed as the app's own ContractListView; if the layout puts a different view class under
   * deposit_view, bind fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ContractListView depositView;

  /**
   * Bound as a plain View, so any view class under this id satisfies bind; only absence fails.
   */
  @NonNull
  public final View dividingLineFilter;

  @NonNull
  public final FrameLayout flClientListHeader;

  @NonNull
  public final ImageView ivDoSearch;

  @NonNull
  public final ImageView ivFilterSort;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * A nested binding, not a View: the title bar's inner views are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding title;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaLabel;

  @NonNull
  public final TextView tvFilterIcon;

  @NonNull
  public final TextView tvFilterLabel;

  @NonNull
  public final TextView tvHeaderTimeCycle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final TextView tvSuitNum;

  @NonNull
  public final TextView tvSuitNumLabel;

  @NonNull
  public final TextView tvTotalCount;

  /**
   * Also bound as a plain View, so bind requires only that something exists under this id.
   */
  @NonNull
  public final View viewFilterAnchor;

  private ActivityInitialContractListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bgSearch, @NonNull ContractListView depositView,
      @NonNull View dividingLineFilter, @NonNull FrameLayout flClientListHeader,
      @NonNull ImageView ivDoSearch, @NonNull ImageView ivFilterSort,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llHeader,
      @NonNull LayoutTitleBarBinding title, @NonNull TextView tvArea, @NonNull TextView tvAreaLabel,
      @NonNull TextView tvFilterIcon, @NonNull TextView tvFilterLabel,
      @NonNull TextView tvHeaderTimeCycle, @NonNull TextView tvPrice, @NonNull TextView tvPriceLabel,
      @NonNull TextView tvSearchLabel, @NonNull TextView tvSuitNum,
      @NonNull TextView tvSuitNumLabel, @NonNull TextView tvTotalCount,
      @NonNull View viewFilterAnchor) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.depositView = depositView;
    this.dividingLineFilter = dividingLineFilter;
    this.flClientListHeader = flClientListHeader;
    this.ivDoSearch = ivDoSearch;
    this.ivFilterSort = ivFilterSort;
    this.llFilter = llFilter;
    this.llHeader = llHeader;
    this.title = title;
    this.tvArea = tvArea;
    this.tvAreaLabel = tvAreaLabel;
    this.tvFilterIcon = tvFilterIcon;
    this.tvFilterLabel = tvFilterLabel;
    this.tvHeaderTimeCycle = tvHeaderTimeCycle;
    this.tvPrice = tvPrice;
    this.tvPriceLabel = tvPriceLabel;
    this.tvSearchLabel = tvSearchLabel;
    this.tvSuitNum = tvSuitNum;
    this.tvSuitNumLabel = tvSuitNumLabel;
    this.tvTotalCount = tvTotalCount;
    this.viewFilterAnchor = viewFilterAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialContractListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached root and must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialContractListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent, which is what
    // bind needs; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_initial_contract_list, parent, false);
    // attachToParent true with a null parent throws at addView, since parent is dereferenced
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialContractListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it holds the failing id; for example, if
    // both tvPrice and tvTotalCount are absent, tvPrice is reported because its lookup comes
    // first.
    missingId: {
      id = R.id.bgSearch;
      CardView bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.deposit_view;
      ContractListView depositView = ViewBindings.findChildViewById(rootView, id);
      if (depositView == null) {
        break missingId;
      }

      id = R.id.dividingLineFilter;
      View dividingLineFilter = ViewBindings.findChildViewById(rootView, id);
      if (dividingLineFilter == null) {
        break missingId;
      }

      id = R.id.flClientListHeader;
      FrameLayout flClientListHeader = ViewBindings.findChildViewById(rootView, id);
      if (flClientListHeader == null) {
        break missingId;
      }

      id = R.id.ivDoSearch;
      ImageView ivDoSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivDoSearch == null) {
        break missingId;
      }

      id = R.id.ivFilterSort;
      ImageView ivFilterSort = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterSort == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View because it is an included layout's root, which the nested binding
      // below then resolves.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // This nested bind may throw for views missing inside the title bar, separately from this
      // method's own missing-view exception.
      LayoutTitleBarBinding binding_title = LayoutTitleBarBinding.bind(title);

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvAreaLabel;
      TextView tvAreaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaLabel == null) {
        break missingId;
      }

      id = R.id.tvFilterIcon;
      TextView tvFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterIcon == null) {
        break missingId;
      }

      id = R.id.tvFilterLabel;
      TextView tvFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLabel == null) {
        break missingId;
      }

      id = R.id.tvHeaderTimeCycle;
      TextView tvHeaderTimeCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTimeCycle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvSearchLabel;
      TextView tvSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLabel == null) {
        break missingId;
      }

      id = R.id.tvSuitNum;
      TextView tvSuitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitNum == null) {
        break missingId;
      }

      id = R.id.tvSuitNumLabel;
      TextView tvSuitNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitNumLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalCount;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.viewFilterAnchor;
      View viewFilterAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterAnchor == null) {
        break missingId;
      }

      // Runs only when all twenty-one lookups succeeded; the cast still requires a
      // ConstraintLayout root and throws ClassCastException otherwise.
      return new ActivityInitialContractListBinding((ConstraintLayout) rootView, bgSearch,
          depositView, dividingLineFilter, flClientListHeader, ivDoSearch, ivFilterSort, llFilter,
          llHeader, binding_title, tvArea, tvAreaLabel, tvFilterIcon, tvFilterLabel,
          tvHeaderTimeCycle, tvPrice, tvPriceLabel, tvSearchLabel, tvSuitNum, tvSuitNumLabel,
          tvTotalCount, viewFilterAnchor);
    }
    // Only reached through a break; the resource name gives the message a readable
    // package:type/entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
