package com.rennovio.news.event;

/**
 * Description:刷新三级列表<p/>
 */
public class RefreshThirdListEvent {
}
