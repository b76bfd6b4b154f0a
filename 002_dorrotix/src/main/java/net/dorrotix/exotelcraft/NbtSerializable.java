package net.dorrotix.exotelcraft;

import net.minecraft.nbt.CompoundTag;

public interface NbtSerializable {
	/**
	 * Writes this object's data to an NBT tag.
	 */
	CompoundTag toNbt();
}
