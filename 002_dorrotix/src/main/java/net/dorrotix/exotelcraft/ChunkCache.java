/*
 * Caches per-chunk values keyed by ChunkPos.asLong and fills misses with the loader given at
 * construction. Hits run under a shared StampedLock read lock. A miss takes the write lock, which
 * stays held while the loader runs and the value is stored. With eviction on, the
 * earliest-inserted entry is dropped once size reaches capacity, because get never reorders
 * entries.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import java.util.concurrent.locks.StampedLock;
import java.util.function.BiFunction;

import net.minecraft.world.level.ChunkPos;

public class ChunkCache<T> {
   private final int capacity;
   private final StampedLock lock;
   private final String name;
   private final Long2ObjectLinkedOpenHashMap<T> cache;
   private final BiFunction<Integer, Integer, T> loader;

   public static final int DEFAULT_CAPACITY = 512;
   public static final boolean DEFAULT_EVICTION = true;

   private final boolean evictOldest;

      /**
       * Returns the cached value or loads it. On a second loop pass the stamp is already a write
       * stamp, for which tryConvertToWriteLock returns that same stamp, so the load goes ahead.
       */
      public T getChunk(int chunkX, int chunkY) {
         long key = ChunkPos.asLong(chunkX, chunkY);
         long stamp = this.lock.readLock();

         try {
            T element;

            // Upgrade to a write lock; if that fails, re-acquire it and check again in case another thread stored the entry.
            while ((element = this.cache.get(key)) == null) {
               long writeStamp = this.lock.tryConvertToWriteLock(stamp);
               if (writeStamp != 0L) {
                  stamp = writeStamp;
                  return this.createAndStore(key, chunkX, chunkY);
               }

               this.lock.unlockRead(stamp);
               stamp = this.lock.writeLock();
            }

            return element;
         } finally {
            // unlock releases whichever mode the final stamp holds, also when the loader throws.
            this.lock.unlock(stamp);
         }

      }

      public void clear() {
         long stamp = this.lock.writeLock();

         try {
            this.cache.clear();
            this.cache.trim();
         } finally {
            this.lock.unlock(stamp);
         }

      }

        private T createAndStore(long key, int chunkX, int chunkY) {
      // Runs only under the write lock. At capacity 512, the 513th distinct key first drops the
      // earliest-stored one.
      if (this.evictOldest && this.cache.size() >= this.capacity) {
         this.cache.removeFirst();
      }

          T element = this.loader.apply(chunkX, chunkY);
          this.cache.put(key, element);
          return element;
      }

   public ChunkCache(String name, int capacity, boolean evictOldest, BiFunction<Integer, Integer, T> loader) {
      this.name = name;
      this.capacity = capacity;
      this.evictOldest = evictOldest;
      this.loader = loader;
      this.cache = new Long2ObjectLinkedOpenHashMap(capacity);
      this.lock = new StampedLock();
   }

   public ChunkCache(String name, BiFunction<Integer, Integer, T> loader) {
      this(name, 512, true, loader);
   }

   public ChunkCache(String name, int capacity, BiFunction<Integer, Integer, T> loader) {
      this(name, capacity, true, loader);
   }
}
