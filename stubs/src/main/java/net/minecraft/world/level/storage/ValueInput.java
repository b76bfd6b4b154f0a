// Stand-in for Minecraft's ValueInput: only the members this mod uses.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Collections;
import java.util.Iterator;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public interface ValueInput {
    /**
     * Every read here gives empty, the given default or an empty list, and childOrEmpty returns
     * this same input, unlike Minecraft, which reads the stored values.
     */
    default <T> Optional<T> read(String key, Codec<T> codec) { return Optional.empty(); }
    default Optional<ValueInput> child(String key) { return Optional.empty(); }
    default ValueInput childOrEmpty(String key) { return this; }
    default <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) { return Optional.empty(); }
    default ListTag getListOrEmpty(String key) { return new ListTag(); }
    default Optional<CompoundTag> getCompound(String key) { return Optional.empty(); }
    default boolean getBooleanOr(String key, boolean defaultValue) { return defaultValue; }
    default short getShortOr(String key, short defaultValue) { return defaultValue; }
    default Optional<Integer> getInt(String key) { return Optional.empty(); }
    default int getIntOr(String key, int defaultValue) { return defaultValue; }
    default long getLongOr(String key, long defaultValue) { return defaultValue; }
    default float getFloatOr(String key, float defaultValue) { return defaultValue; }
    default Optional<String> getString(String key) { return Optional.empty(); }
    default String getStringOr(String key, String defaultValue) { return defaultValue; }
    default Optional<int[]> getIntArray(String key) { return Optional.empty(); }
    default Optional<long[]> getLongArray(String key) { return Optional.empty(); }

    public interface TypedInputList<T> extends Iterable<T> {
        default boolean isEmpty() { return true; }
        @Override default Iterator<T> iterator() { return Collections.emptyIterator(); }
    }
}
