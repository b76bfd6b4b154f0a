// Stand-in for Minecraft's EntitySpawnReason: only the members this mod uses.
package net.minecraft.world.entity;

public class EntitySpawnReason {
}
