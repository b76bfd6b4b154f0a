/*
 * Steps an allay's own animation counters for held items, dancing and spinning when the allay
 * serves as a transform, because transformedTick calls tickAnimation each time it runs. The
 * shadowed fields are the allay's real animation state, and each pair of current and previous
 * values is updated together. It also reports that the transform can fly.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal.allay;

import net.dorrotix.exotelcraft.EntityTransform;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.allay.Allay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(Allay.class)
public class AllayMixin implements TransformableEntity {
    @Shadow private float holdingItemAnimationTicks;

    @Shadow private float holdingItemAnimationTicks0;

    @Shadow private float dancingAnimationTicks;

    @Shadow private float spinningAnimationTicks;

    @Shadow private float spinningAnimationTicks0;

    @Shadow public boolean hasItemInHand() {return false;}

    @Shadow public boolean isDancing() {return false;}

    @Shadow public boolean isSpinning() {return false;}

    @Override
    public void transformedTick(EntityTransform transform, Entity entity) {
        this.tickAnimation();
    }

    @Override
    public boolean canTransformFly() {
        return true;
    }

    @Unique
    private void tickAnimation() {
        this.holdingItemAnimationTicks0 = this.holdingItemAnimationTicks;
        // Moves the holding counter one step toward 5 while an item is held and toward 0
        // otherwise; for example, 4 becomes 5 and then stays at 5 on the next held tick.
        this.holdingItemAnimationTicks = this.hasItemInHand() ? Mth.clamp(this.holdingItemAnimationTicks + 1.0F, 0.0F, 5.0F) : Mth.clamp(this.holdingItemAnimationTicks - 1.0F, 0.0F, 5.0F);
        if (this.isDancing()) {
            this.dancingAnimationTicks += 1.0F;
            // The previous spin value is saved before stepping, so the pair always holds two
            // consecutive ticks.
            this.spinningAnimationTicks0 = this.spinningAnimationTicks;
            if (this.isSpinning()) {
                ++this.spinningAnimationTicks;
            } else {
                --this.spinningAnimationTicks;
            }

            // Clamps the spin to the range 0 to 15, so a spin at 14 reaches 15 and holds there,
            // and stopping winds it back down to 0.
            this.spinningAnimationTicks = Mth.clamp(this.spinningAnimationTicks, 0.0F, 15.0F);
        } else {
            // When the allay is not dancing, every dance and spin counter resets, so the next
            // dance starts from zero.
            this.dancingAnimationTicks = 0.0F;
            this.spinningAnimationTicks = 0.0F;
            this.spinningAnimationTicks0 = 0.0F;
        }
    }

}
