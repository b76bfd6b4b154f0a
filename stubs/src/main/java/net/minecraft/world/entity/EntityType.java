// Stand-in for Minecraft's EntityType: only the members this mod uses.
package net.minecraft.world.entity;

public class EntityType<T> {
}
