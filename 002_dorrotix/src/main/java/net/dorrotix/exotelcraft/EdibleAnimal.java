/*
 * AnimalBase subclass whose isFood returns false for every stack, so no item counts as its food.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EdibleAnimal extends AnimalBase {
    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    public EdibleAnimal(EntityType<? extends EdibleAnimal> entityType, Level level) {
        super(entityType, level);
    }
}
