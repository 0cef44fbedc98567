// Stand-in for Banner 1.4's image loader (com.youth.banner.loader.ImageLoader): the caller fills
// the ImageView that createImageView makes for each banner item.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
