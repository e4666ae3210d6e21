/*
 * Holds typed references to the three child views of the fragment_home_passed layout under its
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind, or a caller
 * hands an existing tree to bind directly. bind resolves every view by id once, and the object
 * then keeps those references, so no later lookup is needed.
 */
package com.draneria.jbzy.pharmacist.home.databinding;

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
import com.draneria.jbzy.pharmacist.home.R;

public final class FragmentHomePassedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvExamine;

  @NonNull
  public final TextView tvNotdata;

  private FragmentHomePassedBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvExamine,
      @NonNull TextView tvNotdata) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvExamine = rvExamine;
    this.tvNotdata = tvNotdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePassedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePassedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build fitting layout params. Attaching is done
    // separately below, so bind always receives the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_home_passed, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePassedBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each step sets id before searching, so a break leaves the failed id in place. For example, a
    // missing rv_examine exits with id equal to R.id.rv_examine and skips the tv_notdata lookup.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_examine;
      RecyclerView rvExamine = rootView.findViewById(id);
      if (rvExamine == null) {
        break missingId;
      }

      id = R.id.tv_notdata;
      TextView tvNotdata = rootView.findViewById(id);
      if (tvNotdata == null) {
        break missingId;
      }

      return new FragmentHomePassedBinding((LinearLayout) rootView, refreshLayout, rvExamine,
          tvNotdata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
