// Stand-in for Minecraft's LootItemConditionalFunction: only the members this mod uses.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItemConditionalFunction implements LootItemFunction {
    protected final List<LootItemCondition> predicates;

    protected LootItemConditionalFunction(List<LootItemCondition> predicates) {
        this.predicates = predicates;
    }

    protected LootItemConditionalFunction(Optional<Holder<LootItemCondition>> condition) {
        this(condition.<List<LootItemCondition>>map(holder -> List.of(holder.value())).orElse(List.of()));
    }

    protected static <T extends LootItemConditionalFunction> Products.P1<RecordCodecBuilder.Mu<T>, List<LootItemCondition>> commonFields(RecordCodecBuilder.Instance<T> instance) {
        // Conditions are never decoded here: the field always yields an empty list, unlike
        // Minecraft, which reads the listed conditions.
        return instance.group(Codec.unit(List.<LootItemCondition>of()).fieldOf("conditions").forGetter(function -> function.predicates));
    }

    @Override public LootItemFunctionType<? extends LootItemConditionalFunction> getType() { return null; }

    @Override
    public final ItemStack apply(ItemStack stack, LootContext context) {
        for (LootItemCondition condition : predicates) if (!condition.test(context)) return stack;
        return run(stack, context);
    }

    protected ItemStack run(ItemStack stack, LootContext context) { return stack; }
}
