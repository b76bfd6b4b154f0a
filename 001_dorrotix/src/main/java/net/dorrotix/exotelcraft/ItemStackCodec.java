/*
 * Decodes a saved NBT tag back into an item stack through the item codec.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackCodec {
    public static Optional<ItemStack> loadItemStack(HolderLookup.Provider lookup, Tag tag) {
        // The lookup supplies registry access. On a parse error the message is logged, and any
        // partial stack or empty is returned.
        return ItemStack.CODEC.parse(lookup.createSerializationContext(NbtOps.INSTANCE), tag).resultOrPartial(message -> ExotelMod.error("Tried to load invalid item: " + message));
    }
}
