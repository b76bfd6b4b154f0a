// Stand-in for Minecraft's ItemStackTemplate: only the members this mod uses.
package net.minecraft.world.item;

public class ItemStackTemplate {
}
