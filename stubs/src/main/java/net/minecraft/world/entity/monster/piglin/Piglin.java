// Stand-in for Minecraft's Piglin: only the members this mod uses.
package net.minecraft.world.entity.monster.piglin;

public class Piglin {
}
