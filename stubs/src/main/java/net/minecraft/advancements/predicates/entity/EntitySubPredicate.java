// Stand-in for Minecraft's EntitySubPredicate: only the members this mod uses.
package net.minecraft.advancements.predicates.entity;

public class EntitySubPredicate {
}
