/*
 * Robolectric tests of the start screen and of the path from a cuisine page to its dish grid and
 * on to one dish. Each test boots a fresh device and starts MainActivity first. page makes a pager
 * page exist so its views can be clicked, and Device.follow then opens whatever the click started.
 * Offline behaviour is tested by removing the active network through the ConnectivityManager
 * shadow, and column counts by screen-size qualifiers.
 */
package com.cylatia.project.aklatna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatia.project.aklatna.detilsView.activity.DetilsActivity;
import com.cylatia.project.aklatna.detilsView.activity.ListResycle;
import com.cylatia.project.aklatna.detilsView.activity.ListSerch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The cuisines pager, its search entry, a cuisine's grid and the way to a dish. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAndGridTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Device.boot();
        main = Device.start(MainActivity.class, new Intent());
    }

    private ViewPagerFragment page(int index) {
        ViewPager pager = main.findViewById(R.id.pager);
        // Moving without animation and then idling makes the pager create this page's fragment
        // before the adapter is asked for it.
        pager.setCurrentItem(index, false);
        ShadowLooper.idleMainLooper();
        // instantiateItem returns the fragment the adapter already holds for that position instead
        // of a new one, so the test gets the fragment that is actually on screen.
        return (ViewPagerFragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static String name(RecyclerView grid, int position) {
        // getChildAt counts laid-out children, which match adapter positions only while the grid
        // has not been scrolled.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void pagerShowsEveryCuisineAndSearchSendsTheQuery() throws Exception {
        // Only the object's creation is checked, because onCreate requests no ad.
        assertNotNull(MainActivity.minterstitialAd);
        // 13 pages, matching CUISINES; pages 0 and 12, the first and the last, are checked below.
        assertEquals(13, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("الأكلات المصريه", page(0).textView.getText().toString());
        // Waits for the page image that loads off the main thread; a null after the timeout fails
        // the test.
        assertNotNull(Device.image(page(0).imageView));
        assertEquals("أكلات منوعه", page(12).textView.getText().toString());

        EditText search = main.findViewById(R.id.text_search);
        search.setText("كبة");
        // Calling onEditorAction with IME_ACTION_SEARCH reaches the listener MainActivity set,
        // just as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ListSerch.class.getName(), intent.getComponent().getClassName());
        assertEquals("كبة", intent.getStringExtra("se"));
    }

    @Test
    public void eachCuisineOpensItsOwnDishesAndATapOpensTheDish() {
        page(0).imageView.performClick();
        ListResycle egypt = Device.follow(main, ListResycle.class);
        // Page 0 sends cuisine id 1, so ids count from 1 while pages count from 0; page 1 below
        // sends 2.
        assertEquals(1, egypt.getIntent().getIntExtra("id", 0));
        assertEquals("الأكلات المصريه", ((TextView) egypt.getSupportActionBar().getCustomView()).getText().toString());
        RecyclerView grid = egypt.findViewById(R.id.recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Two columns on a normal-size screen; the tests for large screens expect 3.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("كشري", name(grid, 0));
        assertEquals("ملوخية", name(grid, 1));
        ImageView image = grid.getChildAt(1).findViewById(R.id.image);
        assertEquals(R.drawable.dish2, shadowOf(image.getDrawable()).getCreatedFromResId());

        page(1).textView.performClick();
        ListResycle algeria = Device.follow(main, ListResycle.class);
        assertEquals(2, algeria.getIntent().getIntExtra("id", 0));
        grid = algeria.findViewById(R.id.recycler);
        assertEquals("كسكسي جزائري", name(grid, 0));
        assertEquals("شوربة الفريك", name(grid, 1));

        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(algeria).getNextStartedActivity();
        assertEquals(DetilsActivity.class.getName(), intent.getComponent().getClassName());
        // A default of -1 makes a missing pos extra fail instead of passing as 0.
        assertEquals(0, intent.getIntExtra("pos", -1));
        assertEquals(R.array.algiria, intent.getIntExtra("idarry", 0));

        // The home (up) item must finish the grid instead of starting another screen.
        shadowOf(algeria).clickMenuItem(android.R.id.home);
        assertTrue(algeria.isFinishing());
    }

    @Test
    public void offlineATapShowsTheDialogAndOpensNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what Net.isNwConnected treats as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        page(0).textView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // getNextStartedActivity gives null when nothing was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreensGetThreeColumns() {
        // The large qualifier selects large-screen resources, where the grid is expected to have 3
        // columns.
        page(2).imageView.performClick();
        RecyclerView grid = Device.follow(main, ListResycle.class).findViewById(R.id.recycler);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void extraLargeScreensGetThreeColumnsToo() {
        // Reruns the same steps under the xlarge qualifier, with the expected count still 3.
        largeScreensGetThreeColumns();
    }
}
