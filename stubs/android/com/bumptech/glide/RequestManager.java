/*
 * Stand-in for Glide 4.x's RequestManager, which no registry here serves.
 * Holds only what the app calls: load(model).
 */
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A URL or path String, a Uri, a File or a drawable resource id (Integer). */
    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
