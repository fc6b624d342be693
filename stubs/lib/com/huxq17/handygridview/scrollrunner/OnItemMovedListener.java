package com.huxq17.handygridview.scrollrunner;

/**
 * Stand-in for HandyGridView's (com.huxq17.handygridview) adapter callback: an item dragged from one
 * position to another; a fixed position neither moves nor takes another item's place.
 */
public interface OnItemMovedListener {
    void onItemMoved(int from, int to);

    boolean isFixed(int position);
}
