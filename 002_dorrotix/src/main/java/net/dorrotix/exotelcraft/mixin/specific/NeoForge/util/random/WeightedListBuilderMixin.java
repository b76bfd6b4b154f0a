/*
 * Lets a weighted-list builder be reused. Through the WeightedListProvider interface, it empties
 * the builder's collected entries and hands back the same builder.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.util.random;

import java.util.List;

import net.dorrotix.exotelcraft.WeightedListProvider;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = WeightedList.Builder.class, priority = 1)
public class WeightedListBuilderMixin<E> implements WeightedListProvider {

    @Shadow @Final @Mutable private List<Weighted<E>> result;

    @Override
    public WeightedList.Builder<E> createBuilder() {
        // Entries added earlier are dropped, so anything built from this builder afterwards starts
        // empty.
        this.result.clear();
        return (WeightedList.Builder<E>) (Object) this;
    }
}
