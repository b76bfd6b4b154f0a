// Stand-in for Minecraft's PiglinAi: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

public class PiglinAi {
}
