/*
 * Binds R.layout.activity_signature and holds a PathPointView, two AppCompatTextViews and a
 * TextView found under a LinearLayout root. inflate builds the layout and forwards its root to
 * bind. bind resolves the four children in order and either returns a fully set binding or throws
 * for the first id it cannot find.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.mine.R;
import com.draneria.jbzy.pharmacist.mine.widget.PathPointView;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PathPointView signaturePath;

  @NonNull
  public final AppCompatTextView tvClean;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so instances come only from bind; tvClean and tvTitle share a type, so a swapped
   * argument would compile unnoticed.
   */
  private ActivitySignatureBinding(@NonNull LinearLayout rootView,
      @NonNull PathPointView signaturePath, @NonNull AppCompatTextView tvClean,
      @NonNull TextView tvSave, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.signaturePath = signaturePath;
    this.tvClean = tvClean;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.signaturePath;
      // The generic findViewById result is cast to PathPointView by the assignment, so a view of
      // another class under this id raises ClassCastException.
      PathPointView signaturePath = rootView.findViewById(id);
      if (signaturePath == null) {
        break missingId;
      }

      id = R.id.tvClean;
      AppCompatTextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      // R.id.tv_save is also looked up by other bindings here, but this lookup searches only this
      // root's tree, so it never returns another layout's view.
      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((LinearLayout) rootView, signaturePath, tvClean, tvSave,
          tvTitle);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
