// Stand-in for Minecraft's Stray: only the members this mod uses.
package net.minecraft.world.entity.monster.skeleton;

public class Stray {
}
