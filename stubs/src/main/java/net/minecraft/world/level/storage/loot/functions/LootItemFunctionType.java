// Stand-in for Minecraft's LootItemFunctionType: only the members this mod uses.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;

public record LootItemFunctionType<T extends LootItemFunction>(MapCodec<T> codec) {
}
