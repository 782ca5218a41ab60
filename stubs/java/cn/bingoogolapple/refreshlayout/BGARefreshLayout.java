// Stand-in for cn.bingoogolapple:bga-refreshlayout (BGARefreshLayout), which no Maven registry here serves.
// Only the members the app calls. A vertical layout: pulling its content down past the header height and
// letting go refreshes; a RecyclerView child scrolled to its end asks the delegate to load more.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class BGARefreshLayout extends LinearLayout {
    /**
     * Release-to-refresh is judged against this fixed 120 px of finger travel; the library
     * measures the pull against its refresh header's height instead.
     */
    private static final int PULL_DISTANCE = 120;
    private BGARefreshViewHolder mRefreshViewHolder;
    private BGARefreshLayoutDelegate mDelegate;
    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mIsLoadingMore;
    private float mDownY = -1;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        View header = refreshViewHolder.getRefreshHeaderView();
        if (header.getParent() == null) {
            header.setVisibility(GONE);
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    private boolean isRefreshing() {
        return mCurrentRefreshStatus == RefreshStatus.REFRESHING;
    }

    public void beginRefreshing() {
        if (isRefreshing()) return;
        mCurrentRefreshStatus = RefreshStatus.REFRESHING;
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeToRefreshing();
            mRefreshViewHolder.getRefreshHeaderView().setVisibility(VISIBLE);
        }
        if (mDelegate != null) mDelegate.onBGARefreshLayoutBeginRefreshing(this);
    }

    /**
     * The header is hidden at once here, where the library animates it back up out of view.
     */
    public void endRefreshing() {
        mCurrentRefreshStatus = RefreshStatus.IDLE;
        if (mRefreshViewHolder != null) mRefreshViewHolder.getRefreshHeaderView().setVisibility(GONE);
    }

    /**
     * Loading more shows no footer view in this stub; the library displays the view holder's
     * loading-more footer below the content until endLoadingMore.
     */
    private void beginLoadingMore() {
        if (mIsLoadingMore || isRefreshing() || mDelegate == null) return;
        if (mRefreshViewHolder != null && !mRefreshViewHolder.isLoadingMoreEnabled()) return;
        mIsLoadingMore = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !isRefreshing() && mDownY >= 0
                && ev.getY() - mDownY > 10 && !contentCanScrollUp()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshViewHolder == null || isRefreshing()) return super.onTouchEvent(ev);
        float pulled = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mRefreshViewHolder.getRefreshHeaderView().setVisibility(pulled > 0 ? VISIBLE : GONE);
                mCurrentRefreshStatus = pulled > PULL_DISTANCE ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
                if (pulled > PULL_DISTANCE) mRefreshViewHolder.changeToReleaseRefresh();
                else mRefreshViewHolder.changeToPullDown();
                return true;
            case MotionEvent.ACTION_UP:
                mDownY = -1;
                mCurrentRefreshStatus = RefreshStatus.IDLE;
                if (pulled > PULL_DISTANCE) beginRefreshing();
                else mRefreshViewHolder.getRefreshHeaderView().setVisibility(GONE);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                mCurrentRefreshStatus = RefreshStatus.IDLE;
                mRefreshViewHolder.getRefreshHeaderView().setVisibility(GONE);
                return true;
            default:
                return true;
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshViewHolder != null && child == mRefreshViewHolder.getRefreshHeaderView()) continue;
            if (child.canScrollVertically(-1)) return true;
        }
        return false;
    }

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
