/*
 * Replaces the game's serverbound-with-context and clientbound protocol templates for the PLAY
 * protocol only; every other protocol falls through to the original method. The HEAD injection
 * sets a return value, which cancels the original body. It rebuilds the protocol through the
 * target's own private builder methods, using a consumer that runs the caller's registrations
 * first and the mod's packet registrations second.
 */
package net.dorrotix.exotelcraft.mixin.network.protocol;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

import net.dorrotix.exotelcraft.CustomPacketRegistrations;
import net.minecraft.network.ClientboundPacketListener;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.PacketListener;
import net.minecraft.network.ServerboundPacketListener;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.ProtocolInfoBuilder;
import net.minecraft.network.protocol.SimpleUnboundProtocol;
import net.minecraft.network.protocol.UnboundProtocol;
import net.minecraft.util.Unit;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ProtocolInfoBuilder.class, priority = 1)
public abstract class ProtocolInfoBuilderMixin {

    /**
     * Mixin binds this to the target's private static protocol method, so the null-returning body
     * here never runs. The same holds for contextProtocol below.
     */
    @Shadow
    private static <L extends PacketListener, B extends ByteBuf> SimpleUnboundProtocol<L, B> protocol(ConnectionProtocol id, PacketFlow side, Consumer<ProtocolInfoBuilder<L, B, Unit>> consumer) {
        return null;
    }

    @Shadow
    private static <L extends PacketListener, B extends ByteBuf, C> UnboundProtocol<L, B, C> contextProtocol(ConnectionProtocol id, PacketFlow side, Consumer<ProtocolInfoBuilder<L, B, C>> consumer) {
        return null;
    }

    @Inject(method = "contextServerboundProtocol", at = @At("HEAD"), cancellable = true)
    private static <T extends ServerboundPacketListener, B extends ByteBuf, C> void contextServerboundProtocolMixin(ConnectionProtocol id, Consumer<ProtocolInfoBuilder<T, B, C>> consumer, CallbackInfoReturnable<UnboundProtocol<T, B, C>> cir) {
        if (id == ConnectionProtocol.PLAY) {
            // The caller's consumer must run first, so that the mod's serverbound packets are
            // added after all of the game's. The raw Consumer cast lets the mod's registration
            // accept the builder whatever its type parameters.
            cir.setReturnValue(contextProtocol(id, PacketFlow.SERVERBOUND, (builder) -> {
                consumer.accept(builder);
                ((Consumer) CustomPacketRegistrations.serverPackets).accept(builder);
            }));
        }
    }

    @Inject(method = "clientboundProtocol", at = @At("HEAD"), cancellable = true)
    private static <T extends ClientboundPacketListener, B extends ByteBuf> void clientboundProtocolMixin(ConnectionProtocol id, Consumer<ProtocolInfoBuilder<T, B, Unit>> consumer, CallbackInfoReturnable<SimpleUnboundProtocol<T, B>> cir) {
        if (id == ConnectionProtocol.PLAY) {
            // Mirrors the serverbound hook, using the simple protocol builder with CLIENTBOUND
            // flow. The mod's client packets are added after the game's.
            cir.setReturnValue(protocol(id, PacketFlow.CLIENTBOUND, (builder) -> {
                consumer.accept(builder);
                ((Consumer) CustomPacketRegistrations.clientPackets).accept(builder);
            }));
        }
    }
}
