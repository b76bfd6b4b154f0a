package net.dorrotix.exotelcraft.more;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

/**
 * Adds two item hooks: a callback when a stack is viewed in a container at a position, which does
 * nothing by default, and a source of default attribute modifiers.
 */
public interface ItemMore {


    default void onViewedInContainer(ItemStack stack, Level level, BlockPos pos, Container container) {
    }
    default ItemAttributeModifiers getDefaultAttributeModifiers(){
        // Returns ItemAttributeModifiers.EMPTY rather than null, so callers always get a usable
        // empty value.
        return ItemAttributeModifiers.EMPTY;
    }
}
