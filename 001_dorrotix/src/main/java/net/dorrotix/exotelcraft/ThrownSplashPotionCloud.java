/*
 * A thrown splash-potion projectile that uses the vanilla SPLASH_POTION entity type. When it lands
 * on the server holding ModItems.shootingItem, it calls EntityBottleItem.transformToEntity for
 * each living entity near the impact, fires six coloured level events, and discards itself.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

public class ThrownSplashPotionCloud extends ThrowableItemProjectile implements ItemSupplier {

	public ThrownSplashPotionCloud(Level level, LivingEntity shooter, ItemStack item) {
		super(EntityTypes.SPLASH_POTION, shooter, level, item);
	}

	@Override
	protected Item getDefaultItem() {
		return Items.SPLASH_POTION;
	}

	@Override
	public double getDefaultGravity() {
		// The float literal is widened to double, giving a downward pull of 0.05 per tick.
		return 0.05f;
	}

	@Override
	protected void onHit(HitResult result) {
		super.onHit(result);
		// The client only sees the vanilla hit handling; transformation and removal happen on the
		// server.
		if (level().isClientSide()) return;

        ItemStack item = getItem();

        if (!item.is(ModItems.shootingItem)) return;

        // The box reaches 4 blocks sideways but only 2 up and down, so it also limits the vertical
        // reach.
        AABB aabb = this.getBoundingBox().inflate(4, 2, 4);

        for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class, aabb)) {
            // A squared distance below 16 means closer than 4 blocks; for example, a target 3
            // blocks east and 3 blocks north (squared distance 18) is skipped even though it lies
            // inside the box.
            if (this.distanceToSqr(target) < 16) {
                EntityBottleItem.transformToEntity(item, level(), target);
            }
        }

        // The six events share one position, each with a different RGB value: red, green, blue,
        // cyan, yellow and magenta.
        level().levelEvent(2007, blockPosition(), 0xFF0000);
        level().levelEvent(2007, blockPosition(), 0x00FF00);
        level().levelEvent(2007, blockPosition(), 0x0000FF);
        level().levelEvent(2007, blockPosition(), 0x00FFFF);
        level().levelEvent(2007, blockPosition(), 0xFFFF00);
        level().levelEvent(2007, blockPosition(), 0xFF00FF);

        // Discarding happens only on the shootingItem path that reaches here.
        discard();
	}
}
