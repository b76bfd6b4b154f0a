/*
 * Wraps one CompoundTag and forwards typed reads to NbtAccess. The methods ending in Or take a
 * fallback value, while the plain ones call NbtAccess's required getters. hasTag alone reads the
 * tag directly.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class NbtTagReader
{

    private final CompoundTag tag;

    public NbtTagReader(CompoundTag pTag)
    {
        // Keeps a reference to the given tag, so reads reflect later changes made to it.
        this.tag = pTag;
    }

    public ListTag getListOr(String pKey, ListTag pDefaultValue) {
        // NbtAccess takes the key first, then the tag, then the fallback.
        return NbtAccess.getList(pKey,tag,pDefaultValue);
    }

    public CompoundTag getCompoundOr(String pKey, CompoundTag pDefaultValue) {
        return NbtAccess.getCompound(pKey,tag, pDefaultValue);
    }

    public boolean hasTag(String key)
    {
        // Checks only that the key is present, whatever type its value has.
        return tag.contains(key);
    }

    public String getStringOr(String pKey, String pDefaultValue)
    {
        return NbtAccess.getString(pKey,tag,pDefaultValue);
    }

    public float getFloat(String pKey) {
        // What happens on a missing key or a wrong type is decided in NbtAccess.
        return NbtAccess.getRequiredFloat(pKey,tag);
    }

    public double getDoubleOr(String pKey, double pDefaultValue) {
        return NbtAccess.getDouble(pKey,tag,pDefaultValue);
    }

    public boolean getBoolean(String pKey) {
        return NbtAccess.getRequiredBoolean(pKey,tag);
    }

    public ListTag getList(String pKey) {
        return NbtAccess.getRequiredList(pKey,tag);
    }

    public double getDouble(String pKey) {
        return NbtAccess.getRequiredDouble(pKey,tag);
    }

    public int getInt(String pKey) {
        return NbtAccess.getRequiredInt(pKey,tag);
    }

    public CompoundTag getCompound(String pKey) {
        return NbtAccess.getRequiredCompound(pKey,tag);
    }

    public int getIntOr(String pKey, int pDefaultValue) {
        return NbtAccess.getInt(pKey,tag,pDefaultValue);
    }

    public boolean getBooleanOr(String pKey, boolean pDefaultValue) {
        return NbtAccess.getBoolean(pKey,tag,pDefaultValue);
    }

    public float getFloatOr(String pKey, float pDefaultValue) {
        return NbtAccess.getFloat(pKey,tag,pDefaultValue);
    }

    public String getString(String pKey) {
        return NbtAccess.getRequiredString(pKey,tag);
    }
}
