package com.ralrezo.diccionario;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric: `mvn -q test -Dtest=StartApp [-Dword=casa]`. Writes
 * target/start.png after the first-start index load and, given a word, looks it up, writes
 * target/word.png and prints the HTML the web view was given.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        VentanaPrincipal a = Driver.start();
        // start.png shows the screen Driver.start leaves, after the first-start index load.
        png(a, "start.png");
        String word = System.getProperty("word");
        // Without -Dword, or with it empty, only start.png is written.
        if (word != null && !word.isEmpty()) {
            Driver.lookUp(a, word);
            png(a, "word.png");
            System.out.println(Driver.shown());
        }
    }

    private static void png(VentanaPrincipal a, String name) throws IOException {
        View decor = a.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
