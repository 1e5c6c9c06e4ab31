// Stand-in for the maker's common library (com.lt.pms.commonlibrary), which no registry serves.
package com.lt.pms.commonlibrary.views.treeview;

import java.util.ArrayList;
import java.util.List;

/** A node of a tree of items: its content and its children in order. */
public class TreeNode<T extends LayoutItemType> {
    private final T mContent;
    private final List<TreeNode> mChildren = new ArrayList<>();

    public TreeNode(T content) {
        mContent = content;
    }

    public void addChild(TreeNode node) {
        mChildren.add(node);
    }
}
