/*
 * Changes horse-family behaviour in two places. As a transform, transformInteract seats the player
 * on the transformed entity after copying the horse's facing, then makes a forced ride attempt
 * through transformInteractSuper. The aiStep injection runs its own version of the horse AI step
 * and then cancels the original. That version covers tail flicks, slow healing, grazing and
 * following the mother, and grazing starts only on blocks in ExotelcraftTags.blockTag11.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal.horse;

import net.dorrotix.exotelcraft.ExotelcraftTags;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractHorse.class, priority = 1)
public abstract class AbstractHorseMixin extends Animal implements TransformableEntity {
    @Shadow
    private int eatingCounter;
    @Shadow
    protected abstract void moveTail();
    @Shadow
    public abstract boolean canEatGrass();
    @Shadow
    public abstract boolean isEating();
    @Shadow
    public abstract void setEating(boolean isEating);
    @Shadow
    protected abstract void followMommy(ServerLevel serverLevel);

    protected AbstractHorseMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public InteractionResult transformInteract(Player player, LivingEntity entity, InteractionHand hand) {
        if (!level.isClientSide()) {
            player.setYRot(getYRot());
            player.setXRot(getXRot());
            player.startRiding(entity);
        }
        return transformInteractSuper(player, entity, hand);
    }
    @Unique
    public InteractionResult transformInteractSuper(Player player, LivingEntity entity, InteractionHand hand) {
        // The forced ride is tried only when the entity has no passenger; on the server the player
        // may already be seated by the first call, which makes isVehicle true and the result PASS.
        if (!entity.isVehicle() && player.startRiding(entity, true, true)) {
            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.PASS;
        }
    }

    @Inject(method = "aiStep", at = @At("HEAD"), cancellable = true)
    public void aiStep(CallbackInfo ci) {
        // A 1 in 200 chance each tick flicks the tail, on both client and server.
        if (this.random.nextInt(200) == 0) {
            this.moveTail();
        }

        // This calls Animal's aiStep, so the horse class's own aiStep body is not used; the
        // server-side work it would do follows below.
        super.aiStep();
        Level currentLevel = this.level();
        if (currentLevel instanceof ServerLevel serverLevel) {
            if (this.isAlive()) {
                // About 1 tick in 900 heals one point, and only while the death animation has not
                // started.
                if (this.random.nextInt(900) == 0 && this.deathTime == 0) {
                    this.heal(1.0F);
                }

                if (this.canEatGrass()) {
                    // Grazing begins with a 1 in 300 chance, and only when the horse is not
                    // already eating, carries no rider and stands on a tagged block.
                    if (!this.isEating() && !this.isVehicle() && this.random.nextInt(300) == 0 && serverLevel.getBlockState(this.blockPosition().below()).is(ExotelcraftTags.blockTag11)) {
                        this.setEating(true);
                    }

                    // The counter is pre-incremented on each eating tick and resets once it passes
                    // 50, so a graze lasts 51 ticks before eating stops.
                    if (this.isEating() && ++this.eatingCounter > 50) {
                        this.eatingCounter = 0;
                        this.setEating(false);
                    }
                }

                this.followMommy(serverLevel);
            }
        }
        // Cancelling at the end keeps the original aiStep from running after this replacement.
        ci.cancel();
    }

}
