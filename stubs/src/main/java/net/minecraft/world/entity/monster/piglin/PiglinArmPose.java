// Stand-in for Minecraft's PiglinArmPose: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

public class PiglinArmPose {
}
