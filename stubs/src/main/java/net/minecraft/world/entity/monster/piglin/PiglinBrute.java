// Stand-in for Minecraft's PiglinBrute: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

public class PiglinBrute {
}
