// Stand-in for Minecraft's DistancePredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class DistancePredicate {
}
