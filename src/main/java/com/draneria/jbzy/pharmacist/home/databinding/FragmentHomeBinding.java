/*
 * Binds the fragment_home layout to a holder of six views: the FrameLayout root plus an ImageView,
 * a FrameLayout, a SlidingTabLayout, a ViewPagerUtil and a BLTextView. bind looks up the five
 * child ids in a fixed order and stops at the first one missing, so the thrown
 * NullPointerException names only that id. Both inflate overloads build the layout unattached and
 * then call bind on its root. The holder's references are final, so they keep pointing at the
 * views of that one inflation.
 */
package com.draneria.jbzy.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.noober.background.view.BLTextView;
import com.draneria.base.utils.ViewPagerUtil;
import com.draneria.jbzy.pharmacist.home.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed FrameLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgTitlebg;

  @NonNull
  public final FrameLayout llMsg;

  @NonNull
  public final SlidingTabLayout mTabLayout;

  /**
   * The view under R.id.mViewPager must be a ViewPagerUtil or a subclass of it, or the implicit
   * cast in bind throws.
   */
  @NonNull
  public final ViewPagerUtil mViewPager;

  @NonNull
  public final BLTextView tvMsg;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgTitlebg,
      @NonNull FrameLayout llMsg, @NonNull SlidingTabLayout mTabLayout,
      @NonNull ViewPagerUtil mViewPager, @NonNull BLTextView tvMsg) {
    this.rootView = rootView;
    this.imgTitlebg = imgTitlebg;
    this.llMsg = llMsg;
    this.mTabLayout = mTabLayout;
    this.mViewPager = mViewPager;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps one path into bind. Whatever the caller
    // asks, bind receives the layout's own root, never the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_titlebg;
      ImageView imgTitlebg = rootView.findViewById(id);
      if (imgTitlebg == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      // The declared type, not the id's name, fixes the type. The view with id ll_msg must be a
      // FrameLayout.
      FrameLayout llMsg = rootView.findViewById(id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      // findViewById returns null rather than throwing for an absent id, which is why every lookup
      // is followed by a null check.
      SlidingTabLayout mTabLayout = rootView.findViewById(id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPagerUtil mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      BLTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // All five lookups have passed at this point. The root cast is the last check and throws
      // ClassCastException for a root that is not a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, imgTitlebg, llMsg, mTabLayout,
          mViewPager, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
