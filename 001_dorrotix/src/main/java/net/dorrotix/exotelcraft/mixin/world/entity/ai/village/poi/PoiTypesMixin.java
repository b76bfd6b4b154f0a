/*
 * Intercepts point-of-interest type registration for the lodestone key only. It registers a
 * PoiType built from the given block states with 1 ticket and a valid range of 1, ignoring the
 * passed counts. It then binds those states to the registered holder and returns the new type.
 * Every other key falls through to the original method.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PoiTypes.class)
public abstract class PoiTypesMixin {

    @Shadow @Final public static ResourceKey<PoiType> LODESTONE;

    @Shadow
    private static void registerBlockStates(final Holder<PoiType> holder, final Set<BlockState> set) {

    }

    @Inject(method = "register", at = @At(value = "HEAD"), cancellable = true)
    private static void registerMixin(final Registry<PoiType> registry, final ResourceKey<PoiType> resourceKey, final Set<BlockState> set, final int i, final int j, final CallbackInfoReturnable<PoiType> cir) {
        // The key is compared by reference, so only the same ResourceKey instance as the shadowed
        // LODESTONE matches.
        if (resourceKey == LODESTONE) {
            PoiType transform = new PoiType(set, 1, 1);
            Registry.register(registry, resourceKey, transform);
            // The holder is looked up after registering, so the block states bind to the entry
            // just added; setting the return value skips the original registration.
            registerBlockStates(registry.getOrThrow(resourceKey), set);
            cir.setReturnValue(transform);
        }

    }

}
