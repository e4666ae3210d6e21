/*
 * Binds the activity_login layout, a NestedScrollView root, to fifteen typed fields covering its
 * buttons, check box, edit fields, image view, text views and two untyped views. Either inflate
 * overload builds the tree and hands it to bind, or a caller passes an existing tree to bind
 * directly. bind searches for the fifteen views one by one in a fixed order, casting each to its
 * field type, and builds the object only if every search succeeds. Otherwise it throws, naming the
 * first view not found.
 */
package com.draneria.jbzy.pharmacist.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLButton;
import com.noober.background.view.BLTextView;
import com.draneria.jbzy.pharmacist.login.R;

/**
 * Every field is final and set once by the private constructor, so a binding always holds the same
 * view instances it was built with.
 */
public final class ActivityLoginBinding implements ViewBinding {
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
  public final AppCompatEditText editUsername;

  @NonNull
  public final AppCompatImageView ivWeChat;

  @NonNull
  public final AppCompatTextView tvLoginType;

  @NonNull
  public final AppCompatTextView tvNewUser;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  /**
   * Despite the tv prefix this field is an AppCompatButton, so the view under tvRetPassword must
   * be an AppCompatButton or a subclass for bind's cast to succeed.
   */
  @NonNull
  public final AppCompatButton tvRetPassword;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWechatTitle;

  /**
   * viewDis1 and viewDis2 are typed as plain View, so any view class is accepted under their ids
   * and bind does no cast for them.
   */
  @NonNull
  public final View viewDis1;

  @NonNull
  public final View viewDis2;

  private ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull BLButton btnLogin,
      @NonNull BLTextView btnSendCode, @NonNull AppCompatCheckBox cbPrivacy,
      @NonNull AppCompatEditText editPassword, @NonNull AppCompatEditText editUsername,
      @NonNull AppCompatImageView ivWeChat, @NonNull AppCompatTextView tvLoginType,
      @NonNull AppCompatTextView tvNewUser, @NonNull AppCompatTextView tvPrivacy,
      @NonNull AppCompatButton tvRetPassword, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWechatTitle,
      @NonNull View viewDis1, @NonNull View viewDis2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbPrivacy = cbPrivacy;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.ivWeChat = ivWeChat;
    this.tvLoginType = tvLoginType;
    this.tvNewUser = tvNewUser;
    this.tvPrivacy = tvPrivacy;
    this.tvRetPassword = tvRetPassword;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWechatTitle = tvWechatTitle;
    this.viewDis1 = viewDis1;
    this.viewDis2 = viewDis2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out here because the inflater would otherwise return the parent, not the
    // NestedScrollView root that bind casts.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag requires a non-null parent, since with a null parent addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // id is reassigned before each search, so on a break it names the view that failed. For
    // example, a layout lacking cbPrivacy exits after two successful lookups with id equal to
    // R.id.cbPrivacy, and the twelve later lookups never run.
    missingId: {
      id = R.id.btnLogin;
      // The cast runs before the null check. A missing view gives null, which casts silently and
      // takes the break, while a view of another class throws ClassCastException here.
      BLButton btnLogin = (BLButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      BLTextView btnSendCode = (BLTextView) rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cbPrivacy;
      AppCompatCheckBox cbPrivacy = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.editPassword;
      AppCompatEditText editPassword = (AppCompatEditText) rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.editUsername;
      AppCompatEditText editUsername = (AppCompatEditText) rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.ivWeChat;
      AppCompatImageView ivWeChat = (AppCompatImageView) rootView.findViewById(id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.tvLoginType;
      AppCompatTextView tvLoginType = (AppCompatTextView) rootView.findViewById(id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tvNewUser;
      AppCompatTextView tvNewUser = (AppCompatTextView) rootView.findViewById(id);
      if (tvNewUser == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRetPassword;
      AppCompatButton tvRetPassword = (AppCompatButton) rootView.findViewById(id);
      if (tvRetPassword == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWechatTitle;
      AppCompatTextView tvWechatTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvWechatTitle == null) {
        break missingId;
      }

      id = R.id.viewDis1;
      // No cast is needed since the field type is View, so only absence can fail this step.
      View viewDis1 = rootView.findViewById(id);
      if (viewDis1 == null) {
        break missingId;
      }

      id = R.id.viewDis2;
      View viewDis2 = rootView.findViewById(id);
      if (viewDis2 == null) {
        break missingId;
      }

      // All fifteen references are non-null when this line runs. The root must be a
      // NestedScrollView or the cast throws ClassCastException.
      return new ActivityLoginBinding((NestedScrollView) rootView, btnLogin, btnSendCode,
          cbPrivacy, editPassword, editUsername, ivWeChat, tvLoginType, tvNewUser, tvPrivacy,
          tvRetPassword, tvSubTitle, tvTitle, tvWechatTitle, viewDis1, viewDis2);
    }
    // Only a break reaches this point. getResourceName converts the saved id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
