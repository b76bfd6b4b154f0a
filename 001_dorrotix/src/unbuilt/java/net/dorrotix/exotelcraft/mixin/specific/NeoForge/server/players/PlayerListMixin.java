/*
 * Sends the mod's own sync data to a player joining the server. It hooks placeNewPlayer just
 * before its second packet send. It then pushes four packets over the player's connection in turn:
 * rule data gathered from a mod registry, a packet built from the player's UUID, the synchronized
 * poisonous potato cutter recipes, and common spawn info for the player's level.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.server.players;

import java.util.Optional;

import net.dorrotix.exotelcraft.ClickAction;
import net.dorrotix.exotelcraft.CommonSpawnInfoPacket;
import net.dorrotix.exotelcraft.EntryProvider;
import net.dorrotix.exotelcraft.ModRegistryKeys;
import net.dorrotix.exotelcraft.PoisonousPotatoRecipeProvider;
import net.dorrotix.exotelcraft.PoisonousPotatoRecipesPacket;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.ServerPlayerExtension;
import net.dorrotix.exotelcraft.SpawnInfoProvider;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;
import net.minecraft.server.players.UserNameToIdResolver;
import net.minecraft.world.level.storage.LevelData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(PlayerList.class)
public abstract class PlayerListMixin implements ServerPlayerExtension {
    @Shadow @Final private LayeredRegistryAccess<RegistryLayer> registries;
    @Shadow @Final private MinecraftServer server;

    /**
     * ordinal = 1 selects the second send call in placeNewPlayer. The parameters after
     * CallbackInfo are the target method's captured locals, in order. CAPTURE_FAILHARD makes
     * injection fail if they do not match the target's locals. The four sends below all go through
     * the captured listener.
     */
    @Inject(method = "placeNewPlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;send(Lnet/minecraft/network/protocol/Packet;)V", ordinal = 1), locals = LocalCapture.CAPTURE_FAILHARD)
    public void placeNewPlayerMixin(Connection connection, ServerPlayer serverPlayer, CommonListenerCookie commonListenerCookie, CallbackInfo ci,
                                    NameAndId nameAndId, UserNameToIdResolver resolver, Optional optional, String name,
                                    ServerLevel serverLevel, String levelName, LevelData levelData, ServerGamePacketListenerImpl listener) {
        // Flattens the entries of every DataTypeKey registry element into one list through
        // EntryProvider::entries. lookupOrThrow throws if that registry is missing from the
        // composite access.
        var dataTypes = this.registries.compositeAccess().lookupOrThrow(ModRegistryKeys.DataTypeKey).stream().flatMap(EntryProvider::entries).toList();
        listener.send(new RuleUpdatePacket(true, ClickAction.SYNC, dataTypes));
        listener.send(createVoteReloadPacket(serverPlayer.getUUID()));
        // This cast throws ClassCastException unless the server's recipe manager implements
        // PoisonousPotatoRecipeProvider. The same holds for the player and SpawnInfoProvider two
        // lines below.
        PoisonousPotatoRecipeProvider poisonousPotatoRecipeProvider = (PoisonousPotatoRecipeProvider) this.server.getRecipeManager();
        listener.send(new PoisonousPotatoRecipesPacket(poisonousPotatoRecipeProvider.getSynchronizedPoisonousPotatoCutterRecipes()));
        listener.send(new CommonSpawnInfoPacket(((SpawnInfoProvider) serverPlayer).createModCommonSpawnInfo(serverPlayer.level())));
    }

}
