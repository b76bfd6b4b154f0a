/*
 * A loot function that puts a randomly chosen potion on each item it processes. It carries only
 * the common loot conditions, which its codec reads and passes to the constructor. The run method
 * does the work when those conditions allow.
 */
package net.dorrotix.exotelcraft.world.level.storage.loot.function;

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

public class ApplyRandomEffectFunction extends LootItemConditionalFunction {
    public static final MapCodec<ApplyRandomEffectFunction> CODEC = RecordCodecBuilder.mapCodec(instance -> commonFields(instance).apply(instance, ApplyRandomEffectFunction::new));

    public ApplyRandomEffectFunction(List<LootItemCondition> conditions) {
        super(conditions);
    }

    @Override
    public LootItemFunctionType<? extends LootItemConditionalFunction> getType() {
        return null;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext context) {
        // Reads the stack's potion contents and falls back to an empty value when they are absent.
        // It then picks a random entry from the potion registry using the loot context's random
        // source and stores the result of withPotion back on the stack. The Optional from
        // getRandom is unwrapped with get, so the potion registry must not be empty.
        stack.update(DataComponents.POTION_CONTENTS,
                PotionContents.EMPTY,
                BuiltInRegistries.POTION.getRandom(context.getRandom()).get(), PotionContents::withPotion);
        // Returns the same stack it changed, not a copy.
        return stack;
    }
}
