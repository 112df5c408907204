/*
 * A ViewPager that adds two effects on top of normal paging, both applied to its parent CardView:
 * a vertical drag shrinks the card, and a horizontal drag past the first or last page shifts the
 * card sideways with an extra view inserted. onInterceptTouchEvent records the start point,
 * cancels running animators and decides on each move whether to claim the gesture. onTouchEvent
 * then drives the scale, the sideways offset or a page change, and chooses an animation or reset
 * on release. Both handlers share state through the fields below. Paging on or off and the
 * vertical-scroll lock are kept in PagerConfig rather than in this instance.
 */
package com.zenvevo.allbaselib.viewpager

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.core.view.ViewCompat
import com.zenvevo.allbaselib.config.PagerConfig
import com.zenvevo.allbaselib.fragment.WindowInsetsViewPager
import com.zenvevo.allbaselib.pager.LoadMoreBackEndListener
import c.h.a.pager.PagerOffsetListener
import c.h.a.pager.PagerScrollListener
import com.zenvevo.allbaselib.pager.PullRefreshBackEndListener
import app.image.ToastHolder
import app.logger.core.LogUtils

/**
 * The parent must be a CardView: the first intercepted ACTION_DOWN casts the parent and stores it
 * in contentLayout, and every scale and offset effect acts on that card.
 */
class MyViewPager : WindowInsetsViewPager {

    /**
     * 下拉刷新 加载更多的监听回调接口
     */
    interface RefreshLoadMoreListener


    /**
     * ViewPager缩小接口监听
     */

    interface ScaleListener {

        /**
         * Called on each move while the raw scale computed in onTouchEvent is 1.1 or more; the
         * card itself is held at 1.0 then.
         */
        fun onScaleBig()
        /**
         * Called by resetScaleState, and by animateScaleToNormal once the animated scale reaches
         * 1.
         */
        fun onScaleSmall()
        /**
         * Receives abs(accumulatedDrag * 0.15) / 30 while the scale is between 0.85 and 1.0; for
         * example, accumulatedDrag 200 gives 1.0 at a scale of 0.92.
         */
        fun onScaling(p: Float)
        /**
         * Called from onScaleToSmall when a released gesture ended at the minimum scale.
         */
        fun onReset()
    }

    /**
     * The default constructor
     *
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Set by onInterceptTouchEvent for a diagonal drag; onTouchEvent then swallows the moves and
     * turns the page on release if the finger moved far enough.
     */
    var isDragging = false
    var isDraggingRight = false
    var scaleAnimator: ValueAnimator? = null
    /**
     * Set on ACTION_DOWN and ACTION_POINTER_DOWN, and set to invalidPointerId on release so that
     * later stray moves are ignored.
     */
    var activePointerId = 0
    /**
     * -1 neutral, 0 clamped at the minimum scale, 1 inside the 0.85 to 1.0 range, 2 when the raw
     * scale reached 1.1; set back to -1 on every release.
     */
    var scaleState = -1
    val invalidPointerId = MotionEvent.INVALID_POINTER_ID
    /**
     * Sum of vertical per-move deltas during a scale gesture; a positive (downward) sum shrinks
     * the card, and 375 gives 1 - 375 * 0.0004 = 0.85.
     */
    var accumulatedDrag = 0f
    var activePointerIndex = 0
    var scaleValue: Float = 0.toFloat()


    /**
     * Once true, both touch handlers return false at once; this class never clears it.
     */
    var isScaling = false
    var scaleListener: ScaleListener? = null
    var refreshLoadMoreListener: RefreshLoadMoreListener? = null
    /**
     * Reference point for the next delta; the scale and offset paths move it to the current finger
     * position on every move, so each delta covers one event only.
     */
    var downX: Float = 0.toFloat()
    var downY: Float = 0.toFloat()
    var currentX: Float = 0.toFloat()
    var currentY: Float = 0.toFloat()
    /**
     * Blocks the start of a scale gesture while the ViewPager is still settling or scrolling
     * between pages.
     */
    var isPageScrolling = false
    /**
     * Written only as 0 by the right-overdrag path and compared in animateLoadMoreBack.
     */
    var pullThreshold: Float = 0.toFloat()
    /**
     * Written only as 0 by the left-overdrag path and compared in animatePullRefreshBack.
     */
    var maxDragDistance: Float = 0.toFloat()

