package net.dorrotix.exotelcraft;

import net.minecraft.world.item.BoneMealItem;

/**
 * The mod's fertilizer: bone meal behaviour, registered as its own item.
 */
public class AquaticBoneMealItem extends BoneMealItem {
    /**
     * With no overrides, it grows plants exactly as vanilla bone meal does.
     */
    public AquaticBoneMealItem(Properties properties) {
        super(properties);
    }
}
