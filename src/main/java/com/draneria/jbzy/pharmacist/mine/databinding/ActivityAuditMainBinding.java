/*
 * Binds the activity_audit_main layout: a LinearLayout root with a SlidingTabLayout and a
 * ViewPagerUtil, both required. inflate builds and optionally attaches the tree. bind then
 * resolves the two children in a fixed order and builds the binding only when both exist.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.draneria.base.utils.ViewPagerUtil;
import com.draneria.jbzy.pharmacist.mine.R;

public final class ActivityAuditMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout mTabLayout;

  @NonNull
  public final ViewPagerUtil mViewPager;

  private ActivityAuditMainBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout mTabLayout, @NonNull ViewPagerUtil mViewPager) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuditMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuditMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, parent must be
    // non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_audit_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuditMainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mTabLayout;
      // findViewById infers its return type from the assignment, so a view with this id but of
      // another class fails with ClassCastException here instead of returning null.
      SlidingTabLayout mTabLayout = rootView.findViewById(id);
      if (mTabLayout == null) {
        break missingId;
      }

      // Reached only once mTabLayout was found. If mViewPager is missing, the exception names
      // mViewPager, not mTabLayout.
      id = R.id.mViewPager;
      ViewPagerUtil mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      return new ActivityAuditMainBinding((LinearLayout) rootView, mTabLayout, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
