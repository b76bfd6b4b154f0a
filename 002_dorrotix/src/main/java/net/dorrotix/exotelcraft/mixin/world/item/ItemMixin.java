/*
 * Gives Item the ExoItemBehavior default attribute modifiers method, which returns the empty
 * modifier set ItemAttributeModifiers.EMPTY.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.ExoItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Item.class)
public class ItemMixin implements ExoItemBehavior {
    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        return ItemAttributeModifiers.EMPTY;
    }
}
