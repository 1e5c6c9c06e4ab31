package com.rennovio.news.view;

/**
 * An entry of a tab indicator.
 */
public interface Tab {
    String getTitle();

    /** Whether a tap moves the selection mark onto this tab. */
    boolean canSelected();
}
