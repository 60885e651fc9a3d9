package com.zalroria.dictionary;

import android.os.Looper;

import com.zalroria.dictionary.database.base.ZKRepositoryDataSource;
import com.zalroria.dictionary.database.present.DictDataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: fresh data sources for each test's application, and waiting for results that
 * the io thread posts to the main looper.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * The data sources are process-wide singletons that keep the session of the application that
     * made them; each test runs a new application on a new database.
     */
    public static void resetDataSources() throws Exception {
        for (Class<?> cls : new Class<?>[]{DictDataSource.class, ZKRepositoryDataSource.class}) {
            Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper, and lets its clock move on, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
