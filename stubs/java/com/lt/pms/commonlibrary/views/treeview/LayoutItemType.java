// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.views.treeview;

/** Content of a tree node: names the row layout that draws it. */
public interface LayoutItemType {
    int getLayoutId();
}
