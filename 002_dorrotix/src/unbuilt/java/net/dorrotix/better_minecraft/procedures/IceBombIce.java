package net.dorrotix.better_minecraft.procedures;

import net.minecraft.world.entity.Entity;

public class IceBombIce {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // The body is empty, so this returns at once whatever the condition reads.
        if (entity.m_20072_()) {
        }
    }
}
