// Stand-in for Minecraft's WindChargeItem: only the members this mod uses.
package net.minecraft.world.item;

public class WindChargeItem extends Item {
    public static final float PROJECTILE_SHOOT_POWER = 1.5F;

    public WindChargeItem(Item.Properties properties) {
        super(properties);
    }
}
