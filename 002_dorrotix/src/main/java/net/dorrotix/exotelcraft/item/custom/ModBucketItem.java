/*
 * Bucket item that passes its fluid and properties unchanged to BucketItem, adding nothing else.
 */
package net.dorrotix.exotelcraft.item.custom;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.material.Fluid;

public class ModBucketItem extends BucketItem {
    public ModBucketItem(Fluid pContent, Item.Properties pProperties) {
        super(pContent, pProperties);
    }
}
