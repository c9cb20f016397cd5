package com.velritia.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.velritia.rrdcustomize.main.Home;
import com.velritia.rrdcustomize.main.view.activity.MainActivity;
import com.velritia.testsupport.AppTestRunner;
import com.velritia.testsupport.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: the host's part. Robolectric starts the manifest's application
 * (MainApp) and launcher (MainActivity) with the backend stand-in running, drives the activity
 * to resumed, saves a PNG of the screen and prints where it is. The test run leaves it out.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Flow.settle();
        View root = activity.getWindow().getDecorView();
        // The screen is drawn at the PNG's size, frame by frame, as a device draws it: a drawn
        // picture view starts its load in Fresco's background threads. Once the shown pictures
        // have come or the wait's bound has passed, the host's clock runs past their fade-in and
        // the last frame is the PNG.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Home.until(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            root.draw(new Canvas(bitmap));
            return picturesShown(root);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity resumed (server " + System.getProperty("rrd.server") + "); screen saved to " + png);
    }

    /** Whether every shown picture view that was given a picture has it. */
    private static boolean picturesShown(View view) {
        if (view instanceof DraweeView && ((DraweeView<?>) view).hasController() && view.isShown()) {
            return ((GenericDraweeHierarchy) ((DraweeView<?>) view).getHierarchy()).hasImage();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (!picturesShown(((ViewGroup) view).getChildAt(i))) {
                return false;
            }
        }
        return true;
    }
}
