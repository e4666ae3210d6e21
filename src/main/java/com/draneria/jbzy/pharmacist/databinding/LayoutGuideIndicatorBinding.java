/*
 * Binds layout_guide_indicator, a LinearLayout root around a single ImageView exposed as
 * ivGuideBg. Either inflate overload builds that tree and calls bind, which needs only iv_guideBg
 * to be present before it constructs the binding.
 */
package com.draneria.jbzy.pharmacist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.R;

public final class LayoutGuideIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuideBg;

  private LayoutGuideIndicatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGuideBg) {
    this.rootView = rootView;
    this.ivGuideBg = ivGuideBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout params. addView below attaches
    // the root, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideIndicatorBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_guideBg;
      ImageView ivGuideBg = rootView.findViewById(id);
      if (ivGuideBg == null) {
        break missingId;
      }

      // With only one lookup, reaching this point means iv_guideBg was found. The remaining
      // failure is a ClassCastException if the root is not a LinearLayout.
      return new LayoutGuideIndicatorBinding((LinearLayout) rootView, ivGuideBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
