/*
 * Builds an NBT CompoundTag by chaining typed put calls, each of which returns the same builder. A
 * build can start empty or from a copy of an existing tag. Every call writes into one tag held by
 * the builder.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class CompoundTagBuilder {
    private final CompoundTag tag;

    /**
     * Works on a copy, so the with calls never change the tag that was passed in.
     */
    public CompoundTagBuilder(CompoundTag original) {
        this.tag = original.copy();
    }

    public CompoundTagBuilder() {
        this.tag = new CompoundTag();
    }

    public CompoundTagBuilder withDouble(String key, double value) {
        this.tag.putDouble(key, value);
        return this;
    }

    public CompoundTagBuilder withList(String key, ListTag value) {
        this.tag.put(key, value);
        return this;
    }

    public CompoundTagBuilder withString(String key, String value) {
        this.tag.putString(key, value);
        return this;
    }

    public CompoundTagBuilder withCompound(String key, CompoundTag value) {
        this.tag.put(key, value);
        return this;
    }

    public CompoundTagBuilder withFloat(String key, float value) {
        this.tag.putFloat(key, value);
        return this;
    }

    public CompoundTagBuilder withBoolean(String key, boolean value) {
        this.tag.putBoolean(key, value);
        return this;
    }

    public CompoundTagBuilder withInt(String key, int value) {
        this.tag.putInt(key, value);
        return this;
    }

    /**
     * Returns the builder's own tag rather than a copy, so any with call made after build also
     * changes the tag already returned.
     */
    public CompoundTag build() {
        return this.tag;
    }
}
