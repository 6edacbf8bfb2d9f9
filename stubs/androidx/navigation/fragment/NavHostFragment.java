/*
 * Stand-in for androidx.navigation's NavHostFragment, as a layout declares it with
 * app:navGraph: holds a container for the destinations' fragments and the NavController that
 * Navigation.findNavController finds on that container.
 */
package androidx.navigation.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {

    private int mGraphId;

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        int navGraph = context.getResources().getIdentifier("navGraph", "attr", context.getPackageName());
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{navGraph});
        mGraphId = array.getResourceId(0, 0);
        array.recycle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.setId(getId());
        // A new controller is made on each view creation and starts over at the start destination,
        // unlike the library, which keeps one controller from onCreate and restores its back
        // stack.
        NavController navController = new NavController(this, getId(), mGraphId);
        frameLayout.setTag(navController);
        navController.start();
        return frameLayout;
    }
}
