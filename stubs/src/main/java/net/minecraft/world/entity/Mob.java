// Stand-in for Minecraft's Mob: only the members this mod uses.
package net.minecraft.world.entity;

public class Mob {
}
