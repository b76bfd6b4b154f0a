// Stand-in for Minecraft's SlotDisplayContext: only the members this mod uses.
package net.minecraft.world.item.crafting.display;

public class SlotDisplayContext {
}
