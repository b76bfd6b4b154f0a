/*
 * When a firework rocket is built in a server level where the warden event modifier is active,
 * this code looks for a warden near the closest player. If that warden's integer memory holds 3,
 * the code moves it on to 4. The warden's own brain code is expected to act on that value.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.projectile;

import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ModMemoryTypes;
import net.dorrotix.exotelcraft.GridDimension;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FireworkRocketEntity.class)
public abstract class FireworkRocketEntityMixin extends Projectile {
    public FireworkRocketEntityMixin(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Injected at TAIL so the rocket's position from the constructor arguments is already set when
     * it is read.
     */
    @Inject(method = "<init>(Lnet/minecraft/world/level/Level;DDDLnet/minecraft/world/item/ItemStack;)V", at = @At("TAIL"))
    public void initMixin(Level level, double x, double y, double z, ItemStack item, CallbackInfo ci) {
        if (level instanceof ServerLevel serverLevel && ((GridDimension)serverLevel).isActive(ExotelBiomeModifiers.wardenEventModifier)) {
            TargetingConditions targetingConditions = TargetingConditions.forNonCombat();
            // The player must be within 16 blocks of the rocket. No player means no change.
            Player nearestPlayer = serverLevel.getNearestPlayer(this.position().x, this.position().y, this.position().z, 16D, false);
            if (nearestPlayer != null) {
                // The search is centred on the player, not the rocket, and is limited to the
                // player's bounding box grown by 16 blocks on each side.
                Warden warden = serverLevel.getNearestEntity(Warden.class, targetingConditions, nearestPlayer, nearestPlayer.getX(), nearestPlayer.getY(), nearestPlayer.getZ(), nearestPlayer.getBoundingBox().inflate(16D));
                // Only the step from 3 to 4 happens here. Any other memory value, or an absent
                // memory, is left alone.
                if (warden != null && warden.getBrain().isMemoryValue(ModMemoryTypes.integerMemory, 3))
                    warden.getBrain().setMemory(ModMemoryTypes.integerMemory, 4);
            }
        }
    }
}
