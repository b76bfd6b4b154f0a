// Stand-in for Minecraft's ItemOwner: only the members this mod uses.
package net.minecraft.world.entity;

public class ItemOwner {
}
