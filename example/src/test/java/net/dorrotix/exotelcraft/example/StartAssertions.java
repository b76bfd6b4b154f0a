package net.dorrotix.exotelcraft.example;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

// What both loaders' starts come to: the entry class runs the common init first, and the singleton's static
// set-up stops there, since the loader classes it looks for are hidden strings and no platform is found.
final class StartAssertions {
    static void assertStopsInTheCommonInit(Throwable crash, String entryClass) {
        assertInstanceOf(ExceptionInInitializerError.class, crash);
        // The leading dot makes this a whole-name match, so a longer class name that ends in the
        // same letters does not count.
        assertTrue(Arrays.stream(crash.getStackTrace()).anyMatch(frame -> frame.getClassName().endsWith("." + entryClass)));
        Throwable cause = crash.getCause();
        assertInstanceOf(NullPointerException.class, cause);
        // Relies on the JVM's helpful NullPointerException message naming the null field
        // PlatformBootstrap.proxy.
        assertTrue(cause.getMessage().contains("PlatformBootstrap.proxy"));
        assertTrue(Arrays.stream(cause.getStackTrace()).anyMatch(frame -> frame.getClassName().endsWith(".ExotelMod") && frame.getMethodName().equals("<clinit>")));
    }
}
