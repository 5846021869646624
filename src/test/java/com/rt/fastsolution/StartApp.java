package com.rt.fastsolution;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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
        String screen = System.getProperty("screen", "");
        Activity shown = screen.isEmpty() ? launch(MainActivity.class) : open(screen);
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
