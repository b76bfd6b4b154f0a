package net.dorrotix.better_minecraft.procedures;

import net.minecraft.world.entity.Entity;

public class IceBombIce {
    public static void execute(Entity entity) {
        if (entity == null)
            return;
        // The loop body is empty, so this returns only once the condition reads false.
        while (entity.m_20072_()) {
        }
    }
}
