/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which is not
 * served here; holds only what the app calls. An item of a BaseMultiItemQuickAdapter: its type
 * picks the layout registered with addItemType.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
