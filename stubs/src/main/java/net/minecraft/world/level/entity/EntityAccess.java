// Stand-in for Minecraft's EntityAccess: only the members this mod uses.
package net.minecraft.world.level.entity;

public interface EntityAccess {
}
