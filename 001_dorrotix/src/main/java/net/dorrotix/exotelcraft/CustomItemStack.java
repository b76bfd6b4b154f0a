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

/**
 * The methods ItemStackMixin adds to every ItemStack; callers reach them by casting a stack
 * to this interface.
 */
public interface CustomItemStack {
    boolean is(ResourceKey<Item> key);

    void inventoryTick(Level level, Entity entity, int slotId, boolean isSelected);

    Tag save(HolderLookup.Provider registries, Tag tag);

    Tag save(HolderLookup.Provider registries);

    InteractionResult interactLivingEntity(Player player, TargetableEntity entity, InteractionHand usedHand);
}
