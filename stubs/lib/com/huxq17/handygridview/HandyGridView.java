package com.huxq17.handygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

/**
 * Stand-in for HandyGridView (com.huxq17.handygridview), which the registries don't serve: a
 * GridView whose items, in TOUCH mode, can be dragged to another position. Dropping an item on
 * another tells the adapter (an OnItemMovedListener) onItemMoved(from, to), unless either position
 * isFixed; the item follows the finger while held. NONE mode is a plain GridView.
 */
public class HandyGridView extends GridView {
    public enum MODE { TOUCH, NONE }

    private MODE mode = MODE.NONE;
    private OnItemCapturedListener onItemCapturedListener;
    private View captured;
    private int capturedPosition = INVALID_POSITION;
    private float downX, downY;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public HandyGridView(Context context) {
        super(context);
    }

    public HandyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In a scroll view (height unspecified) the grid takes the height of all its rows, so every item
     * shows; a plain GridView would take one row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public MODE getMode() {
        return mode;
    }

    public void setOnItemCapturedListener(OnItemCapturedListener listener) {
        onItemCapturedListener = listener;
    }

    /**
     * The library reorders its children to fill gaps when this is on; the stand-in never does.
     */
    public void setAutoOptimize(boolean autoOptimize) {
    }

    private OnItemMovedListener movedListener() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof OnItemMovedListener ? (OnItemMovedListener) adapter : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode != MODE.TOUCH) return super.onInterceptTouchEvent(ev);
        track(ev);
        return captured != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode != MODE.TOUCH) return super.onTouchEvent(ev);
        track(ev);
        return true;
    }

    /**
     * A press on a movable item picks it up once the finger moves past the touch slop; the item then
     * follows the finger, and letting go over another movable item moves it there.
     */
    private void track(MotionEvent ev) {
        OnItemMovedListener moved = movedListener();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                capturedPosition = position != INVALID_POSITION && moved != null && !moved.isFixed(position)
                        ? position : INVALID_POSITION;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (captured == null && capturedPosition != INVALID_POSITION
                        && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    captured = getChildAt(capturedPosition - getFirstVisiblePosition());
                    if (onItemCapturedListener != null) onItemCapturedListener.onItemCaptured(captured, capturedPosition);
                }
                if (captured != null) {
                    captured.setTranslationX(ev.getX() - downX);
                    captured.setTranslationY(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (captured != null) {
                    captured.setTranslationX(0);
                    captured.setTranslationY(0);
                    if (onItemCapturedListener != null) onItemCapturedListener.onItemReleased(captured, capturedPosition);
                    int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && to != INVALID_POSITION
                            && to != capturedPosition && !moved.isFixed(to)) {
                        moved.onItemMoved(capturedPosition, to);
                        if (getAdapter() instanceof BaseAdapter) ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                    }
                }
                captured = null;
                capturedPosition = INVALID_POSITION;
                break;
        }
    }
}
