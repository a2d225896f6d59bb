/*
 * Drives the catalogue screens end to end under Robolectric against the ApiStubServer that
 * AppTestBase starts once and shares across all tests, so codes used or favourites added in one
 * test stay for later ones. Helpers read an IRecyclerView's rows, keep those that have a title
 * view, and fake scrolls, pull-downs and taps. Every step that sends a request is followed by
 * waitFor, which idles the main looper until the expected row count or text appears. Assertions
 * lean on the server's seeded data: first pages of 20 rows, with course ids and titles checked at
 * fixed positions.
 */
package com.renvolio.vt.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.cn.belnotix.baselib.view.popup.model.DropDownItem;
import com.renvolio.vt.signup.activity.ActivatedCourseActivity;
import com.renvolio.vt.signup.activity.CollectionActivity;
import com.renvolio.vt.signup.activity.DetailPlayerActivity;
import com.renvolio.vt.signup.activity.ExchangeActivity;
import com.renvolio.vt.signup.activity.HistoryActivity;
import com.renvolio.vt.signup.activity.MainActivity;
import com.renvolio.vt.signup.activity.SearchActivity;
import com.renvolio.vt.signup.activity.WebActivity;
import com.renvolio.vt.signup.api.ApiService;
import com.renvolio.vt.signup.util.UiUtil;
import com.renvolio.vt.signup.view.DropDownGridMenu;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The catalogue jobs through the app's screens: home and video tabs, search, the user's lists, redeeming a code. */
public class CatalogueTest extends AppTestBase {

    private static ApiService api() {
        return MyApp.getInstance().getApiService();
    }

    /** The rows of a list: IRecyclerView's refresh header and header container, the adapter's rows, the footer. */
    private static ViewGroup rows(IRecyclerView list) {
        // Only the first child is read, and its children are taken as the rows in display order;
        // the cast fails if that child is not a ViewGroup.
        return (ViewGroup) list.getChildAt(0);
    }

