// Stand-in for Minecraft's EntityTypes: only the members this mod uses.
package net.minecraft.world.entity;

public class EntityTypes {
}
