/*
 * Keeps direct references to the three child views of one check-point layout, so callers do not
 * repeat view lookups. Both inflate overloads create the view tree and pass it to bind. bind looks
 * up each child by ID and builds an instance only when all of them exist; otherwise it throws an
 * exception naming the first view it could not find.
 */
package com.sybelia.simplegamelibrary.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.sybelia.simplegamelibrary.R;
import com.sybelia.simplegamelibrary.customview.CustomTextView;

/**
 * View binding for the rcl_check_point layout.
 */
public final class RclCheckPointBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot, which is what the ViewBinding contract requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout item;

    @NonNull
    public final AppCompatImageView ivCheckPointBg;

    @NonNull
    public final CustomTextView tvCheckPoint;

    /**
     * Private, so every instance comes from bind, which has already checked that each reference is
     * non-null.
     */
    private RclCheckPointBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout item, @NonNull AppCompatImageView ivCheckPointBg, @NonNull CustomTextView tvCheckPoint) {
        this.rootView = rootView;
        this.item = item;
        this.ivCheckPointBg = ivCheckPointBg;
        this.tvCheckPoint = tvCheckPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RclCheckPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RclCheckPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout parameters and
        // the root is added by hand below; parent must be non-null whenever attachToParent is
        // true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.rcl_check_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RclCheckPointBinding bind(@NonNull View rootView) {
        // Name of the first view that could not be found
        String missingId;
        // Each failed lookup stores its field name and breaks out of this labeled block, which
        // skips the return and reaches the throw after it.
        missingId: {
            ConstraintLayout item = rootView.findViewById(R.id.item);
            if (item == null) {
                missingId = "item";
                break missingId;
            }

            AppCompatImageView ivCheckPointBg = rootView.findViewById(R.id.iv_check_point_bg);
            if (ivCheckPointBg == null) {
                missingId = "ivCheckPointBg";
                break missingId;
            }

            CustomTextView tvCheckPoint = rootView.findViewById(R.id.tv_check_point);
            if (tvCheckPoint == null) {
                missingId = "tvCheckPoint";
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new RclCheckPointBinding((ConstraintLayout) rootView, item, ivCheckPointBg,
                    tvCheckPoint);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
