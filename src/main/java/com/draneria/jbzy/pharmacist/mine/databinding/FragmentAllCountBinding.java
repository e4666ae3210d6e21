/*
 * Binds R.layout.fragment_all_count and keeps final references to seven required views beneath a
 * LinearLayout root: two BLLinearLayouts, a SmartRefreshLayout, a RecyclerView and three
 * TextViews. inflate builds the layout and hands the root to bind, which finds each child by id in
 * a fixed order. bind either returns a binding with every field set or throws for the first id not
 * found, so callers can use the fields without null checks.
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

import com.noober.background.view.BLLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draneria.jbzy.pharmacist.mine.R;

public final class FragmentAllCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout llEndTime;

  @NonNull
  public final BLLinearLayout llStartTime;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvmAudit;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNotdata;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private so instances come only from bind. The three TextViews and the two BLLinearLayouts
   * share types, so the argument order must match the call in bind, or views would be swapped
   * silently.
   */
  private FragmentAllCountBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout llEndTime, @NonNull BLLinearLayout llStartTime,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvmAudit,
      @NonNull TextView tvEndTime, @NonNull TextView tvNotdata, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.llEndTime = llEndTime;
    this.llStartTime = llStartTime;
    this.refreshLayout = refreshLayout;
    this.rvmAudit = rvmAudit;
    this.tvEndTime = tvEndTime;
    this.tvNotdata = tvNotdata;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCountBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value the layout root rather than parent, and parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_all_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first missing view: if ll_endTime is present but ll_startTime is absent, id is
    // R.id.ll_startTime when control reaches the throw.
    missingId: {
      id = R.id.ll_endTime;
      BLLinearLayout llEndTime = rootView.findViewById(id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_startTime;
      BLLinearLayout llStartTime = rootView.findViewById(id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvm_audit;
      // The generic findViewById result is cast to RecyclerView by the assignment, so a view of
      // another class under rvm_audit raises ClassCastException here.
      RecyclerView rvmAudit = rootView.findViewById(id);
      if (rvmAudit == null) {
        break missingId;
      }

      id = R.id.tv_endTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_notdata;
      TextView tvNotdata = rootView.findViewById(id);
      if (tvNotdata == null) {
        break missingId;
      }

      id = R.id.tv_startTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new FragmentAllCountBinding((LinearLayout) rootView, llEndTime, llStartTime,
          refreshLayout, rvmAudit, tvEndTime, tvNotdata, tvStartTime);
    }
    // Reached only through a break; getResourceName makes the message name the missing view rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
