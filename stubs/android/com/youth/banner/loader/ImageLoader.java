/*
 * Stand-in for Banner 1.4.x's com.youth.banner.loader.ImageLoader, which no registry here serves.
 * Holds only what the app uses: subclasses put one image (path = an element of Banner.setImages's
 * list) into the ImageView that Banner made for that page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
