/*
 * A horizontal scroller that snaps to one item at a time and makes that item larger than its
 * neighbours. It casts its first child to LinearLayout and that layout's children to ImageView.
 * onTouch records where a swipe starts and, on release, moves the active index by one if the
 * finger travelled far enough. scrollToActiveItem then resizes the active item and its neighbours
 * and scrolls smoothly so the active item sits in the middle. centerCurrentItem and
 * setCurrentItemAndCenter set the index from outside touch handling.
 */
package com.lanmera.resume.maker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CenteringHorizontalScrollView extends HorizontalScrollView implements View.OnTouchListener {

    ImageView rightImage, leftImage;
    View targetRight, targetLeft;
    private static final int SWIPE_PAGE_ON_FACTOR = 10;
    private int mActiveItem;
    private int mItemWidth;
    private float mPrevScrollX;
    private boolean mStart = true;
    private Context mContext;

    public CenteringHorizontalScrollView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mContext = context;
        mItemWidth = 100;
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean result = false;
        int touchPos = (int) event.getRawX();

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:
                // The start point is recorded on the first move of each swipe: mStart is true from
                // the start and set true again on ACTION_UP.
                if (mStart) {
                    mPrevScrollX = touchPos;
                    mStart = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A release with no move before it is a tap, which starts where it ends.
                if (mStart) {
                    mPrevScrollX = touchPos;
                }
                mStart = true;
                // With the fixed item width of 100 this is 100 / 10 = 10 px. A release more than
                // 10 px left of the start moves to the next item, more than 10 px right moves to
                // the previous one, and anything shorter snaps back to the current item.
                int emptySpace = mItemWidth / SWIPE_PAGE_ON_FACTOR;

                if (mPrevScrollX - touchPos > emptySpace) {
                    if (mActiveItem < getMaxItemCount() - 1) {
                        mActiveItem++;
                    }
                } else if (touchPos - mPrevScrollX > emptySpace) {
                    if (mActiveItem > 0) {
                        mActiveItem--;
                    }
                }
                scrollToActiveItem();
                // Consuming the release stops the scroll view's own fling, so the smooth scroll
                // decides where it stops. Moves return false and still scroll normally.
                result = true;
                break;

            default:
                break;
        }

        return result;
    }

    private int getMaxItemCount() {
        LinearLayout layout = (LinearLayout) getChildAt(0);
        return layout.getChildCount();
    }

    private LinearLayout getLinearLayout() {
        return (LinearLayout) getChildAt(0);
    }

    /**
     * Picks the first child whose left edge is at or right of the scroll position: with lefts 0,
     * 100 and 200 and scrollX 150 this gives index 2. If no child qualifies, the index ends at the
     * child count and scrollToActiveItem clamps it to the last item. It scrolls only when the
     * index changes.
     */
    public void centerCurrentItem() {
        if (getMaxItemCount() == 0) return;

        int currX = getScrollX();
        int idx = -1;
        View currentChild;
        do {
            idx++;
            currentChild = getLinearLayout().getChildAt(idx);
        } while (idx < getMaxItemCount() && currentChild.getLeft() < currX);

        if (mActiveItem != idx) {
            mActiveItem = idx;
            scrollToActiveItem();
        }
    }

    private void scrollToActiveItem() {

        int iMaxItem = getMaxItemCount();
        if (iMaxItem == 0) return;

        // Clamping keeps indexes from setCurrentItemAndCenter or centerCurrentItem inside the
        // child range.
        mActiveItem = Math.max(0, Math.min(iMaxItem - 1, mActiveItem));

        // The active item becomes 300 x 300 px and its neighbours 250 x 250 with a 30 px top
        // margin; items further away keep their current size.
        View activeChild = getLinearLayout().getChildAt(mActiveItem);
        ((ImageView) activeChild).setLayoutParams(new LinearLayout.LayoutParams(300, 300));

        int iPrev = mActiveItem - 1;

        if (iPrev >= 0) {
            targetLeft = getLinearLayout().getChildAt(iPrev);
            leftImage = (ImageView) targetLeft;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250, 250);
            params.setMargins(0, 30, 0, 0);
            leftImage.setLayoutParams(params);

        }

        int iNext = mActiveItem + 1;

        if (iNext < iMaxItem) {
            targetRight = getLinearLayout().getChildAt(iNext);
            rightImage = (ImageView) targetRight;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250, 250);
            params.setMargins(0, 30, 0, 0);
            rightImage.setLayoutParams(params);



        }

        // getLeft and getWidth read the current layout, before the size changes above have been
        // laid out, so the target is taken from the new sizes: the item before shifts the active
        // one by its change in width, and the active one takes its new width.
        int scrollX = activeChild.getLeft()
                + (iPrev >= 0 ? targetLeft.getLayoutParams().width - targetLeft.getWidth() : 0);
        int childWidth = activeChild.getLayoutParams().width;
        // Worked case: scrollX 450, view width 800, no padding and active width 300 give margin
        // 500 and half 250. The view scrolls to 200, so the item spans 250 to 550, centred in 800.
        int margin = getWidth() - getPaddingLeft() - getPaddingRight() - childWidth;
        int halfMargin = margin / 2;

        smoothScrollTo(scrollX - halfMargin, 0);
    }

    public void setCurrentItemAndCenter(int idx) {

        mActiveItem = idx;
        scrollToActiveItem();
    }


}
