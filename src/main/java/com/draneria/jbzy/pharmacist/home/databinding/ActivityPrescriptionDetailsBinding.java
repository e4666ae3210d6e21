/*
 * Binds the activity_prescription_details layout, whose root is a LinearLayout, to a holder of 34
 * child views: an EditText, four ImageViews, eight nested layouts, two RecyclerViews and nineteen
 * text views. inflate always builds the layout unattached, adds it to the parent by hand if asked,
 * then passes the root to bind. bind resolves every id in the same order as the fields, and each
 * view is required. The first lookup that returns null ends the walk, and that id is reported in a
 * NullPointerException, so no partly filled holder is ever built.
 */
package com.draneria.jbzy.pharmacist.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.draneria.jbzy.pharmacist.home.R;

public final class ActivityPrescriptionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is final and set once in the private constructor, so a holder always points at the
   * views found by the bind call that made it.
   */
  @NonNull
  public final EditText edtBohuiResion;

  /**
   * The four ImageView fields are typed android.widget.ImageView, so any ImageView subclass placed
   * under these ids also passes the implicit cast.
   */
  @NonNull
  public final ImageView imgDoctorSignature;

  @NonNull
  public final ImageView imgPharSignature;

  @NonNull
  public final ImageView imgPresc;

  @NonNull
  public final ImageView imgYaodianYaoshi;

  /**
   * llChufangZy is typed LinearLayoutCompat, unlike the plain LinearLayout llayout* fields. The
   * layout must declare a matching type, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llChufangZy;

  /**
   * Each of the seven llayout fields needs a LinearLayout or subclass under its id. A type
   * mismatch surfaces as ClassCastException in bind, not as the NullPointerException used for
   * absent ids.
   */
  @NonNull
  public final LinearLayout llayoutBohuiReason;

  @NonNull
  public final LinearLayout llayoutChufangshenhe;

  @NonNull
  public final LinearLayout llayoutDoctor;

  @NonNull
  public final LinearLayout llayoutSigninfo;

  @NonNull
  public final LinearLayout llayoutTips;

  @NonNull
  public final LinearLayout llayoutYaodianYaoshi;

  @NonNull
  public final LinearLayout llayoutYaoshiSign;

  /**
   * rvXyDrugs and rvZyDrugs have the same type and differ only by id (rv_xyDrugs, rv_zyDrugs).
   * Swapping those ids in the layout would silently swap the two fields rather than fail.
   */
  @NonNull
  public final RecyclerView rvXyDrugs;

  @NonNull
  public final RecyclerView rvZyDrugs;

  /**
   * Field names are the ids in camel case: see_bigimg gives seeBigimg and img_doctorSignature
   * gives imgDoctorSignature. Renaming an id in the layout means the matching R.id reference in
   * bind must change as well.
   */
  @NonNull
  public final TextView seeBigimg;

  @NonNull
  public final TextView tvBohui;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvDoctorAdvice;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvHistoryContent;

  /**
   * tvJylx and the tvZy* fields use the narrower AppCompatTextView type. The view found for these
   * ids must be one, or the implicit cast in bind throws.
   */
  @NonNull
  public final AppCompatTextView tvJylx;

  @NonNull
  public final TextView tvPatientInfo;

  @NonNull
  public final TextView tvPharName;

  @NonNull
  public final TextView tvPrescCode;

  @NonNull
  public final TextView tvPrescOpenTime;

  @NonNull
  public final TextView tvShenhejieguo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTongguo;

  @NonNull
  public final AppCompatTextView tvZydw;

  @NonNull
  public final AppCompatTextView tvZyff;

  @NonNull
  public final AppCompatTextView tvZyjf;

  @NonNull
  public final AppCompatTextView tvZypc;

  @NonNull
  public final AppCompatTextView tvZysl;

  /**
   * The constructor is private, so instances come only from bind. It stores the 35 references
   * without checks and relies on bind to have rejected every null.
   */
  private ActivityPrescriptionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtBohuiResion, @NonNull ImageView imgDoctorSignature,
      @NonNull ImageView imgPharSignature, @NonNull ImageView imgPresc,
      @NonNull ImageView imgYaodianYaoshi, @NonNull LinearLayoutCompat llChufangZy,
      @NonNull LinearLayout llayoutBohuiReason, @NonNull LinearLayout llayoutChufangshenhe,
      @NonNull LinearLayout llayoutDoctor, @NonNull LinearLayout llayoutSigninfo,
      @NonNull LinearLayout llayoutTips, @NonNull LinearLayout llayoutYaodianYaoshi,
      @NonNull LinearLayout llayoutYaoshiSign, @NonNull RecyclerView rvXyDrugs,
      @NonNull RecyclerView rvZyDrugs, @NonNull TextView seeBigimg, @NonNull TextView tvBohui,
      @NonNull TextView tvDiagnosis, @NonNull TextView tvDoctorAdvice,
      @NonNull TextView tvDoctorName, @NonNull TextView tvHistoryContent,
      @NonNull AppCompatTextView tvJylx, @NonNull TextView tvPatientInfo,
      @NonNull TextView tvPharName, @NonNull TextView tvPrescCode,
      @NonNull TextView tvPrescOpenTime, @NonNull TextView tvShenhejieguo,
      @NonNull TextView tvStatus, @NonNull TextView tvTongguo, @NonNull AppCompatTextView tvZydw,
      @NonNull AppCompatTextView tvZyff, @NonNull AppCompatTextView tvZyjf,
      @NonNull AppCompatTextView tvZypc, @NonNull AppCompatTextView tvZysl) {
    this.rootView = rootView;
    this.edtBohuiResion = edtBohuiResion;
    this.imgDoctorSignature = imgDoctorSignature;
    this.imgPharSignature = imgPharSignature;
    this.imgPresc = imgPresc;
    this.imgYaodianYaoshi = imgYaodianYaoshi;
    this.llChufangZy = llChufangZy;
    this.llayoutBohuiReason = llayoutBohuiReason;
    this.llayoutChufangshenhe = llayoutChufangshenhe;
    this.llayoutDoctor = llayoutDoctor;
    this.llayoutSigninfo = llayoutSigninfo;
    this.llayoutTips = llayoutTips;
    this.llayoutYaodianYaoshi = llayoutYaodianYaoshi;
    this.llayoutYaoshiSign = llayoutYaoshiSign;
    this.rvXyDrugs = rvXyDrugs;
    this.rvZyDrugs = rvZyDrugs;
    this.seeBigimg = seeBigimg;
    this.tvBohui = tvBohui;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDoctorAdvice = tvDoctorAdvice;
    this.tvDoctorName = tvDoctorName;
    this.tvHistoryContent = tvHistoryContent;
    this.tvJylx = tvJylx;
    this.tvPatientInfo = tvPatientInfo;
    this.tvPharName = tvPharName;
    this.tvPrescCode = tvPrescCode;
    this.tvPrescOpenTime = tvPrescOpenTime;
    this.tvShenhejieguo = tvShenhejieguo;
    this.tvStatus = tvStatus;
    this.tvTongguo = tvTongguo;
    this.tvZydw = tvZydw;
    this.tvZyff = tvZyff;
    this.tvZyjf = tvZyjf;
    this.tvZypc = tvZypc;
    this.tvZysl = tvZysl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrescriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrescriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params, while the returned view
    // stays the layout's own LinearLayout, which bind needs for its cast. A true attachToParent
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_prescription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrescriptionDetailsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path after it can read whichever id
    // was being looked up when the break happened.
    int id;
    missingId: {
      // Lookups run one at a time in field order. The first absent id stops the walk, so later ids
      // are never looked up or reported.
      id = R.id.edt_bohui_resion;
      EditText edtBohuiResion = rootView.findViewById(id);
      if (edtBohuiResion == null) {
        break missingId;
      }

      id = R.id.img_doctorSignature;
      ImageView imgDoctorSignature = rootView.findViewById(id);
      if (imgDoctorSignature == null) {
        break missingId;
      }

      id = R.id.img_pharSignature;
      ImageView imgPharSignature = rootView.findViewById(id);
      if (imgPharSignature == null) {
        break missingId;
      }

      id = R.id.img_presc;
      ImageView imgPresc = rootView.findViewById(id);
      if (imgPresc == null) {
        break missingId;
      }

      id = R.id.img_yaodian_yaoshi;
      ImageView imgYaodianYaoshi = rootView.findViewById(id);
      if (imgYaodianYaoshi == null) {
        break missingId;
      }

      id = R.id.ll_chufangZy;
      LinearLayoutCompat llChufangZy = rootView.findViewById(id);
      if (llChufangZy == null) {
        break missingId;
      }

      id = R.id.llayout_bohui_reason;
      LinearLayout llayoutBohuiReason = rootView.findViewById(id);
      if (llayoutBohuiReason == null) {
        break missingId;
      }

      id = R.id.llayout_chufangshenhe;
      LinearLayout llayoutChufangshenhe = rootView.findViewById(id);
      if (llayoutChufangshenhe == null) {
        break missingId;
      }

      id = R.id.llayout_doctor;
      LinearLayout llayoutDoctor = rootView.findViewById(id);
      if (llayoutDoctor == null) {
        break missingId;
      }

      id = R.id.llayout_signinfo;
      LinearLayout llayoutSigninfo = rootView.findViewById(id);
      if (llayoutSigninfo == null) {
        break missingId;
      }

      // There is no optional lookup here. A layout variant that leaves out any one of these views,
      // such as llayout_tips, cannot be bound by this class.
      id = R.id.llayout_tips;
      LinearLayout llayoutTips = rootView.findViewById(id);
      if (llayoutTips == null) {
        break missingId;
      }

      id = R.id.llayout_yaodian_yaoshi;
      LinearLayout llayoutYaodianYaoshi = rootView.findViewById(id);
      if (llayoutYaodianYaoshi == null) {
        break missingId;
      }

      id = R.id.llayout_yaoshi_sign;
      LinearLayout llayoutYaoshiSign = rootView.findViewById(id);
      if (llayoutYaoshiSign == null) {
        break missingId;
      }

      id = R.id.rv_xyDrugs;
      RecyclerView rvXyDrugs = rootView.findViewById(id);
      if (rvXyDrugs == null) {
        break missingId;
      }

      id = R.id.rv_zyDrugs;
      RecyclerView rvZyDrugs = rootView.findViewById(id);
      if (rvZyDrugs == null) {
        break missingId;
      }

      id = R.id.see_bigimg;
      TextView seeBigimg = rootView.findViewById(id);
      if (seeBigimg == null) {
        break missingId;
      }

      id = R.id.tv_bohui;
      TextView tvBohui = rootView.findViewById(id);
      if (tvBohui == null) {
        break missingId;
      }

      id = R.id.tv_diagnosis;
      TextView tvDiagnosis = rootView.findViewById(id);
      if (tvDiagnosis == null) {
        break missingId;
      }

      id = R.id.tv_doctorAdvice;
      TextView tvDoctorAdvice = rootView.findViewById(id);
      if (tvDoctorAdvice == null) {
        break missingId;
      }

      id = R.id.tv_doctor_name;
      TextView tvDoctorName = rootView.findViewById(id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = R.id.tv_historyContent;
      TextView tvHistoryContent = rootView.findViewById(id);
      if (tvHistoryContent == null) {
        break missingId;
      }

      id = R.id.tv_jylx;
      AppCompatTextView tvJylx = rootView.findViewById(id);
      if (tvJylx == null) {
        break missingId;
      }

      id = R.id.tv_patient_info;
      TextView tvPatientInfo = rootView.findViewById(id);
      if (tvPatientInfo == null) {
        break missingId;
      }

      id = R.id.tv_pharName;
      TextView tvPharName = rootView.findViewById(id);
      if (tvPharName == null) {
        break missingId;
      }

      id = R.id.tv_presc_code;
      TextView tvPrescCode = rootView.findViewById(id);
      if (tvPrescCode == null) {
        break missingId;
      }

      id = R.id.tv_presc_open_time;
      TextView tvPrescOpenTime = rootView.findViewById(id);
      if (tvPrescOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_shenhejieguo;
      TextView tvShenhejieguo = rootView.findViewById(id);
      if (tvShenhejieguo == null) {
        break missingId;
      }

      // Example: if tv_status and tv_zysl are both absent, the walk breaks here with id set to
      // R.id.tv_status, and tv_zysl is never reached. Fixing one missing view may therefore reveal
      // the next one on the following run.
      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tongguo;
      TextView tvTongguo = rootView.findViewById(id);
      if (tvTongguo == null) {
        break missingId;
      }

      id = R.id.tv_zydw;
      AppCompatTextView tvZydw = rootView.findViewById(id);
      if (tvZydw == null) {
        break missingId;
      }

      id = R.id.tv_zyff;
      AppCompatTextView tvZyff = rootView.findViewById(id);
      if (tvZyff == null) {
        break missingId;
      }

      id = R.id.tv_zyjf;
      AppCompatTextView tvZyjf = rootView.findViewById(id);
      if (tvZyjf == null) {
        break missingId;
      }

      id = R.id.tv_zypc;
      AppCompatTextView tvZypc = rootView.findViewById(id);
      if (tvZypc == null) {
        break missingId;
      }

      id = R.id.tv_zysl;
      AppCompatTextView tvZysl = rootView.findViewById(id);
      if (tvZysl == null) {
        break missingId;
      }

      // Reached only after all 34 lookups returned non-null. The LinearLayout cast on the root is
      // the last check, and it throws ClassCastException if the layout's top view has another
      // type.
      return new ActivityPrescriptionDetailsBinding((LinearLayout) rootView, edtBohuiResion,
          imgDoctorSignature, imgPharSignature, imgPresc, imgYaodianYaoshi, llChufangZy,
          llayoutBohuiReason, llayoutChufangshenhe, llayoutDoctor, llayoutSigninfo, llayoutTips,
          llayoutYaodianYaoshi, llayoutYaoshiSign, rvXyDrugs, rvZyDrugs, seeBigimg, tvBohui,
          tvDiagnosis, tvDoctorAdvice, tvDoctorName, tvHistoryContent, tvJylx, tvPatientInfo,
          tvPharName, tvPrescCode, tvPrescOpenTime, tvShenhejieguo, tvStatus, tvTongguo, tvZydw,
          tvZyff, tvZyjf, tvZypc, tvZysl);
    }
    // getResourceName turns the int id into its "package:id/name" string, so the message reads
    // e.g. id/tv_status rather than a bare number. It throws Resources.NotFoundException if the id
    // is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view ends in this NullPointerException, while a present view of the wrong type
    // fails earlier, with ClassCastException at its assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
