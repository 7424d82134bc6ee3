/*
 * Checks the names DBH stores on the application context. Additions keep their order and their
 * duplicates, hasMod matches exact names, and deleteMod removes every row with the given name.
 */
package tellaza.best.maps.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHTest {

    @Test
    public void storesDuplicatesFindsAndDeletesEveryRow() {
        DBH dbh = new DBH(RuntimeEnvironment.getApplication());
        assertTrue(dbh.getMods().isEmpty());
        dbh.addMod("Hill Castle");
        dbh.addMod("Open Ocean");
        // The same name added twice gives two rows; nothing makes names unique.
        dbh.addMod("Hill Castle");
        assertEquals(Arrays.asList("Hill Castle", "Open Ocean", "Hill Castle"), dbh.getMods());
        assertTrue(dbh.hasMod("Hill Castle"));
        assertFalse(dbh.hasMod("Desert Temple"));

        // One call removes both "Hill Castle" rows, leaving only "Open Ocean".
        dbh.deleteMod("Hill Castle");
        assertFalse(dbh.hasMod("Hill Castle"));
        assertEquals(Arrays.asList("Open Ocean"), dbh.getMods());
    }
}
