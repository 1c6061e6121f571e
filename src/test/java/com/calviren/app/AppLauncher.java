package com.calviren.app;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * "Start the app" under Robolectric: launches an activity (default HomeActivity, the LAUNCHER, or -Dapp.activity=...),
 * prints its view tree and writes target/screenshots/app.png. Not matched by surefire's includes;
 * run it through {@link RunApp} (mvn exec:java).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    @SuppressWarnings("unchecked")
    public void startApp() throws Exception {
        String name = System.getProperty("app.activity", "com.calviren.app.activity.HomeActivity");
        // This cast is unchecked, so a class that is not an Activity fails later, in
        // buildActivity, not here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() runs create, start, post-create, resume and visible, so the view tree is laid
        // out before it is dumped.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Runs work posted during start-up, so the dump and the screenshot show the settled
        // screen.
        ShadowLooper.idleMainLooper();
        // An activity that finished itself during start-up prints resumed=false.
        System.out.println("Started " + name + " (resumed=" + !activity.isFinishing() + ")");
        System.out.print(ViewDump.dump(activity.getWindow().getDecorView()));
        Bitmap bmp = Screenshots.capture(activity);
        File png = Screenshots.writePng(bmp, System.getProperty("app.screenshot", "app"));
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }
}
