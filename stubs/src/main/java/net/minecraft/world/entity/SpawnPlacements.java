// Stand-in for Minecraft's SpawnPlacements: only the members this mod uses.
package net.minecraft.world.entity;

public class SpawnPlacements {
}
