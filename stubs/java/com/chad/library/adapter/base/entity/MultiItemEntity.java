/*
 * Stand-in for the RecyclerView adapter library BaseRecyclerViewAdapterHelper
 * (com.chad.library.adapter.base): no registry here serves it. A small working adapter base written
 * from the app's calls (TicketBottomSheetAdapter); only what they use.
 */
package com.chad.library.adapter.base.entity;

/** An item that says which of the adapter's layouts shows it. */
public interface MultiItemEntity {
    int getItemType();
}
