/*
 * Gives WeightedList.Builder a clear method through WeightedListClearer. It drops every entry
 * added so far by swapping in a fresh ImmutableList builder, then returns the same builder so
 * calls can chain.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.random;

import com.google.common.collect.ImmutableList;

import net.dorrotix.exotelcraft.WeightedListClearer;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = WeightedList.Builder.class,priority = 1)
public class WeightedListBuilderMixin<E> implements WeightedListClearer {
    @Shadow @Final @Mutable private ImmutableList.Builder<Weighted<E>> result;

    @Override
    public WeightedList.Builder<E> clear() {
        result = ImmutableList.builder();
        return (WeightedList.Builder<E>) (Object) this;
    }
}
