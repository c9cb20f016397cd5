package com.velritia.testsupport;

import android.os.Looper;

import com.velritia.backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in: one backend per JVM on a free
 * loopback port, named to the app through the "rrd.server" setting before any app class loads.
 * The backend and this class are shared with the sandbox, so a test reaches the same state.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public static final Backend BACKEND = new Backend();

    static {
        try {
            System.setProperty("rrd.server", BACKEND.start());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.velritia.backend")
                .doNotAcquireClass(AppTestRunner.class)
                .build();
    }

    /** Runs the main looper until the app's requests have come back, or the time is up. */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
