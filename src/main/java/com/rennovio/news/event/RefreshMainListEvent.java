package com.rennovio.news.event;

/**
 * Description:刷新首页列表<p/>
 */
public class RefreshMainListEvent {
}
