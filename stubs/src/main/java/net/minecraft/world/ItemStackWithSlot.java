// Stand-in for Minecraft's ItemStackWithSlot: only the members this mod uses.
package net.minecraft.world;

import com.mojang.serialization.Codec;
import net.minecraft.world.item.ItemStack;

public record ItemStackWithSlot(int slot, ItemStack stack) {
    public static final Codec<ItemStackWithSlot> CODEC = null;
}
