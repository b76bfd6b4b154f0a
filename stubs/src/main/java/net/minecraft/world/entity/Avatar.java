// Stand-in for Minecraft's Avatar: only the members this mod uses.
package net.minecraft.world.entity;

public class Avatar {
}
