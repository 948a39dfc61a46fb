/*
 * Robolectric tests of the detail screens, the search list, the rounded-corner helper and
 * Util.dpToPx. Each test starts from a fresh Device.boot, opens screens with Device.start or
 * Device.follow, and reads their views directly. The expected names, counts and texts depend on
 * the dish data the screens read, so changing that data changes these numbers.
 */
package com.cylatia.project.aklatna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylatia.project.aklatna.Lip.Util;
import com.cylatia.project.aklatna.detilsView.activity.DetilsActivity;
import com.cylatia.project.aklatna.detilsView.activity.DetilsActivitySerch;
import com.cylatia.project.aklatna.detilsView.activity.ListResycle;
import com.cylatia.project.aklatna.detilsView.activity.ListSerch;
import com.cylatia.project.aklatna.detilsView.views.Image;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The dish screens, the search list, the quantities dialog and the dp helper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DishAndSearchTest {

    @Before
    public void boot() throws Exception {
        // Runs before every test, so singletons left over from the previous test are cleared
        // first.
        Device.boot();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so that whatever the screen posted at start has run, then clicks and returns the
     * newest dialog. That dialog is the one the click opened only if the click opened one;
     * otherwise an older dialog, or null, comes back.
     */
    private static Dialog quantities(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dishFromTheGridShowsItsMethodAndQuantities() throws Exception {
        // Opens the grid directly with id 11 and the cuisine name as type, without going through
        // the pager.
        Intent grid = new Intent().putExtra("id", 11).putExtra("type", "الأكلات المغربيه");
        ListResycle morocco = Device.start(ListResycle.class, grid);
        ((RecyclerView) morocco.findViewById(R.id.recycler)).getChildAt(1).performClick();
        DetilsActivity dish = Device.follow(morocco, DetilsActivity.class);

        assertEquals("حريرة", text(dish, R.id.textname));
        assertTrue(((CollapsingToolbarLayout) dish.findViewById(R.id.toolbar_layout)).getTitle().toString().contains("حريرة"));
        assertTrue(text(dish, R.id.textway).startsWith("يطهى اللحم مع البقول"));
        // Device.image returns null once it times out, so a missing picture fails here instead of
        // hanging.
        assertNotNull(Device.image(dish.findViewById(R.id.mainimage)));
        Dialog dialog = quantities(dish, R.id.textCons);
        assertTrue(((TextView) dialog.findViewById(R.id.text)).getText().toString().startsWith("طماطم، عدس"));
        // Back closes the dialog; the next click, this time on btn, must build a different dialog.
        dialog.onBackPressed();
        assertTrue(quantities(dish, R.id.btn) != dialog);
    }

    @Test
    public void theDialogOpensOnceUntilItIsClosed() {
        // The extras use the keys SerchAdapter writes (image, n, q, w), so this screen is opened
        // exactly as a search row would open it.
        Intent intent = new Intent().putExtra("image", R.drawable.dish3).putExtra("n", "كسكسي جزائري")
                .putExtra("q", "كسكسي").putExtra("w", "يفور");
        DetilsActivitySerch dish = Device.start(DetilsActivitySerch.class, intent);
        Dialog first = quantities(dish, R.id.textCons);
        assertTrue(first.isShowing());
        // A second click while the dialog is showing must not create another one, so
        // getLatestDialog still returns the first.
        assertEquals(first, quantities(dish, R.id.btn));
        // cancle is the dialog's own close button; after it, the next click must build a fresh
        // dialog.
        first.findViewById(R.id.cancle).performClick();
        assertFalse(first.isShowing());
        Dialog second = quantities(dish, R.id.btn);
        assertTrue(second != first && second.isShowing());
        // Cancelling counts as closing too, so the next click again gives a new dialog.
        second.cancel();
        assertTrue(quantities(dish, R.id.textCons) != second);
    }

    @Test
    public void searchListsEveryDishFiltersAndOpensOne() {
        // The se extra seeds the search, and exactly one dish is expected to match this text.
        ListSerch search = Device.start(ListSerch.class, new Intent().putExtra("se", "كبة"));
        ListView list = search.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        ImageView icon = list.getChildAt(0).findViewById(R.id.image);
        // getCreatedFromResId records which resource a drawable was loaded from, so the row's
        // picture is checked by resource id and not by its pixels.
        assertEquals(R.drawable.dish9, shadowOf(icon.getDrawable()).getCreatedFromResId());

        EditText box = search.findViewById(R.id.text_search);
        // Only setText is called, so this test requires ListSerch to filter again on each text
        // change, not just on the search key.
        box.setText("تونسي");
        assertEquals(2, list.getAdapter().getCount());
        box.setText("");
        // The empty box brings back all 26 dishes from SerchAdapter's full copy, even though the
        // earlier filter had removed them from the shown list.
        assertEquals(26, list.getAdapter().getCount());
        box.setText("شاكرية");
        assertEquals(1, list.getAdapter().getCount());
        // The ListView is not laid out again after the filter, so populateItems builds rows for
        // the new contents before the click.
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();

        DetilsActivitySerch dish = Device.follow(search, DetilsActivitySerch.class);
        assertEquals("شاكرية", text(dish, R.id.textname));
        assertTrue(text(dish, R.id.textway).startsWith("يسلق اللحم حتى ينضج"));
        Dialog dialog = quantities(dish, R.id.btn);
        assertTrue(((TextView) dialog.findViewById(R.id.text)).getText().toString().startsWith("نصف كيلو لحم، لتر لبن"));
    }

    @Test
    public void roundedIconKeepsItsSizeAndCutsTheCorners() {
        // The width and height differ, so a swapped width and height would show up in the checks
        // below.
        Bitmap square = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        Bitmap round = Image.getRoundedCornerBitmap(square, 40);
        assertEquals(200, round.getWidth());
        assertEquals(100, round.getHeight());
        // The corner arc with radius 40 has its centre at (40,40); the point (2,2) lies about 53.7
        // px from it, outside the arc, so it must be fully transparent, while the centre (100,50)
        // keeps the source red exactly.
        assertEquals(0, Color.alpha(round.getPixel(2, 2)));
        assertEquals(Color.RED, round.getPixel(100, 50));
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dpToPxRoundsTowardZero() {
        // hdpi is density 1.5, so 10 dp is 15.0 px and 3 dp is 4.5 px; the expected 4 shows the
        // helper truncates instead of rounding.
        assertEquals(15, Util.dpToPx(RuntimeEnvironment.getApplication().getResources(), 10));
        assertEquals(4, Util.dpToPx(RuntimeEnvironment.getApplication().getResources(), 3));
    }
}
