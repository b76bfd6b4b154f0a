/*
 * A hoe item that adds no behaviour: every constructor argument goes straight to HoeItem
 * unchanged.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class CustomHoeItem2 extends HoeItem {

    public CustomHoeItem2(ToolMaterial p_material, float p_attackDamageBaseline, float p_attackSpeedBaseline, Item.Properties p_properties) {
        super(p_material, p_attackDamageBaseline, p_attackSpeedBaseline, p_properties);
    }
}
