/*
 * Builds Alto through setup() so layout has run, reads the two tab buttons and every laid-out list
 * item, then renders the window. Native graphics mode is selected so that drawing the decor view
 * produces real pixels for the saved picture.
 */
package tellaza.best.maps.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does (mvn test -Dtest=StartApp): prints the first screen and saves
 * its picture to target/first-screen.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Alto alto = Robolectric.buildActivity(Alto.class).setup().get();
        System.out.println("[" + ((Button) alto.findViewById(R.id.btn_all)).getText() + "] ["
                + ((Button) alto.findViewById(R.id.btn_fav)).getText() + "]");
        RecyclerView list = alto.findViewById(R.id.recylcer_favorite_mods);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            System.out.println(((TextView) item.findViewById(R.id.r_name_mode)).getText() + ": "
                    + ((TextView) item.findViewById(R.id.r_des_mode)).getText());
        }
        View screen = alto.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target folder must exist
        // there, and try-with-resources closes the file even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/first-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
