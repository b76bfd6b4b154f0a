/*
 * Reads time from a replaceable supplier, System::nanoTime by default, and scales it down for
 * getTicks.
 */
package net.dorrotix.exotelcraft;

import java.util.function.LongSupplier;

public class GameClock {
    /**
     * Public and mutable, so reassigning it changes both getNanos and getTicks.
     */
    public static LongSupplier nanoTimeSource;

    public static long getNanos() {
        return nanoTimeSource.getAsLong();
    }

    public static long getTicks() {
        // nanoseconds divided down to milliseconds
        return getNanos() / (0x31f19357ba2b662L ^ 0x31f19357badf422L);
    }

    static {
        nanoTimeSource = System::nanoTime;
    }
}
