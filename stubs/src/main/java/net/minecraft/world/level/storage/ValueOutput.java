// Stand-in for Minecraft's ValueOutput: only the members this mod uses.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import org.jspecify.annotations.Nullable;

public interface ValueOutput {
    /**
     * Every write is dropped in this stub, and child returns this same output, not a nested one as
     * in Minecraft.
     */
    default <T> void store(String key, Codec<T> codec, T value) {}
    default <T> void storeNullable(String key, Codec<T> codec, @Nullable T value) {}
    default void discard(String key) {}
    default void putBoolean(String key, boolean value) {}
    default void putShort(String key, short value) {}
    default void putInt(String key, int value) {}
    default void putLong(String key, long value) {}
    default void putFloat(String key, float value) {}
    default void putString(String key, String value) {}
    default void putIntArray(String key, int[] value) {}
    default void putLongArray(String key, long[] value) {}
    default ValueOutput child(String key) { return this; }
    default <T> TypedOutputList<T> list(String key, Codec<T> codec) { return new TypedOutputList<>() {}; }

    public interface TypedOutputList<T> {
        default void add(T value) {}
        default boolean isEmpty() { return true; }
    }
}