    /**
     * 添加一个弹性父布局，在其中进行ViewPager中的内容显示
     */

    var contentLayout: androidx.cardview.widget.CardView? = null
    /**
     * The next four animators are cancelled on ACTION_DOWN so that a new touch takes over from any
     * running animation.
     */
    var scaleBackAnimator: ValueAnimator? = null
    var pullRefreshAnimator: ValueAnimator? = null
    var pullRefreshBackAnimator: ValueAnimator? = null
    var loadMoreBackAnimator: ValueAnimator? = null


    /**
     * When any of these four flags is set, the next overdrag move restarts from the current finger
     * position and drops that move's delta.
     */
    var pullWaiting = false
    var pullMoved = false
    var loadMoreWaiting = false
    var loadMoreMoved = false
    /**
     * Horizontal overdrag: 0.7 of the finger movement, limited to a third of the width; the card
     * is scrolled by its negation.
     */
    var dragOffset: Float = 0.toFloat()
    var isScaleGesture = false
    var isRefreshing = false
    var isLoadingMore = false
    /**
     * Set on the first page when the finger moves right, and cleared by resetLoadMore or
     * resetScaleState.
     */
    var canPullRefresh = false
    /**
     * Set on the last page when the finger moves left, and cleared by resetPullRefresh or
     * resetScaleState.
     */
    var canLoadMore = false
    // 缩放比例处于0.85到1.0之间的标志位
    var isScaleSmallArmed = false
    // 本次手势是否已到达最小缩放阈值
    var isScaleTriggered = false
    // Whether to skip the first onPageScrolled callback.
    var skipNextPageScroll = true
    /**
     * @param context The Context the view is running in, through which it can
     * access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        skipNextPageScroll = true
        addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // The first scroll callback is ignored; every later one marks a page scroll in
            // progress until the state returns to idle.
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                if (skipNextPageScroll) {
                    skipNextPageScroll = false
                    return
                }
                isPageScrolling = true
            }

            override fun onPageSelected(i: Int) {
            }

            override fun onPageScrollStateChanged(i: Int) {
                // 0 is ViewPager.SCROLL_STATE_IDLE, so the flag clears once a page settles.
                if (i == 0) {
                    isPageScrolling = false
                }
            }
        })
    }

    /**
     * Undoes the sideways shift and removes the view that prepareContentView appended after the
     * card's own content.
     */
    fun resetScroll() {
        contentLayout?.let {
            it.scrollTo(0, 0)

        }

        // Index 1 is where prepareContentView appends its view when the card holds only its
        // content.
        if (this.contentLayout != null && contentLayout?.childCount != 1) {
            contentLayout?.removeViewAt(1)
        }
    }

    /**
     * 进入缩小状态并通知监听
     */
    fun onScaleToSmall() {
        // From now on both touch handlers ignore every event, so the card stays shrunk.
        isScaling = true
        scaleListener?.onReset()
    }

    /**
     * 重置拖动偏移，并向内容布局添加过渡页面View
     *
     */
    fun prepareContentView(view: MyViewPagerBaseSwitchView?) {

        // Starts a new overdrag from zero, measured from the finger's current position.
        dragOffset = 0f

        downX = currentX

        // The inserted view is as wide as its content and as tall as the card.
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // With an earlier insertion still present, it is removed first, so repeated calls replace
        // the extra view instead of stacking it.
        if (contentLayout == null || contentLayout?.childCount != 1) {
            contentLayout?.removeViewAt(1)
        }
        contentLayout?.addView(view, lp)
    }

