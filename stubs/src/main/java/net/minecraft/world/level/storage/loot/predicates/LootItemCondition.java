// Stand-in for Minecraft's LootItemCondition: only the members this mod uses.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemCondition {
}
