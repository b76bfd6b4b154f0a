// Stand-in for Minecraft's ItemEntity: only the members this mod uses.
package net.minecraft.world.entity.item;

public class ItemEntity {
}
