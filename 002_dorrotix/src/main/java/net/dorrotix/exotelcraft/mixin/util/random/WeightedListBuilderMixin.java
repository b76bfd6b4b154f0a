/*
 * Mixes a clear operation into WeightedList.Builder through WeightedListBuilderAccess, emptying
 * the builder's shadowed entry list in place so later additions start from nothing.
 */
package net.dorrotix.exotelcraft.mixin.util.random;

import java.util.List;

import net.dorrotix.exotelcraft.WeightedListBuilderAccess;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = WeightedList.Builder.class, priority = 1)
public class WeightedListBuilderMixin<E> implements WeightedListBuilderAccess {

    /**
     * Shadows the builder's private entry list.
     */
    @Mutable
    @Shadow
    @Final
    private List<Weighted<E>> result;

    // Removes all entries added so far and returns the same builder for chaining.
    @Override
    public WeightedList.Builder<E> clear(){
        result.clear();
        // The cast passes through Object because the mixin class is not a compile-time subtype of
        // Builder, though at runtime this is the builder.
        return (WeightedList.Builder<E>) (Object) this;
    }
}
