package com.draneria.common_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.base.R;

/**
 * Binding for R.layout.activity_base_web: the title container over the web page's parent. Both
 * views are required, or bind throws.
 */
public final class ActivityBaseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Holds the title layout; it is the container's first child. */
  @NonNull
  public final FrameLayout flWebTitle;

  /** The parent AgentWeb puts the web page into. */
  @NonNull
  public final LinearLayout llWeb;

  private ActivityBaseWebBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWebTitle,
      @NonNull LinearLayout llWeb) {
    this.rootView = rootView;
    this.flWebTitle = flWebTitle;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseWebBinding bind(@NonNull View rootView) {
    // Looks up each required view in field order; the first missing one is named in the
    // exception.
    int id;
    missingId: {
      id = R.id.flWebTitle;
      FrameLayout flWebTitle = rootView.findViewById(id);
      if (flWebTitle == null) {
        break missingId;
      }

      id = R.id.llWeb;
      LinearLayout llWeb = rootView.findViewById(id);
      if (llWeb == null) {
        break missingId;
      }

      return new ActivityBaseWebBinding((LinearLayout) rootView, flWebTitle, llWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
