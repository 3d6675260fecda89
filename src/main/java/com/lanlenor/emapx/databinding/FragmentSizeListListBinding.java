/*
 * View binding for fragment_size_list_list, whose root is itself a RecyclerView. bind does no
 * child lookup: it casts the root once and stores it both as the root and as list. inflate creates
 * the view unattached, adds it to the parent when asked, and passes it to bind.
 */
package com.lanlenor.emapx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanlenor.emapx.R;

public final class FragmentSizeListListBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    private FragmentSizeListListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSizeListListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSizeListListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root can be handed to bind. If attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_size_list_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSizeListListBinding bind(@NonNull View rootView) {
        // Rejects a null view at once, with the message "rootView", before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the view passed in is not a RecyclerView.
        RecyclerView list = (RecyclerView) rootView;

        // rootView and list refer to the same object.
        return new FragmentSizeListListBinding((RecyclerView) rootView, list);
    }
}
