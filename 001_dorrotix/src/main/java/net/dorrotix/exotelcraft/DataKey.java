package net.dorrotix.exotelcraft;

import java.util.concurrent.atomic.AtomicInteger;

// A key into a DataHolder; each key created gets the next id (DataHolder keeps ids in a 32-bit mask).
public record DataKey<V>(int id) {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public static <V> DataKey<V> create() {
        // getAndIncrement keeps ids unique across threads. The first key gets 0.
        return new DataKey<>(NEXT_ID.getAndIncrement());
    }
}
