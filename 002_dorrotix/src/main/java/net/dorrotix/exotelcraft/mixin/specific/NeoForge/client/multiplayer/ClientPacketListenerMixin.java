/*
 * Intercepts the client's handler for custom payloads it has no handler for. It logs a warning the
 * first time each payload id arrives, then cancels the handler so nothing further runs for that
 * payload.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientPacketListener.class, priority = 1)
public class ClientPacketListenerMixin {
    @Shadow @Final private static Logger LOGGER;
    /**
     * Ids already reported, kept as strings. The list is static, so it is shared by every listener
     * for the whole client session, and it only grows.
     */
    @Unique private static final List<String> unknownPayloadIds = new ArrayList<>();

    @Inject(method = "handleUnknownCustomPayload", at = @At(value = "HEAD"), cancellable = true)
    private void handleUnknownCustomPayloadAntiSpam(CustomPacketPayload packet, CallbackInfo ci)
    {
        if (!unknownPayloadIds.contains(packet.type().id().toString()))
        {
            LOGGER.warn("Unknown custom packet payload: {}", packet.type().id());
            unknownPayloadIds.add(packet.type().id().toString());
        }
        // The id was added just above if it was missing, so this check always passes and every
        // call is cancelled.
        if (unknownPayloadIds.contains(packet.type().id().toString()))
            ci.cancel();
    }
}
