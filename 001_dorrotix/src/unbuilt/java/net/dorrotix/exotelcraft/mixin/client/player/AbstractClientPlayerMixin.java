/*
 * Replaces the skin lookup of client-side players so that, when the entity's transform carries a
 * game profile, that profile's skin is drawn instead of the player's own. getSkinApril cancels
 * getSkin at its head and supplies the value on every call, taking the PlayerInfo from
 * getPlayerInfoApril. That method falls back to the shadowed getPlayerInfo when the transform has
 * no profile, and otherwise keeps one cached PlayerInfo for the transform profile in
 * visiblePlayerInfo.
 */
package net.dorrotix.exotelcraft.mixin.client.player;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.services.ProfileResult;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;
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
    /**
     * Cache for the transform profile's PlayerInfo; it stays null until a transform profile is
     * first seen and is reused while its profile still equals the current one.
     */
    @Unique @Nullable
    private PlayerInfo visiblePlayerInfo;

    public AbstractClientPlayerMixin(Level level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    @Shadow
    protected abstract @Nullable PlayerInfo getPlayerInfo();


    @Inject(method = "getSkin", at = @At(value = "HEAD"), cancellable = true)
    public void getSkinApril(CallbackInfoReturnable<PlayerSkin> cir) {
        PlayerInfo playerInfo = getPlayerInfoApril();
        // With no info, the default skin is keyed by this entity's own UUID, not by the transform
        // profile.
        cir.setReturnValue(playerInfo == null ? DefaultPlayerSkin.get(getUUID()) : playerInfo.getSkin());
    }
    @Unique
    public PlayerInfo getPlayerInfoApril() {
        var profile = ((TransformableEntity)this).getTransform().getProfile();
        if (profile == null) {
            return getPlayerInfo();
        }
        // A new lookup happens only on first use or when the profile changes by equals, so
        // repeated skin calls per frame do not hit the player list.
        if (visiblePlayerInfo == null || !visiblePlayerInfo.getProfile().equals(profile)) {
            visiblePlayerInfo = Minecraft.getInstance().getConnection().getPlayerInfo(profile.id());
            // A profile absent from the connection's player list still gets a standalone
            // PlayerInfo built from that profile, so the cache is never left null here.
            if (visiblePlayerInfo == null) {
                ProfileResult profileResult;
                profileResult = new ProfileResult(profile);
                visiblePlayerInfo = new PlayerInfo(profileResult.profile(), false);
            }
        }
        return visiblePlayerInfo;
    }
}
