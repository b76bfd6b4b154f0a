// Stand-in for Minecraft's EntityPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class EntityPredicate {
}
