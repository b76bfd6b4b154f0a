// Stand-in for Minecraft's LootItemFunction: only the members this mod uses.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    default LootItemFunctionType<? extends LootItemFunction> getType() { return null; }
    @Override default ItemStack apply(ItemStack stack, LootContext context) { return stack; }
}
