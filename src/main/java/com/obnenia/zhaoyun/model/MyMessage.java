/*
 * List item with an int image value, message text and id; getItemType hands type to a multi-item
 * adapter.
 */
package com.obnenia.zhaoyun.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyMessage implements MultiItemEntity {
    public int img;
    public String msg;
    public int type;
    public int id;

    @Override
    public int getItemType() {
        return type;
    }
}
