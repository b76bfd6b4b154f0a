/*
 * Adds mod data to a player's login on the server. After the vanilla join steps have built the
 * player's game listener, it sends four things in order: the active rule changes, a packet for the
 * joining player, the recipe manager's single-input set and a mod spawn-info packet. All of these
 * go out before the second packet that vanilla placeNewPlayer sends. The captured locals supply
 * the game listener, and the shadowed registries and server supply the data.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.server.players;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.dorrotix.exotelcraft.ClientboundExotelcraftLoginPacket;
import net.dorrotix.exotelcraft.ModRegistryKeys;
import net.dorrotix.exotelcraft.HubPlayerAccess;
import net.dorrotix.exotelcraft.PlayerBridge;
import net.dorrotix.exotelcraft.RuleChange;
import net.dorrotix.exotelcraft.RuleSource;
import net.dorrotix.exotelcraft.SingleInputSetProvider;
import net.dorrotix.exotelcraft.UpdateRecipesPacket;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.ChangeKind;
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
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.LevelData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(PlayerList.class)
public abstract class PlayerListMixin implements PlayerBridge
{
    @Shadow @Final private LayeredRegistryAccess<RegistryLayer> registries;

    @Shadow @Final private MinecraftServer server;

    /**
     * Runs just before the second send call in placeNewPlayer. CAPTURE_FAILHARD makes the game
     * fail at load if the method's local variables stop matching this parameter list, so the list
     * must follow the target's locals exactly.
     */
    @Inject(method = "placeNewPlayer",locals = LocalCapture.CAPTURE_FAILHARD, at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;send(Lnet/minecraft/network/protocol/Packet;)V", ordinal = 1))
    public void placeNewPlayerMixin(Connection connection, ServerPlayer player, CommonListenerCookie cookie,
                                    CallbackInfo ci, NameAndId name,
                                    UserNameToIdResolver userNameToIdResolver, Optional optional,
                                    String string, ServerLevel serverLevel, String string2,
                                    LevelData levelData, ServerGamePacketListenerImpl gameListener)
    {
        // Gathers the active changes of every entry in the mod's placement registry into one list,
        // so the client receives the full set in a single APPLY update.
        List<RuleChange> list = registries.compositeAccess().lookupOrThrow(ModRegistryKeys.placementRegistryKey).stream()
                .flatMap(RuleSource::activeChanges).toList();
        gameListener.send(new RuleUpdatePacket(true, ChangeKind.APPLY, list));
        UUID uuid = player.getUUID();
        gameListener.send(findPlayer(uuid));
        RecipeManager recipeManager = server.getRecipeManager();

        // Assumes the server's recipe manager implements SingleInputSetProvider; the cast throws
        // if it does not.
        gameListener.send(new UpdateRecipesPacket(((SingleInputSetProvider) recipeManager).getSingleInputSet()));

        gameListener.send(new ClientboundExotelcraftLoginPacket(((HubPlayerAccess) player).createModCommonSpawnInfo(player.level())));
    }
}
