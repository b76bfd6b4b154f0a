/*
 * Optional item hooks for storage, ticking, naming and destruction. Each default does nothing or
 * returns a neutral value: empty attribute modifiers and a null name.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

public interface ExoItemBehavior {
    default void onItemStored(ItemStack self, Level world, BlockPos pos, Container container){}
    default ItemAttributeModifiers getDefaultAttributeModifiers(){return ItemAttributeModifiers.EMPTY;}
    default void inventoryTick(ItemStack stack, Level level, Entity holder, int slot, boolean selected){}
    default Component exotelcraft$getName(){return null;}
    default void onDestroyed(CarriedBlockEntity originalEntity){}
}
