/*
 * Wraps the root of R.layout.activity_notice_set and exposes no child views, so binding only
 * checks and casts that root; inflate builds the layout and passes its root to bind.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.mine.R;

public final class ActivityNoticeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityNoticeSetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSetBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this check fails fast with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout raises ClassCastException here.
    return new ActivityNoticeSetBinding((LinearLayout) rootView);
  }
}
