/*
 * Extends player joining so each new player receives the mod's synchronisation packets. They are
 * sent just before the second send call on the player's connection inside placeNewPlayer. In
 * order, the player gets placement rules gathered from a registry, a vote reload packet for their
 * UUID, the poisonous potato cutter recipes, and spawn info for their current level. The
 * connection listener comes from the method's captured locals, so the injection depends on that
 * method's exact local variable layout.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.fabric;

import java.util.Optional;

import net.dorrotix.exotelcraft.ClickAction;
import net.dorrotix.exotelcraft.ModRegistryKeys;
import net.dorrotix.exotelcraft.CommonSpawnInfoPacket;
import net.dorrotix.exotelcraft.EntryProvider;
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
public abstract class PlayerListFabricMixin implements ServerPlayerExtension {
    /**
     * The composite registry view is where the placement registry is looked up.
     */
    @Shadow
    @Final
    private LayeredRegistryAccess<RegistryLayer> registries;

    @Shadow
    @Final
    private MinecraftServer server;

/**
 * ordinal = 1 selects the second send call. CAPTURE_FAILHARD makes a mismatch between the locals
 * and this signature fail when the mixin is applied, rather than being skipped silently.
 */
@Inject(
        method = "placeNewPlayer",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;send(Lnet/minecraft/network/protocol/Packet;)V", ordinal = 1),
        locals = LocalCapture.CAPTURE_FAILHARD
    )
    public void placeNewPlayerMixin(Connection connection, ServerPlayer player, CommonListenerCookie cookie, CallbackInfo ci, NameAndId nameandid, UserNameToIdResolver usercache, String s, Optional optional, ServerLevel l, String s1, LevelData leveldata, ServerGamePacketListenerImpl serverGamePacketListenerImpl) {
    // lookupOrThrow throws if the placement registry is absent. Each registry entry's own entries
    // are flattened into one list.
    serverGamePacketListenerImpl.send(new RuleUpdatePacket(true,ClickAction.DATA_TYPE_KEY,this.registries.compositeAccess().lookupOrThrow(ModRegistryKeys.placementRegistryKey).stream().flatMap(EntryProvider::entries).toList()));
    // The vote reload packet is built for the joining player's UUID.
    serverGamePacketListenerImpl.send(this.createVoteReloadPacket(player.getUUID()));
        RecipeManager r =this.server.getRecipeManager();
    // The recipe manager must implement PoisonousPotatoRecipeProvider, otherwise this cast throws
    // ClassCastException.
    serverGamePacketListenerImpl.send(new PoisonousPotatoRecipesPacket(((PoisonousPotatoRecipeProvider)r).getSynchronizedPoisonousPotatoCutterRecipes()));
    // The player must implement SpawnInfoProvider for this cast. The info is built for the level
    // the player is in.
    serverGamePacketListenerImpl.send(new CommonSpawnInfoPacket(((SpawnInfoProvider)player).createModCommonSpawnInfo(player.level())));
}}
