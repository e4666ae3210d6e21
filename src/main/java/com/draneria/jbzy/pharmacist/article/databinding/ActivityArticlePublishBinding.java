/*
 * Wraps the publish screen's view tree, giving typed access to its button, two text inputs, cover
 * image, image list and category label. inflate builds the tree detached, optionally adds it to a
 * parent, then passes it to bind; bind resolves the six ids in a fixed order and constructs the
 * binding only when all are found, otherwise it throws.
 */
package com.draneria.jbzy.pharmacist.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.article.R;

/**
 * Binds R.layout.activity_article_publish; the root must be a LinearLayoutCompat and all six child
 * views are required.
 */
public final class ActivityArticlePublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * All six public fields are final and non-null, fixed at construction, so a binding is never
   * re-pointed at other views.
   */
  @NonNull
  public final AppCompatButton btnPublish;

  @NonNull
  public final AppCompatEditText editContent;

  @NonNull
  public final AppCompatEditText editTitle;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final RecyclerView rvSelectImg;

  @NonNull
  public final AppCompatTextView tvSelectCate;

  /**
   * Private; bind is the single entry point, so a partially resolved binding cannot exist.
   */
  private ActivityArticlePublishBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnPublish, @NonNull AppCompatEditText editContent,
      @NonNull AppCompatEditText editTitle, @NonNull AppCompatImageView ivCover,
      @NonNull RecyclerView rvSelectImg, @NonNull AppCompatTextView tvSelectCate) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.editContent = editContent;
    this.editTitle = editTitle;
    this.ivCover = ivCover;
    this.rvSelectImg = rvSelectImg;
    this.tvSelectCate = tvSelectCate;
  }

  /**
   * Returns the same root instance that bind received.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticlePublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticlePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_article_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticlePublishBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run btnPublish, editContent, editTitle, ivCover, rvSelectImg, tvSelectCate; only the
    // first missing id is reported, so with both ivCover and tvSelectCate absent the message names
    // ivCover.
    missingId: {
      id = R.id.btnPublish;
      AppCompatButton btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.editContent;
      AppCompatEditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.editTitle;
      AppCompatEditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rvSelectImg;
      RecyclerView rvSelectImg = rootView.findViewById(id);
      if (rvSelectImg == null) {
        break missingId;
      }

      id = R.id.tvSelectCate;
      AppCompatTextView tvSelectCate = rootView.findViewById(id);
      if (tvSelectCate == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast to LinearLayoutCompat throws
      // ClassCastException for any other root type.
      return new ActivityArticlePublishBinding((LinearLayoutCompat) rootView, btnPublish,
          editContent, editTitle, ivCover, rvSelectImg, tvSelectCate);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
