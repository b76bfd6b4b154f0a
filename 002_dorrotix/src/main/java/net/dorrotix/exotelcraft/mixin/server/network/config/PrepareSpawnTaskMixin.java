/*
 * At the start of the configuration-phase spawnPlayer call, before the original method body runs,
 * sends the joining client a GamerulesSyncPacket with seven boolean game-rule values read from the
 * server's world data. The result is not changed, and the spawn goes on as normal.
 */
package net.dorrotix.exotelcraft.mixin.server.network.config;

import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.dorrotix.exotelcraft.GamerulesSyncPacket;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.config.PrepareSpawnTask;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PrepareSpawnTask.class, priority = 1)
public class PrepareSpawnTaskMixin {
    /**
     * Shadowed server field of the target task; it is the only source of the world data the packet
     * reads.
     */
    @Shadow @Final MinecraftServer server;

    /**
     * HEAD injection without cancellation, so cir is never used and the packet goes out on the
     * connection before the original body runs.
     */
    @Inject(method = "spawnPlayer", at = @At("HEAD"))
    public void spawnPlayer(Connection connection, CommonListenerCookie commonListenerCookie, CallbackInfoReturnable<ServerPlayer> cir) {
        // The values are passed by position in the order B, A, F, C, G, D, E. Reordering these
        // lines changes which packet field each rule ends up in.
        connection.send(new GamerulesSyncPacket(
                server.getWorldData().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleB),
                server.getWorldData().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleA),
                server.getWorldData().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleF),
                server.getWorldData().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleC),
                server.getWorldData().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG),
                server.getWorldData().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleD),
                server.getWorldData().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleE)
        ));
    }
}
