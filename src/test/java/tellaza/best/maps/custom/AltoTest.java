/*
 * Robolectric tests of Alto's two tabs, which share one RecyclerView. Each test builds a fresh
 * Alto. The helpers tap a view and drain the main looper, read names and hearts from the laid-out
 * children, and identify drawables by the resource they were made from. Favourites are stored
 * through DBH before a tab is tapped, so each tab must read DBH when it is selected.
 */
package tellaza.best.maps.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AltoTest {
    /**
     * Full-list names in display order. The asserts rely on this order, so child 1 and heart(1)
     * are "Open Ocean" and child 2 is "Desert Temple".
     */
    private static final List<String> ALL = Arrays.asList("Hill Castle", "Open Ocean", "Desert Temple");

    private Alto alto;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the list is laid out before any test reads its
        // children.
        alto = Robolectric.buildActivity(Alto.class).setup().get();
    }

    private void tap(int id) {
        tap(alto.findViewById(id));
    }

    private static void tap(View view) {
        view.performClick();
        // A click may post work to the main looper, and idling runs that work so the views reflect
        // the tap before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return alto.findViewById(R.id.recylcer_favorite_mods);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Only the children currently laid out are read, so the result is the visible items in
        // adapter order.
        for (int i = 0; i < list().getChildCount(); i++) {
            names.add(((TextView) list().getChildAt(i).findViewById(R.id.r_name_mode)).getText().toString());
        }
        return names;
    }

    private static int drawn(Drawable drawable) {
        // Robolectric records which resource id a drawable was created from, so tests compare ids
        // instead of pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private ImageView heart(int position) {
        return list().getChildAt(position).findViewById(R.id.r_like_mode);
    }

    private void assertTab(int selected, int unselected) {
        assertEquals(R.drawable.ic_bg_select, drawn(alto.findViewById(selected).getBackground()));
        assertEquals(R.drawable.ic_bg_unselect, drawn(alto.findViewById(unselected).getBackground()));
    }

    @Test
    public void startsOnTheFullListInTwoColumns() {
        assertTab(R.id.btn_all, R.id.btn_fav);
        assertEquals(2, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals(ALL, names());
    }

    @Test
    public void tabsSwitchBetweenFavouritesAndFullList() {
        // The row exists before the tab is tapped, so the favourites tab shows it only if it
        // reloads from DBH on selection.
        new DBH(alto).addMod("Open Ocean");
        tap(R.id.btn_fav);
        assertTab(R.id.btn_fav, R.id.btn_all);
        assertEquals(Arrays.asList("Open Ocean"), names());
        tap(R.id.btn_all);
        assertTab(R.id.btn_all, R.id.btn_fav);
        assertEquals(ALL, names());
    }

    @Test
    public void fullListShowsHeartsAndOpensFrame() {
        new DBH(alto).addMod("Open Ocean");
        tap(R.id.btn_all);
        assertEquals(R.drawable.ic_bg_ul, drawn(heart(0).getDrawable()));
        assertEquals(R.drawable.ic_like, drawn(heart(1).getDrawable()));
        // In the full list, a heart tap must change neither the shown items nor the stored
        // favourite.
        tap(heart(1));
        assertEquals(ALL, names());
        assertTrue(new DBH(alto).hasMod("Open Ocean"));

        list().getChildAt(2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(alto).getNextStartedActivityForResult();
        assertEquals(Frame.class.getName(), started.intent.getComponent().getClassName());
        // 4321 is the request code that Frame's start carries; the return test below relies on it.
        assertEquals(4321, started.requestCode);
        assertEquals("Desert Temple", ((ModeMinecraft) started.intent.getSerializableExtra("afas")).getName());
    }

    @Test
    public void favouriteHeartDeletesAndDropsTheItem() {
        DBH dbh = new DBH(alto);
        dbh.addMod("Hill Castle");
        dbh.addMod("Desert Temple");
        tap(R.id.btn_fav);
        assertEquals(Arrays.asList("Hill Castle", "Desert Temple"), names());
        assertEquals(R.drawable.ic_like, drawn(heart(0).getDrawable()));
        // On the favourites tab the heart deletes the row and drops the item, so "Desert Temple"
        // moves up to position 0.
        tap(heart(0));
        assertFalse(dbh.hasMod("Hill Castle"));
        assertEquals(Arrays.asList("Desert Temple"), names());

        list().getChildAt(0).performClick();
        Intent started = shadowOf(alto).getNextStartedActivityForResult().intent;
        assertEquals("Desert Temple", ((ModeMinecraft) started.getSerializableExtra("afas")).getName());
    }

    @Test
    public void returningFromFrameReloadsTheShownTab() {
        tap(R.id.btn_fav);
        // With nothing stored, the favourites tab has no children.
        assertEquals(0, list().getChildCount());
        tap(R.id.btn_all);
        list().getChildAt(1).performClick();
        Intent started = shadowOf(alto).getNextStartedActivityForResult().intent;
        // Switching to favourites before Frame returns checks that the result reloads the tab now
        // shown, not the one that started Frame.
        tap(R.id.btn_fav);

        Frame frame = Robolectric.buildActivity(Frame.class, started).setup().get();
        // rrr stores "Open Ocean" as a favourite, then show_back sets the result and finishes.
        frame.findViewById(R.id.rrr).performClick();
        frame.findViewById(R.id.show_back).performClick();
        // Frame's result code and intent are passed to Alto through its shadow, and the idle lets
        // the reload finish before names are read.
        shadowOf(alto).receiveResult(started, shadowOf(frame).getResultCode(), shadowOf(frame).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Open Ocean"), names());
    }
}
