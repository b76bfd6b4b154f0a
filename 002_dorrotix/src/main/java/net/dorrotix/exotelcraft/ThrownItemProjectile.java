/*
 * A thrown item projectile whose default item is `ModItems.customBlockItemA`. On hitting an
 * entity, it deals 3 thrown damage to a Blaze and 0 to anything else. On any hit, the server
 * broadcasts entity event 3 and removes the projectile. Clients handle event 3 by spawning eight
 * particles made from the carried item. The tick and world-add hooks also call
 * `EntityWaterUtil.waitWhileInWater`.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownItemProjectile extends ThrowableItemProjectile {
    public ThrownItemProjectile(EntityType<? extends ThrownItemProjectile> entityType, Level level) {
        super((EntityType) entityType, level);
    }

    protected Item getDefaultItem() {
        return ModItems.customBlockItemA;
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        super.onHitEntity(hitResult);
        Entity entity = hitResult.getEntity();
        // The 0 damage still goes through `hurt`, so non-Blaze targets receive a zero-damage
        // thrown hit.
        int j = entity instanceof Blaze ? 3 : 0;
        DamageSource damagesource = this.damageSources().thrown(this, this.getOwner());
        entity.hurt(damagesource, j);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        super.onHit(hitResult);
        // Only the server broadcasts and discards, so the particle event is sent once and the
        // entity is removed everywhere by normal sync.
        if (!this.level.isClientSide()) {
            this.level.broadcastEntityEvent(this, (byte) 3);
            this.discard();
        }

    }

    public void handleEntityEvent(byte id) {
        // Event 3 is the id broadcast in `onHit`; other ids are ignored here.
        if (id == 3) {
            ParticleOptions particleoptions = this.getParticle();

            for (int i = 0; i < 8; i++) {
                this.level.addParticle(particleoptions, this.getX(), this.getY(), this.getZ(), 0.0, 0.0, 0.0);
                EntityWaterUtil.waitWhileInWater(this);
            }
        }
    }

    private ParticleOptions getParticle() {
        ItemStack itemstack = this.getItem();
        // An empty item stack falls back to the snowball particle, because an item particle needs
        // an item to show.
        return itemstack.isEmpty() ? ParticleTypes.ITEM_SNOWBALL : new ItemParticleOption(ParticleTypes.ITEM, itemstack);
    }

    @Override
    public void baseTick() {
        super.baseTick();
        EntityWaterUtil.waitWhileInWater(this);
    }

    public void onAddedToWorld() {
        EntityWaterUtil.waitWhileInWater(this);
    }
}
