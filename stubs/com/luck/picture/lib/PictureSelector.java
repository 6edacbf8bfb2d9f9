/*
 * Stand-in for the picture selector library, which is not served. It picks through the system's
 * own picker (ACTION_GET_CONTENT) instead of the library's gallery, so the result is one picked
 * image, handed back as the content address in LocalMedia's path.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        // mimeType is ignored; forResult always asks for images.
        return new PictureSelectionModel(activity);
    }

    /**
     * The picked image of a result that forResult asked for; empty when nothing was picked.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            result.add(new LocalMedia(uri.toString()));
        }
        return result;
    }
}
