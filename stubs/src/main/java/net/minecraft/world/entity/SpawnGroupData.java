// Stand-in for Minecraft's SpawnGroupData: only the members this mod uses.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
