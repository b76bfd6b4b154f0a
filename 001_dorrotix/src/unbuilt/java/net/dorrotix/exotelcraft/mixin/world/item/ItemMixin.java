/*
 * Gives every Item default ExoItemBehavior members. Destruction as a carried block entity does
 * nothing, and default attribute modifiers are empty. The name comes from the item's ITEM_NAME
 * component. Subclass mixins such as BundleItemMixin override onDestroyed.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.ExoItemBehavior;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Item.class)
public abstract class ItemMixin implements ExoItemBehavior {

    /**
     * Bound to Item's own components(), which exotelcraft$getName reads.
     */
    @Shadow public abstract DataComponentMap components();

    @Override
    public void onDestroyed(CarriedBlockEntity entity) {}

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers() {
        return ItemAttributeModifiers.EMPTY;
    }

    @Override
    public final Component exotelcraft$getName() {
        // Falls back to an empty component when ITEM_NAME is absent; being final, it cannot be
        // overridden by any item class.
        return components().getOrDefault(DataComponents.ITEM_NAME, CommonComponents.EMPTY);
    }
}
