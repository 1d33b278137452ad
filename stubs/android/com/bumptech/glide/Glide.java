/*
 * Stand-in for Glide 4.x (com.bumptech.glide.Glide), which no registry here serves.
 * Holds only what the app calls: Glide.with(Context). The loading itself is handed to Picasso 2.71828.
 *
 * Picasso.get() is not used: it takes its Context from Picasso's ContentProvider, which is declared
 * only in Picasso's own AAR manifest, and manifests are not merged here. One Picasso is built from
 * the application context on first use and kept.
 */
package com.bumptech.glide;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class Glide {

    private static volatile Picasso picasso;

    private Glide() {
    }

    public static RequestManager with(Context context) {
        if (context == null) {
            // Glide throws NullPointerException for a null context; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("context == null");
        }
        // Unlike Glide, this is tied to no lifecycle, so loads are not paused or cleared when the
        // Activity stops.
        return new RequestManager(context);
    }

    static Picasso picasso(Context context) {
        Picasso p = picasso;
        if (p == null) {
            synchronized (Glide.class) {
                p = picasso;
                if (p == null) {
                    Context app = context.getApplicationContext();
                    p = new Picasso.Builder(app != null ? app : context).build();
                    picasso = p;
                }
            }
        }
        return p;
    }
}
