/*
 * Lays out and recycles linear list children so that rows beneath translucent bars at the top and
 * bottom edges stay attached and drawn. The fill loop keeps laying out past the visible edge by a
 * limit height, and the recycle helpers subtract or add the same height to their cut-off, so both
 * sides agree on how far beyond the edge views should live. Each limit comes from the attached
 * action bar's blur view heights on every fill, unless a setter has fixed it explicitly.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import miuix.appcompat.app.ActionBar;
import miuix.appcompat.internal.app.widget.ActionBarImpl;

public class SpringLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "MiLinearLayoutManager";
    /**
     * Only set through attachActionBar; null means the limits stay at whatever was last set or
     * read.
     */
    private ActionBarImpl mActionBarImpl;
    /**
     * Once true, fill no longer overwrites the top limit from the action bar, so an explicit
     * height wins permanently.
     */
    private boolean hasSetLimitTop = false;
    private boolean hasSetLimitBottom = false;
    private int mLimitTopOffsetHeight = 0;
    private int mLimitBottomOffsetHeight = 0;
    /**
     * Reused across chunks and fills to avoid allocating per child; fill resets it before each
     * layoutChunk call.
     */
    private final LayoutChunkResult mLayoutChunkResult = new LayoutChunkResult();

    public SpringLinearLayoutManager(Context context) {
        super(context);
    }

    public SpringLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpringLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Marks the top limit as explicit, which stops fill from replacing it with the action bar's
     * blur view height.
     */
    public void setTopLimitOffsetHeight(int height) {
        this.hasSetLimitTop = true;
        this.mLimitTopOffsetHeight = height;
    }

    /**
     * May return a value copied from the action bar during the last fill rather than one passed to
     * the setter.
     */
    public int getTopLimitOffsetHeight() {
        return this.mLimitTopOffsetHeight;
    }

    /**
     * Marks the bottom limit as explicit, which stops fill from replacing it with the split blur
     * view height.
     */
    public void setBottomLimitOffsetHeight(int height) {
        this.hasSetLimitBottom = true;
        this.mLimitBottomOffsetHeight = height;
    }

    public int getBottomLimitOffsetHeight() {
        return this.mLimitBottomOffsetHeight;
    }

    /**
     * Any bar that is not an ActionBarImpl, including null, clears the reference, so limits stop
     * being refreshed from a bar.
     */
    public void attachActionBar(ActionBar actionBar) {
        if (actionBar != null && (actionBar instanceof ActionBarImpl)) {
            this.mActionBarImpl = (ActionBarImpl) actionBar;
        } else {
            this.mActionBarImpl = null;
        }
    }

    @Override
    int fill(RecyclerView.Recycler recycler, LayoutState layoutState, RecyclerView.State state, boolean stopOnFocusable) {
        // Kept to report how many pixels were consumed; the result can exceed it because
        // mAvailable goes negative while filling into the limit area.
        int start = layoutState.mAvailable;
        if (layoutState.mScrollingOffset != Integer.MIN_VALUE) {
            if (layoutState.mAvailable < 0) {
                layoutState.mScrollingOffset += layoutState.mAvailable;
            }
            recycleByLayoutState(recycler, layoutState);
        }
        int remainingSpace = layoutState.mAvailable + layoutState.mExtraFillSpace;
        LayoutChunkResult layoutChunkResult = this.mLayoutChunkResult;
        // Refreshed on every fill so a bar whose blur height changes is picked up on the next
        // layout or scroll.
        if (!this.hasSetLimitTop) {
            ActionBarImpl actionBarImpl = this.mActionBarImpl;
            if (actionBarImpl != null && this.mLimitTopOffsetHeight != actionBarImpl.getActionBarBlurViewHeight()) {
                this.mLimitTopOffsetHeight = this.mActionBarImpl.getActionBarBlurViewHeight();
            }
        }
        if (!this.hasSetLimitBottom) {
            ActionBarImpl actionBarImpl = this.mActionBarImpl;
            if (actionBarImpl != null && this.mLimitBottomOffsetHeight != actionBarImpl.getSplitBlurViewHeight()) {
                this.mLimitBottomOffsetHeight = this.mActionBarImpl.getSplitBlurViewHeight();
            }
        }
        // Keep filling past the visible edge by the height covered by the blurred bar on that side.
        int limitOffsetHeight = 0 - (layoutState.mLayoutDirection == -1 ? this.mLimitTopOffsetHeight : this.mLimitBottomOffsetHeight);
        // With a top limit of 120 and nothing available, remainingSpace 0 exceeds -120, so chunks
        // are added until at least 120 pixels past the edge are filled or the adapter runs out.
        while (true) {
            if ((layoutState.mInfinite || remainingSpace > limitOffsetHeight) && layoutState.hasMore(state)) {
                layoutChunkResult.resetInternal();
                layoutChunk(recycler, state, layoutState, layoutChunkResult);
                if (layoutChunkResult.mFinished) {
                    break;
                }
                layoutState.mOffset += layoutChunkResult.mConsumed * layoutState.mLayoutDirection;
                // Consumed space is skipped only for ignorable chunks during pre-layout without a
                // scrap list, so removed items there do not use up room.
                if (!layoutChunkResult.mIgnoreConsumed || layoutState.mScrapList != null || !state.isPreLayout()) {
                    layoutState.mAvailable -= layoutChunkResult.mConsumed;
                    remainingSpace -= layoutChunkResult.mConsumed;
                }
                // Integer.MIN_VALUE marks a layout that is not driven by scrolling, in which case
                // no recycling happens between chunks.
                if (layoutState.mScrollingOffset != Integer.MIN_VALUE) {
                    layoutState.mScrollingOffset += layoutChunkResult.mConsumed;
                    if (layoutState.mAvailable < 0) {
                        layoutState.mScrollingOffset += layoutState.mAvailable;
                    }
                    recycleByLayoutState(recycler, layoutState);
                }
                if (stopOnFocusable && layoutChunkResult.mFocusable) {
                    break;
                }
            } else {
                break;
            }
        }
        return start - layoutState.mAvailable;
    }

    private void recycleByLayoutState(RecyclerView.Recycler recycler, LayoutState layoutState) {
        // Infinite layouts and layouts with recycling turned off keep every child.
        if (layoutState.mRecycle && !layoutState.mInfinite) {
            int scrollingOffset = layoutState.mScrollingOffset;
            int noRecycleSpace = layoutState.mNoRecycleSpace;
            // Filling toward the start frees space at the end, so views are removed from the
            // opposite side to the fill direction.
            if (layoutState.mLayoutDirection == -1) {
                recycleViewsFromEnd(recycler, scrollingOffset, noRecycleSpace);
            } else {
                recycleViewsFromStart(recycler, scrollingOffset, noRecycleSpace);
            }
        }
    }

    private void recycleViewsFromStart(RecyclerView.Recycler recycler, int dt, int noRecycleSpace) {
        // A negative scroll distance removes nothing.
        if (dt >= 0) {
            int limitedScrollingEnd = dt - noRecycleSpace;
            int childCount = getChildCount();
            if (!this.mShouldReverseLayout) {
                int i = 0;
                while (i < childCount) {
                    View child = getChildAt(i);
                    // The cut-off is lowered by the top limit: with dt 300, no reserved space and
                    // a top limit of 100, only children ending at or above 200 are recycled,
                    // keeping those under the top bar.
                    if (this.mOrientationHelper.getDecoratedEnd(child) > limitedScrollingEnd - this.mLimitTopOffsetHeight || this.mOrientationHelper.getTransformedEndWithDecoration(child) > limitedScrollingEnd - this.mLimitTopOffsetHeight) {
                        recycleChildren(recycler, 0, i);
                        return;
                    }
                    i++;
                }
                return;
            }
            // In reverse layout the start edge holds the highest indices, so the scan runs
            // backwards.
            int lastIndex = childCount - 1;
            int i = lastIndex;
            while (i >= 0) {
                View child = getChildAt(i);
                if (this.mOrientationHelper.getDecoratedEnd(child) > limitedScrollingEnd - this.mLimitTopOffsetHeight || this.mOrientationHelper.getTransformedEndWithDecoration(child) > limitedScrollingEnd - this.mLimitTopOffsetHeight) {
                    recycleChildren(recycler, lastIndex, i);
                    return;
                }
                i--;
            }
        }
    }

    private void recycleViewsFromEnd(RecyclerView.Recycler recycler, int dt, int noRecycleSpace) {
        int childCount = getChildCount();
        if (dt >= 0) {
            // With end 1000, dt 200, no reserved space and a bottom limit of 80, the cut-off
            // becomes 880 and only children starting at or below it are removed.
            int limit = (this.mOrientationHelper.getEnd() - dt) + noRecycleSpace;
            if (!this.mShouldReverseLayout) {
                int lastIndex = childCount - 1;
                int i = lastIndex;
                while (i >= 0) {
                    View child = getChildAt(i);
                    if (this.mOrientationHelper.getDecoratedStart(child) < limit + this.mLimitBottomOffsetHeight || this.mOrientationHelper.getTransformedStartWithDecoration(child) < limit + this.mLimitBottomOffsetHeight) {
                        recycleChildren(recycler, lastIndex, i);
                        return;
                    }
                    i--;
                }
                return;
            }
            int i = 0;
            while (i < childCount) {
                View child = getChildAt(i);
                if (this.mOrientationHelper.getDecoratedStart(child) < limit + this.mLimitBottomOffsetHeight || this.mOrientationHelper.getTransformedStartWithDecoration(child) < limit + this.mLimitBottomOffsetHeight) {
                    recycleChildren(recycler, 0, i);
                    return;
                }
                i++;
            }
        }
    }

    /**
     * Removes indices from startIndex up to but excluding endIndex, in either direction; equal
     * indices remove nothing.
     */
    private void recycleChildren(RecyclerView.Recycler recycler, int startIndex, int endIndex) {
        if (startIndex != endIndex) {
            if (endIndex > startIndex) {
                // Removing from the highest index downward keeps the lower indices still to be
                // removed valid.
                for (int i = endIndex - 1; i >= startIndex; i--) {
                    removeAndRecycleViewAt(i, recycler);
                }
                return;
            }
            int index = startIndex;
            while (index > endIndex) {
                removeAndRecycleViewAt(index, recycler);
                index--;
            }
        }
    }
}
