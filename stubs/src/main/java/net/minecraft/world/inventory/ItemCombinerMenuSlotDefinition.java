// Stand-in for Minecraft's ItemCombinerMenuSlotDefinition: only the members this mod uses.
package net.minecraft.world.inventory;

public class ItemCombinerMenuSlotDefinition {
}
