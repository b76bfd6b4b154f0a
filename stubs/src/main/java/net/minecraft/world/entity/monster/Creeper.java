// Stand-in for Minecraft's Creeper: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Creeper {
}