    /**
     * Called on release while canLoadMore is set; it animates dragOffset from its current value to
     * 0 over 300 ms and hands this view to the update and end listeners.
     */
    fun animatePullRefreshBack() {

        // With no offset there is nothing to animate, so it resets straight away.
        if (dragOffset == 0f) {
            this.resetPullRefresh()
            return
        }

        if (contentLayout != null) {
            pullRefreshBackAnimator = ValueAnimator.ofFloat(dragOffset, 0f)
            pullRefreshBackAnimator?.duration = 300
            pullRefreshBackAnimator?.addUpdateListener(PagerScrollListener(this))
            pullRefreshBackAnimator?.addListener(PullRefreshBackEndListener(this))
            pullRefreshBackAnimator?.interpolator = DecelerateInterpolator()
            if (dragOffset > -maxDragDistance) {
                pullRefreshBackAnimator?.start()
            } else {
                pullRefreshBackAnimator?.start()
            }
        }
    }

    /**
     * Called on release while canPullRefresh is set; it mirrors animatePullRefreshBack but uses a
     * different pair of listeners.
     */
    fun animateLoadMoreBack() {
        if (dragOffset == 0f) {
            this.resetLoadMore()
            return
        }
        if (contentLayout != null) {
            loadMoreBackAnimator = ValueAnimator.ofFloat(dragOffset, 0f)
            loadMoreBackAnimator?.duration = 300
            loadMoreBackAnimator?.addUpdateListener(PagerOffsetListener(this))
            loadMoreBackAnimator?.addListener(LoadMoreBackEndListener(this))
            loadMoreBackAnimator?.interpolator = DecelerateInterpolator()
            if (dragOffset > pullThreshold) {
                loadMoreBackAnimator?.start()
            } else {
                loadMoreBackAnimator?.start()
            }
        }
    }


    /**
     * Clears only the load-more flags; it runs right after canPullRefresh is set to true, so that
     * flag survives.
     */
    fun resetPullRefresh() {
        isLoadingMore = false
        canLoadMore = false
        resetScroll()

    }

    /**
     * Clears only the pull flags, so canLoadMore, set just before the call, survives.
     */
    fun resetLoadMore() {
        isRefreshing = false
        canPullRefresh = false
        resetScroll()

    }

    //重置为正常大小
    fun resetScaleState() {
        // Restores the card at once with no animation, tells the listener, then clears all four
        // overdrag flags and the sideways shift.
        contentLayout?.translationY = 0f
        contentLayout?.scaleX = 1.0f
        contentLayout?.scaleY = 1.0f
        contentLayout?.cardElevation = 0f
        contentLayout?.radius = 0f
        scaleListener?.onScaleSmall()

        isLoadingMore = false
        canLoadMore = false
        isRefreshing = false
        canPullRefresh = false
        resetScroll()
    }

