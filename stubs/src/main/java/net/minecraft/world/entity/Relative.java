// Stand-in for Minecraft's Relative: only the members this mod uses.
package net.minecraft.world.entity;

public class Relative {
}
