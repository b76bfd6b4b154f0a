/*
 * Gives each other player seen by this client its own unlock set in a NodeFilter, which
 * updateUnlocks refreshes from incoming UnlockData and isUnlocked and isActive query, instead of
 * reading the connection as the local player does. It also injects into aiStep just before
 * updateBob and, when shareware mode or the config value is on, moves getField_6223 toward a tilt
 * derived from vertical speed.
 */
package net.dorrotix.exotelcraft.mixin.client.player;

import com.mojang.authlib.GameProfile;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.NodeFilter;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.Unlock;
import net.dorrotix.exotelcraft.UnlockData;
import net.dorrotix.exotelcraft.UnlockListener;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.Holder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RemotePlayer.class, priority = 1)
public abstract class RemotePlayerMixin extends AbstractClientPlayer implements TransformableEntity, PlayerExtensions, UnlockListener {
    public RemotePlayerMixin(ClientLevel clientLevel, GameProfile gameProfile) {
        super(clientLevel, gameProfile);
    }
    /**
     * One filter per remote player, created with the entity; its contents change only through
     * updateUnlocks.
     */
    @Unique
    private final NodeFilter unlocks = new NodeFilter();

    @Inject(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/RemotePlayer;updateBob()V", shift = At.Shift.BEFORE))
    public void aiStepShareware(CallbackInfo ci) {
        if (ExotelMod.getInstance().sharewareMode || ExotelMod.getInstance().config.get().getValue()) {
            // Target is atan(-dy*0.2)*15 while airborne and alive, else 0; falling at dy -0.5
            // gives atan(0.1)*15, about 1.49.
            float f = !onGround && !(getHealth() <= 0) ? (float) (Math.atan(-getDeltaMovement().y * 0.2f) * 15f) : 0f;
            // Adds 80% of the gap each call, so the value closes in on the target instead of
            // jumping to it.
            addField_6223((f - getField_6223()) * 0.8F);
        }
    }

    @Override
    public boolean isUnlocked(Holder<Unlock> unlockable) {
        return unlocks.isUnlocked(unlockable);
    }

    @Override
    public boolean isActive(Holder<Unlock> unlockable) {
        return unlocks.isActive(unlockable);
    }

    @Override
    public void updateUnlocks(UnlockData unlockData) {
        unlocks.update(unlockData);
    }
}
