/*
 * Binds activity_splash, a FrameLayout root with an AppCompatImageView ivWelcomeBg and a TextView
 * tvTg. Either inflate overload builds the tree from R.layout.activity_splash and passes it to
 * bind. bind requires both children and reports the first absent id.
 */
package com.draneria.jbzy.pharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivWelcomeBg;

  @NonNull
  public final TextView tvTg;

  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivWelcomeBg, @NonNull TextView tvTg) {
    this.rootView = rootView;
    this.ivWelcomeBg = ivWelcomeBg;
    this.tvTg = tvTg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. addView attaches the root
    // separately, which means attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // ivWelcomeBg is checked first, so if both children are missing the message names
      // iv_welcomeBg, not tv_tg.
      id = R.id.iv_welcomeBg;
      AppCompatImageView ivWelcomeBg = rootView.findViewById(id);
      if (ivWelcomeBg == null) {
        break missingId;
      }

      id = R.id.tv_tg;
      TextView tvTg = rootView.findViewById(id);
      if (tvTg == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root element throws ClassCastException here.
      return new ActivitySplashBinding((FrameLayout) rootView, ivWelcomeBg, tvTg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
