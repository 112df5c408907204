/*
 * Returns root itself when it is a scroll container, without checking its visibility. Otherwise it
 * scans children in order and skips any that are not VISIBLE. Each child is tested before its
 * subtree is searched, so a match deep inside an earlier child wins over a later sibling.
 */
package com.zenvevo.allbaselib.viewpager

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.ScrollView
import androidx.core.view.ScrollingView

/**
 * 在页面根布局中深度优先查找第一个可垂直滚动的容器（RecyclerView、NestedScrollView、ScrollView、ListView、WebView），
 * 找不到返回null
 */
fun findScrollableView(root: ViewGroup?): View? {
    if (root == null) return null
    if (isScrollContainer(root)) return root
    for (i in 0 until root.childCount) {
        val child = root.getChildAt(i)
        if (child.visibility != View.VISIBLE) continue
        if (isScrollContainer(child)) return child
        if (child is ViewGroup) {
            val found = findScrollableView(child)
            if (found != null) return found
        }
    }
    return null
}

private fun isScrollContainer(view: View): Boolean {
    // ScrollingView covers RecyclerView and NestedScrollView, and AbsListView covers ListView and
    // GridView. HorizontalScrollView is none of these types, so it is never matched.
    return view is ScrollingView || view is ScrollView || view is AbsListView || view is WebView
}
