// Stand-in for Minecraft's SlotAccess: only the members this mod uses.
package net.minecraft.world.entity;

public class SlotAccess {
}
