// Stand-in for Minecraft's Enderman: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Enderman {
}
