// Stand-in for Minecraft's EntitySpawnReason: only the members this mod uses.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    NATURAL, SPAWNER, BREEDING, CONVERSION, SPAWN_ITEM_USE, MOB_SUMMONED, LOAD, EVENT, DISPENSER, DIMENSION_TRAVEL, BUCKET, TRIGGERED;
}
