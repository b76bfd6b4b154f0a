// Stand-in for Minecraft's EntityTypeTest: only the members this mod uses.
package net.minecraft.world.level.entity;

public class EntityTypeTest<T, U> {
}
