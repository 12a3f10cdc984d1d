package com.quariza.frostrune;

import android.text.TextUtils;

import java.util.List;

public final class TreeNode {
    public List<TreeNode> children;    // 下级节点
    public String         title;
    public boolean        expanded;
    public String         url;

    public TreeNode() {

    }

    public final boolean isValid() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(url);
    }

    public final boolean hasChildren() {
        return children != null && !children.isEmpty();
    }
}
