/*
 * View binding for leave_group_popup_layout, which has one required child, popup, a CardView under
 * a ConstraintLayout root. inflate creates the view unattached, adds it to the parent when asked,
 * and then calls bind. bind either returns the binding or throws a NullPointerException that names
 * the missing id.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class LeaveGroupPopupLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView popup;

    private LeaveGroupPopupLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView popup) {
        this.rootView = rootView;
        this.popup = popup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaveGroupPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaveGroupPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflated root is returned. A true attachToParent with
        // a null parent then fails at addView.
        View root = inflater.inflate(R.layout.leave_group_popup_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaveGroupPopupLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id of the first required view that is missing
        int id;
        // The block holds only one lookup, so the only id that can be reported is R.id.popup.
        missingId: {
            id = R.id.popup;
            CardView popup = ViewBindings.findChildViewById(rootView, id);
            if (popup == null) {
                break missingId;
            }

            // This cast requires the layout root to be a ConstraintLayout.
            return new LeaveGroupPopupLayoutBinding((ConstraintLayout) rootView, popup);
        }
        // The resource name of id is used so that the message names the view rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
