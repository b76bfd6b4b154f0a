/*
 * Gives an object a single getter that exposes its CompoundTag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;

public interface CompoundTagHolder {
    CompoundTag getCompoundTag();
}
