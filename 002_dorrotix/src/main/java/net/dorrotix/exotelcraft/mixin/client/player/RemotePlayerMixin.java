/*
 * Gives each other player seen by this client its own unlock record. The record is filled from
 * PlayerUnlocksPacket through updateUnlocks and read by isUnlocked and isActive. aiStep gains a
 * tilt update that runs only while sharewareMode or the high-contrast setting is on.
 */
package net.dorrotix.exotelcraft.mixin.client.player;

import com.mojang.authlib.GameProfile;

import net.dorrotix.exotelcraft.UnlockReceiver;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ClientAdvancements;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.PlayerUnlocksPacket;
import net.dorrotix.exotelcraft.Unlock;
import net.dorrotix.exotelcraft.TransformableEntity;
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
public abstract class RemotePlayerMixin extends AbstractClientPlayer implements TransformableEntity, UnlockReceiver, QuestPlayer
{
    public RemotePlayerMixin(ClientLevel clientLevel, GameProfile gameProfile) {
        super(clientLevel,  gameProfile);
    }

    /**
     * One record per remote player instance, kept separately from the local player's unlocks,
     * which are read from the connection.
     */
    @Unique private final ClientAdvancements unlockManager = new ClientAdvancements();


    /**
     * Injected right after updateSwingTime inside this player's aiStep.
     */
    @Inject(method = "aiStep", at =@At(value = "INVOKE", target = "Lnet/minecraft/client/player/RemotePlayer;updateSwingTime()V", shift = At.Shift.AFTER))
    public void aiStepShareware(CallbackInfo callbackInfo)
    {
        if(ExotelMod.getInstance().sharewareMode || ExotelMod.getInstance().config.getHighContrast().get()){
            float targetTilt;
            // Tilt toward a nonzero target only while airborne and alive; otherwise the target is
            // 0.
            if (!this.onGround && !(this.getHealth() <= 0.0f)) {
                // Example: vertical speed -0.5 gives atan(0.1) times 15, about 1.50.
                targetTilt = (float)(Math.atan(-this.getDeltaMovement().y * 0.20000000298023224) * 15.0);
            } else {
                 targetTilt = 0.0F;
            }
            // Closes 80 percent of the remaining gap each tick. From 0 toward 1.5 the first step
            // adds 1.2.
            this.addField_6223((targetTilt - this.getField_6223()) * 0.8F);
        }
    }

    @Override
    public boolean isUnlocked(Holder<Unlock> pulledEntry){
        return this.unlockManager.hasProgress(pulledEntry);
    }

    @Override
    public boolean isActive(Holder<Unlock> pulledEntry){
        return this.unlockManager.isInVisibleSet(pulledEntry);
    }

    @Override
    public void updateUnlocks(PlayerUnlocksPacket clientboundUpdatePlayerUnlocksPacket) {
        // The packet replaces or updates this player's record; queries before the first packet
        // read whatever the new ClientAdvancements holds.
        this.unlockManager.applyUpdate(clientboundUpdatePlayerUnlocksPacket);
    }
}
