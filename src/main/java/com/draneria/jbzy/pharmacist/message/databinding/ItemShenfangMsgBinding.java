/*
 * Binds the item_shenfang_msg layout: a LinearLayout root with two TextViews, tv_news_type and
 * tv_title. Both inflate methods build the tree and call bind, which finds both children by id and
 * creates the binding only when both exist. If one is missing, it throws NullPointerException with
 * that id's resource name.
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

public final class ItemShenfangMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewsType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes out of bind.
   */
  private ItemShenfangMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNewsType,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvNewsType = tvNewsType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShenfangMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShenfangMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params from parent but leaves adding to the step
    // below.
    View root = inflater.inflate(R.layout.item_shenfang_msg, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShenfangMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.tv_news_type;
      // tv_news_type is checked before tv_title, so it is the one reported when both are absent.
      TextView tvNewsType = rootView.findViewById(id);
      if (tvNewsType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemShenfangMsgBinding((LinearLayout) rootView, tvNewsType, tvTitle);
    }
    // getResourceName expands the failed id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
