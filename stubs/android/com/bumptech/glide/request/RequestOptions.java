/*
 * Stand-in for Glide 4.x's com.bumptech.glide.request.RequestOptions, which no registry here serves.
 * Holds only what the app calls: the constructor and error(int). error() changes this instance (the
 * app discards its return value) and returns it.
 */
package com.bumptech.glide.request;

public class RequestOptions {

    private int errorId;

    public RequestOptions() {
    }

    public RequestOptions error(int resourceId) {
        this.errorId = resourceId;
        return this;
    }

    /** For the stand-in's RequestBuilder; 0 when no error image was set. */
    public int getErrorId() {
        return errorId;
    }
}
