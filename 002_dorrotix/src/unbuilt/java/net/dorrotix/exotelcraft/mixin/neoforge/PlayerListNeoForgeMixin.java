/*
 * Hooks PlayerList.placeNewPlayer so a joining player receives four extra packets from the mod:
 * registry entries, the player's UUID, synced recipes and extra per-player data. They go through
 * the player's new game packet listener, taken from the captured locals, just before the method's
 * second send call. The client therefore gets them in this order, ahead of that packet. The
 * registry and recipe data come from the server's layered registries and recipe manager, held in
 * the shadowed fields.
 */
package net.dorrotix.exotelcraft.mixin.neoforge;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.dorrotix.exotelcraft.ClientboundCustomRegistryPacket;
import net.dorrotix.exotelcraft.ClientboundRecipesPacket;
import net.dorrotix.exotelcraft.ClientboundExtraPacket;
import net.dorrotix.exotelcraft.PlayerListAccess;
import net.dorrotix.exotelcraft.RecipeManagerAccess;
import net.dorrotix.exotelcraft.RegistryEntries;
import net.dorrotix.exotelcraft.RegistrySyncData;
import net.dorrotix.exotelcraft.Registries;
import net.dorrotix.exotelcraft.ServerPlayerAccess;
import net.dorrotix.exotelcraft.SyncedRegistryEntry;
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
public abstract class PlayerListNeoForgeMixin implements PlayerListAccess {

    @Shadow @Final private LayeredRegistryAccess<RegistryLayer> registries;
    @Shadow @Final private MinecraftServer server;

    /**
     * ordinal = 1 selects the second matching send call, counting from 0. CAPTURE_FAILHARD makes
     * injection fail if the locals at that point don't match the trailing parameters. Those
     * parameters must mirror placeNewPlayer's local variables in type and order.
     */
    @Inject(
            method = "placeNewPlayer",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;send(Lnet/minecraft/network/protocol/Packet;)V",
                    ordinal = 1 // Второе вхождение send
            ),
            locals = LocalCapture.CAPTURE_FAILHARD
    )
    public void placeNewPlayerMixin(Connection connection, ServerPlayer serverPlayer, CommonListenerCookie commonListenerCookie, CallbackInfo ci, NameAndId nameAndId, UserNameToIdResolver userNameToIdResolver, Optional optional, String s, ServerLevel serverLevel, String s1, LevelData levelData, ServerGamePacketListenerImpl gamePacketListener) {
        // Reads the registry under Registries.SYNC_KEY from the composite of all registry layers,
        // and lookupOrThrow fails if it is absent. Each value's entries are then flattened into
        // one list.
        List<SyncedRegistryEntry> list = this.registries.compositeAccess().lookupOrThrow(Registries.SYNC_KEY).stream().flatMap(RegistryEntries::entries).toList();
        gamePacketListener.send(new ClientboundCustomRegistryPacket(true, RegistrySyncData.SYNC_KEY, list));

        UUID uuid = serverPlayer.getUUID();
        // createUuidPacket is called on this PlayerList through the PlayerListAccess interface it
        // implements.
        gamePacketListener.send(this.createUuidPacket(uuid));

        RecipeManager recipes = this.server.getRecipeManager();
        // The casts require the recipe manager, and below the player, to implement the mod's
        // access interfaces; otherwise they throw ClassCastException.
        gamePacketListener.send(new ClientboundRecipesPacket(((RecipeManagerAccess) recipes).getRecipesForSync()));

        // The extra data is built for the level the player is currently in.
        gamePacketListener.send(new ClientboundExtraPacket(((ServerPlayerAccess) serverPlayer).getExtraData(serverPlayer.level())));
    }
}