    /**
     * 缩放到1.0
     */
    fun animateScaleToNormal() {

        Log.e("scaleAnimToNormal", "scaleAnimToNormal")
        contentLayout?.translationY = 0f
        // Animates from the card's current scale, or from 1 when there is no card, up to 1.
        scaleAnimator = ValueAnimator.ofFloat(contentLayout?.scaleX ?: 1.0f, 1f)
        scaleAnimator?.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val s = animation.animatedValue as Float
            contentLayout?.scaleX = s
            contentLayout?.scaleY = s
            // The card's scale never exceeds 1, because onTouchEvent clamps it, so this branch
            // runs once the animation reaches 1 and the shadow and corners are dropped there.
            if (s - 1 >= 0) {
                contentLayout?.cardElevation=0f
                contentLayout?.radius = 0f
                scaleListener?.onScaleSmall()
            }
        })
        scaleAnimator?.duration = 200
        scaleAnimator?.interpolator = DecelerateInterpolator()
        scaleAnimator?.start()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With paging off, no event is intercepted and all touches go to the children.
        if (!PagerConfig.pagingEnabled) return false

        // A shrunk card, or a refresh or load in progress, leaves the events to the children.
        if (isScaling) {
            return false
        } else if (isRefreshing || isLoadingMore) {
            return false
        } else {
            try {
                // 适用于多点触控的必要函数
                val action = ev.actionMasked
                val pointerIdx = ev.actionIndex
                when (action) {

                    MotionEvent.ACTION_DOWN -> {
                        // A parent that is not a CardView throws here; the general catch below
                        // returns false, contentLayout stays null and the next ACTION_DOWN tries
                        // again.
                        if (contentLayout == null) {
                            contentLayout = parent as androidx.cardview.widget.CardView
                        }
                        isPageScrolling = false
                        // The vertical lock set by a scale gesture lasts for only one gesture.
                        PagerConfig.verticalScrollLocked = false
                        activePointerId = ev.getPointerId(pointerIdx)
                        downX = ev.getX(pointerIdx)//记录第一个触控点的坐标
                        downY = ev.getY(pointerIdx)
                        isDragging = false
                        isScaleGesture = false
                        isScaleTriggered = false
                        accumulatedDrag = 0f
                        if (!isRefreshing) {
                            scaleBackAnimator?.cancel()
                            loadMoreBackAnimator?.cancel()
                        }
                        if (!isLoadingMore) {
                            pullRefreshAnimator?.cancel()
                            pullRefreshBackAnimator?.cancel()
                        }
                        scaleAnimator?.cancel()
                        // The ViewPager still needs the down event to start its own drag tracking.
                        return super.onInterceptTouchEvent(ev)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // If the active pointer is gone, findPointerIndex returns -1 and getY
                        // throws IllegalArgumentException, which is caught below.
                        activePointerIndex = ev.findPointerIndex(activePointerId)
                        currentY = ev.getY(activePointerIndex)
                        currentX = ev.getX(activePointerIndex)
                        // Vertical movement must beat horizontal by more than 10 px; for example
                        // dy 40 and dx 20 give 20, so the gesture counts as vertical.
                        if (Math.abs(currentY - downY) - Math.abs(currentX - downX) > 10) {
                            // Assumes a non-null adapter whose items are Fragments, and reads the
                            // current page's root view.
                            val m = adapter!!.instantiateItem(this, currentItem) as Fragment
                            val rootView = m.view as ViewGroup?

                            val view = findScrollableView(rootView)

                            if (view != null) {
                                // Finger moving up means the inner content would scroll down, so
                                // canScrollVertically is checked with direction 1.
                                if (currentY - downY < 0) {//向上滑动
                                    val x1 = ev.x.toInt()
                                    val y1 = ev.y.toInt()
                                    val frame = Rect()
                                    view.getGlobalVisibleRect(frame)
                                    // 触点在该视图区域内且视图还能继续滚动时不拦截
                                    if (frame.contains(x1, y1) && ViewCompat.canScrollVertically(view, 1)) {
                                        // The inner view can still scroll under the finger, so it
                                        // keeps the gesture.
                                        return false
                                    }
                                } else {//向下滑动
                                    val x1 = ev.x.toInt()
                                    val y1 = ev.y.toInt()
                                    val frame = Rect()
                                    view.getGlobalVisibleRect(frame)
                                    if (frame.contains(x1, y1) && ViewCompat.canScrollVertically(view, -1)) {
                                        return false
                                    }
                                }
                            }
                            // Otherwise the pager claims the vertical gesture, and onTouchEvent
                            // turns it into scaling.
                            return true
                        } else {

                            // dy/dx from 0.5 to 1.0 is a diagonal of roughly 27 to 45 degrees; dx
                            // 40 and dy 30 give 0.75. When both deltas are 0 the ratio is NaN and
                            // neither check passes.
                            val ratio = (Math.abs(currentY - downY) / Math.abs(currentX - downX)).toDouble()
                            if (ratio >= 0.5 && ratio <= 1.0 && !isScaleGesture) {
                                isDragging = true
                                isDraggingRight = currentX - downX > 0
                                return true
                            }
                        }
                        return super.onInterceptTouchEvent(ev)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL
                    -> {
                        // On release a scaled card springs back; otherwise an active overdrag
                        // animates its offset back to 0.
                        if ((contentLayout?.getScaleX() ?: 1.0f) - 1.0f != 0f) {
                            animateScaleToNormal()
                        } else if (canPullRefresh) {
                            if (!isRefreshing) {
                                this.animateLoadMoreBack()//松手的时候拉回到0
                            }


                        } else if (canLoadMore) {
                            if (!isLoadingMore) {
                                this.animatePullRefreshBack()
                            }
                        }
                        return super.onInterceptTouchEvent(ev)
                    }
                    MotionEvent.ACTION_POINTER_DOWN//获取第二个触点
                    -> {

                        // The new finger becomes the active pointer and the reference point, so
                        // the deltas follow it.
                        activePointerId = ev.getPointerId(pointerIdx)
                        downX = ev.getX(pointerIdx)//记录第二个触控点的坐标
                        downY = ev.getY(pointerIdx)
                        return super.onInterceptTouchEvent(ev)
                    }
                    else -> {
                        return super.onInterceptTouchEvent(ev)
                    }
                }
            } catch (e: IllegalArgumentException) {
                // Any failure leaves the event with the children.
                LogUtils.log("onInterceptTouchEvent IllegalArgumentException:$e")
                return false
            } catch (e: Exception) {

                LogUtils.log("onInterceptTouchEvent IllegalArgumentException:$e")
                return false
            }

        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!PagerConfig.pagingEnabled) return false
        if (isScaling) {
            return false
        } else if (isRefreshing || isLoadingMore) {
            return false
        } else {
            // 0 means no overdrag on this event, 1 right overdrag on the first page, 2 left
            // overdrag on the last page; it is handled after the when block.
            var isMove = 0
            try {
                // Return value for the overdrag and scale paths when the ViewPager itself is not
                // consulted.
                var isTureExe = true

                val action = ev.actionMasked
                val pointerIndex = ev.actionIndex
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        // Moves that arrive after a release are ignored.
                        if (activePointerId == invalidPointerId) {//没有按下手指
                            return false//什么都不执行
                        }
                        activePointerIndex = ev.findPointerIndex(activePointerId)
                        currentY = ev.getY(activePointerIndex)
                        currentX = ev.getX(activePointerIndex)

                        // A diagonal drag consumes its moves without passing them to the
                        // ViewPager, so no page scroll happens until the page change on release.
                        if (isDragging) {
                            return true
                        } else {
                            if (isScaleGesture) { //处于缩放手势中

                                PagerConfig.verticalScrollLocked = true//锁定垂直方向滚动
                                isDragging = false//不处于拖拽状态

                                // downY is moved to the finger at the end of each scale move, so
                                // this adds only the current event's delta.
                                accumulatedDrag = accumulatedDrag + (currentY - downY)
                                // 0.0004f 为缩放系数
                                scaleValue = 1.0f - accumulatedDrag * 0.0004f
                                // 重置每次move的缩小标记，后续会根据scaleValue重新判断
                                isScaleSmallArmed = false

                                // Examples: a sum of 500 gives 0.8, clamped to 0.85 (state 0);
                                // -200 gives 1.08, set to 1.0 (state -1); -300 gives 1.12, held at
                                // 1.0 (state 2).
                                if (scaleValue <= 0.85f) {
                                    // 限制最小缩放
                                    scaleValue = 0.85f
                                    scaleState = 0
                                } else if (scaleValue > 0.85f && scaleValue <= 1.0f) {
                                    scaleState = 1
                                    // 缩小范围：在 ACTION_UP 时据此判断如何处理
                                    isScaleSmallArmed = true
                                } else if (scaleValue > 1.0f && scaleValue < 1.1f) {
                                    //回复1.0 恢复原状
                                    scaleValue = 1.0f
                                    scaleState = -1
                                } else if (scaleValue >= 1.1f) {
                                    scaleValue = 1.0f
                                    scaleState = 2
                                }
                                contentLayout?.scaleX = scaleValue
                                contentLayout?.scaleY = scaleValue

                                //设置阴影和圆角
                                contentLayout?.cardElevation = 18f
                                // Corners grow as the card shrinks, reaching (1 - 0.85) * 300 = 45
                                // at the minimum scale.
                                contentLayout?.radius = (1.0f - scaleValue)*300
                                when (scaleState) {
                                    0 -> {
                                        // At the clamp this move's delta is taken back out, so a
                                        // finger that keeps pulling down does not build up a sum
                                        // that must be undone before the card grows again.
                                        accumulatedDrag = accumulatedDrag - (currentY - downY)

                                    }
                                    1 -> if (scaleListener != null) {
                                        scaleListener?.onScaling(Math.abs(accumulatedDrag * 0.15f) / 30)
                                    }
                                    2 -> if (scaleListener != null) {
                                        scaleListener?.onScaleBig()
                                    }
                                }
                                // 接近最小缩放阈值（0.85）时标记本次手势已到达缩小阈值
                                if (scaleValue - 0.85f <= 0.006f) {
                                    // The trigger is set only when a listener exists, so with no
                                    // listener a release never leaves the card shrunk.
                                    if (scaleListener != null && !isScaleTriggered) {
                                        // 在 ACTION_UP 决定回退或触发
                                        isScaleTriggered = true
                                    }
                                } else {
                                    // 离开阈值范围时清除标记
                                    isScaleTriggered = false
                                }


                                //记录下移动视图的位置
                                downY = ev.getY(activePointerIndex)
                                // Keeps the reference at the finger so that the next move adds
                                // only its own delta.
                                downX = ev.getX(activePointerIndex)
                                return true
                            } else if (canPullRefresh) {//可以向下拉动刷新
                                if (pullWaiting || pullMoved) {
                                    pullWaiting = false
                                    pullMoved = false
                                    downX = currentX//这样就能回到原位
                                }

                                LogUtils.log("myviewpager:执行下拉滑动操作")
                                pullThreshold = 0f
                                // For example, a finger moving 100 px right adds 70 to the offset.
                                dragOffset = (currentX - downX) * 0.7f + dragOffset

                                isMove = 1//下拉滑动
                            } else if (canLoadMore) {//可以上拉加载更多
                                if (loadMoreWaiting || loadMoreMoved) {
                                    loadMoreWaiting = false
                                    loadMoreMoved = false
                                    downX = currentX
                                }

                                LogUtils.log("myviewpager:执行加载更多操作")

                                dragOffset = (currentX - downX) * 0.7f + dragOffset

                                isMove = 2//向上拉，加载更多

                            } else if (Math.abs(currentY - downY) - Math.abs(currentX - downX) > 10 && !isDragging && !isPageScrolling) {
                                // Only the flag is set here; the next move enters the scaling
                                // branch above.
                                isScaleGesture = true
                            } else if (currentItem == 0 && currentX - downX > 0) {//当前页面为第一项 且向右滑动
                                // resetPullRefresh clears the other flags and the shift, then
                                // prepareContentView inserts a fresh extra view into the card.
                                canPullRefresh = true                               //让其可下拉刷新
                                this.resetPullRefresh()
                                this.prepareContentView(MyViewPagerBaseSwitchView(context))


                            } else if (currentItem == (adapter?.count ?: 0) - 1 && downX - currentX > 0) {//滑动到最后一项，准备加载更多
                                // The mirror case for the last page with a leftward move.
                                canLoadMore = true
                                this.resetLoadMore()
                                this.prepareContentView(MyViewPagerBaseSwitchView(context))
                            }
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        activePointerId = invalidPointerId  //手指离开屏幕

                        if (isScaleGesture) {

                            // Release outcomes: inside 0.85 to 1.0 without reaching the minimum,
                            // the card springs back; at the minimum with a listener, it stays
                            // shrunk; otherwise it snaps to normal.
                            if (!isScaleTriggered && isScaleSmallArmed) {
                                // 未到达最小缩放阈值，回弹到正常大小
                                animateScaleToNormal()

                            } else if (isScaleTriggered) {
                                // 达到缩小阈值：放手保持缩小并进入缩小状态
                                this.onScaleToSmall()

                            } else {
                                // 直接回到正常
                                resetScaleState()

                            }
                            scaleState = -1
                            return true

                        } else if (canPullRefresh) {//可以下拉刷新
                            this.animateLoadMoreBack()
                        } else if (canLoadMore) {//可以上拉加载更多

                            this.animatePullRefreshBack()

                        } else if (isDragging) {
                            // 8100 is 90 squared, so the finger must move more than 90 px from the
                            // reference point; dx 80 and dy 50 give 8900 and turn the page.
                            if (Math.pow(currentX.toDouble() - downX, 2.0) + Math.pow(currentY.toDouble() - downY, 2.0) > 8100) {
                                if (isDraggingRight) {
                                    var previousItem = currentItem - 1
                                    if (previousItem < 0) {
                                        // A single shared Toast is created once and its text
                                        // replaced on each use.
                                        if (ToastHolder.toast == null) {
                                            ToastHolder.toast = Toast.makeText(context.applicationContext, "12", Toast.LENGTH_SHORT)
                                        }
                                        ToastHolder.toast?.setText("已是第一篇")
                                        ToastHolder.toast?.show()
                                        previousItem = 0
                                    }

                                    // Moving back from the first page stays on page 0 after the
                                    // toast.
                                    setCurrentItem(previousItem, true)
                                } else {
                                    // ViewPager clamps an index past the last page by itself.
                                    setCurrentItem(currentItem + 1, true)
                                }

                            } else
                                resetScaleState()
                        } else {
                            resetScaleState()
                        }

                        scaleState = -1
                    }

                    MotionEvent.ACTION_POINTER_UP -> {

                        // Only when the active finger lifts does another finger become the active
                        // pointer and the new reference point.
                        if (activePointerId == ev.getPointerId(pointerIndex)) {//活动触控点抬起时更换活动点
                            // This was our active pointer going up. Choose a new
                            // active pointer and adjust accordingly.
                            val newPointerIndex = if (pointerIndex == 0) 1 else 0

                            //设置新的活动点
                            activePointerId = ev.getPointerId(newPointerIndex)
                            downX = ev.getX(newPointerIndex)
                            downY = ev.getY(newPointerIndex)
                        }
                    }
                }


                //下拉刷新以及上拉加载都这样
                if (isMove == 2) {//上拉,加载更多
                    // Left overdrag: the card is scrolled by -dragOffset. With a width of 1080,
                    // the offset is limited to -360, which scrolls the content 360 px.
                    maxDragDistance = 0f
                    downX = currentX//这样就能回到原位
                    if (dragOffset < 0) {
                        if (Math.abs(dragOffset) > width / 3) {//最大可拉为宽度的三分之一
                            dragOffset = -width * 1.0f / 3
                        }
                        contentLayout?.scrollTo((-dragOffset).toInt(), 0)
                    } else {
                        // Once the offset turns non-negative, the shift is dropped and the event
                        // goes to the ViewPager as a normal swipe.
                        dragOffset = 0f
                        contentLayout?.scrollTo(0, 0)
                        isTureExe = super.onTouchEvent(ev)//否则就是正常的viewpager滑动
                    }
                    return isTureExe
                } else if (isMove == 1) {//下拉,刷新
                    Log.e("movexxxxx", dragOffset.toString())
                    downX = currentX//这样就能回到原位
                    if (dragOffset > 0) {
                        if (Math.abs(dragOffset) > width / 3) {//最大可拉为宽度的三分之一
                            dragOffset = width * 1.0f / 3
                        }
                        contentLayout?.scrollTo((-dragOffset).toInt(), 0)
                    } else {
                        dragOffset = 0f
                        contentLayout?.scrollTo(0, 0)

                        isTureExe = super.onTouchEvent(ev)

                    }
                    return isTureExe
                }
                //一般普通滑动都会跑到这里，用于ViewPager左右滑动
                return if (!isScaleGesture) {
                    // Ordinary horizontal paging reaches the ViewPager here; a scale gesture keeps
                    // its events.
                    super.onTouchEvent(ev)
                } else {
                    isTureExe
                }
            } catch (e: IllegalArgumentException) {
                LogUtils.log("onInterceptTouchEvent IllegalArgumentException:$e")
                // After a failure the event counts as consumed only during a scale gesture.
                return isScaleGesture
            } catch (e: Exception) {
                LogUtils.log("ontouch IllegalArgumentException:$e")
                return isScaleGesture
            }

        }


    }

    fun setOnMyViewpagerRefreshAndLoadMoreListener(pullToRefreshAndLoadMoreListener: RefreshLoadMoreListener?) {
        this.refreshLoadMoreListener = pullToRefreshAndLoadMoreListener
    }

    fun setOnScaleToSmallListener(scaleListener: ScaleListener?) {
        this.scaleListener = scaleListener
    }

    /**
     * Writes PagerConfig.pagingEnabled rather than a field of this view, so any code that reads
     * that flag sees the change.
     */
    fun setPagingEnabled(enabled: Boolean) {
        PagerConfig.pagingEnabled = enabled
    }
}
