// Stand-in for Minecraft's ItemPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.world.item.ItemStack;

public class ItemPredicate implements java.util.function.Predicate<ItemStack> {
    public static final Codec<ItemPredicate> CODEC = Codec.unit(ItemPredicate::new);

    @Override
    public boolean test(ItemStack stack) { return true; }
}
