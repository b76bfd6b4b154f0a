/*
 * Gives each generated item a random potion taken from the potion registry. It first applies the
 * usual loot-function conditions handled by the base class. The codec reads only the common
 * condition fields.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class CustomLootFunction extends LootItemConditionalFunction {
    public CustomLootFunction(List<LootItemCondition> list) {
        super(list);
    }

    @Override
    protected ItemStack run(ItemStack itemStack, LootContext lootContext) {
        // update starts from PotionContents.EMPTY when the stack has no potion component, and
        // withPotion puts the chosen potion into it. get() requires the registry to return a
        // potion.
        itemStack.update(DataComponents.POTION_CONTENTS, PotionContents.EMPTY, BuiltInRegistries.POTION.getRandom(lootContext.getRandom()).get(), PotionContents::withPotion);
        return itemStack;
    }

    @Override
    public LootItemFunctionType<? extends LootItemConditionalFunction> getType() {
        return null;
    }

    public static final MapCodec<CustomLootFunction> CODEC = RecordCodecBuilder.mapCodec(o -> commonFields(o).apply(o, CustomLootFunction::new));
}
