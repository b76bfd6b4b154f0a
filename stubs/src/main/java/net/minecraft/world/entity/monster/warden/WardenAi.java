// Stand-in for Minecraft's WardenAi: only the members this mod uses.
package net.minecraft.world.entity.monster.warden;

import net.minecraft.world.entity.LivingEntity;

public class WardenAi {

    /**
     * Both do nothing here; Minecraft updates the warden's brain.
     */
    public static void setDigCooldown(LivingEntity entity) { }
    public static void updateActivity(Warden warden) { }
}
