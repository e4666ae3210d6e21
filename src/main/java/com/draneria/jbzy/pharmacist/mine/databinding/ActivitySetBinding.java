/*
 * Holds final references to the root of R.layout.activity_set and to thirteen required child
 * views: eight LinearLayouts, one ImageView and four TextViews. inflate creates the layout and
 * forwards its root to bind. bind looks each child up by id and either returns a binding with
 * every field set or throws for the first id it cannot find. The fields are final and set only in
 * the private constructor, so the references stay fixed for the binding's life.
 */
package com.draneria.jbzy.pharmacist.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.mine.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkNew;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llayoutAboutUs;

  @NonNull
  public final LinearLayout llayoutClear;

  @NonNull
  public final LinearLayout llayoutEdtPassword;

  @NonNull
  public final LinearLayout llayoutEdtPhone;

  @NonNull
  public final LinearLayout llayoutNick;

  @NonNull
  public final LinearLayout llayoutNoticeSet;

  @NonNull
  public final LinearLayout llayoutZhuxiaozhanghao;

  @NonNull
  public final TextView tvCachSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOutlogin;

  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so every instance passes through bind's checks first. The argument order must match
   * the call in bind, since most parameters share a type and a swap would still compile.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkNew,
      @NonNull ImageView imgHead, @NonNull LinearLayout llayoutAboutUs,
      @NonNull LinearLayout llayoutClear, @NonNull LinearLayout llayoutEdtPassword,
      @NonNull LinearLayout llayoutEdtPhone, @NonNull LinearLayout llayoutNick,
      @NonNull LinearLayout llayoutNoticeSet, @NonNull LinearLayout llayoutZhuxiaozhanghao,
      @NonNull TextView tvCachSize, @NonNull TextView tvName, @NonNull TextView tvOutlogin,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.checkNew = checkNew;
    this.imgHead = imgHead;
    this.llayoutAboutUs = llayoutAboutUs;
    this.llayoutClear = llayoutClear;
    this.llayoutEdtPassword = llayoutEdtPassword;
    this.llayoutEdtPhone = llayoutEdtPhone;
    this.llayoutNick = llayoutNick;
    this.llayoutNoticeSet = llayoutNoticeSet;
    this.llayoutZhuxiaozhanghao = llayoutZhuxiaozhanghao;
    this.tvCachSize = tvCachSize;
    this.tvName = tvName;
    this.tvOutlogin = tvOutlogin;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root itself, which bind needs; with true,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    // addView on a null parent would throw, so a true attachToParent requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // throw, with id still set to the missing view.
    missingId: {
      // Lookups run top to bottom and stop at the first miss, so a layout lacking both img_head
      // and tv_phone reports only img_head.
      id = R.id.check_new;
      LinearLayout checkNew = rootView.findViewById(id);
      if (checkNew == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.llayout_about_us;
      LinearLayout llayoutAboutUs = rootView.findViewById(id);
      if (llayoutAboutUs == null) {
        break missingId;
      }

      id = R.id.llayout_clear;
      LinearLayout llayoutClear = rootView.findViewById(id);
      if (llayoutClear == null) {
        break missingId;
      }

      id = R.id.llayout_edt_password;
      LinearLayout llayoutEdtPassword = rootView.findViewById(id);
      if (llayoutEdtPassword == null) {
        break missingId;
      }

      id = R.id.llayout_edt_phone;
      LinearLayout llayoutEdtPhone = rootView.findViewById(id);
      if (llayoutEdtPhone == null) {
        break missingId;
      }

      id = R.id.llayout_nick;
      LinearLayout llayoutNick = rootView.findViewById(id);
      if (llayoutNick == null) {
        break missingId;
      }

      id = R.id.llayout_notice_set;
      LinearLayout llayoutNoticeSet = rootView.findViewById(id);
      if (llayoutNoticeSet == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so each child may sit at any
      // depth, not only directly under the root.
      id = R.id.llayout_zhuxiaozhanghao;
      LinearLayout llayoutZhuxiaozhanghao = rootView.findViewById(id);
      if (llayoutZhuxiaozhanghao == null) {
        break missingId;
      }

      id = R.id.tv_cach_size;
      TextView tvCachSize = rootView.findViewById(id);
      if (tvCachSize == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_outlogin;
      TextView tvOutlogin = rootView.findViewById(id);
      if (tvOutlogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views; the cast needs a
      // LinearLayout root, or ClassCastException is raised.
      return new ActivitySetBinding((LinearLayout) rootView, checkNew, imgHead, llayoutAboutUs,
          llayoutClear, llayoutEdtPassword, llayoutEdtPhone, llayoutNick, llayoutNoticeSet,
          llayoutZhuxiaozhanghao, tvCachSize, tvName, tvOutlogin, tvPhone);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
