/*
 * Takes over the server's handling of a client's configuration acknowledgement when
 * ExotelMod.isRuleActive returns true for the server's game rules. In that case it checks the
 * shadowed waiting flag, moves the connection's inbound protocol to serverbound configuration with
 * a ConfigurationListener built from the connection, a cookie from the player's client information
 * and the server, and cancels the original method; otherwise it leaves the call alone.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.fabric;

import net.dorrotix.exotelcraft.ConfigurationListener;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.configuration.ConfigurationProtocols;
import net.minecraft.network.protocol.game.ServerboundConfigurationAcknowledgedPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerCommonPacketListenerImpl;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerGamePacketListenerImpl.class, priority = 1)
public abstract class ServerGamePacketListenerImplMixin extends ServerCommonPacketListenerImpl {

    /**
     * Shadowed so the injected handler can tell whether the server asked the client to switch to
     * configuration.
     */
    @Shadow private boolean waitingForSwitchToConfig;

    @Shadow public ServerPlayer player;

    /**
     * Present only to satisfy the superclass constructor; a Mixin class's constructor is never
     * run.
     */
    public ServerGamePacketListenerImplMixin(MinecraftServer server, Connection connection, CommonListenerCookie cookie) {
        super(server, connection, cookie);
    }

    /**
     * Vanilla handling is replaced only when ExotelMod.isRuleActive accepts the server's game
     * rules. Otherwise vanilla runs unchanged.
     */
    @Inject(method = "handleConfigurationAcknowledged", at = @At("HEAD"), cancellable = true)
    public void handleConfigurationAcknowledged(ServerboundConfigurationAcknowledgedPacket acknowledgedPacket, CallbackInfo callbackInfo)
    {
        if(ExotelMod.isRuleActive(this.server.getGameRules()))
        {
            // An acknowledgement with no pending request is rejected by throwing.
            if (!this.waitingForSwitchToConfig) {
                throw new IllegalStateException("Client acknowledged config, but none was requested");
            } else {
                // The connection switches to configuration with ConfigurationListener as its listener.
                this.connection.setupInboundProtocol(ConfigurationProtocols.SERVERBOUND, new ConfigurationListener(this.connection, this.createCookie(this.player.clientInformation()), this.server));
            }
            // Cancelling keeps the original method body from also running after the switch.
            callbackInfo.cancel();
        }
    }

}
