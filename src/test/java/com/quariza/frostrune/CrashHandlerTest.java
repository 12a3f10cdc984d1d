package com.quariza.frostrune;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anSdkCrashIsHandedOnToThePreviousHandler() {
        SdkContext.init(RuntimeEnvironment.getApplication());
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] seen = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen[0] = e);
        try {
            CrashHandler.install();
            RuntimeException crash = new RuntimeException("sdk");
            crash.setStackTrace(new StackTraceElement[]{
                    new StackTraceElement(CrashHandler.class.getName(), "run", "CrashHandler.java", 1)});
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

}
