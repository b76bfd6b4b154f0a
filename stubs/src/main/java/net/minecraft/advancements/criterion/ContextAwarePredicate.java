// Stand-in for Minecraft's ContextAwarePredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class ContextAwarePredicate {
}
