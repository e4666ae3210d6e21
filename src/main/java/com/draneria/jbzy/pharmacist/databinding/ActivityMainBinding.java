/*
 * Binds activity_main, a LinearLayout root, to eleven children: a FrameLayout, three ImageViews,
 * four RelativeLayouts and three TextViews. The inflate overloads create the view tree and defer
 * to bind, which finds each child by id in declaration order. Only when every child is present
 * does the private constructor store them as final fields, so no field is null on a returned
 * instance.
 */
package com.draneria.jbzy.pharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgTabArticle;

  @NonNull
  public final ImageView imgTabHomeFalse;

  @NonNull
  public final ImageView imgTabMine;

  /**
   * The llayout_article, llayout_home and llayout_mine elements must be RelativeLayout instances
   * or subclasses in the XML, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llayoutArticle;

  @NonNull
  public final RelativeLayout llayoutHome;

  @NonNull
  public final RelativeLayout llayoutMine;

  @NonNull
  public final RelativeLayout rlayoutTabHomeTrue;

  @NonNull
  public final TextView txtArticle;

  @NonNull
  public final TextView txtHome;

  @NonNull
  public final TextView txtTabMine;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView imgTabArticle, @NonNull ImageView imgTabHomeFalse,
      @NonNull ImageView imgTabMine, @NonNull RelativeLayout llayoutArticle,
      @NonNull RelativeLayout llayoutHome, @NonNull RelativeLayout llayoutMine,
      @NonNull RelativeLayout rlayoutTabHomeTrue, @NonNull TextView txtArticle,
      @NonNull TextView txtHome, @NonNull TextView txtTabMine) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.imgTabArticle = imgTabArticle;
    this.imgTabHomeFalse = imgTabHomeFalse;
    this.imgTabMine = imgTabMine;
    this.llayoutArticle = llayoutArticle;
    this.llayoutHome = llayoutHome;
    this.llayoutMine = llayoutMine;
    this.rlayoutTabHomeTrue = rlayoutTabHomeTrue;
    this.txtArticle = txtArticle;
    this.txtHome = txtHome;
    this.txtTabMine = txtTabMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes in the XML get no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params because attachToRoot is false. The root is
    // attached by addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // The checks run in the same order as the constructor's parameters. For instance, with
    // img_tab_mine and txt_home both absent, the break at img_tab_mine fires first and only that
    // id is reported.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.img_tab_article;
      ImageView imgTabArticle = rootView.findViewById(id);
      if (imgTabArticle == null) {
        break missingId;
      }

      id = R.id.img_tab_home_false;
      ImageView imgTabHomeFalse = rootView.findViewById(id);
      if (imgTabHomeFalse == null) {
        break missingId;
      }

      id = R.id.img_tab_mine;
      ImageView imgTabMine = rootView.findViewById(id);
      if (imgTabMine == null) {
        break missingId;
      }

      id = R.id.llayout_article;
      RelativeLayout llayoutArticle = rootView.findViewById(id);
      if (llayoutArticle == null) {
        break missingId;
      }

      id = R.id.llayout_home;
      RelativeLayout llayoutHome = rootView.findViewById(id);
      if (llayoutHome == null) {
        break missingId;
      }

      id = R.id.llayout_mine;
      RelativeLayout llayoutMine = rootView.findViewById(id);
      if (llayoutMine == null) {
        break missingId;
      }

      // This is the one tab view with the rlayout prefix; its id maps to rlayoutTabHomeTrue by
      // dropping the underscores and capitalizing each letter that follows one.
      id = R.id.rlayout_tab_home_true;
      RelativeLayout rlayoutTabHomeTrue = rootView.findViewById(id);
      if (rlayoutTabHomeTrue == null) {
        break missingId;
      }

      id = R.id.txt_article;
      TextView txtArticle = rootView.findViewById(id);
      if (txtArticle == null) {
        break missingId;
      }

      id = R.id.txt_home;
      TextView txtHome = rootView.findViewById(id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txt_tab_mine;
      TextView txtTabMine = rootView.findViewById(id);
      if (txtTabMine == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass for this cast to succeed.
      return new ActivityMainBinding((LinearLayout) rootView, flContent, imgTabArticle,
          imgTabHomeFalse, imgTabMine, llayoutArticle, llayoutHome, llayoutMine, rlayoutTabHomeTrue,
          txtArticle, txtHome, txtTabMine);
    }
    // id holds whichever lookup failed, and getResourceName turns it into package:type/entry text,
    // so for the case above the message ends in id/img_tab_mine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
