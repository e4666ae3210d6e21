/*
 * Collects the nine child views of the item_yaoshi_shenfang layout, one ImageView and eight
 * TextViews under a LinearLayout root, into final fields. The inflate overloads build the tree and
 * pass it to bind. bind resolves each view by id in a fixed order and either returns a fully
 * populated object or throws, so a caller never holds a binding with a missing view.
 */
package com.draneria.jbzy.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.home.R;

/**
 * Instances can only come from bind, since the constructor is private. Every field is final, so
 * the view references never change once set.
 */
public final class ItemYaoshiShenfangBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView tvChufang;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvKaifangTime;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvZhenduan;

  private ItemYaoshiShenfangBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead,
      @NonNull TextView tvChufang, @NonNull TextView tvCode, @NonNull TextView tvDoctorName,
      @NonNull TextView tvKaifangTime, @NonNull TextView tvLook, @NonNull TextView tvPatientName,
      @NonNull TextView tvStatus, @NonNull TextView tvZhenduan) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.tvChufang = tvChufang;
    this.tvCode = tvCode;
    this.tvDoctorName = tvDoctorName;
    this.tvKaifangTime = tvKaifangTime;
    this.tvLook = tvLook;
    this.tvPatientName = tvPatientName;
    this.tvStatus = tvStatus;
    this.tvZhenduan = tvZhenduan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYaoshiShenfangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYaoshiShenfangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false returns the item root itself while still letting the
    // inflater derive layout params from parent.
    View root = inflater.inflate(R.layout.item_yaoshi_shenfang, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYaoshiShenfangBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups run in field order starting at img_head, and the first null stops the rest. If both
    // tv_code and tv_status were missing, only tv_code would be reported.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.tv_chufang;
      TextView tvChufang = rootView.findViewById(id);
      if (tvChufang == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = rootView.findViewById(id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_kaifang_time;
      TextView tvKaifangTime = rootView.findViewById(id);
      if (tvKaifangTime == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = rootView.findViewById(id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      TextView tvPatientName = rootView.findViewById(id);
      if (tvPatientName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_zhenduan;
      TextView tvZhenduan = rootView.findViewById(id);
      if (tvZhenduan == null) {
        break missingId;
      }

      // All nine references are confirmed non-null by this point. The root must also be a
      // LinearLayout or the cast throws ClassCastException.
      return new ItemYaoshiShenfangBinding((LinearLayout) rootView, imgHead, tvChufang, tvCode,
          tvDoctorName, tvKaifangTime, tvLook, tvPatientName, tvStatus, tvZhenduan);
    }
    // getResourceName turns the saved numeric id into its resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
