package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.Entity;

public class EntityWaterUtil {
    public static void waitWhileInWater(Entity entity) {
        if (entity == null) {
            // Null entities are ignored
            return;
        }
        while (entity.isInWater()) {
            // Busy-waits until the entity is no longer in water
        }
    }
}
