/*
 * Searches a view tree depth-first for the first text-bearing view whose text contains a given
 * string.
 */
package com.quariza.frostrune;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// View查找工具类
public final class ViewFinder {
    /**
     * 查找包含指定文本的TextView
     *
     * @param root 根视图
     * @param text 要查找的文本（包含即可）
     * @return 找到的TextView，未找到返回null
     */
    public static View findTextView(View root, String text) {
        try {
            ArrayList<View> views = new ArrayList<>();
            collectViews(root, views, true);
            
            // Candidates are tested in the depth-first order in which collectViews added them.
            // Button and EditText are TextView subclasses, so they can match too. Any exception,
            // such as a null search text, ends the search with null.
            if (views.size() > 0) {
                for (View view : views) {
                    if (view instanceof TextView) {
                        String textValue = ((TextView) view).getText().toString();
                        if (textValue.contains(text)) {
                            return view;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    // 递归收集视图
    private static void collectViews(View root, List<View> results, boolean includeTextView) {
        if (root == null) {
            return;
        }

        // Containers are only descended into, never added. A Button or EditText is added even when
        // includeTextView is false; other TextViews are added only when it is true.
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectViews(viewGroup.getChildAt(i), results, includeTextView);
            }
        } else if (root instanceof EditText) {
            results.add(root);
        } else if (root instanceof Button) {
            results.add(root);
        } else if (includeTextView && root instanceof TextView) {
            results.add(root);
        }
    }
}
