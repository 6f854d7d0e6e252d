/*
 * Collects the views of the diagnose_activity layout under a LinearLayout root so callers can fill
 * them in without their own lookups: a ShaderRotateView, a DiagnoseScrollView, a ViewStub, a
 * ZYTitleBar, five dividers and twenty TextViews. inflate creates the layout detached and hands it
 * to bind, and bind may also be called directly on an existing hierarchy. bind resolves all 29
 * children in a fixed order and throws a NullPointerException naming the first one missing.
 * Otherwise it passes them to the constructor in that same order.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.networkDiagnose.DiagnoseScrollView;
import com.torbedor.iReader.networkDiagnose.ShaderRotateView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Every field is final and set only by the constructor, so an instance points at the same view
 * objects for its whole life. A freshly inflated hierarchy needs a new bind call and a new
 * instance.
 */
public final class DiagnoseActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the custom ShaderRotateView rather than View, so callers need no cast to use it.
   */
  @NonNull
  public final ShaderRotateView diagnoseRadar;

  @NonNull
  public final DiagnoseScrollView diagnoseSvNetwork;

  @NonNull
  public final TextView diagnoseTvCdn;

  @NonNull
  public final TextView diagnoseTvCdnResult;

  @NonNull
  public final TextView diagnoseTvCustomer;

  @NonNull
  public final TextView diagnoseTvDns;

  @NonNull
  public final TextView diagnoseTvDnsResult;

  @NonNull
  public final TextView diagnoseTvInfo;

  @NonNull
  public final TextView diagnoseTvLink;

  @NonNull
  public final TextView diagnoseTvLinkResult;

  @NonNull
  public final TextView diagnoseTvNetType;

  @NonNull
  public final TextView diagnoseTvPhone;

  @NonNull
  public final TextView diagnoseTvPhoneBrand;

  @NonNull
  public final TextView diagnoseTvPhoneOs;

  @NonNull
  public final TextView diagnoseTvResult;

  @NonNull
  public final TextView diagnoseTvScreenshot;

  @NonNull
  public final TextView diagnoseTvUsername;

  /**
   * A ViewStub removes itself from the hierarchy when it is inflated, so bind finds it under this
   * ID only if bind runs before that inflation. Afterwards this field still refers to the detached
   * stub, not to the layout that replaced it.
   */
  @NonNull
  public final ViewStub diagnoseViewstubNetError;

  @NonNull
  public final TextView dignoseTvChecking1;

  @NonNull
  public final TextView dignoseTvChecking2;

  @NonNull
  public final TextView dignoseTvChecking3;

  @NonNull
  public final TextView dignoseTvCheckingCdnError;

  @NonNull
  public final TextView dignoseTvCheckingLinkError;

  /**
   * All five dividers are typed as plain View, so any view class can sit under these IDs without
   * changing this binding.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ZYTitleBar topbarTitle;

  public DiagnoseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShaderRotateView diagnoseRadar, @NonNull DiagnoseScrollView diagnoseSvNetwork,
      @NonNull TextView diagnoseTvCdn, @NonNull TextView diagnoseTvCdnResult,
      @NonNull TextView diagnoseTvCustomer, @NonNull TextView diagnoseTvDns,
      @NonNull TextView diagnoseTvDnsResult, @NonNull TextView diagnoseTvInfo,
      @NonNull TextView diagnoseTvLink, @NonNull TextView diagnoseTvLinkResult,
      @NonNull TextView diagnoseTvNetType, @NonNull TextView diagnoseTvPhone,
      @NonNull TextView diagnoseTvPhoneBrand, @NonNull TextView diagnoseTvPhoneOs,
      @NonNull TextView diagnoseTvResult, @NonNull TextView diagnoseTvScreenshot,
      @NonNull TextView diagnoseTvUsername, @NonNull ViewStub diagnoseViewstubNetError,
      @NonNull TextView dignoseTvChecking1, @NonNull TextView dignoseTvChecking2,
      @NonNull TextView dignoseTvChecking3, @NonNull TextView dignoseTvCheckingCdnError,
      @NonNull TextView dignoseTvCheckingLinkError, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull ZYTitleBar topbarTitle) {
    this.rootView = rootView;
    this.diagnoseRadar = diagnoseRadar;
    this.diagnoseSvNetwork = diagnoseSvNetwork;
    this.diagnoseTvCdn = diagnoseTvCdn;
    this.diagnoseTvCdnResult = diagnoseTvCdnResult;
    this.diagnoseTvCustomer = diagnoseTvCustomer;
    this.diagnoseTvDns = diagnoseTvDns;
    this.diagnoseTvDnsResult = diagnoseTvDnsResult;
    this.diagnoseTvInfo = diagnoseTvInfo;
    this.diagnoseTvLink = diagnoseTvLink;
    this.diagnoseTvLinkResult = diagnoseTvLinkResult;
    this.diagnoseTvNetType = diagnoseTvNetType;
    this.diagnoseTvPhone = diagnoseTvPhone;
    this.diagnoseTvPhoneBrand = diagnoseTvPhoneBrand;
    this.diagnoseTvPhoneOs = diagnoseTvPhoneOs;
    this.diagnoseTvResult = diagnoseTvResult;
    this.diagnoseTvScreenshot = diagnoseTvScreenshot;
    this.diagnoseTvUsername = diagnoseTvUsername;
    this.diagnoseViewstubNetError = diagnoseViewstubNetError;
    this.dignoseTvChecking1 = dignoseTvChecking1;
    this.dignoseTvChecking2 = dignoseTvChecking2;
    this.dignoseTvChecking3 = dignoseTvChecking3;
    this.dignoseTvCheckingCdnError = dignoseTvCheckingCdnError;
    this.dignoseTvCheckingLinkError = dignoseTvCheckingLinkError;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.topbarTitle = topbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned as LinearLayout, a narrower type than the View that ViewBinding declares, so
    // callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static DiagnoseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnoseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.diagnose_activity, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null, because it is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnoseActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so the exception can report which one is missing.
    String missingId;
    // Each failed lookup breaks out of this block past the return, leaving missingId set to the
    // name of the view that was just tried. Views after the first missing one are never looked up.
    missingId: {
      missingId = "diagnoseRadar";
      // findViewById is generic, so each assignment casts to the declared type. A view of another
      // class under this ID throws ClassCastException instead of taking the null path.
      ShaderRotateView diagnoseRadar = rootView.findViewById(R.id.diagnose_radar);
      if (diagnoseRadar == null) {
        break missingId;
      }

      missingId = "diagnoseSvNetwork";
      DiagnoseScrollView diagnoseSvNetwork = rootView.findViewById(R.id.diagnose_sv_network);
      if (diagnoseSvNetwork == null) {
        break missingId;
      }

      missingId = "diagnoseTvCdn";
      TextView diagnoseTvCdn = rootView.findViewById(R.id.diagnose_tv_cdn);
      if (diagnoseTvCdn == null) {
        break missingId;
      }

      missingId = "diagnoseTvCdnResult";
      TextView diagnoseTvCdnResult = rootView.findViewById(R.id.diagnose_tv_cdn_result);
      if (diagnoseTvCdnResult == null) {
        break missingId;
      }

      missingId = "diagnoseTvCustomer";
      TextView diagnoseTvCustomer = rootView.findViewById(R.id.diagnose_tv_customer);
      if (diagnoseTvCustomer == null) {
        break missingId;
      }

      missingId = "diagnoseTvDns";
      TextView diagnoseTvDns = rootView.findViewById(R.id.diagnose_tv_dns);
      if (diagnoseTvDns == null) {
        break missingId;
      }

      missingId = "diagnoseTvDnsResult";
      TextView diagnoseTvDnsResult = rootView.findViewById(R.id.diagnose_tv_dns_result);
      if (diagnoseTvDnsResult == null) {
        break missingId;
      }

      missingId = "diagnoseTvInfo";
      TextView diagnoseTvInfo = rootView.findViewById(R.id.diagnose_tv_info);
      if (diagnoseTvInfo == null) {
        break missingId;
      }

      missingId = "diagnoseTvLink";
      TextView diagnoseTvLink = rootView.findViewById(R.id.diagnose_tv_link);
      if (diagnoseTvLink == null) {
        break missingId;
      }

      missingId = "diagnoseTvLinkResult";
      TextView diagnoseTvLinkResult = rootView.findViewById(R.id.diagnose_tv_link_result);
      if (diagnoseTvLinkResult == null) {
        break missingId;
      }

      missingId = "diagnoseTvNetType";
      TextView diagnoseTvNetType = rootView.findViewById(R.id.diagnose_tv_net_type);
      if (diagnoseTvNetType == null) {
        break missingId;
      }

      missingId = "diagnoseTvPhone";
      TextView diagnoseTvPhone = rootView.findViewById(R.id.diagnose_tv_phone);
      if (diagnoseTvPhone == null) {
        break missingId;
      }

      missingId = "diagnoseTvPhoneBrand";
      TextView diagnoseTvPhoneBrand = rootView.findViewById(R.id.diagnose_tv_phone_brand);
      if (diagnoseTvPhoneBrand == null) {
        break missingId;
      }

      missingId = "diagnoseTvPhoneOs";
      TextView diagnoseTvPhoneOs = rootView.findViewById(R.id.diagnose_tv_phone_os);
      if (diagnoseTvPhoneOs == null) {
        break missingId;
      }

      missingId = "diagnoseTvResult";
      TextView diagnoseTvResult = rootView.findViewById(R.id.diagnose_tv_result);
      if (diagnoseTvResult == null) {
        break missingId;
      }

      missingId = "diagnoseTvScreenshot";
      TextView diagnoseTvScreenshot = rootView.findViewById(R.id.diagnose_tv_screenshot);
      if (diagnoseTvScreenshot == null) {
        break missingId;
      }

      missingId = "diagnoseTvUsername";
      TextView diagnoseTvUsername = rootView.findViewById(R.id.diagnose_tv_username);
      if (diagnoseTvUsername == null) {
        break missingId;
      }

      // Declared as ViewStub, so after the stub has been inflated, a different view found under
      // this ID would fail the cast rather than bind.
      missingId = "diagnoseViewstubNetError";
      ViewStub diagnoseViewstubNetError = rootView.findViewById(R.id.diagnose_viewstub_net_error);
      if (diagnoseViewstubNetError == null) {
        break missingId;
      }

      missingId = "dignoseTvChecking1";
      TextView dignoseTvChecking1 = rootView.findViewById(R.id.dignose_tv_checking_1);
      if (dignoseTvChecking1 == null) {
        break missingId;
      }

      missingId = "dignoseTvChecking2";
      TextView dignoseTvChecking2 = rootView.findViewById(R.id.dignose_tv_checking_2);
      if (dignoseTvChecking2 == null) {
        break missingId;
      }

      missingId = "dignoseTvChecking3";
      TextView dignoseTvChecking3 = rootView.findViewById(R.id.dignose_tv_checking_3);
      if (dignoseTvChecking3 == null) {
        break missingId;
      }

      missingId = "dignoseTvCheckingCdnError";
      TextView dignoseTvCheckingCdnError = rootView.findViewById(R.id.dignose_tv_checking_cdn_error);
      if (dignoseTvCheckingCdnError == null) {
        break missingId;
      }

      missingId = "dignoseTvCheckingLinkError";
      TextView dignoseTvCheckingLinkError = rootView.findViewById(R.id.dignose_tv_checking_link_error);
      if (dignoseTvCheckingLinkError == null) {
        break missingId;
      }

      // Dividers are checked after all the text views. With both divider_1 and topbar_title
      // absent, the message therefore names divider1.
      missingId = "divider1";
      View divider1 = rootView.findViewById(R.id.divider_1);
      if (divider1 == null) {
        break missingId;
      }

      missingId = "divider2";
      View divider2 = rootView.findViewById(R.id.divider_2);
      if (divider2 == null) {
        break missingId;
      }

      missingId = "divider3";
      View divider3 = rootView.findViewById(R.id.divider_3);
      if (divider3 == null) {
        break missingId;
      }

      missingId = "divider4";
      View divider4 = rootView.findViewById(R.id.divider_4);
      if (divider4 == null) {
        break missingId;
      }

      missingId = "divider5";
      View divider5 = rootView.findViewById(R.id.divider_5);
      if (divider5 == null) {
        break missingId;
      }

      missingId = "topbarTitle";
      ZYTitleBar topbarTitle = rootView.findViewById(R.id.topbar_title);
      if (topbarTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them are
      // TextViews, so swapping two of them still compiles and silently puts views in the wrong
      // fields.
      return new DiagnoseActivityBinding((LinearLayout) rootView, diagnoseRadar, diagnoseSvNetwork,
          diagnoseTvCdn, diagnoseTvCdnResult, diagnoseTvCustomer, diagnoseTvDns,
          diagnoseTvDnsResult, diagnoseTvInfo, diagnoseTvLink, diagnoseTvLinkResult,
          diagnoseTvNetType, diagnoseTvPhone, diagnoseTvPhoneBrand, diagnoseTvPhoneOs,
          diagnoseTvResult, diagnoseTvScreenshot, diagnoseTvUsername, diagnoseViewstubNetError,
          dignoseTvChecking1, dignoseTvChecking2, dignoseTvChecking3, dignoseTvCheckingCdnError,
          dignoseTvCheckingLinkError, divider1, divider2, divider3, divider4, divider5, topbarTitle);
    }
    // The message carries the name reached before the break, for example "Missing required view
    // with ID: topbarTitle" when only topbar_title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
