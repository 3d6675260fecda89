/*
 * Declares the typed fields for the seven views of the dialog_add_group_members layout, including
 * a ChipsInput, two EditTexts and a RecyclerView, on top of ViewDataBinding. Every public overload
 * resolves to ViewDataBinding's inflateInternal or bind with this layout's id. The non-deprecated
 * overloads supply DataBindingUtil.getDefaultComponent() as the binding component. The concrete
 * DialogAddGroupMembersBindingImpl in this package is the subclass that fills these fields through
 * the constructor.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenor.emapx.R;
import com.pchmn.materialchips.ChipsInput;

public abstract class DialogAddGroupMembersBinding extends ViewDataBinding {
  @NonNull
  public final ChipsInput chipsInput;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final EditText etMemberName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView membersList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAdd;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields;
   * DialogAddGroupMembersBindingImpl passes 0, and the view arguments arrive already cast from its
   * bindings array.
   */
  public DialogAddGroupMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipsInput chipsInput, EditText etGroupName, EditText etMemberName, ImageView ivClose,
      RecyclerView membersList, TextView title, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipsInput = chipsInput;
    this.etGroupName = etGroupName;
    this.etMemberName = etMemberName;
    this.ivClose = ivClose;
    this.membersList = membersList;
    this.title = title;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static DialogAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which passes the layout id to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component has the static type DataBindingComponent, so this call resolves to the
    // two-argument overload below that takes an Object component, not to the three-argument one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogAddGroupMembersBinding bind(@NonNull View view) {
    // Resolves to the two-argument bind below, which passes this layout's id so that the matching
    // binding class is built for the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_add_group_members under root and returns the binding typed as this class;
    // attaching follows attachToRoot.
    return ViewDataBinding.<DialogAddGroupMembersBinding>inflateInternal(inflater, R.layout.dialog_add_group_members, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogAddGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<DialogAddGroupMembersBinding>inflateInternal(inflater, R.layout.dialog_add_group_members, null, false, component);
  }

  @Deprecated
  public static DialogAddGroupMembersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base ViewDataBinding type.
    return (DialogAddGroupMembersBinding)bind(component, view, R.layout.dialog_add_group_members);
  }
}
