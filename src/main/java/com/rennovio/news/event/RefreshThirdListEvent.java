package com.rennovio.news.event;

/**
 * Description:刷新第三方列表<p/>
 */
public class RefreshThirdListEvent {
}
