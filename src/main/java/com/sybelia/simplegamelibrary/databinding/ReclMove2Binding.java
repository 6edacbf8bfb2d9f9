/*
 * Binds the two views of one move item layout, a cola image button and a shared-ID selection
 * image, so adapters can reach them without searching the tree again. Both inflate overloads end
 * in bind. bind checks each ID in turn and throws a NullPointerException carrying the first
 * missing field name instead of returning a partial binding.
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
 * View binding for the recl_move2 layout.
 */
public final class ReclMove2Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton ibtnCola;

    @NonNull
    public final AppCompatImageView ivSelectState;

    private ReclMove2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton ibtnCola, @NonNull AppCompatImageView ivSelectState) {
        this.rootView = rootView;
        this.ibtnCola = ibtnCola;
        this.ivSelectState = ivSelectState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReclMove2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReclMove2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attaching is requested, so the root is added by
        // the explicit addView below; that call needs a non-null parent.
        View root = inflater.inflate(R.layout.recl_move2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReclMove2Binding bind(@NonNull View rootView) {
        // Name of the first view that could not be found
        String missingId;
        // The break leaves the labeled block with missingId set, skipping the constructor call;
        // for example, if only iv_select_state is absent, the message ends in ivSelectState.
        missingId: {
            AppCompatImageButton ibtnCola = rootView.findViewById(R.id.ibtn_cola);
            if (ibtnCola == null) {
                missingId = "ibtnCola";
                break missingId;
            }

            AppCompatImageView ivSelectState = rootView.findViewById(R.id.iv_select_state);
            if (ivSelectState == null) {
                missingId = "ivSelectState";
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException at this cast, after
            // both lookups have succeeded.
            return new ReclMove2Binding((ConstraintLayout) rootView, ibtnCola, ivSelectState);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
