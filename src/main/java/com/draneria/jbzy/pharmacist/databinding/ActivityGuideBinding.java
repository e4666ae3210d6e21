/*
 * Binds activity_guide, a LinearLayout root with a ViewPager and two TextViews, to typed fields.
 * Either inflate overload creates the views and hands the root to bind. bind resolves
 * btn_enterApp, mViewPager and tv_position in that order and throws on the first one that is
 * missing.
 */
package com.draneria.jbzy.pharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.draneria.jbzy.pharmacist.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEnterApp;

  /**
   * The field keeps the id's name mViewPager as it is, since that id has no underscore to convert.
   */
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView tvPosition;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEnterApp,
      @NonNull ViewPager mViewPager, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.btnEnterApp = btnEnterApp;
    this.mViewPager = mViewPager;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. addView below does
    // the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The view is only required to be a TextView, so a Button, which extends TextView, would
      // also pass.
      id = R.id.btn_enterApp;
      TextView btnEnterApp = rootView.findViewById(id);
      if (btnEnterApp == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // another type, even after all three children were found.
      return new ActivityGuideBinding((LinearLayout) rootView, btnEnterApp, mViewPager,
          tvPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
