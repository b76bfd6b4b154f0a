/*
 * Makes a bundle held by a carried block entity spill its contents when destroyed, by clearing the
 * stack's bundle component and dropping copies of what it held.
 */
package net.dorrotix.exotelcraft.mixin.world.item;

import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.ExoItemBehavior;
import net.dorrotix.exotelcraft.ItemDropper;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.component.BundleContents;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(BundleItem.class)
public class BundleItemMixin implements ExoItemBehavior {
    @Override
    public void onDestroyed(CarriedBlockEntity entity) {
        BundleContents bundleComponent = entity.getStack().get(DataComponents.BUNDLE_CONTENTS);
        if (bundleComponent != null) {
            // Cleared before dropping, so the held stack no longer carries the items being
            // dropped; a stack with no bundle component drops nothing.
            entity.getStack().set(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY);
            ItemDropper.dropItems(entity, bundleComponent.itemCopies());
        }
    }
}
