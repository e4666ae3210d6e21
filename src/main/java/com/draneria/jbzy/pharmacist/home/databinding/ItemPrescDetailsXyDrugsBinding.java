/*
 * Binds the item_presc_details_xy_drugs layout, a LinearLayout holding two TextViews, to typed
 * fields. The inflate overloads create the view tree and delegate to bind, which looks both
 * TextViews up once and stores them with the root, so later code can reuse them without repeated
 * searches.
 */
package com.draneria.jbzy.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.home.R;

public final class ItemPrescDetailsXyDrugsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYongfaYongliang;

  private ItemPrescDetailsXyDrugsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvYongfaYongliang) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvYongfaYongliang = tvYongfaYongliang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrescDetailsXyDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrescDetailsXyDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while not attaching lets the inflater apply the root's layout
    // attributes and still return the item root itself.
    View root = inflater.inflate(R.layout.item_presc_details_xy_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrescDetailsXyDrugsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // tv_name is searched first, so if both views are missing the error names tv_name and
    // tv_yongfa_yongliang is never looked up.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_yongfa_yongliang;
      TextView tvYongfaYongliang = rootView.findViewById(id);
      if (tvYongfaYongliang == null) {
        break missingId;
      }

      // Both references are non-null here, and the root must be a LinearLayout or the cast throws.
      return new ItemPrescDetailsXyDrugsBinding((LinearLayout) rootView, tvName, tvYongfaYongliang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
