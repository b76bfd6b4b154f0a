// Stand-in for Minecraft's ItemStackWithSlot: only the members this mod uses.
package net.minecraft.world;

public class ItemStackWithSlot {
}
