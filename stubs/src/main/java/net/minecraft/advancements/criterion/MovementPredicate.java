// Stand-in for Minecraft's MovementPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class MovementPredicate {
}
