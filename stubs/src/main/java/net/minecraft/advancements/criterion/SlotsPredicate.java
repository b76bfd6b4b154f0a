// Stand-in for Minecraft's SlotsPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class SlotsPredicate {
}
