/*
 * Exposes the views of the activity_edit_password layout through typed fields: a NestedScrollView
 * root holding a BLButton, a BLTextView, an AppCompatEditText, a plain EditText and two
 * AppCompatTextViews. The inflate overloads create the layout and defer to bind, which finds all
 * six views by id and casts each to its field type. Beyond those references the object keeps no
 * state.
 */
package com.draneria.jbzy.pharmacist.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;
import com.draneria.jbzy.pharmacist.login.R;

public final class ActivityEditPasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BLButton btnLogin;

  @NonNull
  public final BLTextView btnSendCode;

  @NonNull
  public final AppCompatEditText editPassword;

  /**
   * Typed as EditText rather than AppCompatEditText, so the layout may place any EditText subclass
   * under this id.
   */
  @NonNull
  public final EditText editUsername;

  @NonNull
  public final AppCompatTextView pwdHint;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityEditPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull BLButton btnLogin, @NonNull BLTextView btnSendCode,
      @NonNull AppCompatEditText editPassword, @NonNull EditText editUsername,
      @NonNull AppCompatTextView pwdHint, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.pwdHint = pwdHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so bind gets the NestedScrollView root. The optional addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each findViewById result is cast before the null check. A null passes the cast, but a view
    // of the wrong class under the id throws ClassCastException rather than reaching the
    // missing-view path.
    missingId: {
      id = R.id.btnLogin;
      BLButton btnLogin = (BLButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      BLTextView btnSendCode = (BLTextView) rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.editPassword;
      AppCompatEditText editPassword = (AppCompatEditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editUsername;
      EditText editUsername = (EditText) rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      // This lookup uses the id pwd_hint while the field is named pwdHint, and it is the id that
      // must match the layout.
      id = R.id.pwd_hint;
      AppCompatTextView pwdHint = (AppCompatTextView) rootView.findViewById(id);
      if (pwdHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root itself must be a NestedScrollView for
      // this cast to pass.
      return new ActivityEditPasswordBinding((NestedScrollView) rootView, btnLogin, btnSendCode,
          editPassword, editUsername, pwdHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
