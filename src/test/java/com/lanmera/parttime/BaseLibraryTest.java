/*
 * Exercises the base library's views through synthetic touches and manually driven frames. It
 * covers SwipeBackLayout's edge swipe and spring-back, the locale and font scale taken from the
 * DRIVER_APP preferences, MyViewPager's paging and its pull and scale gestures inside a CardView,
 * and CBAlignTextView's line justification, long-press copy and wrapping. The touch, drag and
 * release helpers and the frames helper are shared by the tests. Static switches that a test may
 * flip are restored after each test.
 */
package com.lanmera.parttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.helper.core.image.select.CharBox;
import app.helper.core.zoom.ZoomState;
import com.lanmera.parttime.activity.AboutUsActivity;
import com.lanmera.parttime.activity.MainActivity;
import com.zenvevo.allbaselib.activity.swipback.SwipeBackLayout;
import com.zenvevo.allbaselib.config.PagerConfig;
import com.zenvevo.allbaselib.util.cbalinetextview.CBAlignTextView;
import com.zenvevo.allbaselib.viewpager.MyViewPager;
import com.zenvevo.allbaselib.viewpager.MyViewPagerBaseSwitchView;

/** The base library: swipe-back, locale and font size, MyViewPager, CBAlignTextView. */
public class BaseLibraryTest extends AppTestBase {
    private final Locale locale = Locale.getDefault();

    @After
    public void resetStatics() {
        Locale.setDefault(locale);
        // pagingEnabled and zooming are static and shared across views, so each is returned to its
        // default and one test's setting cannot leak into the next.
        PagerConfig.pagingEnabled = true;
        ZoomState.zooming = false;
    }

    static void touch(View target, int action, float x, float y) {
        // Advancing the clock by 10 ms before each event gives successive events distinct,
        // increasing times, which velocity and long-press logic depend on.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        target.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** Finger down at (x0,y0), moved in ten 10 ms steps to (x1,y1), not lifted; release() lifts it. */
    static void drag(View target, float x0, float y0, float x1, float y1) {
        touch(target, MotionEvent.ACTION_DOWN, x0, y0);
        // The drag moves in ten equal steps. From (2,200) to (200,200), for example, each step is
        // 19.8 px, ending exactly at x1 on the tenth.
        for (int i = 1; i <= 10; i++) touch(target, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
    }

    static void release(View target, float x, float y) {
        touch(target, MotionEvent.ACTION_UP, x, y);
        // One second of idle time after lifting lets any release animation or delayed runnable
        // finish before the test asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Robolectric draws nothing by itself: run frames (clock + draw, which drives computeScroll/onDraw). */
    static void frames(View root, int n) {
        // The bitmap takes the root's size, so the root must already be laid out: a width or
        // height of 0 makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < n; i++) {
            // Each frame advances 16 ms of clock before drawing, so 30 frames cover about half a
            // second of animation.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    @Test
    public void edgeSwipeClosesActivity() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) about.getWindow().getDecorView();
        SwipeBackLayout swipe = (SwipeBackLayout) decor.getChildAt(0);
        assertTrue(screenTexts(about).contains("关于我们"));
        drag(decor, 2, 200, 200, 200);
        // The content follows the finger: the finger sits at x=200 and the content's left has
        // passed 150.
        assertTrue(swipe.contentView.getLeft() > 150);
        touch(decor, MotionEvent.ACTION_UP, 200, 200);
        frames(decor, 30);
        assertEquals(320, swipe.contentView.getLeft());
        assertTrue(about.isFinishing());
    }

    @Test
    public void swipeBackNeedsEdgeAndDistanceAndIsOffOnMain() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) about.getWindow().getDecorView();
        SwipeBackLayout swipe = (SwipeBackLayout) decor.getChildAt(0);
        drag(decor, 100, 200, 300, 200);  // not from the edge
        // Starting at x=100 is too far from the edge, so the content does not move at all.
        assertEquals(0, swipe.contentView.getLeft());
        touch(decor, MotionEvent.ACTION_UP, 300, 200);
        drag(decor, 2, 200, 80, 200);     // under 30% of the width: springs back
        assertTrue(swipe.contentView.getLeft() > 0);
        touch(decor, MotionEvent.ACTION_UP, 80, 200);
        frames(decor, 30);
        assertEquals(0, swipe.contentView.getLeft());
        assertFalse(about.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup mainDecor = (ViewGroup) main.getWindow().getDecorView();
        // MainActivity's decor holds no SwipeBackLayout, so even an edge drag to x=250 cannot
        // finish it.
        assertFalse(mainDecor.getChildAt(0) instanceof SwipeBackLayout);
        drag(mainDecor, 2, 200, 250, 200);
        release(mainDecor, 250, 200);
        assertFalse(main.isFinishing());
    }

    @Test
    public void localeAndFontScaleComeFromPreferences() {
        AboutUsActivity plain = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(Locale.SIMPLIFIED_CHINESE, plain.getResources().getConfiguration().getLocales().get(0));
        assertEquals(1.0f, plain.getResources().getConfiguration().fontScale, 0.001f);
        float titleSize = ((TextView) plain.findViewById(R.id.tv_title)).getTextSize();

        // commit() rather than apply() writes the preferences synchronously, so the activity built
        // on the next line reads them.
        plain.getSharedPreferences("DRIVER_APP", Context.MODE_PRIVATE).edit()
                .putBoolean("langCN", false).putInt("mFontSize", 3).commit();
        AboutUsActivity english = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(Locale.ENGLISH, english.getResources().getConfiguration().getLocales().get(0));
        assertEquals(1.3f, english.getResources().getConfiguration().fontScale, 0.001f);
        assertTrue(((TextView) english.findViewById(R.id.tv_title)).getTextSize() > titleSize + 2); // sp scale is non-linear
    }

    /**
     * One pager page that shows 第n篇 from its n argument. It is clickable so that touches land on
     * it.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView text = new TextView(getContext());
            text.setText("第" + getArguments().getInt("n") + "篇");
            text.setClickable(true);
            FrameLayout root = new FrameLayout(getContext());  // MyViewPager looks in the page's ViewGroup for a scroller
            root.addView(text);
            return root;
        }
    }

    /** A MyViewPager of three article pages inside the CardView it expects as its parent. */
    static MyViewPager pager() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CardView card = new CardView(host);
        MyViewPager pager = new MyViewPager(host);
        // FragmentPagerAdapter adds its pages to the container by view id, so a pager built in
        // code needs a generated id.
        pager.setId(View.generateViewId());
        card.addView(pager);
        host.setContentView(card);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed. Each
        // getItem call builds a fresh Page numbered i + 1.
        pager.setAdapter(new FragmentPagerAdapter(host.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override public int getCount() { return 3; }
            @Override public Fragment getItem(int i) {
                Page page = new Page();
                page.setArguments(new Bundle());
                page.getArguments().putInt("n", i + 1);
                return page;
            }
        });
        ShadowLooper.idleMainLooper();
        return pager;
    }

