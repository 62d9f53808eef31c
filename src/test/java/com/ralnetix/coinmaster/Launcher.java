/*
 * The single test builds MainActivity through create, start and resume and makes its window
 * visible. It then waits for the BTC page's data, walks the view tree to print its texts, and
 * draws the screen when native graphics are on. The configured screen is 360 by 740 dp at xhdpi,
 * where one dp is two pixels.
 */
package com.ralnetix.coinmaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): does the host's part for MainActivity under Robolectric, lets it load from
 * the market replacement, prints the texts the screen shows and, where the machine renders,
 * saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Launcher {
    /**
     * Walks the view tree depth-first. isShown is false when the view or any parent is hidden, so
     * whole hidden subtrees are skipped. Line breaks inside a text become spaces, so each text
     * takes one output line.
     */
    private static void printTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Finds the BTC page by its tag among the pager's pages. The test fails with a
        // NullPointerException if no such page or text view exists.
        TextView premium = activity.findViewById(R.id.viewpager).findViewWithTag("BTC").findViewById(R.id.premium_text);
        // waitFor polls for up to ten seconds, so the texts are printed only after the premium
        // text stops starting with ---.
        MarketFile.waitFor(() -> !premium.getText().toString().startsWith("---"));
        StringBuilder texts = new StringBuilder();
        printTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("=== The screen shows:\n" + texts);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = activity.getWindow().getDecorView();
            // Measures and lays out the view again at its current size before drawing, so the
            // bitmap matches the window exactly.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The target directory must already exist. PNG is lossless, so the quality value 100
            // has no effect.
            try (OutputStream file = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.println("=== Screenshot: target/screenshot.png");
        }
    }
}
