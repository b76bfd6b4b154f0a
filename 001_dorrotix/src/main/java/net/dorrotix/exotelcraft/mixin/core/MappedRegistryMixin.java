/*
 * Makes MappedRegistry tolerate repeat registration and changes what entrySet returns while the
 * registry is still unfrozen. register returns the already stored holder when the identifier or
 * the value is known. entrySet is rebuilt from byValue until frozen is set.
 */
package net.dorrotix.exotelcraft.mixin.core;

import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MappedRegistry.class, priority = 1)
public abstract class MappedRegistryMixin<T> {

    @Shadow @Final private Map<Identifier, Holder.Reference<T>> byLocation;

    @Shadow @Final private Map<T, Holder.Reference<T>> byValue;

    @Shadow private boolean frozen;

    @Inject(
            method = "register(Lnet/minecraft/resources/ResourceKey;Ljava/lang/Object;Lnet/minecraft/core/RegistrationInfo;)Lnet/minecraft/core/Holder$Reference;",
            at = @At(value = "HEAD"), cancellable = true)
    private void onRegister(ResourceKey<T> resourceKey, T value, RegistrationInfo registrationInfo, CallbackInfoReturnable<Holder.Reference<T>> cir) {
        // The identifier is checked first: re-registering key k with a different value returns k's
        // stored holder and stores nothing new. Only for a new identifier is an already-registered
        // value looked up. A hit in either case cancels the original register.
        if (byLocation.containsKey(resourceKey.identifier())) cir.setReturnValue(this.byLocation.get(resourceKey.identifier()));
        else if (byValue.containsKey(value)) cir.setReturnValue(this.byValue.get(value));
    }

    @Inject(method = "entrySet", at = @At("HEAD"), cancellable = true)
    private void exotelcraft_fixUnsafeEntrySet(CallbackInfoReturnable<Set<Map.Entry<ResourceKey<T>, T>>> cir) {
        if (frozen) {
            return;
        } else {
            // Each byValue entry becomes a (holder key, value) pair in an unmodifiable snapshot,
            // so later registrations do not show up in it.
            cir.setReturnValue(this.byValue.entrySet().stream().map((entry) -> Map.entry(entry.getValue().key(), entry.getKey())).collect(Collectors.toUnmodifiableSet()));
        }
    }
}
