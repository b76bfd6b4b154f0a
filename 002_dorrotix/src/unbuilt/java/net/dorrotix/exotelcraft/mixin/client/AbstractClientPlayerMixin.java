/*
 * Changes the client player's skin lookup so a player can wear another profile's skin. getSkin is
 * intercepted at its head and answered from getPlayerInfoApril. That method either falls back to
 * the normal player-list entry or resolves the override profile obtained through iI_. The resolved
 * PlayerInfo is cached on the player and rebuilt only when the cache is empty or the override
 * changes. Profiles missing from the player list are fetched in the background and swapped in on
 * the client thread.
 */
package net.dorrotix.exotelcraft.mixin.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.yggdrasil.ProfileResult;

import java.util.concurrent.CompletableFuture;

import net.dorrotix.exotelcraft.iI_;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AbstractClientPlayer.class, priority = 1)
public abstract class AbstractClientPlayerMixin extends Player {

    public AbstractClientPlayerMixin(Level arg, GameProfile arg2) {
        super(arg, arg2);
    }

    /**
     * Last entry resolved for an override profile. It is null until the first override lookup and
     * is not cleared when the override returns to null, so the same profile later reuses it.
     */
    @Unique
    @Nullable
    private PlayerInfo cachedPlayerInfo;

    @javax.annotation.Nullable
    @Shadow
    protected abstract PlayerInfo getPlayerInfo();
    /**
     * Always sets a return value, so the original getSkin body never runs; with no PlayerInfo the
     * default skin derived from the entity UUID is used.
     */
    @Inject(method = "getSkin()Lnet/minecraft/client/resources/PlayerSkin;", at = @At("HEAD"), cancellable = true)
    public void getSkinApril(CallbackInfoReturnable<PlayerSkin> cir){
        PlayerInfo playerInfo = getPlayerInfoApril();
        cir.setReturnValue(playerInfo == null ? DefaultPlayerSkin.get(getUUID()) : playerInfo.getSkin());
    }
    @Unique
    public PlayerInfo getPlayerInfoApril() {
        iI_ playerMore = (iI_) this;
        GameProfile playerSkinProfile = playerMore.aJg_().playerSkin();
        // No override: use the shadowed vanilla lookup, which is nullable, and leave the cache
        // untouched.
        if (playerSkinProfile == null) {
            return this.getPlayerInfo();
        } else {
            // Uses GameProfile.equals on the cached entry's profile, so the list lookup runs only
            // on a first call or after the override switches profile.
            if (this.cachedPlayerInfo == null || !this.cachedPlayerInfo.getProfile().equals(playerSkinProfile)) {
                PlayerInfo playerInfo = Minecraft.getInstance().getConnection().getPlayerInfo(playerSkinProfile.getId());
                // A profile missing from the connection's player list is fetched from the session
                // service in the background. Meanwhile the bare profile is wrapped, so this branch
                // always yields non-null info.
                if (playerInfo == null) {
                    PlayerInfo placeholder = new PlayerInfo(playerSkinProfile, false);
                    playerInfo = placeholder;
                    CompletableFuture.supplyAsync(() -> Minecraft.getInstance().getMinecraftSessionService().fetchProfile(playerSkinProfile.getId(), true), Util.backgroundExecutor())
                            .thenAcceptAsync(profileResult -> {
                                // The identity test drops the fetched profile if the cache has
                                // since moved to another entry, for example after the override
                                // changed.
                                if (profileResult != null && this.cachedPlayerInfo == placeholder) {
                                    this.cachedPlayerInfo = new PlayerInfo(profileResult.profile(), false);
                                }
                            }, Minecraft.getInstance());
                }

                this.cachedPlayerInfo = playerInfo;
            }

            return this.cachedPlayerInfo;
        }
    }
}
