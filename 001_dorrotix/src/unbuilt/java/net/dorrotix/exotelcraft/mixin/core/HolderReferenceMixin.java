/*
 * Makes Holder.Reference.boundTags return an empty set, instead of running its original body, when
 * no tags have been bound yet.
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

@Mixin(value = Holder.Reference.class, priority = 1)
public abstract class HolderReferenceMixin<T> {

    @Shadow private @Nullable Set<TagKey<T>> tags;

    @Inject(
            method = "boundTags",
            at = @At("HEAD"),
            cancellable = true)
    public void boundTagsMixin(CallbackInfoReturnable<Set<TagKey<T>>> cir) {
        if (tags == null) {
            // The empty set is stored in tags, so later calls find it non-null and run the
            // original method.
            tags = Set.of();
            cir.setReturnValue(tags);
            return;
        }
    }

}
