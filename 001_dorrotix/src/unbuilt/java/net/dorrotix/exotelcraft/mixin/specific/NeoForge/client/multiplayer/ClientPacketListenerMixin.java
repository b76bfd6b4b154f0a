/*
 * Cuts client handling of unknown custom payloads down to one warning per payload id. The first
 * time an id is seen, it is logged and remembered in a static list. The original handler is then
 * cancelled.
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
public class ClientPacketListenerMixin
{
    @Shadow @Final private static Logger LOGGER;
    /**
     * Shared by every listener for the life of the process. Ids are compared as strings and are
     * never removed.
     */
    @Unique
    private static final List<String> unknown_packet_name = new ArrayList<>();

    @Inject(method = "handleUnknownCustomPayload", at = @At("HEAD"), cancellable = true)
    private void handleUnknownCustomPayloadAntiSpam(CustomPacketPayload customPacketPayload, CallbackInfo ci)
    {
        if (!unknown_packet_name.contains(customPacketPayload.type().id().toString()))
        {
            LOGGER.warn("Unknown custom packet payload: {}", customPacketPayload.type().id());
            unknown_packet_name.add(customPacketPayload.type().id().toString());
        }

        // The branch above adds the id whenever it was missing, so this check holds for every
        // payload and the original handler body never runs.
        if (unknown_packet_name.contains(customPacketPayload.type().id().toString()))
        {
            ci.cancel();
        }
    }
}
