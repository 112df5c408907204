/*
 * Exercises job browsing end to end against the ApiServer: the home tab with its banner and list,
 * the four category shortcuts, search as the text changes, and the selected-jobs tab. Some tests
 * swap in a server seeded from a temporary TSV file, keeping the same port, to change what the
 * lists return, to return nothing, or stop the server to make requests fail. Rows are found
 * through visible texts, and taps are checked by the PartTimeDetailsActivity intent they start
 * with the job's id. The 2000 dp tall screen lets RecyclerView lay out every row as a child view.
 */
package com.lanmera.parttime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmera.parttime.activity.HomeCommonListActivity;
import com.lanmera.parttime.activity.MainActivity;
import com.lanmera.parttime.activity.PartTimeDetailsActivity;
import com.lanmera.parttime.activity.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.mine.HomeFragment;
import app.mine.SelectedJobFragment;
import server.ApiServer;

/** Browsing jobs (home tab, category lists, search, selected jobs). A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class BrowseJobsTest extends AppTestBase {

    @Test
    public void homeTabShowsBannerAndJobsRefreshesAndOpensDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recyclerview);
        // The home list shows ten rows from the default data, with 商场传单派发 first, and the row's
        // image must finish loading.
        waitFor(() -> titles(list).size() == 10);
        assertEquals("商场传单派发", titles(list).get(0));
        ImageView placeholder = row(list, "商场传单派发").findViewById(R.id.iv);
        waitFor(() -> placeholder.getDrawable() != null);

        MZBannerView banner = home.getView().findViewById(R.id.banner);
        assertEquals(3, banner.mAdapter.getRealCount());
        waitFor(() -> {
            // The wait ends only once at least three banner pages exist and each page's image view
            // has a drawable.
            for (int i = 0; i < banner.mViewPager.getChildCount(); i++) if (((ImageView) banner.mViewPager.getChildAt(i).findViewById(R.id.imgview_banner)).getDrawable() == null) return false;
            return banner.mViewPager.getChildCount() >= 3;
        });
        // Each DELAY_MILLIS of looper time advances the banner by one page. Taking the position
        // mod 3 maps it onto the three real pages, so the sequence 1, 2, 0 shows it wrapping
        // round.
        for (int page : new int[]{1, 2, 0}) {
            ShadowLooper.idleMainLooper(MZBannerView.DELAY_MILLIS, TimeUnit.MILLISECONDS);
            assertEquals(page, banner.mViewPager.getCurrentItem() % 3);
        }

        // The new server holds a single job, id 99, so a pull-to-refresh must replace the list
        // with just that row.
        replaceServer("99\t快递打包员\t1\t180\t2\t1\t0\t1\n");
        ((SmartRefreshLayout) home.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> titles(list).equals(List.of("快递打包员")));

        click(row(list, "快递打包员").findViewById(R.id.container));
        assertOpensDetails(main, 99);
    }

    @Test
    public void tagLabelsFollowTheJobsFieldsOnHomeAndSelectedTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = fragment(main, HomeFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor(() -> titles(list).size() == 10);
        // Each home row lists its title, wage, unit, then three tags, which differ between jobs
        // with the data.
        assertEquals(List.of("商场传单派发", "120", "元/天", "日结", "兼职", "男女不限"), texts(row(list, "商场传单派发")));
        assertEquals(List.of("线上客服（居家办公）", "25", "元/小时", "月结", "长期", "仅限女"), texts(row(list, "线上客服（居家办公）")));
        assertEquals(List.of("快递分拣员", "180", "元/天", "日结", "兼职", "仅限男"), texts(row(list, "快递分拣员")));

        click(main.findViewById(R.id.action_find));
        // Tapping action_find switches to SelectedJobFragment. Its rows join wage and unit into
        // one text and the tags into one text separated by |.
        RecyclerView selected = fragment(main, SelectedJobFragment.class).getView().findViewById(R.id.recyclerview);
        waitFor(() -> titles(selected).size() == 4);
        assertTrue(texts(row(selected, "展会礼仪模特")).containsAll(List.of("60元/小时", "日结|兼职|仅限女")));
        assertTrue(texts(row(selected, "线上客服（居家办公）")).contains("月结|长期|仅限女"));
    }

    @Test
    public void shortcutsOpenCategoryListsOfThatTag() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = fragment(main, HomeFragment.class).getView();
        int[] shortcuts = {R.id.lin_1, R.id.lin_2, R.id.lin_3, R.id.lin_4};
        String[] names = {"附近兼职", "周末急招", "急招职位", "传单派发"};
        List<List<String>> jobs = List.of(List.of("线上客服（居家办公）", "展会礼仪模特", "家教（初中数学）"),
                List.of("商场传单派发", "快递分拣员", "周末超市促销员", "问卷调查员"),
                List.of("奶茶店店员", "展会礼仪模特", "快递分拣员", "仓库搬运工"),
                List.of("商场传单派发", "线上客服（居家办公）", "问卷调查员"));
        // Each shortcut starts HomeCommonListActivity through an intent from MainActivity. The
        // category list built from that intent must show exactly the expected titles, in order,
        // under the shortcut's title.
        for (int i = 0; i < 4; i++) {
            click(home.findViewById(shortcuts[i]));
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            HomeCommonListActivity category = Robolectric.buildActivity(HomeCommonListActivity.class, intent).setup().get();
            RecyclerView list = category.findViewById(R.id.recyclerview);
            List<String> expected = jobs.get(i);
            waitFor(() -> titles(list).equals(expected));
            assertEquals(names[i], ((TextView) category.findViewById(R.id.tv_title)).getText().toString());
            // Only the last category is also checked for row labels, a tap through to details for
            // id 9, and closing via lin_close.
            if (i == 3) {
                assertEquals(List.of("问卷调查员", "100", "元/天", "日结", "兼职", "男女不限"), texts(row(list, "问卷调查员")));
                click(row(list, "问卷调查员").findViewById(R.id.container));
                assertOpensDetails(category, 9);
                click(category.findViewById(R.id.lin_close));
                assertTrue(category.isFinishing());
            }
        }
    }

    @Test
    public void searchListsMatchingTitlesAsTheTextChanges() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(fragment(main, HomeFragment.class).getView().findViewById(R.id.lin_search));
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recyclerview);

        // Typing 员 matches five jobs, and 家教 narrows the list to one; each change of text triggers
        // a new search.
        box.setText("员");
        waitFor(() -> titles(list).size() == 5);
        box.setText("家教");
        waitFor(() -> titles(list).equals(List.of("家教（初中数学）")));
        assertEquals(List.of("家教（初中数学）", "80", "元/小时", "月结", "长期", "男女不限"), texts(row(list, "家教（初中数学）")));
        click(row(list, "家教（初中数学）").findViewById(R.id.root));
        assertOpensDetails(search, 6);
        // Clearing the box empties the adapter at once, with no wait for a reply.
        box.setText("");
        assertEquals(0, list.getAdapter().getItemCount());
        click(search.findViewById(R.id.tv_cancle));
        assertTrue(search.isFinishing());
    }

    @Test
    public void selectedTabListsSelectedJobsRefreshesAndOpensDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.action_find));
        SelectedJobFragment tab = fragment(main, SelectedJobFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerview);
        // The selected tab shows these four jobs in this order.
        waitFor(() -> titles(list).equals(List.of("商场传单派发", "线上客服（居家办公）", "展会礼仪模特", "周末超市促销员")));

        // Refreshing against a one-job server leaves only 夜班保安 (id 98), and tapping its card opens
        // details for 98.
        replaceServer("98\t夜班保安\t2\t150\t1\t1\t0\t1\n");
        ((SmartRefreshLayout) tab.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> titles(list).equals(List.of("夜班保安")));
        click(row(list, "夜班保安").findViewById(R.id.cv));
        assertOpensDetails(main, 98);
    }

    @Test
    public void emptyRepliesShowNoData() throws Exception {
        replaceServer("");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("暂时没有数据", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShowing("请稍后"));

        click(main.findViewById(R.id.action_find));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("暂时没有数据", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(main, HomeCommonListActivity.class).putExtra("transTag", "rapidly");
        Robolectric.buildActivity(HomeCommonListActivity.class, intent).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("暂时没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRepliesShowNoDataOrTheFailureTip() {
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("暂时没有数据", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShowing("请稍后"));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("员");
        waitFor(() -> dialogShowing("操作失败"));
    }

    /** Replaces the server (same port) by one with these jobs. */
    private void replaceServer(String rows) throws Exception {
        // The TSV header names the eight columns each row must supply, in this order and separated
        // by tabs.
        Path seed = Files.createTempFile("jobs", ".tsv");
        Files.writeString(seed, "id\ttitle\tgender\twages\twork_time\tsettlement\thigh_salary\tselected\n" + rows);
        // Reusing the old port keeps host and port unchanged, so URLs built from the old server's
        // url() reach the new one.
        int port = server.port();
        server.stop();
        server = ApiServer.start(port, seed);
        System.setProperty("parttime.api.url", server.url());
    }

    private static boolean dialogShowing(String text) {
        // Only dialogs still showing count; getShownDialogs also returns dismissed ones.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return true;
        return false;
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        // Returns the first attached fragment of the requested type and fails the test if none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void assertOpensDetails(Activity from, int id) {
        // getNextStartedActivity consumes the intent, so each tap is checked exactly once; a
        // missing id reads as −1 and fails the comparison.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(PartTimeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("id", -1));
    }

    private static List<String> titles(RecyclerView list) {
        // Only rows currently laid out as children are read, which is why the test class asks for
        // a tall screen.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        // A row matches when any visible text in it equals the title, not only its title view. The
        // error message lists the titles present.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        throw new AssertionError("no row " + title + " in " + titles(list));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }
}
