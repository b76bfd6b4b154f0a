/*
 * Static helpers that read typed values from a compound tag in two flavours: strict getters that
 * throw IllegalArgumentException naming the key when it is absent, and Or getters that return the
 * caller's default instead. Presence is tested with contains only, so a key holding the wrong tag
 * type passes the check and the inner getter's own fallback decides the result. Two more helpers
 * unwrap a single tag as a string or a compound.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class NbtFields {
    /**
     * The message carries the missing key so a failed read can be traced to its field.
     */
    public static String getString(String key, CompoundTag tag) {
        if (tag.contains(key)) return tag.getStringOr(key, "");
        throw new IllegalArgumentException("[Exotelcraft] NBT compound does not contain field " + key);
    }
    /**
     * defValue is used only when the key is absent; a present key holding a non-string tag yields
     * the empty string from the inner getter instead.
     */
    public static String getStringOr(String key, CompoundTag tag, String defValue) {
        if (tag.contains(key)) return tag.getStringOr(key, "");
        return defValue;
    }
    public static int getInt(String key, CompoundTag tag) {
        if (tag.contains(key)) return tag.getIntOr(key, 0);
        throw new IllegalArgumentException("[Exotelcraft] NBT compound does not contain field " + key);
    }
    /**
     * If key n holds a string, getIntOr for n with default 5 returns 0, because contains succeeds
     * and getIntOr then falls back to 0.
     */
    public static int getIntOr(String key, CompoundTag tag, int defValue) {
        if (tag.contains(key)) return tag.getIntOr(key, 0);
        return defValue;
    }
    public static float getFloat(String key, CompoundTag tag) {
        if (tag.contains(key)) return tag.getFloatOr(key, 0F);
        throw new IllegalArgumentException("[Exotelcraft] NBT compound does not contain field " + key);
    }
    public static float getFloatOr(String key, CompoundTag tag, float defValue) {
        if (tag.contains(key)) return tag.getFloatOr(key, 0F);
        return defValue;
    }
    public static double getDouble(String key, CompoundTag tag) {
        if (tag.contains(key)) return tag.getDoubleOr(key, 0.0);
        throw new IllegalArgumentException("[Exotelcraft] NBT compound does not contain field " + key);
    }
    public static double getDoubleOr(String key, CompoundTag tag, double defValue) {
        if (tag.contains(key)) return tag.getDoubleOr(key, 0.0);
        return defValue;
    }
    public static boolean getBoolean(String key, CompoundTag tag) {
        if (tag.contains(key)) return tag.getBooleanOr(key, false);
        throw new IllegalArgumentException("[Exotelcraft] NBT compound does not contain field " + key);
    }
    public static boolean getBooleanOr(String key, CompoundTag tag, boolean defValue) {
        if (tag.contains(key)) return tag.getBooleanOr(key, false);
        return defValue;
    }
    public static CompoundTag getCompound(String key, CompoundTag tag) {
        if (tag.contains(key)) return tag.getCompoundOrEmpty(key);
        throw new IllegalArgumentException("[Exotelcraft] NBT compound does not contain field " + key);
    }
    public static CompoundTag getCompoundOr(String key, CompoundTag tag, CompoundTag defValue) {
        if (tag.contains(key)) return tag.getCompoundOrEmpty(key);
        return defValue;
    }
    public static ListTag getList(String key, CompoundTag tag) {
        // The cast is unchecked, so a key holding any other tag type fails with ClassCastException
        // rather than the IllegalArgumentException used for absent keys.
        if (tag.contains(key)) return (ListTag) tag.get(key);
        throw new IllegalArgumentException("[Exotelcraft] NBT compound does not contain field " + key);
    }
    public static ListTag getListOr(String key, CompoundTag tag, ListTag defValue) {
        if (tag.contains(key)) return (ListTag) tag.get(key);
        return defValue;
    }
    /**
     * Any non-string tag, including null, returns defValue.
     */
    public static String asStringOr(Tag element, String defValue) {
        if (element instanceof StringTag) return ((StringTag)element).value();
        return defValue;
    }
    /**
     * Unlike asStringOr there is no default: any other tag type throws, with the tag's type in the
     * message.
     */
    public static CompoundTag asCompound(Tag element) {
        if (element instanceof CompoundTag) return (CompoundTag)element;
        throw new IllegalArgumentException("[Exotelcraft] NBT element is not a compound! Type: " + element.getType());
    }
}
