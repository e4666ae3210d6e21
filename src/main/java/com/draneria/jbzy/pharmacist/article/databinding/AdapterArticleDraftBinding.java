/*
 * Wraps one row's view tree: cover image, delete and edit buttons, and time and title labels.
 * inflate builds the row, optionally adds it to the given parent, and passes it to bind; bind
 * resolves the five ids in order and returns a binding holding them, or throws naming the first
 * one absent.
 */
package com.draneria.jbzy.pharmacist.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.article.R;

/**
 * Holds the views of R.layout.adapter_article_draft, whose root must be a ConstraintLayout. The
 * draft and the mine article lists both use it.
 */
public final class AdapterArticleDraftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemIvCover;

  /**
   * Delete and edit are separate image buttons, so each can carry its own click handling.
   */
  @NonNull
  public final AppCompatImageButton itemIvbDelete;

  @NonNull
  public final AppCompatImageButton itemIvbEdit;

  @NonNull
  public final AppCompatTextView itemTvTime;

  @NonNull
  public final AppCompatTextView itemTvTitle;

  /**
   * Private; only bind calls it, with every view already checked non-null.
   */
  private AdapterArticleDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemIvCover, @NonNull AppCompatImageButton itemIvbDelete,
      @NonNull AppCompatImageButton itemIvbEdit, @NonNull AppCompatTextView itemTvTime,
      @NonNull AppCompatTextView itemTvTitle) {
    this.rootView = rootView;
    this.itemIvCover = itemIvCover;
    this.itemIvbDelete = itemIvbDelete;
    this.itemIvbEdit = itemIvbEdit;
    this.itemTvTime = itemTvTime;
    this.itemTvTitle = itemTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterArticleDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row's root gets no layout params from a container; the three-argument
    // form with the list as parent and false avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterArticleDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_article_draft, parent, false);
    // Rows given to a RecyclerView must not be attached here, since the RecyclerView adds them
    // itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterArticleDraftBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Order is itemIvCover, itemIvbDelete, itemIvbEdit, itemTvTime, itemTvTitle; with both the
    // edit button and the title missing, the message names itemIvbEdit.
    missingId: {
      id = R.id.itemIvCover;
      AppCompatImageView itemIvCover = rootView.findViewById(id);
      if (itemIvCover == null) {
        break missingId;
      }

      id = R.id.itemIvbDelete;
      AppCompatImageButton itemIvbDelete = rootView.findViewById(id);
      if (itemIvbDelete == null) {
        break missingId;
      }

      id = R.id.itemIvbEdit;
      AppCompatImageButton itemIvbEdit = rootView.findViewById(id);
      if (itemIvbEdit == null) {
        break missingId;
      }

      id = R.id.itemTvTime;
      AppCompatTextView itemTvTime = rootView.findViewById(id);
      if (itemTvTime == null) {
        break missingId;
      }

      id = R.id.itemTvTitle;
      AppCompatTextView itemTvTitle = rootView.findViewById(id);
      if (itemTvTitle == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw ClassCastException.
      return new AdapterArticleDraftBinding((ConstraintLayout) rootView, itemIvCover, itemIvbDelete,
          itemIvbEdit, itemTvTime, itemTvTitle);
    }
    // The thrown text carries the full package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
