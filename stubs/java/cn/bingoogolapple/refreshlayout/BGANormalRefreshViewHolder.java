// Stand-in for cn.bingoogolapple:bga-refreshlayout (BGANormalRefreshViewHolder), which no Maven registry here serves.
// The plain text header of BGARefreshViewHolder.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
