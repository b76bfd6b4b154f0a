// Stand-in for Minecraft's Slime: only the members this mod uses.
package net.minecraft.world.entity.monster;

public class Slime {
}
