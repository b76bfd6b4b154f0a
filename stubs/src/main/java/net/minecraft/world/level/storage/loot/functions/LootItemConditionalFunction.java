// Stand-in for Minecraft's LootItemConditionalFunction: only the members this mod uses.
package net.minecraft.world.level.storage.loot.functions;

public class LootItemConditionalFunction {
}
