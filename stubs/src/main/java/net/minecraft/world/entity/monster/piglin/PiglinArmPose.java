// Stand-in for Minecraft's PiglinArmPose: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

public enum PiglinArmPose {
    /**
     * Only two of Minecraft's piglin poses exist here.
     */
    ATTACKING_WITH_MELEE_WEAPON, DEFAULT;
}
