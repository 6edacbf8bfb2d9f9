/*
 * Binds the two views of one move item layout, a cup image button and an image view named for a
 * selection state. The inflate overloads create the tree and delegate to bind. bind resolves each
 * child ID in order and returns a binding only when both are present; otherwise it throws a
 * NullPointerException that names the first missing field.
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
 * View binding for the recl_move6 layout.
 */
public final class ReclMove6Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton ibtnCup;

    @NonNull
    public final AppCompatImageView ivSelectState;

    private ReclMove6Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton ibtnCup, @NonNull AppCompatImageView ivSelectState) {
        this.rootView = rootView;
        this.ibtnCup = ibtnCup;
        this.ivSelectState = ivSelectState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReclMove6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReclMove6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout parameters without adding the
        // root; when attachToParent is true the root is added here, and a null parent then throws.
        View root = inflater.inflate(R.layout.recl_move6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReclMove6Binding bind(@NonNull View rootView) {
        // Name of the first view that could not be found
        String missingId;
        // Control reaches the throw only through one of these breaks, each of which has set
        // missingId first, so the message always has a name.
        missingId: {
            AppCompatImageButton ibtnCup = rootView.findViewById(R.id.ibtn_cup);
            if (ibtnCup == null) {
                missingId = "ibtnCup";
                break missingId;
            }

            AppCompatImageView ivSelectState = rootView.findViewById(R.id.iv_select_state);
            if (ivSelectState == null) {
                missingId = "ivSelectState";
                break missingId;
            }

            // Requires the inflated root to be a ConstraintLayout; any other root type raises
            // ClassCastException on this cast.
            return new ReclMove6Binding((ConstraintLayout) rootView, ibtnCup, ivSelectState);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
