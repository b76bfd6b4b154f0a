/*
 * Replaces both overloads of RegistryFriendlyByteBuf.decorator so that the function they return
 * wraps each raw ByteBuf in a RegistryAwareByteBuf bound to the supplied registry access, instead
 * of whatever the original method would build.
 */
package net.dorrotix.exotelcraft.mixin.network;

import io.netty.buffer.ByteBuf;

import java.util.function.Function;

import net.dorrotix.exotelcraft.RegistryAwareByteBuf;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.connection.ConnectionType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RegistryFriendlyByteBuf.class, priority = 1)
public class RegistryFriendlyByteBufMixin {

    /**
     * Setting a return value at HEAD cancels the original body, so the connection type is ignored
     * entirely and each call of the returned function creates a new RegistryAwareByteBuf.
     */
    @Inject(at = @At("HEAD"), method = "decorator(Lnet/minecraft/core/RegistryAccess;Lnet/neoforged/neoforge/network/connection/ConnectionType;)Ljava/util/function/Function;", cancellable = true)
    private static void decoratorMixin(RegistryAccess registry, ConnectionType protocol, CallbackInfoReturnable<Function<ByteBuf, RegistryFriendlyByteBuf>> cir) {
        cir.setReturnValue(byteBuf -> new RegistryAwareByteBuf(byteBuf, registry));
    }

    /**
     * The overload without a connection type gets the same replacement, so both entry points yield
     * identical wrappers.
     */
    @Inject(at = @At("HEAD"), method = "decorator(Lnet/minecraft/core/RegistryAccess;)Ljava/util/function/Function;", cancellable = true)
    private static void decoratorMixin(RegistryAccess registry, CallbackInfoReturnable<Function<ByteBuf, RegistryFriendlyByteBuf>> cir) {
        cir.setReturnValue(byteBuf -> new RegistryAwareByteBuf(byteBuf, registry));
    }

}
