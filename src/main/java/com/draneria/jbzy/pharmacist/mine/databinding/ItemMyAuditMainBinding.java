/*
 * Gives typed access to the nine views inside one item_my_audit_main layout: an ImageView and
 * eight TextViews under a LinearLayout root. The no-parent inflate, the parent-aware inflate and
 * bind form a chain, each delegating to the next, so every instance passes the same id checks
 * before the private constructor runs. Fields are public and final, so a holder can read them
 * directly but not reassign them.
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

public final class ItemMyAuditMainBinding implements ViewBinding {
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

  /**
   * Only reachable from bind, and it stores the arguments unchanged.
   */
  private ItemMyAuditMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHead,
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
  public static ItemMyAuditMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the returned
    // root carries none until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAuditMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the manual addView below performs the
    // attach, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_my_audit_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAuditMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the field order below, and all nine ids must resolve under rootView.
    // findViewById also matches rootView itself if it carries the id.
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

      // Reached only when all nine lookups returned non-null; the root cast requires a
      // LinearLayout.
      return new ItemMyAuditMainBinding((LinearLayout) rootView, imgHead, tvChufang, tvCode,
          tvDoctorName, tvKaifangTime, tvLook, tvPatientName, tvStatus, tvZhenduan);
    }
    // Only reached through a break, so id always holds one of the nine looked-up ids. The message
    // is "Missing required view with ID: " followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
