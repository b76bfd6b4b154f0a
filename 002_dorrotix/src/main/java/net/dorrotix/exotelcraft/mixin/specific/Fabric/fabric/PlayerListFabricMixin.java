/*
 * Sends this mod's extra join data to a player while the server places them in the world. The data
 * comprises the active rule changes held in a registry, the packet findPlayer builds for the
 * player's UUID, the recipe single-input set, and spawn info built from the player's level. All of
 * it goes through the player's game packet listener just before the target's second send call. The
 * client therefore receives it ahead of that packet and of everything placeNewPlayer sends
 * afterwards.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.fabric;

import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.HubPlayerAccess;
import net.dorrotix.exotelcraft.ModRegistryKeys;
import net.dorrotix.exotelcraft.PlayerBridge;
import net.dorrotix.exotelcraft.ChangeKind;
import net.dorrotix.exotelcraft.RuleChange;
import net.dorrotix.exotelcraft.RuleSource;
import net.dorrotix.exotelcraft.RuleUpdatePacket;
import net.dorrotix.exotelcraft.ClientboundExotelcraftLoginPacket;
import net.dorrotix.exotelcraft.SingleInputSetProvider;
import net.dorrotix.exotelcraft.UpdateRecipesPacket;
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

@Mixin(value = PlayerList.class)
public abstract class PlayerListFabricMixin implements PlayerBridge {
    /**
     * The server's layered registries, read through their composite view to reach the rule
     * registry.
     */
    @Shadow @Final private LayeredRegistryAccess<RegistryLayer> registries;
    @Shadow @Final private MinecraftServer server;

    /**
     * ordinal = 1 selects the second send call inside placeNewPlayer. CAPTURE_FAILHARD requires
     * the listed locals to match the target's locals in order and type, and a mismatch fails the
     * injection instead of skipping it. Of the captured locals, only the final one, the player's
     * listener, is used.
     */
    @Inject(method = "placeNewPlayer",at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;send(Lnet/minecraft/network/protocol/Packet;)V",ordinal = 1), locals = LocalCapture.CAPTURE_FAILHARD)
    public void placeNewPlayerMixin(Connection connection, ServerPlayer serverPlayer, CommonListenerCookie commonListenerCookie, CallbackInfo ci, NameAndId nameAndId, UserNameToIdResolver userNameToIdResolver, String string, Optional optional, ServerLevel serverLevel, String otherString, LevelData worldProperties, ServerGamePacketListenerImpl serverGamePacketListenerImpl) {
        // Gathers every active change from each registry entry into one list; lookupOrThrow throws
        // if the registry is absent.
        final List<RuleChange> ruleChanges = this.registries.compositeAccess()
                .lookupOrThrow(ModRegistryKeys.placementRegistryKey)
                .stream()
                .flatMap(RuleSource::activeChanges)
                .toList();

        // Sent with the enabled flag and APPLY, so the client applies the whole list at join.
        serverGamePacketListenerImpl.send(new RuleUpdatePacket(true, ChangeKind.APPLY, ruleChanges));
        final var uuid = serverPlayer.getUUID();
        serverGamePacketListenerImpl.send(this.findPlayer(uuid));

        RecipeManager recipeManager = this.server.getRecipeManager();
        // Both casts throw unless the recipe manager and the player also implement these mod
        // interfaces.
        serverGamePacketListenerImpl.send(new UpdateRecipesPacket(((SingleInputSetProvider) recipeManager).getSingleInputSet()));
        serverGamePacketListenerImpl.send(new ClientboundExotelcraftLoginPacket(((HubPlayerAccess) serverPlayer).createModCommonSpawnInfo(serverPlayer.level())));

    }

}
