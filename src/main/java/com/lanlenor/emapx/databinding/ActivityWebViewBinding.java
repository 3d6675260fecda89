/*
 * Declares the four views of R.layout.activity_web_view as public final fields set once by the
 * constructor: the ivBack ImageView, a RelativeLayout, the txtTitle TextView and a WebView.
 * Instances are made by inflating or binding through the static factories. The forms without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated forms. Those call
 * ViewDataBinding.l or ViewDataBinding.g and cast the result to this type.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlenor.emapx.R;

public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final WebView webView;

    /**
     * ActivityWebViewBindingImpl calls this with _localFieldCount 0 and the four views in this
     * parameter order.
     */
    public ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, RelativeLayout relativeLayout, TextView txtTitle, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.relativeLayout = relativeLayout;
        this.txtTitle = txtTitle;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component shortcut for inflating with an optional parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If l returns a binding of another class for this layout id, this cast throws
        // ClassCastException.
        return (ActivityWebViewBinding) ViewDataBinding.l(inflater, R.layout.activity_web_view, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above, with root fixed to null and attachToRoot to false.
        return (ActivityWebViewBinding) ViewDataBinding.l(inflater, R.layout.activity_web_view, null, false, component);
    }

    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view. Here component precedes the view, the reverse of the
        // order in inflate.
        return (ActivityWebViewBinding) ViewDataBinding.g(component, view, R.layout.activity_web_view);
    }
}
