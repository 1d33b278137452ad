/*
 * Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview.PhotoView), which no registry here
 * serves. Holds only what the app calls: the (Context) constructor; everything else the app uses is
 * plain ImageView. It shows the whole image fitted to the view; it does not zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
