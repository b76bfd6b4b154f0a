package net.dorrotix.exotelcraft.more;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * Requires a check of a stack against an item resource key.
 */
public interface ItemStackMore {
    boolean is(ResourceKey<Item> key);
}
