// Stand-in for Minecraft's EntityReference: only the members this mod uses.
package net.minecraft.world.entity;

public class EntityReference<T> {
}
