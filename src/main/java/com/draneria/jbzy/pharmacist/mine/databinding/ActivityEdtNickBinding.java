/*
 * Binds the activity_edt_nick layout: a LinearLayout root with an EditText, a FrameLayout and two
 * TextViews, all required. Both inflate overloads end in bind, which searches the tree for each
 * child in order and throws on the first one absent. Callers therefore get either a binding with
 * every field set or an exception.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.mine.R;

public final class ActivityEdtNickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final FrameLayout flayoutDel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvOldName;

  /**
   * Private, so a binding can only come from bind, which has already checked each argument.
   */
  private ActivityEdtNickBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
      @NonNull FrameLayout flayoutDel, @NonNull TextView tvCommit, @NonNull TextView tvOldName) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.flayoutDel = flayoutDel;
    this.tvCommit = tvCommit;
    this.tvOldName = tvOldName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEdtNickBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching. The root then has no parent layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEdtNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edt_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEdtNickBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.flayout_del;
      // A FrameLayout is expected under this id. A view of another class fails with
      // ClassCastException at this assignment.
      FrameLayout flayoutDel = rootView.findViewById(id);
      if (flayoutDel == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_old_name;
      TextView tvOldName = rootView.findViewById(id);
      if (tvOldName == null) {
        break missingId;
      }

      return new ActivityEdtNickBinding((LinearLayout) rootView, edtName, flayoutDel, tvCommit,
          tvOldName);
    }
    // id is whichever lookup ran last, e.g. R.id.tv_commit when edt_name and flayout_del exist but
    // tv_commit does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
