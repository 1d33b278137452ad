/*
 * Stand-in for the Umeng share SDK 6.x (com.umeng.socialize.bean.SHARE_MEDIA), which no registry here
 * serves. A plain stand-in for a share service: only the platforms the app lists.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
