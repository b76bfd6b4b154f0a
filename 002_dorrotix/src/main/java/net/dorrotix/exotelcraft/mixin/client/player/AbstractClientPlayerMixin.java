/*
 * Replaces player skin lookup so that a player whose transform names another profile is drawn with
 * that profile's skin. getSkin is always cancelled. It returns either the skin from the PlayerInfo
 * chosen by getPlayerInfoApril or, when that is null, the default skin derived from this player's
 * own UUID. getPlayerInfoApril keeps one cached PlayerInfo per player and rebuilds it only when
 * the override profile differs from the cached one.
 */
package net.dorrotix.exotelcraft.mixin.client.player;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.yggdrasil.ProfileResult;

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

    public AbstractClientPlayerMixin(Level level, GameProfile gameProfile) {
        super(level, gameProfile);
    }

    @Shadow protected abstract @Nullable PlayerInfo getPlayerInfo();

    /**
     * Not cleared when the override is removed; a later override with the same profile reuses it.
     */
    @Unique @Nullable private PlayerInfo cachedPlayerInfo;

    @Inject(method = "getSkin", at = @At("HEAD"), cancellable = true)
    public void getSkinApril(CallbackInfoReturnable<PlayerSkin> callbackInfoReturnable){
        PlayerInfo playerInfo = this.getPlayerInfoApril();
        // The fallback uses this player's UUID, not the override profile's id.
        callbackInfoReturnable.setReturnValue(playerInfo == null ? DefaultPlayerSkin.get(this.getUUID()) : playerInfo.getSkin());
    }

    @Unique
    public PlayerInfo getPlayerInfoApril() {
        TransformableEntity playerMore = (TransformableEntity) this;
        GameProfile gameProfile = playerMore.getTransform().getPlayerSkin();

        // No override, just return vanilla
        if (gameProfile == null)
            return this.getPlayerInfo();

        // Profile has changed / not yet loaded
        if (cachedPlayerInfo == null || !cachedPlayerInfo.getProfile().equals(gameProfile)) {
            Minecraft mc = Minecraft.getInstance();
            // Looks up the override profile's id in the connection's player list first, so a
            // listed player's real entry and skin are used.
            cachedPlayerInfo = mc.getConnection().getPlayerInfo(gameProfile.id());

            // Player not in the player list, temporarily create a playerinfo
            if (cachedPlayerInfo == null) {
                ProfileResult result = null;
                if (result == null) result = new ProfileResult(gameProfile);

                // This placeholder goes into the cache, so it is reused until the profile changes
                // instead of being rechecked against the player list on every call.
                cachedPlayerInfo = new PlayerInfo(result.profile(), false);
            }
        }

        return this.cachedPlayerInfo;
    }
}
