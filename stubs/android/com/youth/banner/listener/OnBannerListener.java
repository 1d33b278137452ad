/*
 * Stand-in for Banner 1.4.x's com.youth.banner.listener.OnBannerListener, which no registry here
 * serves. Holds only what the app calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position: 0-based index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
