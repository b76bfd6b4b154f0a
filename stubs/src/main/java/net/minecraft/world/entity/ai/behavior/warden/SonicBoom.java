// Stand-in for Minecraft's SonicBoom: only the members this mod uses.
package net.minecraft.world.entity.ai.behavior.warden;

import net.minecraft.world.entity.LivingEntity;

public class SonicBoom {
    /**
     * Sets no cooldown, unlike Minecraft.
     */
    public static void setCooldown(LivingEntity entity, int cooldown) { }
}
