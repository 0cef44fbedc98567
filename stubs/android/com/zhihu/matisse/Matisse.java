// Stand-in for the Matisse gallery picker, which no registry serves: the selection is made with
// the system's own image picker (ACTION_GET_CONTENT); the result is a readable path of the picked
// item (a content Uri is copied into a folder under the app's files, as the picker's own path lookup would give a file).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualevio.common.lib.util.UriUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    final Activity activity;
    /** The application of the last picker opened, which reads its result. */
    private static Context context;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        context = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** Paths of the picked items in a picker result. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data != null && data.getData() != null) {
            paths.add(UriUtils.getPathFromUri(context, data.getData()));
        }
        return paths;
    }
}
