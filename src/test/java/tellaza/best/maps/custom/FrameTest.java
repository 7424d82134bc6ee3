/*
 * Robolectric tests of Frame, the screen for one mod, reached as Alto starts it: by tapping the
 * first item of the full list and building Frame from the Intent that tap starts. They cover the
 * shown text and image, the back result, the favourite heart, and the two permission steps behind
 * the install button. Write permission lets the world file be copied from assets, and read
 * permission lets it be opened through FileProvider. A store page is the fallback when nothing
 * opens the file. Permissions are granted before each Frame is built.
 */
package tellaza.best.maps.custom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    /** FileProvider keeps its roots in a static cache, but each test has its own data folder. */
    @After
    public void forgetProviderRoots() throws Exception {
        // get(null) works because the field is static; once the map is cleared, the next Uri
        // lookup rebuilds the roots from the new folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens Frame for "Hill Castle", the first mod, as a tap in Alto's full list starts it. */
    private Frame open(String... granted) {
        // Grants must come before Frame is built so its permission checks see them; with none
        // granted, the install tap has to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        Alto alto = Robolectric.buildActivity(Alto.class).setup().get();
        RecyclerView list = alto.findViewById(R.id.recylcer_favorite_mods);
        list.getChildAt(0).performClick();
        // The Intent Alto started carries the "afas" extra, so Frame is built exactly as it is in
        // the app.
        return Robolectric.buildActivity(Frame.class, shadowOf(alto).getNextStartedActivity()).setup().get();
    }

    private static String button(Frame frame) {
        return ((TextView) frame.findViewById(R.id.install_donload)).getText().toString();
    }

    private static int heart(Frame frame) {
        return shadowOf(((ImageView) frame.findViewById(R.id.vsd)).getDrawable()).getCreatedFromResId();
    }

    private static File copy(Frame frame) {
        // getDir adds "app_" to the name, so with a files folder named "files" the copy lands in
        // app_files, the path the provider Uri below expects.
        return new File(frame.getDir(frame.getFilesDir().getName(), 0), "castle.mcworld");
    }

    private static void assertCopied(Frame frame) throws Exception {
        try (InputStream asset = frame.getAssets().open("brim/castle.mcworld")) {
            byte[] expected = asset.readAllBytes();
            // The size check keeps an empty asset from passing the array comparison trivially.
            assertTrue(expected.length > 1024);
            assertArrayEquals(expected, Files.readAllBytes(copy(frame).toPath()));
        }
        // Right after the copy the button reads d_aling, and after two seconds of looper time it
        // reads i_stal.
        assertEquals(frame.getString(R.string.d_aling), button(frame));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(frame.getString(R.string.i_stal), button(frame));
    }

    @Test
    public void showsTheModAndGoesBackWithResult4321() {
        Frame frame = open();
        assertEquals("Hill Castle", ((TextView) frame.findViewById(R.id.s_name_mode)).getText().toString());
        assertEquals("A stone castle on a hill, with towers to climb.",
                ((TextView) frame.findViewById(R.id.s_des_mode)).getText().toString());
        assertNotNull(((ImageView) frame.findViewById(R.id.uuu)).getDrawable());
        assertEquals(R.drawable.ic_bg_ul, heart(frame));
        assertEquals(frame.getString(R.string.d_al), button(frame));

        frame.findViewById(R.id.show_back).performClick();
        // Back sets result code 4321 and finishes, which is what Alto's reload waits for.
        assertEquals(4321, shadowOf(frame).getResultCode());
        assertTrue(frame.isFinishing());
    }

    @Test
    public void favouriteToggleAddsThenDeletes() {
        Frame frame = open();
        DBH dbh = new DBH(frame);
        frame.findViewById(R.id.rrr).performClick();
        assertTrue(dbh.hasMod("Hill Castle"));
        assertEquals(R.drawable.ic_bg_l, heart(frame));
        // A second Frame built from the same Intent also shows the filled heart, so the state is
        // read from DBH and not kept only in the first instance.
        assertEquals(R.drawable.ic_bg_l, heart(Robolectric.buildActivity(Frame.class, frame.getIntent()).setup().get()));

        frame.findViewById(R.id.rrr).performClick();
        assertFalse(dbh.hasMod("Hill Castle"));
        assertEquals(R.drawable.ic_bg_ul, heart(frame));
    }

    @Test
    public void asksForWritePermissionAndCopiesOnlyWhenGranted() throws Exception {
        Frame frame = open();
        frame.findViewById(R.id.install_donload).performClick();
        // Without write permission, the tap requests it with code 10.
        assertEquals(10, shadowOf(frame).getLastRequestedPermission().requestCode);

        // A denial and an empty result, as a cancelled request gives, must both leave no file and
        // keep the label unchanged.
        frame.onRequestPermissionsResult(10, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        frame.onRequestPermissionsResult(10, new String[0], new int[0]);
        assertFalse(copy(frame).exists());
        assertEquals(frame.getString(R.string.d_al), button(frame));

        // Only a granted result for code 10 starts the copy.
        frame.onRequestPermissionsResult(10, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCopied(frame);
    }

    @Test
    public void copiesWithWritePermissionThenOpensAfterTheReadPermissionIsGranted() throws Exception {
        Frame frame = open(WRITE);
        frame.findViewById(R.id.install_donload).performClick();
        assertCopied(frame);
        frame.findViewById(R.id.install_donload).performClick();
        // Once the file is copied, the next tap asks for read permission with code 20.
        assertEquals(20, shadowOf(frame).getLastRequestedPermission().requestCode);
        // Clearing the queue makes sure the next started activity is the one the code 20 grant
        // starts.
        shadowOf(frame).clearNextStartedActivities();

        frame.onRequestPermissionsResult(20, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent view = shadowOf(frame).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The Uri is the provider authority, the app_files root and the file name.
        assertEquals(Uri.parse("content://tellaza.best.maps.custom.provider/app_files/castle.mcworld"), view.getData());
        assertEquals("application/minecraft", view.getType());
        // Flags are compared whole, so any extra or missing flag fails the test.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags());
    }

    @Test
    public void opensTheStorePageWhenNoAppTakesTheFile() {
        Frame frame = open(WRITE, READ);
        // checkActivities(true) makes startActivity fail when nothing resolves the Intent, so the
        // world file view fails and only the store Uri, resolved by the fake browser, can start.
        shadowOf(frame.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(frame.getPackageManager()).addResolveInfoForIntent(web, browser);

        frame.findViewById(R.id.install_donload).performClick();
        // Two seconds of looper time let the label switch, so the second tap tries to open the
        // file instead of copying it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        frame.findViewById(R.id.install_donload).performClick();
        assertEquals(web.getData(), shadowOf(frame).getNextStartedActivity().getData());
    }
}
