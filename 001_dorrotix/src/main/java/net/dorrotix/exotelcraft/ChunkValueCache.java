/*
 * Builds and caches one value per chunk coordinate pair on first request and holds it under a
 * StampedLock. Lookups take a read lock. A miss upgrades to the write lock, re-checks, and only
 * then calls the factory, so two racing threads never both create the same entry. Entries keep
 * insertion order, which the eviction step relies on.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import java.util.concurrent.locks.StampedLock;
import java.util.function.BiFunction;

import net.minecraft.world.level.ChunkPos;

public class ChunkValueCache<T> {

    public static final int DEFAULT_CAPACITY = 512;
    public static final boolean DEFAULT_EVICT = true;

    private final String name;
    private final int capacity;
    private final boolean evictWhenFull;
    private final BiFunction<Integer, Integer, T> factory;
    private final Long2ObjectLinkedOpenHashMap<T> cache;
    private final StampedLock lock;

    public ChunkValueCache(String name, int capacity, boolean evictWhenFull,
                           BiFunction<Integer, Integer, T> factory) {
        this.name = name;
        this.capacity = capacity;
        this.evictWhenFull = evictWhenFull;
        this.factory = factory;
        // Capacity only presizes the map, and it bounds nothing when evictWhenFull is false.
        this.cache = new Long2ObjectLinkedOpenHashMap<>(capacity);
        this.lock = new StampedLock();
    }

    public ChunkValueCache(String name, int capacity, BiFunction<Integer, Integer, T> factory) {
        this(name, capacity, DEFAULT_EVICT, factory);
    }

    public ChunkValueCache(String name, BiFunction<Integer, Integer, T> factory) {
        this(name, DEFAULT_CAPACITY, DEFAULT_EVICT, factory);
    }

    public void clear() {
        long writeLock = lock.writeLock();
        try {
            cache.clear();
            cache.trim();
        } finally {
            lock.unlock(writeLock);
        }
    }

    public T getOrCreate(int x, int z) {
        long key = ChunkPos.pack(x, z);

        long stamp = lock.readLock();
        try {
            T value;
            // Re-check after taking the write lock, another thread may have filled the entry
            while ((value = cache.get(key)) == null) {
                long writeStamp = lock.tryConvertToWriteLock(stamp);
                if (writeStamp != 0) {
                    stamp = writeStamp;
                    return createAndCache(key, x, z);
                } else {
                    lock.unlockRead(stamp);
                    stamp = lock.writeLock();
                }
            }
            return value;
        } finally {
            // stamp may hold either a read or a write lock, and unlock releases whichever it is.
            lock.unlock(stamp);
        }
    }

    private T createAndCache(long key, int x, int z) {
        if (evictWhenFull && cache.size() >= capacity) {
            // get does not reorder entries, so the first key is the oldest inserted. With capacity
            // 512, the 513th distinct chunk pushes out the first.
            cache.removeFirst();
        }
        T value = factory.apply(x, z);
        cache.put(key, value);
        return value;
    }
}
