/*
 * Declares the event-details dialog binding: nineteen public final view fields, filled once by the
 * constructor, plus static factories. Each inflate or bind overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. Those twins call l or
 * g with R.layout.dialog_event_details, and bind casts the result to this type. The class is
 * abstract, so instances come from a subclass that supplies the views.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;
import com.lanlenor.emapx.utils.ScrollingWebView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSaveEvent;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etEventDesc;

  @NonNull
  public final EditText etEventName;

  @NonNull
  public final EditText etFacility;

  @NonNull
  public final EditText etOrganizationName;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final EditText etStreetadd;

  @NonNull
  public final AutoCompleteTextView etVenueName;

  @NonNull
  public final EditText etwebsite;

  @NonNull
  public final CircleImageView imgCircleEvent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView selectUseCases;

  @NonNull
  public final SwitchCompat switchPublic;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final ScrollingWebView webViewDescription;

  /**
   * Views arrive in this parameter order, which is not the layout's slot order, so a subclass must
   * pass each view in the matching position. Neighbours of the same type, such as etEndDate and
   * etEventDesc, would compile if swapped but would point the fields at the wrong widgets.
   */
  public DialogEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSaveEvent, EditText etEndDate, EditText etEventDesc, EditText etEventName,
      EditText etFacility, EditText etOrganizationName, EditText etStartDate, EditText etStreetadd,
      AutoCompleteTextView etVenueName, EditText etwebsite, CircleImageView imgCircleEvent,
      ImageView ivClose, TextView selectUseCases, SwitchCompat switchPublic, TextView textView,
      TextView tvEndDate, TextView tvStartDate, TextView txtEventName,
      ScrollingWebView webViewDescription) {
    // _localFieldCount goes straight to ViewDataBinding. DialogEventDetailsBindingImpl passes 0
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveEvent = btnSaveEvent;
    this.etEndDate = etEndDate;
    this.etEventDesc = etEventDesc;
    this.etEventName = etEventName;
    this.etFacility = etFacility;
    this.etOrganizationName = etOrganizationName;
    this.etStartDate = etStartDate;
    this.etStreetadd = etStreetadd;
    this.etVenueName = etVenueName;
    this.etwebsite = etwebsite;
    this.imgCircleEvent = imgCircleEvent;
    this.ivClose = ivClose;
    this.selectUseCases = selectUseCases;
    this.switchPublic = switchPublic;
    this.textView = textView;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.txtEventName = txtEventName;
    this.webViewDescription = webViewDescription;
  }

  @NonNull
  public static DialogEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one. The layout id itself is chosen
    // only in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot flags are handed through unchanged, together with this dialog's
    // layout id.
    return ViewDataBinding.l(inflater, R.layout.dialog_event_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which passes a null parent and false for attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag are fixed here, unlike the overload above, which takes
    // them from the caller.
    return ViewDataBinding.l(inflater, R.layout.dialog_event_details, null, false, component);
  }

  public static DialogEventDetailsBinding bind(@NonNull View view) {
    // For a view that is already inflated; only the default component is added before forwarding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEventDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // If g returns a binding of some other non-null type, this cast throws ClassCastException.
    return (DialogEventDetailsBinding)g(component, view, R.layout.dialog_event_details);
  }
}
