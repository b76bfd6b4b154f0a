// Stand-in for Minecraft's LootItemFunctionType: only the members this mod uses.
package net.minecraft.world.level.storage.loot.functions;

public class LootItemFunctionType<T> {
}
