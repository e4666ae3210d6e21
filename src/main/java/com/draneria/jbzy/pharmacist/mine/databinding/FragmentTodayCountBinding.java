/*
 * Binds the three views of the fragment_today_count layout (a SmartRefreshLayout, a RecyclerView
 * and a TextView) to final fields under a LinearLayout root. Callers either inflate the layout or
 * pass an existing view to bind, which resolves each id and then builds the binding or throws
 * naming the first missing id.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draneria.jbzy.pharmacist.mine.R;

public final class FragmentTodayCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvmAudit;

  @NonNull
  public final TextView tvNotdata;

  private FragmentTodayCountBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvmAudit,
      @NonNull TextView tvNotdata) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvmAudit = rvmAudit;
    this.tvNotdata = tvNotdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container without adding
    // it. The addView below does the attaching only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_today_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayCountBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // If refresh_layout and tv_notdata were both absent, the break at the first check leaves id at
    // refresh_layout, so only that one is named in the error.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvm_audit;
      RecyclerView rvmAudit = rootView.findViewById(id);
      if (rvmAudit == null) {
        break missingId;
      }

      id = R.id.tv_notdata;
      TextView tvNotdata = rootView.findViewById(id);
      if (tvNotdata == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new FragmentTodayCountBinding((LinearLayout) rootView, refreshLayout, rvmAudit,
          tvNotdata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
