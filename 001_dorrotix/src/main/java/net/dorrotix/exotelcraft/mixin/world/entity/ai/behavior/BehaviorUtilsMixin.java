/*
 * When the mod instance's flagOg is set, replaces a mob's item throw with a CarriedBlockEntity
 * placed from the stack, launches it toward the target and adds it to the level, then skips the
 * original throw. When the flag is clear the original method runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.ai.behavior;

import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BehaviorUtils.class)
public class BehaviorUtilsMixin {

    @Inject(method = "throwItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/phys/Vec3;F)V",
      at = @At("HEAD"), cancellable = true)
    private static void throwItemMixin(final LivingEntity entity, final ItemStack stack, final Vec3 target, final Vec3 speed, final float f, final CallbackInfo ci) {
        if (ExotelMod.getInstance().flagOg) {
            // The float argument is a drop below eye height, so eye Y 65.6 with f 0.3 places the
            // block at Y 65.3.
            double legEndY = entity.getEyeY() - (double)f;
            CarriedBlockEntity legEntity = CarriedBlockEntity.placeFromItem(entity.level(), BlockPos.containing(entity.getX(), legEndY, entity.getZ()), stack);
            // Unit direction from the thrower's feet to the target, scaled per axis by speed; a
            // speed of (0.3, 0.3, 0.3) gives a velocity 0.3 long.
            Vec3 velocity = target.subtract(entity.position()).normalize().multiply(speed.x, speed.y, speed.z);
            legEntity.setDeltaMovement(velocity);
            entity.level().addFreshEntity(legEntity);
            // Cancelling at HEAD keeps the original throw from also running for the same stack.
            ci.cancel();
        }
    }

}
