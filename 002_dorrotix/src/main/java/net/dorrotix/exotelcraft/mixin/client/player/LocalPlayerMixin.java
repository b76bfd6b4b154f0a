/*
 * Gives the local player the quest unlock operations and a boot-driven jump mechanic. Unlock
 * queries read the unlock set held by the packet listener, reached by casting the connection to
 * ModVoteProvider. Buying checks visibility and local eligibility before sending UnlockPacket2,
 * and plays a success or failure sound. Reactivating sends UnlockPacket only for entries already
 * unlocked. The aiStep hook runs before the superclass aiStep on each tick and adjusts fall and
 * jump effects while SHAZBOOTS are equipped.
 */
package net.dorrotix.exotelcraft.mixin.client.player;

import com.mojang.authlib.GameProfile;

import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.ModMobEffects;
import net.dorrotix.exotelcraft.ModVoteProvider;
import net.dorrotix.exotelcraft.CustomSounds;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.UnlockPacket;
import net.dorrotix.exotelcraft.Unlock;
import net.dorrotix.exotelcraft.DonateExperiencePacket;
import net.dorrotix.exotelcraft.UnlockPacket2;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.ClientInput;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LocalPlayer.class, priority = 1)
public abstract class LocalPlayerMixin extends AbstractClientPlayer implements QuestPlayer, TransformableEntity
{
    @Shadow @Final public ClientPacketListener connection;

    @Shadow public ClientInput input;

    public LocalPlayerMixin(ClientLevel clientLevel, GameProfile gameProfile)
    {
        super(clientLevel,  gameProfile);
    }

    @Override
    public boolean donateExperienceToMineCrafter()
    {
        // Nothing is sent when donation is not allowed; the caller gets false.
        if(!this.canDonateExperienceToMineCrafter()) return false;
        this.connection.send(new DonateExperiencePacket());
        return true;
    }

    @Override
    public boolean isUnlocked(Holder<Unlock> pulledEntry){
        // Unlock state for the local player lives on the connection, not on the player object.
        return ((ModVoteProvider) this.connection).getUnlocks().hasProgress(pulledEntry);
    }

    @Override
    public boolean isActive(Holder<Unlock> pulledEntry){
        return ((ModVoteProvider) this.connection).getUnlocks().isInVisibleSet(pulledEntry);
    }

    @Override
    public boolean buyUnlock(Holder<Unlock> pulledEntry){
        // Short-circuit evaluation means superBuyUnlock is evaluated only for visible entries.
        // Both outcomes play a sound.
        if (((ModVoteProvider) this.connection).getUnlocks().isVisible(pulledEntry) && superBuyUnlock(pulledEntry)) {
            this.connection.send(new UnlockPacket2(pulledEntry));
            this.playNotifySound(CustomSounds.customSound68, SoundSource.MASTER, 0.5F, 2.0F);
            return true;
        }else {
            this.playNotifySound(CustomSounds.customSound46, SoundSource.MASTER, 0.5F, 1.0F);
            return false;
        }
    }

    @Override
    public void reactivateUnlock(Holder<Unlock> pulledEntry){
        // Unlike buying, nothing is played or sent when the entry is not yet unlocked.
        if (((ModVoteProvider) this.connection).getUnlocks().isUnlocked(pulledEntry)) {
            this.connection.send(new UnlockPacket(pulledEntry));
            this.playNotifySound(CustomSounds.customSound68, SoundSource.MASTER, 0.5F, 2.0F);
        }
    }

    @Unique
    public boolean superBuyUnlock(Holder<Unlock> pulledEntry){
        // Eligible only if the level requirement is met, the entry is not already owned, and any
        // parent is owned. Example: required 10, level 12, parent present but not unlocked gives
        // false.
        if(this.experienceLevel >= pulledEntry.value().getRequiredLevel() && !isUnlocked(pulledEntry)){
            if(pulledEntry.value().getParent().isPresent())
                return isUnlocked(pulledEntry.value().getParent().get());
            else return true;
        }
        else return false;
    }

    @Inject(method = "aiStep", at =@At(value = "INVOKE", target = "Lnet/minecraft/client/player/AbstractClientPlayer;aiStep()V", shift = At.Shift.BEFORE))
    public void aiStepShazboots(CallbackInfo callbackInfo){
        // Captured before anything below runs, so it holds the jumping flag as it stood when this
        // hook ran.
        boolean wasJumping =  this.jumping;

        if (this.isEquipped(ModItems.SHAZBOOTS)) {
            // Holding jump refreshes a 20-tick SAFE_FALL. Standing on the ground without jump
            // clears it, and being airborne without jump removes JUMP_BOOST.
            if (this.input.keyPresses.jump()) {
                this.addEffect(new MobEffectInstance(ModMobEffects.SAFE_FALL, 20, 0, false, false, true));
            }else if(this.onGround()){
                this.removeEffect(ModMobEffects.SAFE_FALL);
            }else if(!this.onGround()) this.removeEffect(MobEffects.JUMP_BOOST);

            // Releasing jump on the ground launches the player, stronger the faster they move
            if (wasJumping  && !this.input.keyPresses.jump() && this.onGround()) {
                // The amplifier is horizontal speed times 7.5, truncated. For example, 0.3 gives
                // 2.25, which becomes 2, and any speed below about 0.134 gives 0.
                this.addEffect(new MobEffectInstance(MobEffects.JUMP_BOOST, 20, (int)(this.getDeltaMovement().horizontalDistance() * 7.5), false, false, false));
                this.jumpFromGround();
            }

            // Any positive delay becomes exactly 2, whether it was larger or smaller.
            if (this.noJumpDelay > 0) this.noJumpDelay = 2;
        }
    }

    @Unique
    public void playNotifySound(SoundEvent soundEvent, SoundSource soundSource, float volume, float pitch) {
        // Plays only on this client, at the player's position; the final false passes no distance
        // delay.
        this.level().playLocalSound(this.getX(), this.getY(), this.getZ(), soundEvent, soundSource, volume, pitch, false);
    }
}
