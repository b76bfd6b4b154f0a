// Stand-in for Minecraft's Leashable: only the members this mod uses.
package net.minecraft.world.entity;

public interface Leashable {
}
