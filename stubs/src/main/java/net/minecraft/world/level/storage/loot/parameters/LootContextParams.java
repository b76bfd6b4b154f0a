// Stand-in for Minecraft's LootContextParams: only the members this mod uses.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
}
