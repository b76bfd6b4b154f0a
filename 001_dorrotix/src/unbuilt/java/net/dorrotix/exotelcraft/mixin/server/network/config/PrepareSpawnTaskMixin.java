/*
 * Tells a joining player's client the server's current values of eight mod game rules. The
 * injection runs at the head of spawnPlayer during the configuration phase. It reads each rule
 * from the server's game rules and sends all of them in one packet on that player's connection,
 * before the rest of the spawn work runs.
 */
package net.dorrotix.exotelcraft.mixin.server.network.config;

import net.dorrotix.exotelcraft.ModGameRules;
import net.dorrotix.exotelcraft.ClientboundGameRulesSyncPacket;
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

@Mixin(value = PrepareSpawnTask.class,priority = 1)
public class PrepareSpawnTaskMixin {
    @Shadow @Final MinecraftServer server;

    @Inject(method = "spawnPlayer",at = @At("HEAD"))
    public void spawnPlayer(Connection connection, CommonListenerCookie commonListenerCookie, CallbackInfoReturnable<ServerPlayer> cir) {
        // The eight values are passed by position, ruleOne first, so this order must line up with
        // the packet's fields. Each cast needs the rule's value to be a boolean. The returned
        // player is left untouched.
        connection.send(new ClientboundGameRulesSyncPacket(
                (boolean) server.getGameRules().get(ModGameRules.ruleOne),
                (boolean) server.getGameRules().get(ModGameRules.ruleTwo),
                (boolean) server.getGameRules().get(ModGameRules.ruleThree),
                (boolean) server.getGameRules().get(ModGameRules.ruleFour),
                (boolean) server.getGameRules().get(ModGameRules.ruleFive),
                (boolean) server.getGameRules().get(ModGameRules.ruleSix),
                (boolean) server.getGameRules().get(ModGameRules.ruleSeven),
                (boolean) server.getGameRules().get(ModGameRules.ruleEight)
        ));
    }
}
