// Stand-in for Minecraft's PositionMoveRotation: only the members this mod uses.
package net.minecraft.world.entity;

public class PositionMoveRotation {
}
