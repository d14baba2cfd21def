/*
 * Command-line entry point that runs AppLauncher through JUnitCore. Beforehand it stores the PNG
 * path in the app.screenshot property and chooses a Robolectric graphics mode if none was given.
 * It prints each failure's trace and exits with status 0 on success or 1 otherwise.
 */
package com.xiaomi.mitv.phone.tvassistant.tools;

import java.io.File;
import java.util.Locale;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * "Start the app" without a test run: boots Robolectric's Android environment, launches the manifest's
 * launcher activity and saves a PNG of its window. Usage: LaunchApp [png path] (run by ./run-app.sh).
 */
public final class LaunchApp {
    public static void main(String[] args) {
        // The path is made absolute against the JVM's working directory before it is passed to the
        // test through the property.
        File png = new File(args.length > 0 ? args[0] : "target/screenshot.png").getAbsoluteFile();
        System.setProperty("app.screenshot", png.getPath());
        if (System.getProperty("robolectric.graphicsMode") == null) {
            // nativeruntime-dist-compat 1.0.19 ships native graphics for linux-x86_64, mac and windows only
            String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
            String arch = System.getProperty("os.arch").toLowerCase(Locale.ROOT);
            // Native graphics are chosen everywhere except Linux on an architecture other than
            // amd64 or x86_64; for example, linux on aarch64 gets LEGACY.
            boolean nativeOk = !os.contains("linux") || arch.equals("amd64") || arch.equals("x86_64");
            System.setProperty("robolectric.graphicsMode", nativeOk ? "NATIVE" : "LEGACY");
            if (!nativeOk) System.err.println("LaunchApp: no Robolectric native graphics for " + os + "/" + arch + ": the PNG will be blank");
        }
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
