package com.lanlevel.external.refresh.pulltorefresh;

/**
 * Told by PullToRefreshLayout when the user pulls down to refresh or up to load more.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
