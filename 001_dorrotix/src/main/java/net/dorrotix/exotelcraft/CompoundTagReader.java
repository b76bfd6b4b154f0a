package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;

/**
 * Reads values from a compound tag, falling back to a given value when the key is absent.
 */
public class CompoundTagReader {
    private final CompoundTag tag;

    public CompoundTagReader(CompoundTag tag) {
        this.tag = tag;
    }

    /**
     * Arguments go to NbtAccess in the order key, tag, fallback.
     */
    public String getString(String key, String fallback) {
        return NbtAccess.getString(key, this.tag, fallback);
    }
}
