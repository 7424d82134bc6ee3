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
        assertTrue(dbh.getm().isEmpty());
        dbh.addm("Hill Castle");
        dbh.addm("Open Ocean");
        dbh.addm("Hill Castle");
        assertEquals(Arrays.asList("Hill Castle", "Open Ocean", "Hill Castle"), dbh.getm());
        assertTrue(dbh.c_kec("Hill Castle"));
        assertFalse(dbh.c_kec("Desert Temple"));

        dbh.dddelete("Hill Castle");
        assertFalse(dbh.c_kec("Hill Castle"));
        assertEquals(Arrays.asList("Open Ocean"), dbh.getm());
    }
}
