// Stand-in for Minecraft's EntitySubPredicate (newer package): only the members this mod uses.
package net.minecraft.advancements.predicates.entity;

public interface EntitySubPredicate extends net.minecraft.advancements.criterion.EntitySubPredicate {
}
