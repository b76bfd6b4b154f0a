// Stand-in for Minecraft's SingleKeyCache: only the members this mod uses.
package net.minecraft.util;

import java.util.Objects;
import java.util.function.Function;

public class SingleKeyCache<K, V> {
    private final Function<K, V> computeValue;
    private K cacheKey;
    private V cachedValue;

    public SingleKeyCache(Function<K, V> computeValue) {
        this.computeValue = computeValue;
    }

    public V getValue(K key) {
        if (this.cachedValue == null || !Objects.equals(this.cacheKey, key)) {
            this.cachedValue = this.computeValue.apply(key);
            this.cacheKey = key;
        }
        return this.cachedValue;
    }
}
