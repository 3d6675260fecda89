/*
 * View binding for list_item_edit_field. It holds six required children under a ConstraintLayout
 * root: btnColor, btnSetAll, cardColor, cbVisibility, tvSection and view2. inflate always creates
 * the layout unattached, adds it to the parent when asked, and passes the root to bind. bind looks
 * up the children one at a time in a fixed order and returns a binding only if all six are found.
 * Otherwise it throws a NullPointerException that names the first id it could not find.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class ListItemEditFieldBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout btnColor;

    @NonNull
    public final TextView btnSetAll;

    @NonNull
    public final CardView cardColor;

    @NonNull
    public final AppCompatCheckBox cbVisibility;

    @NonNull
    public final TextView tvSection;

    /**
     * Typed as a plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View view2;

    /**
     * Private, so instances come only from bind, which passes this constructor only views it has
     * already found.
     */
    private ListItemEditFieldBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout btnColor, @NonNull TextView btnSetAll,
            @NonNull CardView cardColor, @NonNull AppCompatCheckBox cbVisibility,
            @NonNull TextView tvSection, @NonNull View view2) {
        this.rootView = rootView;
        this.btnColor = btnColor;
        this.btnSetAll = btnSetAll;
        this.cardColor = cardColor;
        this.cbVisibility = cbVisibility;
        this.tvSection = tvSection;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemEditFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned root as the item itself. The parent, if any, supplies
        // its layout params.
        View root = inflater.inflate(R.layout.list_item_edit_field, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemEditFieldBinding bind(@NonNull View rootView) {
        // Tracks the id of the first required view that is missing
        int id;
        // The lookups run in the order btnColor, btnSetAll, cardColor, cbVisibility, tvSection,
        // view2. The first null stops the walk, so only one missing id is reported.
        missingId: {
            id = R.id.btnColor;
            RelativeLayout btnColor = ViewBindings.findChildViewById(rootView, id);
            if (btnColor == null) {
                break missingId;
            }

            id = R.id.btnSetAll;
            TextView btnSetAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSetAll == null) {
                break missingId;
            }

            id = R.id.cardColor;
            CardView cardColor = ViewBindings.findChildViewById(rootView, id);
            if (cardColor == null) {
                break missingId;
            }

            id = R.id.cbVisibility;
            AppCompatCheckBox cbVisibility = ViewBindings.findChildViewById(rootView, id);
            if (cbVisibility == null) {
                break missingId;
            }

            id = R.id.tvSection;
            TextView tvSection = ViewBindings.findChildViewById(rootView, id);
            if (tvSection == null) {
                break missingId;
            }

            id = R.id.view2;
            // This lookup only checks that view2 exists and does not care about its type.
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Requires the layout root to be a ConstraintLayout, or the cast throws.
            return new ListItemEditFieldBinding((ConstraintLayout) rootView, btnColor, btnSetAll,
                    cardColor, cbVisibility, tvSection, view2);
        }
        // For example, if the first three views are found but cbVisibility is not, id still holds
        // R.id.cbVisibility, and that resource's name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
