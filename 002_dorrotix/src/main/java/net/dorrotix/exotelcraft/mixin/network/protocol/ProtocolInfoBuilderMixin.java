/*
 * Rebuilds the PLAY protocol definitions so that packet types from GamePackets are registered
 * alongside the vanilla ones. For PLAY only, each hook cancels the vanilla method at its head and
 * returns a protocol made by the target's own private factory. That factory's builder is filled
 * first by the vanilla consumer, then by the matching GamePackets consumer. Other protocols pass
 * through unchanged.
 */
package net.dorrotix.exotelcraft.mixin.network.protocol;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

import net.dorrotix.exotelcraft.GamePackets;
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
     * These shadows give access to the target's private factories, and the placeholder bodies
     * never run.
     */
    @Shadow
    private static <L extends PacketListener, B extends ByteBuf> SimpleUnboundProtocol<L, B> protocol(ConnectionProtocol id, PacketFlow flow, Consumer<ProtocolInfoBuilder<L, B, Unit>> infoBuilder) {return null;}

    @Shadow
    private static <L extends PacketListener, B extends ByteBuf, C> UnboundProtocol<L, B, C> contextProtocol(ConnectionProtocol id, PacketFlow flow, Consumer<ProtocolInfoBuilder<L, B, C>> infoBuilder) {return null;}

    @Inject(method = "contextServerboundProtocol", at = @At("HEAD"), cancellable = true)
    private static<T extends ServerboundPacketListener, B extends ByteBuf, C> void contextServerboundProtocolMixin(ConnectionProtocol id, Consumer<ProtocolInfoBuilder<T, B, C>> infoBuilder, CallbackInfoReturnable<UnboundProtocol<T, B, C>> cir) {
        if (id == ConnectionProtocol.PLAY)
            cir.setReturnValue(contextProtocol(id, PacketFlow.SERVERBOUND, p -> {
                // The vanilla registrations run first on the same builder, so the GamePackets
                // entries follow them; the raw Consumer cast gets past the generic mismatch.
                infoBuilder.accept(p);
                ((Consumer) GamePackets.SERVER_GAME_PACKETS).accept(p);
            }));
    }

    @Inject(method = "clientboundProtocol", at = @At("HEAD"), cancellable = true)
    private static<T extends ClientboundPacketListener, B extends ByteBuf> void clientboundProtocolMixin(ConnectionProtocol id, Consumer<ProtocolInfoBuilder<T, B, Unit>> infoBuilder, CallbackInfoReturnable<SimpleUnboundProtocol<T, B>> cir) {
        // The client side uses the context-free factory with Unit as context, while the
        // serverbound hook keeps the caller's context type.
        if (id == ConnectionProtocol.PLAY)
            cir.setReturnValue(protocol(id, PacketFlow.CLIENTBOUND, p -> {
                infoBuilder.accept(p);
                ((Consumer) GamePackets.CLIENT_GAME_PACKETS).accept(p);
            }));
    }
}