    private static List<View> courseRows(IRecyclerView list) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            // A row counts as a course only if a title_tv sits somewhere below it, which leaves
            // out banner, ad, filter and footer rows.
            if (rows(list).getChildAt(i).findViewById(R.id.title_tv) != null) {
                out.add(rows(list).getChildAt(i));
            }
        }
        return out;
    }

    /** The course titles the list shows, top to bottom. */
    private static List<String> titles(IRecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : courseRows(list)) {
            out.add(((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        }
        return out;
    }

    private static void scrollToEnd(IRecyclerView list) {
        // Idles 50 ms first so pending layout and replies settle; the jump of 1 << 20 = 1048576
        // pixels overshoots any list, so the test can then wait for the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.scrollTo(0, 1 << 20);
    }

    private static void pullToRefresh(IRecyclerView list) {
        // Starts from the top so the drag begins at the refresh header.
        list.scrollTo(0, 0);
        long t = SystemClock.uptimeMillis();
        // Down at y=10, move to y=600, up at y=600, all with one timestamp: a 590-pixel drag that
        // the tests expect to trigger a refresh of the first page.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 600, 0));
    }

    private static boolean showsTheEnd(View view) {
        // The footer text that the tests treat as the sign that no more pages follow.
        return texts(view).contains("没有更多了");
    }

    /** Taps the list's course row at index and returns the id the player screen was started with. */
    private static String openCourse(Activity activity, IRecyclerView list, int index) {
        // Drops earlier started intents so the one read next comes from this tap.
        clearStarted();
        courseRows(list).get(index).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // If the tap starts nothing, started is null and this line throws a NullPointerException
        // rather than failing the assertion.
        assertEquals(DetailPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The course id travels in the extra keyed by DetailPlayerActivity's simple name.
        return started.getStringExtra(DetailPlayerActivity.class.getSimpleName());
    }

    /** The list of the tab on show. */
    private static IRecyclerView tabList(Activity main) {
        ViewGroup tabs = main.findViewById(R.id.fragment_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The first visible child is taken as the shown tab; null is returned while no tab is
            // visible, which callers check inside waitFor.
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return tabs.getChildAt(i).findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** Taps a view of the My tab and opens the screen it starts. */
    private static Activity openFromMyTab(MainActivity main, int id) {
        main.findViewById(R.id.my_tab).performClick();
        // The My tab's views exist only after its fragment is shown, hence the wait before the
        // tap.
        waitFor(() -> main.findViewById(id) != null);
        // Cleared so follow launches the screen from this tap and not one queued earlier.
        clearStarted();
        main.findViewById(id).performClick();
        return follow(main);
    }

    @Test
    public void homeTabShowsBannersAndPagesRecommendedCourses() {
        MainActivity main = launch(MainActivity.class, null);
        IRecyclerView list = main.findViewById(R.id.recyclerView);
        // First page: 20 course rows.
        waitFor(() -> titles(list).size() == 20);
        List<String> shown = texts(list);
        assertTrue(shown.contains("推荐课程"));
        assertEquals("一次函数精讲", titles(list).get(0));
        assertTrue(shown.contains("2024 春季 初中 数学 "));
        assertFalse(showsTheEnd(list));
        ImageView image = courseRows(list).get(0).findViewById(R.id.img_iv);
        // Rows show before their cover images arrive, so the image of row 0 is awaited on its own.
        waitFor(() -> image.getDrawable() != null);

        scrollToEnd(list);
        // Load more adds 5 rows: 20 + 5 = 25, the last at index 24, and the end footer now shows.
        waitFor(() -> titles(list).size() == 25);
        assertEquals("小学英语启蒙", titles(list).get(24));
        assertTrue(showsTheEnd(list));

        pullToRefresh(list);
        waitFor(() -> titles(list).size() == 20);
        assertFalse(showsTheEnd(list));
        // After the refresh, row index 2 opens course c03.
        assertEquals("c03", openCourse(main, list, 2));

        // Child 2 of the rows is taken as the banner row, and the banner's first child as its
        // first page image.
        Banner banner = rows(list).getChildAt(2).findViewById(R.id.banner);
        ImageView firstPage = (ImageView) banner.getChildAt(0);
        waitFor(() -> firstPage.getDrawable() != null);
        firstPage.performClick();
        Activity web = follow(main);
        assertTrue(web instanceof WebActivity);
        assertFalse(web.isFinishing());
        // The banner's page URL reaches WebActivity in the extra named "WebActivity".
        assertTrue(web.getIntent().getStringExtra("WebActivity").endsWith("page/hb1.html"));
    }

    /** Opens a filter's drop-down, checks it offers "不限" and then the given values, and returns its grid. */
    private static GridView openFilter(DropDownGridMenu menu, String... values) {
        menu.performClick();
        // Robolectric's latest popup is read, so it must be the one this click opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = (GridView) popup.getContentView();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each grid item is a DropDownItem; its title is what the menu offers.
            offered.add(((DropDownItem) grid.getAdapter().getItem(i)).getTitle());
        }
        List<String> expected = new ArrayList<>(Arrays.asList(values));
        // Position 0 is always "不限", so a value's grid position is its index in values plus one;
        // e.g. for the section menu the list is [不限, 小学, 初中, 高中].
        expected.add(0, "不限");
        assertEquals(expected, offered);
        return grid;
    }

    @Test
    public void videoTabFiltersAndPagesCourses() {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.video_tab).performClick();
        // tabList is null until the video fragment shows; waiting for the ad row as well keeps
        // rows 2, 3 and 4 at banner, ad and filters for the lines below.
        waitFor(() -> tabList(main) != null && titles(tabList(main)).size() == 20
                && tabList(main).findViewById(R.id.ad_img_iv) != null);
        IRecyclerView videos = tabList(main);
        assertNotNull(rows(videos).getChildAt(2).findViewById(R.id.banner));
        assertNotNull(rows(videos).getChildAt(3).findViewById(R.id.ad_img_iv));
        View filters = rows(videos).getChildAt(4);
        DropDownGridMenu subject = filters.findViewById(R.id.subject_dm);
        assertEquals(Arrays.asList("学段", "学科", "年度", "季"), texts(filters));
        String[] subjects = {"语文", "数学", "英语", "物理", "化学"};
        String[][] values = {{"小学", "初中", "高中"}, subjects, {"2025年", "2024年", "2023年"}, {"春季", "暑期", "秋季", "寒假"}};
        int[] menus = {R.id.section_dm, R.id.subject_dm, R.id.year_dm, R.id.quarter_dm};
        for (int i = 0; i < menus.length; i++) {
            // Each menu is opened and its options checked, then a second click on the same menu
            // must close its popup.
            openFilter(filters.findViewById(menus[i]), values[i]);
            filters.findViewById(menus[i]).performClick();
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        }

        scrollToEnd(videos);
        // Paging the unfiltered list gives 30 courses in all, and the end footer shows.
        waitFor(() -> titles(videos).size() == 30);
        assertTrue(showsTheEnd(videos));

        // A filter chosen after paging asks for its first page again, and shows only matching courses.
        openFilter(subject, subjects).performItemClick(null, 2, 2);
        waitFor(() -> titles(videos).size() == 8);
        assertEquals("数学", texts(filters).get(1));
        for (View row : courseRows(videos)) {
            // Text 1 of each row is its tag line, which ends in " 数学 " for every match.
            assertTrue(texts(row).get(1).endsWith(" 数学 "));
        }
        // Index 7 is the last of the 8 maths rows.
        assertEquals("c27", openCourse(main, videos, 7));

        // Section position 2 is "初中", narrowing the 8 maths courses to 5; both menus now show
        // their chosen values.
        openFilter(filters.findViewById(R.id.section_dm), values[0]).performItemClick(null, 2, 2);
        waitFor(() -> titles(videos).size() == 5);
        assertEquals(Arrays.asList("初中", "数学"), texts(filters).subList(0, 2));

        // "不限" clears the subject; load more keeps the section: 22 junior-school courses, not all 30.
        openFilter(subject, subjects).performItemClick(null, 0, 0);
        // Position 0, "不限", puts the subject label back to "学科"; with section still "初中" the first
        // page fills 20 and not the end.
        waitFor(() -> titles(videos).size() == 20);
        assertEquals("学科", texts(filters).get(1));
        assertFalse(showsTheEnd(videos));
        scrollToEnd(videos);
        waitFor(() -> showsTheEnd(videos));
        // Load more keeps the section filter: 20 + 2 = 22 junior-school courses.
        assertEquals(22, titles(videos).size());
        pullToRefresh(videos);
        // The list is read again through tabList instead of the held reference.
        waitFor(() -> tabList(main) != null && titles(tabList(main)).size() == 20);
    }

    @Test
    public void searchListsMatchesAndKeepsTheNewestTwentyKeywords() {
        for (int i = 1; i <= 20; i++) {
            // Seeds 20 keywords, 旧词1 first, so the newest-first labels start at 旧词20.
            UiUtil.saveSearchHistory("旧词" + i);
        }
        MainActivity main = launch(MainActivity.class, null);
        // The home tab's searchView exists only once its layout is built.
        waitFor(() -> main.findViewById(R.id.searchView) != null);
        main.findViewById(R.id.searchView).performClick();
        Activity search = follow(main);
        assertTrue(search instanceof SearchActivity);
        EditText input = search.findViewById(R.id.et_search);
        View history = search.findViewById(R.id.layout_history);
        View labels = search.findViewById(R.id.labels_history);
        IRecyclerView list = search.findViewById(R.id.irecyclerview);
        assertEquals("旧词20", texts(labels).get(0));

        input.setText("初中");
        search.findViewById(R.id.btn_search).performClick();
        waitFor(() -> titles(list).size() == 20);
        assertFalse(history.isShown());
        assertFalse(showsTheEnd(list));
        scrollToEnd(list);
        // "初中" matches 22 courses: a page of 20, then 2 more with the end footer.
        waitFor(() -> titles(list).size() == 22);
        assertTrue(showsTheEnd(list));

        input.setText("英语");
        // Enter is sent as a key-up on the input; "英语" returns 7 matches, one short page.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> titles(list).size() == 7);
        // An empty input switches back from results to the history.
        input.setText("");
        assertTrue(history.isShown());
        assertFalse(list.isShown());
        List<String> kept = texts(labels);
        // Two new keywords over a full list of 20 push out the two oldest: still 20 labels, newest
        // first, [英语, 初中, 旧词20, …], ending at 旧词3 because 旧词1 and 旧词2 were dropped.
        assertEquals(20, kept.size());
        assertEquals(Arrays.asList("英语", "初中", "旧词20"), kept.subList(0, 3));
        assertEquals("旧词3", kept.get(19));

        ((ViewGroup) labels).getChildAt(1).performClick();
        waitFor(() -> list.isShown() && titles(list).size() == 20);

        // A failing server makes the search show retryView in place of the list.
        server.setFailing(true);
        input.setText("物理");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        View retry = search.findViewById(R.id.retryView);
        waitFor(retry::isShown);
        assertFalse(list.isShown());
        server.setFailing(false);
        // Retry runs the "物理" search again with the server back: 6 matches, the first opening c13.
        retry.performClick();
        waitFor(() -> list.isShown() && titles(list).size() == 6);
        assertEquals("c13", openCourse(search, list, 0));

        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void favouritesAndPlayHistoryListTheUsersCourses() {
        logIn("13700137001");
        for (int i = 1; i <= 21; i++) {
            // Favourites c01 to c21 through the API itself; %02d pads the number to two digits.
            api().favorite(String.format("c%02d", i)).blockingFirst();
        }
        // These two fetches are what the history later lists, newest first: c03 on top, c07 at
        // index 1.
        api().getProductById("c07").blockingFirst();
        api().getProductById("c03").blockingFirst();
        MainActivity main = launch(MainActivity.class, null);

        Activity favourites = openFromMyTab(main, R.id.collectionLayout);
        assertTrue(favourites instanceof CollectionActivity);
        IRecyclerView list = favourites.findViewById(R.id.recyclerView);
        waitFor(() -> titles(list).size() == 20);
        // The first page holds 20 of the 21 favourites; load more adds the 21st and the end
        // footer.
        assertEquals("中考英语冲刺", titles(list).get(0));
        assertFalse(showsTheEnd(list));
        scrollToEnd(list);
        waitFor(() -> titles(list).size() == 21);
        assertTrue(showsTheEnd(list));

        // With exactly one page's worth left, a refresh shows the end at once.
        api().unfavorite("c21").blockingFirst();
        pullToRefresh(list);
        waitFor(() -> titles(list).size() == 20 && titles(list).get(0).equals("中考数学冲刺"));
        assertTrue(showsTheEnd(list));
        assertEquals("c19", openCourse(favourites, list, 1));

        Activity history = openFromMyTab(main, R.id.historyLayout);
        assertTrue(history instanceof HistoryActivity);
        IRecyclerView played = history.findViewById(R.id.recycler_view);
        // Two courses were fetched, so the history lists two.
        waitFor(() -> titles(played).size() == 2);
        assertEquals(Arrays.asList("几何证明技巧", "作文提分训练"), titles(played));
        assertEquals("c07", openCourse(history, played, 1));
    }

    @Test
    public void redeemingACodeFromTheMyTabAddsItsCourseToTheActivatedList() {
        logIn("13700137002");
        String course = null;
        // Takes the first of these courses that still has an unused code; earlier tests may have
        // used some, and if all are used course stays null.
        for (String id : new String[]{"c27", "c02", "c05", "c01"}) {
            if (course == null && server.freeCode(id) != null) {
                course = id;
            }
        }
        String code = server.freeCode(course);
        MainActivity main = launch(MainActivity.class, null);
        Activity exchange = openFromMyTab(main, R.id.exchangeLayout);
        assertTrue(exchange instanceof ExchangeActivity);
        EditText input = exchange.findViewById(R.id.activation_code_edit);
        View submit = exchange.findViewById(R.id.submit_button);

        input.setText("  ");
        submit.performClick();
        // A blank code is rejected at once with a toast, before anything is awaited.
        assertEquals("请输入有效的激活码！", ShadowToast.getTextOfLatestToast());
        input.setText("NO-SUCH-CODE");
        submit.performClick();
        // An unknown code waits for the server's reply toast, and the screen stays open.
        waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(exchange.isFinishing());

        input.setText(code);
        submit.performClick();
        // A good code closes the exchange screen with a success toast.
        waitFor(exchange::isFinishing);
        assertEquals("激活成功！", ShadowToast.getTextOfLatestToast());

        Activity again = openFromMyTab(main, R.id.exchangeLayout);
        ((EditText) again.findViewById(R.id.activation_code_edit)).setText(code);
        again.findViewById(R.id.submit_button).performClick();
        // The same code a second time is refused by the server as already used.
        waitFor(() -> "该激活码已被使用".equals(ShadowToast.getTextOfLatestToast()));

        Activity activated = openFromMyTab(main, R.id.courseLayout);
        assertTrue(activated instanceof ActivatedCourseActivity);
        IRecyclerView list = activated.findViewById(R.id.recyclerView);
        // The redeemed course is this user's only activated one, so the list holds one row and
        // shows the end.
        waitFor(() -> titles(list).size() == 1);
        assertTrue(showsTheEnd(list));
        assertEquals(course, openCourse(activated, list, 0));
    }
}
