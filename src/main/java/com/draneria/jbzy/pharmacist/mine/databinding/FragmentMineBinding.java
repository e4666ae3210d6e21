/*
 * Holds direct references to the views of the fragment_mine layout, so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds the twelve child views by id and fails on the first one that is absent; only then
 * does it construct the object through the private constructor. All references are final and set
 * once, so a binding stays tied to the one view tree it was made from, and getRoot returns that
 * tree's top FrameLayout.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.draneria.jbzy.pharmacist.mine.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which narrows the
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flayoutSet;

  @NonNull
  public final ImageView imgAuth;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llAllCount;

  @NonNull
  public final LinearLayout llMineWdyhk;

  @NonNull
  public final LinearLayout llTodayCount;

  @NonNull
  public final LinearLayout llayoutSignInput;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTodayCount;

  /**
   * Private, so bind is the only way to create an instance, and bind passes in only views it has
   * already checked for null.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flayoutSet,
      @NonNull ImageView imgAuth, @NonNull ImageView imgHead, @NonNull LinearLayout llAllCount,
      @NonNull LinearLayout llMineWdyhk, @NonNull LinearLayout llTodayCount,
      @NonNull LinearLayout llayoutSignInput, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvAllCount, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvTodayCount) {
    this.rootView = rootView;
    this.flayoutSet = flayoutSet;
    this.imgAuth = imgAuth;
    this.imgHead = imgHead;
    this.llAllCount = llAllCount;
    this.llMineWdyhk = llMineWdyhk;
    this.llTodayCount = llTodayCount;
    this.llayoutSignInput = llayoutSignInput;
    this.refreshLayout = refreshLayout;
    this.tvAllCount = tvAllCount;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTodayCount = tvTodayCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are built for it.
    // Attaching is always left to the explicit addView below, which keeps one path for both cases.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Labelled block: any break jumps past the return with id still holding the lookup that
    // failed, so the code after the block knows which view is absent.
    missingId: {
      id = R.id.flayout_set;
      FrameLayout flayoutSet = rootView.findViewById(id);
      if (flayoutSet == null) {
        break missingId;
      }

      id = R.id.img_auth;
      ImageView imgAuth = rootView.findViewById(id);
      if (imgAuth == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_all_count;
      LinearLayout llAllCount = rootView.findViewById(id);
      if (llAllCount == null) {
        break missingId;
      }

      id = R.id.ll_mine_wdyhk;
      LinearLayout llMineWdyhk = rootView.findViewById(id);
      if (llMineWdyhk == null) {
        break missingId;
      }

      id = R.id.ll_today_count;
      LinearLayout llTodayCount = rootView.findViewById(id);
      if (llTodayCount == null) {
        break missingId;
      }

      id = R.id.llayout_sign_input;
      LinearLayout llayoutSignInput = rootView.findViewById(id);
      if (llayoutSignInput == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_count;
      TextView tvAllCount = rootView.findViewById(id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_today_count;
      TextView tvTodayCount = rootView.findViewById(id);
      if (tvTodayCount == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout itself. Any other root type fails
      // here with a ClassCastException, even if every child was found.
      return new FragmentMineBinding((FrameLayout) rootView, flayoutSet, imgAuth, imgHead,
          llAllCount, llMineWdyhk, llTodayCount, llayoutSignInput, refreshLayout, tvAllCount,
          tvName, tvPhone, tvTodayCount);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
