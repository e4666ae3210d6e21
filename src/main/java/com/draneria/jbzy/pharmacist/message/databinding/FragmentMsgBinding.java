/*
 * Binds the fragment_msg layout: a LinearLayout root with two LinearLayout sections and a TextView
 * in each, named after shenfang and system messages. Inflating goes through bind, which finds the
 * four children by id in a fixed order. It builds the binding only when all four are present, and
 * otherwise throws with the resource name of the first missing one. All fields are final and
 * assigned once in the private constructor.
 */
package com.draneria.jbzy.pharmacist.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.message.R;

public final class FragmentMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llayoutShenfangMsg;

  @NonNull
  public final LinearLayout llayoutSystemMsg;

  @NonNull
  public final TextView tvSfNewsTips;

  @NonNull
  public final TextView tvXtNewsTips;

  /**
   * Private, so instances come only from bind with all four children checked for null.
   */
  private FragmentMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llayoutShenfangMsg, @NonNull LinearLayout llayoutSystemMsg,
      @NonNull TextView tvSfNewsTips, @NonNull TextView tvXtNewsTips) {
    this.rootView = rootView;
    this.llayoutShenfangMsg = llayoutShenfangMsg;
    this.llayoutSystemMsg = llayoutSystemMsg;
    this.tvSfNewsTips = tvSfNewsTips;
    this.tvXtNewsTips = tvXtNewsTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from adding the view; parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_msg, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.llayout_shenfang_msg;
      // Ids use underscores, such as llayout_shenfang_msg, while fields use camel case; the lookup
      // order is both sections first and then both tip texts.
      LinearLayout llayoutShenfangMsg = rootView.findViewById(id);
      if (llayoutShenfangMsg == null) {
        break missingId;
      }

      id = R.id.llayout_system_msg;
      LinearLayout llayoutSystemMsg = rootView.findViewById(id);
      if (llayoutSystemMsg == null) {
        break missingId;
      }

      id = R.id.tv_sf_news_tips;
      TextView tvSfNewsTips = rootView.findViewById(id);
      if (tvSfNewsTips == null) {
        break missingId;
      }

      id = R.id.tv_xt_news_tips;
      TextView tvXtNewsTips = rootView.findViewById(id);
      if (tvXtNewsTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentMsgBinding((LinearLayout) rootView, llayoutShenfangMsg, llayoutSystemMsg,
          tvSfNewsTips, tvXtNewsTips);
    }
    // For example, if the two sections are found but tv_sf_news_tips is not, id holds that value
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
