// Stand-in for Minecraft's InputPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class InputPredicate {
}
