/*
 * Intercepts the client's handling of custom payloads that have no handler and replaces the
 * per-packet path with a log-once scheme. The first time an id arrives, a warning goes through the
 * target's shadowed logger. The id string is then recorded in a static list shared by all listener
 * instances. The vanilla handler body is skipped for that payload and for every later one.
 */
package net.dorrotix.exotelcraft.mixin.neoforge;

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
    // Payload ids already warned about, so each unknown id is logged only once
    @Unique
    private static final List<String> reportedPayloadIds = new ArrayList<>();

    @Inject(method = "handleUnknownCustomPayload", at = @At("HEAD"), cancellable = true)
    private void handleUnknownCustomPayloadAntiSpam(CustomPacketPayload customPacketPayload, CallbackInfo ci) {
        // The lookup is a linear scan of the list, matching on the id's string form.
        if (!reportedPayloadIds.contains(customPacketPayload.type().id().toString())) {
            LOGGER.warn("Unknown custom packet payload: {}", customPacketPayload.type().id());
            reportedPayloadIds.add(customPacketPayload.type().id().toString());
        }
        // After the block above the id is always in the list, so this cancels on every call, not
        // only on repeats.
        if (reportedPayloadIds.contains(customPacketPayload.type().id().toString())) {
            ci.cancel();
        }
    }
}
