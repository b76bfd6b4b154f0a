/*
 * Carries an optional grid UUID alongside the vanilla player spawn info. The constructor that
 * takes the spawn fields fills it from the mod's current server player. write appends it after the
 * vanilla fields, and the buffer constructor reads it back from the same position. Both stream
 * steps happen only when isExotelcraftInstalled is set, so sender and receiver must agree on that
 * flag or the remaining bytes are misread.
 */
package net.dorrotix.exotelcraft.mixin.network.protocol.game;

import java.util.Optional;
import java.util.UUID;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.GridAttachable;
import net.minecraft.core.Holder;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.game.CommonPlayerSpawnInfo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.GameType;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CommonPlayerSpawnInfo.class)
public class CommonPlayerSpawnInfoMixin
{
    /**
     * Stays null when no grid applies; it is streamed with the nullable helpers, so a null value
     * is encoded as well.
     */
    @Unique
    @Nullable
    private UUID waitForGrid;

    @Inject(method = "<init>(Lnet/minecraft/network/RegistryFriendlyByteBuf;)V", at = @At("TAIL"))
    public void init(RegistryFriendlyByteBuf registryFriendlyByteBuf, CallbackInfo ci) {
        // Runs at TAIL, after the vanilla fields have been read, which matches write appending
        // this value at its end.
        if(ExotelMod.getInstance().isExotelcraftInstalled) setWaitForGrid(registryFriendlyByteBuf.readNullable(UUIDUtil.STREAM_CODEC));
    }
    @Inject(method = "<init>(Lnet/minecraft/core/Holder;Lnet/minecraft/resources/ResourceKey;JLnet/minecraft/world/level/GameType;Lnet/minecraft/world/level/GameType;ZZLjava/util/Optional;II)V", at = @At("TAIL"))
    public void init(Holder dimensionType, ResourceKey dimension, long seed, GameType gameType, GameType previousGameType, boolean isDebug, boolean isFlat, Optional lastDeathLocation, int portalCooldown, int seaLevel, CallbackInfo callbackInfo) {
        // With no server player set on the mod instance, the UUID is left null.
        if(ExotelMod.getInstance().serverPlayer != null){
            GridAttachable entityMore = (GridAttachable) ExotelMod.getInstance().serverPlayer;
            // Prefers the id of the live attached grid and falls back to getReloadAttachedGrid
            // when none is attached.
            setWaitForGrid(entityMore.getAttachedGrid() != null ? entityMore.getAttachedGrid().getGridId() : entityMore.getReloadAttachedGrid());
            // Copies the chosen UUID onto the mod instance as well, so code outside this packet
            // can read it.
            ExotelMod.getInstance().waitForGrid = waitForGrid();
        }
    }

    @Inject(method = "write", at = @At("TAIL"))
    public void writeMixin(RegistryFriendlyByteBuf registryFriendlyByteBuf, CallbackInfo callbackInfo){
        if(ExotelMod.getInstance().isExotelcraftInstalled) registryFriendlyByteBuf.writeNullable(waitForGrid, UUIDUtil.STREAM_CODEC);
    }
    @Nullable
    public UUID waitForGrid() {
        return waitForGrid;
    }
    @Nullable
    public void setWaitForGrid(@Nullable UUID uuid) {
        this.waitForGrid = uuid;
    }
}
