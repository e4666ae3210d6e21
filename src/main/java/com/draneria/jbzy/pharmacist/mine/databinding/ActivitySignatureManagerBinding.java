/*
 * Binds R.layout.activity_signature_manager, whose root is a LinearLayoutCompat, and exposes an
 * AppCompatImageView and a nested LinearLayoutCompat. inflate creates the layout and passes its
 * root to bind. bind finds both children by id and either returns a fully set binding or throws
 * naming the missing one.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.mine.R;

public final class ActivitySignatureManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivSignature;

  @NonNull
  public final LinearLayoutCompat llSignature;

  private ActivitySignatureManagerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSignature, @NonNull LinearLayoutCompat llSignature) {
    this.rootView = rootView;
    this.ivSignature = ivSignature;
    this.llSignature = llSignature;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns LinearLayoutCompat, narrowing the View declared by ViewBinding, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivitySignatureManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root. Attaching happens below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_signature_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If ivSignature is missing, the search stops here and llSignature is never looked up; the
      // message names ivSignature.
      id = R.id.ivSignature;
      AppCompatImageView ivSignature = rootView.findViewById(id);
      if (ivSignature == null) {
        break missingId;
      }

      id = R.id.llSignature;
      LinearLayoutCompat llSignature = rootView.findViewById(id);
      if (llSignature == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; a plain LinearLayout or any other view raises
      // ClassCastException.
      return new ActivitySignatureManagerBinding((LinearLayoutCompat) rootView, ivSignature,
          llSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
