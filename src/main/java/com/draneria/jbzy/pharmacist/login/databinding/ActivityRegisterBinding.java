/*
 * Holds typed references to the views of the activity_register layout: a scrolling root, three
 * text inputs, a send-code text, a privacy checkbox with its label, two titles, a go-to-login text
 * and a button. Both inflate methods build the view tree and then hand it to bind, and bind can
 * also be called directly on a tree built elsewhere. bind looks up each of the ten required
 * children by id and creates the object only when all of them are found. Every field is final and
 * set once in the private constructor, so a binding always points at the tree it was built from.
 */
package com.draneria.jbzy.pharmacist.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;
import com.draneria.jbzy.pharmacist.login.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind casts the given view to NestedScrollView, so
   * the layout's top-level element must be that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLButton btnLogin;

  @NonNull
  public final BLTextView btnSendCode;

  @NonNull
  public final AppCompatCheckBox cbPrivacy;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final AppCompatEditText editPhoneCode;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserGoLogin;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityRegisterBinding(@NonNull NestedScrollView rootView, @NonNull BLButton btnLogin,
      @NonNull BLTextView btnSendCode, @NonNull AppCompatCheckBox cbPrivacy,
      @NonNull AppCompatEditText editPassword, @NonNull AppCompatEditText editPhone,
      @NonNull AppCompatEditText editPhoneCode, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvUserGoLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbPrivacy = cbPrivacy;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.editPhoneCode = editPhoneCode;
    this.tvPrivacy = tvPrivacy;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUserGoLogin = tvUserGoLogin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; adding happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnLogin;
      // findViewById searches rootView and all of its descendants; the checks run in this fixed
      // order, so a missing view earlier in the list is reported even when later ones are also
      // absent.
      BLButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      BLTextView btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cbPrivacy;
      AppCompatCheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.editPassword;
      AppCompatEditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editPhone;
      AppCompatEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.editPhoneCode;
      AppCompatEditText editPhoneCode = rootView.findViewById(id);
      if (editPhoneCode == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserGoLogin;
      AppCompatTextView tvUserGoLogin = rootView.findViewById(id);
      if (tvUserGoLogin == null) {
        break missingId;
      }

      // All ten children were found at this point; the cast throws ClassCastException if rootView
      // is not a NestedScrollView.
      return new ActivityRegisterBinding((NestedScrollView) rootView, btnLogin, btnSendCode,
          cbPrivacy, editPassword, editPhone, editPhoneCode, tvPrivacy, tvSubTitle, tvTitle,
          tvUserGoLogin);
    }
    // id still holds the last id tried, so if btnLogin is found but btnSendCode is not, the
    // message gives btnSendCode's full resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
