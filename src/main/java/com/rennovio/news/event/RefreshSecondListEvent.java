/*
 * Event asking the second-level list to refresh; ChannelActivity puts its source name in message.
 */
package com.rennovio.news.event;

/**
 * Description:刷新二级列表<p/>
 */
public class RefreshSecondListEvent {

    public String message;

    public RefreshSecondListEvent(String message) {
        this.message = message;
    }
}
