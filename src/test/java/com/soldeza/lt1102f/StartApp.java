package com.soldeza.lt1102f;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.soldeza.lt1102f.activity.NewMainAcitivy;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): launches the app from its launcher activity on the simulated units, lets the scan run,
 * prints the texts on the screen and saves a screenshot. Run with {@code mvn -q test -Dtest=StartApp}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHarness {

    /**
     * Only prints and saves a picture; it asserts nothing.
     */
    @Test
    public void start() throws Exception {
        NewMainAcitivy main = launchApp();
        // Gives the simulated scan 3 s to find the units.
        idle(3000);

        View screen = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("---- " + main.getClass().getSimpleName() + " ----");
        for (String text : texts) {
            System.out.println(text);
        }

        // The size comes from the Config qualifiers: 360x640 dp at xhdpi (2x) is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If target/ is missing, FileOutputStream
        // throws FileNotFoundException.
        File png = new File("target/main-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + png.getAbsolutePath());
    }
}
