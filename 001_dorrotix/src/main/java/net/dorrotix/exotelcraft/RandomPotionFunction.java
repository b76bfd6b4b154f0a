/*
 * Loot function that sets a randomly chosen registered potion on the generated item stack. Its
 * codec carries only the standard condition list, so it has no settings of its own.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class RandomPotionFunction extends LootItemConditionalFunction {
    /**
     * Only the common conditions field is serialized, so a data file configures nothing beyond
     * when the function applies.
     */
    public static final MapCodec<RandomPotionFunction> CODEC = RecordCodecBuilder.mapCodec((instance) -> commonFields(instance).apply(instance, RandomPotionFunction::new));

    public RandomPotionFunction(List<LootItemCondition> conditions) {
        super(conditions);
    }

    public MapCodec<? extends LootItemConditionalFunction> codec() {
        return CODEC;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // If the stack has no potion contents, PotionContents.EMPTY is used as the starting value,
        // and withPotion then applies a registry entry picked with the loot context's random
        // source. get() throws if the registry returns no entry.
        stack.update(
            DataComponents.POTION_CONTENTS,
            PotionContents.EMPTY,
            BuiltInRegistries.POTION.getRandom(context.getRandom()).get(),
            PotionContents::withPotion
        );
        // The same stack is returned after being changed in place.
        return stack;
    }
}
