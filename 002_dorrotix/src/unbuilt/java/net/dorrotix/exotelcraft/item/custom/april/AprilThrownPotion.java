/*
 * Throwable projectile built on the vanilla potion entity type. On impact it applies
 * BottleOfEntityItem.transformToEntity to nearby living entities when it carries
 * ModItems.shootingItem. The hit is handled only on the server, and only in that case are six
 * level events sent at the impact block and the projectile removed.
 */
package net.dorrotix.exotelcraft.item.custom.april;

import java.util.List;

import net.dorrotix.exotelcraft.ModItems;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

public class AprilThrownPotion extends ThrowableItemProjectile implements ItemSupplier {

    public AprilThrownPotion(Level pLevel, LivingEntity pShooter, ItemStack pStack) {
        super(EntityType.POTION, pShooter, pLevel, pStack);
    }

    protected Item getDefaultItem() {
        return Items.SPLASH_POTION;
    }

    public double getDefaultGravity() {
        return (double)0.05F;
    }

    protected void onHit(HitResult pResult) {
        super.onHit(pResult);
        if (!this.level.isClientSide)
        {
            ItemStack itemstack = this.getItem();
            if (itemstack.is(ModItems.shootingItem))
            {
                // The box reaches 4 blocks sideways but only 2 vertically. The squared-distance
                // test below then keeps entities closer than 4 blocks: one 3 blocks away gives 9 <
                // 16 and is transformed, while one at 4.5 gives 20.25 and is skipped.
                AABB aabb = this.getBoundingBox().inflate(4.0D, 2.0D, 4.0D);
                List<LivingEntity> list = this.level.getEntitiesOfClass(LivingEntity.class, aabb);

                for(LivingEntity livingentity : list)
                {
                    double d0 = this.distanceToSqr(livingentity);
                    if (d0 < 16.0D)
                    {
                        BottleOfEntityItem.transformToEntity(itemstack, level, livingentity);
                    }
                }
                int i = 2007;
                // The same event id is fired with six different data values at the impact position
                // before the projectile is discarded.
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
}
