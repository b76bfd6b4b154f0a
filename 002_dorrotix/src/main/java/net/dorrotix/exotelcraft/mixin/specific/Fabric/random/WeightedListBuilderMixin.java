/*
 * Gives WeightedList.Builder a way to start over. createBuilder replaces the builder's internal
 * entry collector with an empty ImmutableList builder and returns the same object, so a caller
 * reaching it through WeightedListProvider can reuse the instance.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.random;

import com.google.common.collect.ImmutableList;

import net.dorrotix.exotelcraft.WeightedListProvider;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = WeightedList.Builder.class,priority = 1)
public class WeightedListBuilderMixin<E> implements WeightedListProvider {
    /**
     * Mutable allows createBuilder to reassign this shadowed final field.
     */
    @Mutable
    @Shadow @Final private ImmutableList.Builder<Weighted<E>> result;

    /** Resets the collected entries and returns this builder. */
    @Override
    public WeightedList.Builder<E> createBuilder() {
        result = ImmutableList.builder();
        // The cast goes through Object because the mixin class is not declared as a
        // WeightedList.Builder, even though at runtime this object is one.
        return (WeightedList.Builder<E>) (Object) this;
    }
}
