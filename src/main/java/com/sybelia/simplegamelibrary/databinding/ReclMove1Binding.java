/*
 * Binds the two views of one selectable move item: an image button and an image view whose field
 * name refers to a selection state. The inflate overloads build the view tree and hand it to bind.
 * bind resolves each child by ID in field order and either returns a binding or throws with the
 * name of the first view it could not find.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;

/**
 * View binding for the recl_move1 layout.
 */
public final class ReclMove1Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton ibtnSheep;

    @NonNull
    public final AppCompatImageView ivSelectState;

    private ReclMove1Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton ibtnSheep, @NonNull AppCompatImageView ivSelectState) {
        this.rootView = rootView;
        this.ibtnSheep = ibtnSheep;
        this.ivSelectState = ivSelectState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReclMove1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReclMove1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so the parent only provides layout parameters; if
        // attachToParent is true and parent is null, the addView call throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.recl_move1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReclMove1Binding bind(@NonNull View rootView) {
        // Name of the first view that could not be found
        String missingId;
        // Lookups run in field order, so when both views are absent the message names ibtnSheep
        // rather than ivSelectState.
        missingId: {
            AppCompatImageButton ibtnSheep = rootView.findViewById(R.id.ibtn_sheep);
            if (ibtnSheep == null) {
                missingId = "ibtnSheep";
                break missingId;
            }

            AppCompatImageView ivSelectState = rootView.findViewById(R.id.iv_select_state);
            if (ivSelectState == null) {
                missingId = "ivSelectState";
                break missingId;
            }

            // Casts the root to ConstraintLayout, so a layout with any other root type fails here
            // with ClassCastException.
            return new ReclMove1Binding((ConstraintLayout) rootView, ibtnSheep, ivSelectState);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
