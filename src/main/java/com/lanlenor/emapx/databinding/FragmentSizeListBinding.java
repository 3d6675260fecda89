/*
 * View binding for fragment_size_list. inflate always creates the layout without attaching it,
 * adds it to the parent itself when asked, and then hands it to bind. bind looks up the content
 * and item_number TextViews in that order and wraps them together with the root LinearLayout. If a
 * lookup finds nothing, bind reports the first missing id.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.emapx.R;

public final class FragmentSizeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView itemNumber;

    private FragmentSizeListBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
            @NonNull TextView itemNumber) {
        this.rootView = rootView;
        this.content = content;
        this.itemNumber = itemNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSizeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSizeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the layout's own root rather than the parent.
        // The parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_size_list, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this line throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSizeListBinding bind(@NonNull View rootView) {
        // Tracks the id of the first required view that is missing
        int id;
        // A lookup that returns null jumps out of this block with id still set to the view it was
        // looking for.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.item_number;
            TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemNumber == null) {
                break missingId;
            }

            // This cast requires the layout's root to be a LinearLayout.
            return new FragmentSizeListBinding((LinearLayout) rootView, content, itemNumber);
        }
        // For example, if content is found but item_number is not, id still holds
        // R.id.item_number, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
