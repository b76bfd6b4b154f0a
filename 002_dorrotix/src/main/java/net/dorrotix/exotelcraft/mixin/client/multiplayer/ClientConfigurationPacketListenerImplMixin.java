/*
 * Mixin that takes over the client's handling of the server's finish-configuration packet and
 * moves the connection into the game protocol. The handler runs at the head of the target method
 * and cancels it, so its steps replace the original body. Shadowed fields and the shadowed method
 * give it the target's private state: the collected registry data, enabled features, chat state
 * and profile. The order matters: build the frozen registries, switch inbound decoding to a new
 * game listener, run the network-registry hooks, send the acknowledgement, then switch outbound
 * encoding.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer;

import com.mojang.authlib.GameProfile;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.client.multiplayer.ClientConfigurationPacketListenerImpl;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.CommonListenerCookie;
import net.minecraft.client.multiplayer.RegistryDataCollector;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.configuration.ClientConfigurationPacketListener;
import net.minecraft.network.protocol.configuration.ClientboundFinishConfigurationPacket;
import net.minecraft.network.protocol.configuration.ServerboundFinishConfigurationPacket;
import net.minecraft.network.protocol.game.GameProtocols;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraft.world.flag.FeatureFlagSet;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Priority 1 is far below Mixin's default of 1000.
 */
@Mixin(value = ClientConfigurationPacketListenerImpl.class, priority = 1)
public abstract class ClientConfigurationPacketListenerImplMixin extends ClientCommonPacketListenerImpl {
    /**
     * Shadow names must match the target's private members exactly, or the mixin fails to apply.
     */
    @Shadow
    private boolean initializedConnection;

    @Shadow
    @Final
    private RegistryDataCollector registryDataCollector;
    @Shadow
    private FeatureFlagSet enabledFeatures;
    @Shadow
    @Final
    private RegistryAccess.Frozen receivedRegistries;
    @Nullable
    @Shadow
    protected ChatComponent.State chatState;
    @Shadow
    @Final
    private GameProfile localGameProfile;

    /**
     * This body never runs; calls resolve to the target's own runWithResources.
     */
    @Shadow
    private <T> T runWithResources(Function<ResourceProvider, T> function) {
        return null;
    }

    /**
     * Exists only because the class extends the target's superclass; Mixin never calls it.
     */
    protected ClientConfigurationPacketListenerImplMixin(Minecraft minecraft, Connection connection, CommonListenerCookie commonListenerCookie) {
        super(minecraft, connection, commonListenerCookie);
    }

    // Replaces the vanilla handler so the game protocols are bound with the mod's buffer decorator
    @Inject(method = "handleConfigurationFinished", at = @At("HEAD"), cancellable = true)
    public void handleConfigurationFinishedExotelcraft(ClientboundFinishConfigurationPacket clientboundFinishConfigurationPacket, CallbackInfo ci){
        // When called off the client thread, this re-queues the packet there and aborts the
        // current call.
        PacketUtils.ensureRunningOnSameThread(clientboundFinishConfigurationPacket, (ClientConfigurationPacketListener)(Object)this, minecraft);
        // Merges the registries received during configuration with local resource data; memory
        // connections are flagged separately.
        RegistryAccess.Frozen frozenRegistries = runWithResources(resourceprovider -> registryDataCollector.collectGameRegistries(resourceprovider, receivedRegistries, connection.isMemoryConnection()));
        // Inbound is switched before the acknowledgement is sent, so game packets that arrive
        // later decode with the new registries.
        connection.setupInboundProtocol(GameProtocols.CLIENTBOUND_TEMPLATE.bind(RegistryFriendlyByteBuf.decorator(frozenRegistries)), new ClientPacketListener(minecraft, this.connection, new CommonListenerCookie(this.localGameProfile, this.telemetryManager, frozenRegistries, this.enabledFeatures, this.serverBrand, this.serverData, this.postDisconnectScreen, this.serverCookies, this.chatState, this.customReportDetails, this.serverLinks, this.connectionType)));
        if (!this.initializedConnection && this.connectionType.isOther()) {
            NetworkRegistry.initializeOtherConnection((ClientConfigurationPacketListener)(Object)this);
        }

        NetworkRegistry.onConfigurationFinished(this);
        // Sent while outbound still uses the configuration protocol, so the acknowledgement is
        // encoded with it; outbound switches only afterwards.
        this.connection.send(ServerboundFinishConfigurationPacket.INSTANCE);
        this.connection.setupOutboundProtocol(GameProtocols.SERVERBOUND_TEMPLATE.bind(RegistryFriendlyByteBuf.decorator(frozenRegistries), () -> true));
        // Without cancelling, the original body would rebuild registries and switch protocols a
        // second time.
        ci.cancel();
    }
}
