// Stand-in for Minecraft's EntityTypePredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class EntityTypePredicate {
}
