/*
 * Stand-in for MaterialScrollBar's DragScrollBar (not served by a registry): a bar placed beside a
 * RecyclerView in the same parent. Dragging along it scrolls that list to the matching row, and
 * its indicator shows the row's name while the drag lasts.
 */
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The handle fraction mHandlePosition is shared by two paths. While no drag is on, the list's
 * scroll listener sets it to the scroll offset divided by the scroll range. During a drag, a touch
 * sets it to the touch height divided by the bar height, clamped to 0..1. scrollList() turns the
 * fraction into a row by rounding over itemCount - 1, so 0.5 with 11 rows gives row 5. The list is
 * found only when the bar is attached, so touches before then, or on an empty list, are refused.
 */
public class DragScrollBar extends View {

    private static final int WIDTH_DP = 20;

    private final Paint mHandlePaint = new Paint();
    private RecyclerView mRecyclerView;
    private Indicator mIndicator;

    /**
     * Where the handle stands, from 0 (top) to 1 (bottom).
     */
    private float mHandlePosition;
    private boolean mDragging;

    public DragScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHandlePaint.setColor(Color.GRAY);
    }

    /**
     * The indicator is added beside this bar, in its parent.
     */
    public DragScrollBar setIndicator(Indicator indicator, boolean addSpaceSide) {
        mIndicator = indicator;
        ((ViewGroup) getParent()).addView(indicator, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public DragScrollBar setHandleColour(int colour) {
        mHandlePaint.setColor(colour);
        invalidate();
        return this;
    }

    /**
     * A wrap_content bar is as wide as the handle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(WIDTH_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * Finds the list beside this bar and moves the handle as that list scrolls.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount() && mRecyclerView == null; i++) {
            if (parent.getChildAt(i) instanceof RecyclerView) {
                mRecyclerView = (RecyclerView) parent.getChildAt(i);
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
                        if (!mDragging && range > 0) {
                            mHandlePosition = recyclerView.computeVerticalScrollOffset() / (float) range;
                            invalidate();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null
                || mRecyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                mDragging = true;
                mHandlePosition = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
                scrollList();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                mDragging = false;
                if (mIndicator != null) {
                    mIndicator.setVisibility(GONE);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /**
     * Scrolls the list so that the row matching the handle stands at its top, and names it.
     */
    private void scrollList() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        int position = Math.round(mHandlePosition * (adapter.getItemCount() - 1));
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        if (mIndicator != null) {
            mIndicator.setText(mIndicator.getTextElement(position, adapter));
            mIndicator.setVisibility(VISIBLE);
            mIndicator.setX(getX() - mIndicator.getWidth());
            mIndicator.setY(getY() + mHandlePosition * getHeight() - mIndicator.getHeight() / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float handleHeight = Math.min(getHeight(), getWidth() * 3f);
        float top = mHandlePosition * (getHeight() - handleHeight);
        canvas.drawRect(0, top, getWidth(), top + handleHeight, mHandlePaint);
    }
}
