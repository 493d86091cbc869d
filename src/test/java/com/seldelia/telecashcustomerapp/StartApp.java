package com.seldelia.telecashcustomerapp;

import android.app.Activity;

import com.seldelia.telecashcustomerapp.activity.PermissionActivity;
import com.seldelia.telecashcustomerapp.activity.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.WalletServer;

/**
 * Not a test (its name matches no Surefire include): starts the app as its host does, from the launcher,
 * with what the phone gives (GPS on, a SIM, the user tapping Allow), and saves a PNG of each screen it reaches
 * in target/screens/. Run: mvn -q test -Dtest=StartApp [-Dsim=SERIAL]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        WalletServer.start();
        try {
            Device.prepare(true, System.getProperty("sim", "8988011000000000001"));
            Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().visible().get();
            Device.run(Duration.ofMillis(2500));
            Device.screenshot(screen, "01-splash");
            Device.run(Duration.ofMillis(1500));
            int n = 2;
            while ((screen = Device.follow()) != null) {
                if (screen instanceof PermissionActivity) {
                    Device.answerPermissions(screen, true);
                    continue;
                }
                Device.waitFor(() -> true);
                Device.screenshot(screen, String.format("%02d-%s", n++, screen.getClass().getSimpleName()));
            }
        } finally {
            WalletServer.stop();
        }
    }
}
