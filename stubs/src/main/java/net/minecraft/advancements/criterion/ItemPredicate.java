// Stand-in for Minecraft's ItemPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class ItemPredicate {
}
