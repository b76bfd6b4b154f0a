/*
 * Makes boundTags return an empty tag set for a reference holder whose tags were never bound,
 * instead of running the original logic.
 */
package net.dorrotix.exotelcraft.mixin.core;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(
        value = {Holder.Reference.class},
        priority = 1
)
public abstract class HolderReferenceMixin<T> implements Holder<T> {
    @Shadow
    private @Nullable Set<TagKey<T>> tags;

    @Inject(
            method = {"boundTags"},
            at = {@At("HEAD")},
            cancellable = true
    )
    public void boundTagsMixin(CallbackInfoReturnable<Set<TagKey<T>>> callbackInfoReturnable) {
        // The empty set is stored in the field, so later calls skip this branch and run the
        // original method with the stored empty set.
        if (this.tags == null) {
            this.tags = Set.of();
            callbackInfoReturnable.setReturnValue(this.tags);
        }
    }
}
