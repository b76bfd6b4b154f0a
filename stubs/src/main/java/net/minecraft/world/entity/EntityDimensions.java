// Stand-in for Minecraft's EntityDimensions: only the members this mod uses.
package net.minecraft.world.entity;

public class EntityDimensions {
}
