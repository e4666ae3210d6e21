/*
 * Wraps one row's view tree: a cover image plus collect, preview and title labels. inflate
 * produces the row detached or attached to a given parent and hands it to bind, which resolves the
 * four ids in a fixed order and either builds the binding or throws naming the first absent view.
 */
package com.draneria.jbzy.pharmacist.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.article.R;

/**
 * Holds the views of R.layout.adapter_article_list, whose root must be a ConstraintLayout.
 */
public final class AdapterArticleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemIvCover;

  @NonNull
  public final AppCompatTextView itemTvCollect;

  @NonNull
  public final AppCompatTextView itemTvPreview;

  @NonNull
  public final AppCompatTextView itemTvTitle;

  /**
   * Private; bind is the single way in, after all four lookups have succeeded.
   */
  private AdapterArticleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemIvCover, @NonNull AppCompatTextView itemTvCollect,
      @NonNull AppCompatTextView itemTvPreview, @NonNull AppCompatTextView itemTvTitle) {
    this.rootView = rootView;
    this.itemIvCover = itemIvCover;
    this.itemTvCollect = itemTvCollect;
    this.itemTvPreview = itemTvPreview;
    this.itemTvTitle = itemTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so the root gets no container layout params; the three-argument overload
    // with the list as parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterArticleListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so a break carries the failing one to the
    // throw; e.g. itemTvCollect missing after itemIvCover is found names itemTvCollect.
    missingId: {
      id = R.id.itemIvCover;
      AppCompatImageView itemIvCover = rootView.findViewById(id);
      if (itemIvCover == null) {
        break missingId;
      }

      id = R.id.itemTvCollect;
      AppCompatTextView itemTvCollect = rootView.findViewById(id);
      if (itemTvCollect == null) {
        break missingId;
      }

      id = R.id.itemTvPreview;
      AppCompatTextView itemTvPreview = rootView.findViewById(id);
      if (itemTvPreview == null) {
        break missingId;
      }

      id = R.id.itemTvTitle;
      AppCompatTextView itemTvTitle = rootView.findViewById(id);
      if (itemTvTitle == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; anything else throws
      // ClassCastException.
      return new AdapterArticleListBinding((ConstraintLayout) rootView, itemIvCover, itemTvCollect,
          itemTvPreview, itemTvTitle);
    }
    // Turns the numeric id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
