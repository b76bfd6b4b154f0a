// Stand-in for Minecraft's Bogged: only the members this mod uses.
package net.minecraft.world.entity.monster.skeleton;

public class Bogged {
}
