/*
 * Stand-in for Glide 4.x's RequestBuilder, which no registry here serves.
 * Holds only what the app calls: apply(RequestOptions) and into(ImageView); into() hands the load
 * to Picasso 2.71828.
 */
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class RequestBuilder {

    private final Context context;
    private final Object model;
    private RequestOptions options;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /** Must run on the main thread, as in Glide. */
    public void into(ImageView view) {
        Picasso picasso = Glide.picasso(context);
        int errorId = options == null ? 0 : options.getErrorId();
        RequestCreator request = null;
        Object m = model;
        if (m instanceof Uri) {
            request = picasso.load((Uri) m);
        } else if (m instanceof File) {
            request = picasso.load((File) m);
        } else if (m instanceof Integer) {
            if ((Integer) m != 0) {
                request = picasso.load((Integer) m);
            }
        } else if (m != null) {
            String s = m.toString().trim();
            if (!s.isEmpty()) {
                request = picasso.load(s);
            }
        }
        if (request == null) {
            // No model: like Glide, drop any earlier load for this view and show the error image.
            picasso.cancelRequest(view);
            if (errorId != 0) {
                view.setImageResource(errorId);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        if (errorId != 0) {
            request.error(errorId);
        }
        // Unlike Glide, the image is not sized to the view or to its scale type; Picasso decodes
        // it at full size.
        request.noFade().into(view);
    }
}
