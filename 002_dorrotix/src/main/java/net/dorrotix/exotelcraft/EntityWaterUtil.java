package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.Entity;

public class EntityWaterUtil {
    public static void waitWhileInWater(Entity entity) {
        if (entity == null) {
            // Null entities are ignored
            return;
        }
        if (entity.isInWater()) {
            // The body is empty, so this returns at once whatever the condition reads
        }
    }
}
