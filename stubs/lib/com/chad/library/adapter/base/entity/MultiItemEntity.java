// Small stand-in for the BaseRecyclerViewAdapterHelper library's MultiItemEntity, written from the app's calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
