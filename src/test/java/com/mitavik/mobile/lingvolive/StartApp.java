/*
 * A single test builds the launcher screen, lets its startup posts run, and then reads the decor
 * view twice. printShownText prints the visible text depth-first, and a bitmap drawn from the same
 * view is saved as the screenshot. Native graphics mode makes the drawing real, and the fixed 360
 * x 640 dp qualifiers make its size repeatable.
 */
package com.mitavik.mobile.lingvolive;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.introduction.IntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the app starts as on a device, against the stand-in servers, and
 * its launcher shows its first screen. Prints the text on the screen and writes a screenshot to
 * start.png in the build's directory (target/, or the one given by -Dbuild.dir), and prints where.
 * Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        printShownText(root);

        // The decor view's size comes from the qualifiers; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // If build.dir is unset, the parent is null and the file is start.png relative to the
        // working directory.
        File png = new File(System.getProperty("build.dir"), "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void printShownText(View view) {
        // getGlobalVisibleRect is false for a view clipped entirely away, so neither its text nor
        // anything beneath it is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped so blank labels add no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printShownText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