    @Test
    public void pagerPagesAndSpringsBackAtBothEnds() {
        MyViewPager pager = pager();
        View card = (View) pager.getParent();
        drag(pager, 50, 200, 250, 200);   // right on the first page
        assertTrue(card.getScrollX() < 0);
        assertTrue(((ViewGroup) card).getChildAt(1) instanceof MyViewPagerBaseSwitchView);  // the transition view
        release(pager, 250, 200);
        assertEquals(0, card.getScrollX());
        assertEquals(1, ((ViewGroup) card).getChildCount());
        assertFalse(pager.getCanPullRefresh());
        assertEquals(0, pager.getCurrentItem());

        // Two right-to-left swipes of 200 px step the pager from page 0 to 1 and then to 2, the
        // last page.
        for (int page = 1; page <= 2; page++) {
            drag(pager, 250, 200, 50, 200);
            release(pager, 50, 200);
            assertEquals(page, pager.getCurrentItem());
        }
        drag(pager, 250, 200, 50, 200);   // left on the last page
        assertTrue(card.getScrollX() > 0);
        assertTrue(((ViewGroup) card).getChildAt(1) instanceof MyViewPagerBaseSwitchView);
        release(pager, 50, 200);
        assertEquals(0, card.getScrollX());
        assertEquals(1, ((ViewGroup) card).getChildCount());
        assertFalse(pager.getCanLoadMore());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void diagonalDragOnFirstPageAndPagingSwitch() {
        MyViewPager pager = pager();
        drag(pager, 50, 100, 210, 220);
        release(pager, 210, 220);
        assertEquals("已是第一篇", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        pager.setPagingEnabled(false);
        drag(pager, 250, 200, 50, 200);
        release(pager, 50, 200);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void pagerScaleReleasedWithoutListenerSpringsBack() {
        MyViewPager pager = pager();
        View card = (View) pager.getParent();
        drag(pager, 150, 100, 150, 200);  // downwards: shrinks the page
        assertTrue(card.getScaleX() < 1f);
        release(pager, 150, 200);         // no ScaleListener set
        assertEquals(1f, card.getScaleX(), 0.001f);
    }

    /** A CBAlignTextView 30 px wide (Robolectric measures each character 1 px wide). */
    static CBAlignTextView alignText(String text) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CBAlignTextView view = new CBAlignTextView(host, null);
        FrameLayout frame = new FrameLayout(host);
        frame.addView(view, new FrameLayout.LayoutParams(30, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setContentView(frame);
        view.setText(text);
        view.fontMetrics.ascent = -8;   // Robolectric's Paint has no font: give the glyphs a height
        view.fontMetrics.descent = 2;
        ShadowLooper.idleMainLooper();
        frames(frame, 1);
        return view;
    }

    @Test
    public void alignTextJustifiesLinesAndCopiesLongPressedText() {
        StringBuilder para = new StringBuilder();
        // Builds 70 consecutive characters starting at 一. At 1 px each in a 30 px view, they split
        // 30 + 30 + 10 into three lines.
        for (int i = 0; i < 70; i++) para.append((char) ('一' + i));
        CBAlignTextView view = alignText(para.toString());
        assertEquals(3, view.lines.size());
        float[] lineEnd = new float[3];
        // Only the last box of each line survives in lineEnd, so each slot ends up holding that
        // line's right edge.
        for (CharBox box : view.charRects) lineEnd[box.lineIndex] = box.rect.right;
        assertEquals(30f, lineEnd[0], 0.01f);     // full lines are stretched to the right edge
        assertEquals(30f, lineEnd[1], 0.01f);
        assertEquals(10f, lineEnd[2], 0.01f);     // the paragraph's last line is not

        // The fourth character, on the first line, is where the finger presses.
        RectF third = view.charRects.get(3).rect;
        touch(view, MotionEvent.ACTION_DOWN, third.centerX(), third.centerY());
        // The press is held 900 ms before lifting, long enough for a long press. The next test's
        // 300 ms hold is not.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        touch(view, MotionEvent.ACTION_UP, third.centerX(), third.centerY());
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("复制", ((TextView) popup.getContentView()).getText().toString());
        click(popup.getContentView());
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole paragraph is copied even though only one character was pressed. Clicking 复制
        // also dismisses the popup.
        assertEquals(para.toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(popup.isShowing());
        // Selection ends only after a further 300 ms has passed since the copy.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(view.selecting);
    }

    @Test
    public void shortPressOrZoomSelectsNothing() {
        // Ten characters fit on one 30 px line, so the first box lies wholly on the first line.
        CBAlignTextView view = alignText("一二三四五六七八九十");
        RectF first = view.charRects.get(0).rect;
        touch(view, MotionEvent.ACTION_DOWN, first.centerX(), first.centerY());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        release(view, first.centerX(), first.centerY());
        assertFalse(view.selecting);

        ZoomState.zooming = true;
        touch(view, MotionEvent.ACTION_DOWN, first.centerX(), first.centerY());
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertFalse(view.selecting);
    }

    @Test
    public void alignTextBuiltInCodeShowsItsTextAndNewText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CBAlignTextView view = new CBAlignTextView(host);
        host.setContentView(view, new ViewGroup.LayoutParams(30, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText("一二三");
        ShadowLooper.idleMainLooper();
        frames(view, 1);
        assertEquals(3, view.charRects.size());
        view.setText("四五");
        ShadowLooper.idleMainLooper();
        frames(view, 1);
        assertEquals(2, view.charRects.size());
        assertEquals("四", view.charRects.get(0).text);
    }

    @Test
    public void alignTextWrapsInsideItsPadding() {
        // Starting from empty text, padding of 5 + 5 leaves 20 px of the 30. Twenty-five
        // characters therefore break into 20 + 5, and no box ends past 30 − 5 = 25.
        CBAlignTextView view = alignText("");
        view.setPadding(5, 0, 5, 0);
        view.setText("一二三四五六七八九十一二三四五六七八九十一二三四五");
        ShadowLooper.idleMainLooper();
        frames((View) view.getParent(), 1);
        assertEquals(2, view.lines.size());
        for (CharBox box : view.charRects) assertTrue(box.rect.right <= 25.01f);
    }

    @Test
    public void alignTextNarrowerThanACharacterWrapsOnePerLine() {
        CBAlignTextView view = alignText("一二三");
        view.lines = new ArrayList<String>() {  // ends the endless wrap the fault runs into
            @Override public boolean add(String s) { if (size() > 99) throw new IllegalStateException(); return super.add(s); }
        };
        // At zero width no character fits, so each character must go on a line of its own, giving
        // three lines for three characters.
        view.setLayoutParams(new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setText("一二三");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("一", "二", "三"), view.lines);
    }
}
