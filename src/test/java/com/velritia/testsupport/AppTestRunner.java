package com.velritia.testsupport;

import com.velritia.backend.Backend;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app under Robolectric against the backend stand-in: one backend per JVM on a free
 * loopback port, named to the app through the "rrd.server" setting before any app class loads.
 * The backend and this class are shared with the sandbox, so a test reaches the same state
 * through {@link #BACKEND}; Flow runs inside the sandbox.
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
}
