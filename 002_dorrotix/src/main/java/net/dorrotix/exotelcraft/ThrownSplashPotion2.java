/*
 * Splash-potion-style projectile with special handling for ModItems.shootingItem. When it lands on
 * the server carrying that item, it passes the stack to EntityBottleItem.transformToEntity for
 * each living entity nearby, plays six splash events and removes itself. Any other carried item
 * gets only the inherited hit handling.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

public class ThrownSplashPotion2 extends ThrowableItemProjectile implements ItemSupplier {
    @Override
    protected Item getDefaultItem() {
        return Items.SPLASH_POTION;
    }
    @Override
    protected void onHit(HitResult pResult) {
        super.onHit(pResult);
        // Only the server applies these effects, so clients neither transform entities nor repeat
        // the events.
        if (!this.level.isClientSide()) {
            ItemStack itemstack = this.getItem();
            if (itemstack.is(ModItems.shootingItem)) {
                // The box reaches 4 blocks sideways but only 2 vertically. The squared-distance
                // test then keeps entities within 4 blocks: one 3 blocks away (9) is hit, one 4.5
                // away (20.25) is not.
                AABB aabb = this.getBoundingBox().inflate(4.0D, 2.0D, 4.0D);
                List<LivingEntity> list = this.level.getEntitiesOfClass(LivingEntity.class, aabb);
                for(LivingEntity livingentity : list) {
                    double d0 = this.distanceToSqr(livingentity);
                    if (d0 < 16.0D) {
                        EntityBottleItem.transformToEntity(itemstack, this.level, livingentity);
                    }
                }
                // Six level events of type 2007, each with a different data value, are raised at
                // the same block. The projectile is then discarded so it cannot hit again.
                this.level.levelEvent(2007, this.blockPosition(), 16711680);
                this.level.levelEvent(2007, this.blockPosition(), 65280);
                this.level.levelEvent(2007, this.blockPosition(), 255);
                this.level.levelEvent(2007, this.blockPosition(), 65535);
                this.level.levelEvent(2007, this.blockPosition(), 16776960);
                this.level.levelEvent(2007, this.blockPosition(), 16711935);
                this.discard();
            }
        }
    }
    public double getDefaultGravity() {
        // The float literal is widened to double, so the value is the float nearest 0.05 rather
        // than exactly 0.05.
        return 0.05F;
    }
    public ThrownSplashPotion2(Level pLevel, LivingEntity pShooter, ItemStack pStack) {
        // Reuses the vanilla splash potion entity type, so it shares that type's size and
        // registration.
        super(EntityType.SPLASH_POTION, pShooter, pLevel, pStack);
    }
}
