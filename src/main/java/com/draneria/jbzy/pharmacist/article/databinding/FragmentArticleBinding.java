/*
 * Binds the fragment_article layout, rooted at a LinearLayoutCompat, to eleven typed child fields:
 * three image views, a SmartRefreshLayout, a RecyclerViewUtil list, four text views and two plain
 * views. Both inflate overloads funnel into bind, which resolves every child by id in a fixed
 * order and then passes them all to the private constructor. The fields are final and set once,
 * and getRoot returns the top view.
 */
package com.draneria.jbzy.pharmacist.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draneria.base.utils.RecyclerViewUtil;
import com.draneria.jbzy.pharmacist.article.R;

public final class FragmentArticleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDraftArticle;

  @NonNull
  public final AppCompatImageView ivMineArticle;

  @NonNull
  public final AppCompatImageView ivPublishArticle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Declared as RecyclerViewUtil, so the rv_article element in the layout must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerViewUtil rvArticle;

  @NonNull
  public final AppCompatTextView tvCaseShow;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGuide;

  @NonNull
  public final AppCompatTextView tvPublishArticle;

  @NonNull
  public final View viewDivide;

  @NonNull
  public final View viewDivide2;

  private FragmentArticleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDraftArticle, @NonNull AppCompatImageView ivMineArticle,
      @NonNull AppCompatImageView ivPublishArticle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerViewUtil rvArticle, @NonNull AppCompatTextView tvCaseShow,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvGuide,
      @NonNull AppCompatTextView tvPublishArticle, @NonNull View viewDivide,
      @NonNull View viewDivide2) {
    this.rootView = rootView;
    this.ivDraftArticle = ivDraftArticle;
    this.ivMineArticle = ivMineArticle;
    this.ivPublishArticle = ivPublishArticle;
    this.refreshLayout = refreshLayout;
    this.rvArticle = rvArticle;
    this.tvCaseShow = tvCaseShow;
    this.tvContent = tvContent;
    this.tvGuide = tvGuide;
    this.tvPublishArticle = tvPublishArticle;
    this.viewDivide = viewDivide;
    this.viewDivide2 = viewDivide2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent, when given, only supplies layout params. The
    // root is attached by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // A break from any check skips the return and falls through to the throw, with id still
    // holding the last id tried. For example, if tvGuide and viewDivide were both absent, the
    // checks stop at R.id.tvGuide and only that name is reported.
    missingId: {
      id = R.id.ivDraftArticle;
      AppCompatImageView ivDraftArticle = rootView.findViewById(id);
      if (ivDraftArticle == null) {
        break missingId;
      }

      id = R.id.ivMineArticle;
      AppCompatImageView ivMineArticle = rootView.findViewById(id);
      if (ivMineArticle == null) {
        break missingId;
      }

      id = R.id.ivPublishArticle;
      AppCompatImageView ivPublishArticle = rootView.findViewById(id);
      if (ivPublishArticle == null) {
        break missingId;
      }

      // These resource ids are snake_case, so refresh_layout maps to refreshLayout and rv_article
      // maps to rvArticle.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_article;
      RecyclerViewUtil rvArticle = rootView.findViewById(id);
      if (rvArticle == null) {
        break missingId;
      }

      id = R.id.tvCaseShow;
      AppCompatTextView tvCaseShow = rootView.findViewById(id);
      if (tvCaseShow == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      AppCompatTextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvPublishArticle;
      AppCompatTextView tvPublishArticle = rootView.findViewById(id);
      if (tvPublishArticle == null) {
        break missingId;
      }

      id = R.id.viewDivide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      id = R.id.viewDivide2;
      View viewDivide2 = rootView.findViewById(id);
      if (viewDivide2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentArticleBinding((LinearLayoutCompat) rootView, ivDraftArticle, ivMineArticle,
          ivPublishArticle, refreshLayout, rvArticle, tvCaseShow, tvContent, tvGuide,
          tvPublishArticle, viewDivide, viewDivide2);
    }
    // getResourceName returns text in package:type/entry form, so in the example above the message
    // ends in id/tvGuide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
