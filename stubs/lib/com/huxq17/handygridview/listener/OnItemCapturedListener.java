package com.huxq17.handygridview.listener;

import android.view.View;

/**
 * Stand-in for HandyGridView's (com.huxq17.handygridview) listener: an item picked up for dragging,
 * and let go.
 */
public interface OnItemCapturedListener {
    void onItemCaptured(View v, int position);

    void onItemReleased(View v, int position);
}
