// Stand-in for Minecraft's GameTypePredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class GameTypePredicate {
}
