/*
 * Binds R.layout.activity_sign_input and exposes a PathPointView and two TextViews beneath a
 * LinearLayout root. inflate creates the layout and forwards its root to bind. bind finds the
 * three children by id and either returns a binding with all fields set or throws naming the first
 * missing id.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.mine.R;
import com.draneria.jbzy.pharmacist.mine.widget.PathPointView;

public final class ActivitySignInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PathPointView pathpointview;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSave;

  /**
   * Private so instances come only from bind; tvClear and tvSave share a type, so their order must
   * match the call in bind.
   */
  private ActivitySignInputBinding(@NonNull LinearLayout rootView,
      @NonNull PathPointView pathpointview, @NonNull TextView tvClear, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.pathpointview = pathpointview;
    this.tvClear = tvClear;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_input, parent, false);
    // Attaching needs a non-null parent; inflate itself is told not to attach, so it returns the
    // root rather than parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so the throw below can name whichever view was not
      // found. For example, it names R.id.tv_clear when pathpointview is present but tv_clear is
      // not.
      id = R.id.pathpointview;
      PathPointView pathpointview = rootView.findViewById(id);
      if (pathpointview == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivitySignInputBinding((LinearLayout) rootView, pathpointview, tvClear, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
