package com.rennovio.news.event;

/**
 * Description:刷新收藏列表<p/>
 */
public class RefreshFavoriteListEvent {
}
