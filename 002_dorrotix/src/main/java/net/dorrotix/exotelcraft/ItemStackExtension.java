/*
 * Declares an extra set of item-stack operations for implementers to supply: serialising to a tag
 * with or without an existing tag, matching by item registry key, per-tick inventory updates while
 * held or carried, and interacting with a targetable entity using a given hand. No method has a
 * default body, so every implementer must provide all five.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public interface ItemStackExtension {
    Tag save(HolderLookup.Provider provider, Tag tag);

    Tag save(HolderLookup.Provider provider);

    boolean is(ResourceKey<Item> item);

    void inventoryTick(Level level, Entity entity, int heightChunks, boolean selected);

    InteractionResult interactLivingEntity(Player player, TargetableEntity entity, InteractionHand usedHand);
}
