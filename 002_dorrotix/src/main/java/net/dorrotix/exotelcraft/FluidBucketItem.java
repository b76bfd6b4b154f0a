/*
 * A bucket holding the given fluid; it adds no behaviour beyond BucketItem.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public class FluidBucketItem extends BucketItem {
    public FluidBucketItem(Fluid content, Item.Properties settings) {
        super(content, settings);
    }
}
