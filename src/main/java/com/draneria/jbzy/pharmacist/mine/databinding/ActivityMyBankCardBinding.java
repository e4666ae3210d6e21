/*
 * Holds final references to the root of R.layout.activity_my_bank_card and to six required child
 * views, so callers reach them without their own lookups. inflate builds the layout and hands its
 * root to bind, and bind can also wrap a root the caller already holds. bind resolves each child
 * by id in a fixed order. It either returns a complete binding or throws, so no field is ever
 * null.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.mine.R;

public final class ActivityMyBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editBankCard;

  @NonNull
  public final AppCompatEditText editBankName;

  @NonNull
  public final AppCompatEditText editMasterBankName;

  @NonNull
  public final AppCompatEditText editNewBankName;

  @NonNull
  public final AppCompatEditText editPersonCard;

  @NonNull
  public final TextView tvSave;

  private ActivityMyBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText editBankCard, @NonNull AppCompatEditText editBankName,
      @NonNull AppCompatEditText editMasterBankName, @NonNull AppCompatEditText editNewBankName,
      @NonNull AppCompatEditText editPersonCard, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.editBankCard = editBankCard;
    this.editBankName = editBankName;
    this.editMasterBankName = editMasterBankName;
    this.editNewBankName = editNewBankName;
    this.editPersonCard = editPersonCard;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not parent. parent
    // is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_my_bank_card, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBankCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id naming that
    // view. For example, if editBankCard is found but editBankName is not, id holds
    // R.id.editBankName at the throw.
    missingId: {
      id = R.id.editBankCard;
      AppCompatEditText editBankCard = rootView.findViewById(id);
      if (editBankCard == null) {
        break missingId;
      }

      id = R.id.editBankName;
      AppCompatEditText editBankName = rootView.findViewById(id);
      if (editBankName == null) {
        break missingId;
      }

      id = R.id.editMasterBankName;
      AppCompatEditText editMasterBankName = rootView.findViewById(id);
      if (editMasterBankName == null) {
        break missingId;
      }

      id = R.id.editNewBankName;
      AppCompatEditText editNewBankName = rootView.findViewById(id);
      if (editNewBankName == null) {
        break missingId;
      }

      id = R.id.editPersonCard;
      AppCompatEditText editPersonCard = rootView.findViewById(id);
      if (editPersonCard == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type raises
      // ClassCastException.
      return new ActivityMyBankCardBinding((LinearLayout) rootView, editBankCard, editBankName,
          editMasterBankName, editNewBankName, editPersonCard, tvSave);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
