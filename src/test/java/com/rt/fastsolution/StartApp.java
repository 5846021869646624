package com.rt.fastsolution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.rt.fastsolution.UI.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): `mvn -q test -Dtest=StartApp [-Dscreen="<home entry>"] [-Duser=<mobile>]`.
 * It runs the API stand-in, signs in a sample user, opens the home screen (or taps one of its
 * entries), waits for the server's answers, prints the texts on screen and writes
 * target/screens/<name>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        signIn(System.getProperty("user", RETAILER));
        Activity shown = launch(MainActivity.class);
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            ListView list = shown.findViewById(R.id.menulist);
            int entry = 0;
            while (entry < list.getCount() && !screen.equals(list.getItemAtPosition(entry))) {
                entry++;
            }
            if (entry == list.getCount()) {
                throw new IllegalArgumentException("No home entry \"" + screen + "\"");
            }
            list.performItemClick(null, entry, entry);
            Intent intent = shadowOf(shown).getNextStartedActivity();
            shown = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        }
        settle(1500);
        View window = shown.getWindow().getDecorView();
        System.out.println("=== " + shown.getClass().getSimpleName() + " ===");
        for (String text : texts(window)) {
            System.out.println(text);
        }
        File png = new File("target/screens/" + (screen.isEmpty() ? "Home" : screen.replace(' ', '_')) + ".png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen image: " + png.getPath());
    }
}
