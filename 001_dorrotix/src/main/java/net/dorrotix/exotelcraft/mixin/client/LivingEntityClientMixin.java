/*
 * Overrides noCulling for living entities. On the client, with the touchscreen setting off, an
 * entity whose transform has a target turns off culling for both that target and itself.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = LivingEntity.class, priority = 1)
public abstract class LivingEntityClientMixin extends Entity implements TransformableEntity, EntityExtension {
    public LivingEntityClientMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean noCulling() {
        EntityExtension target = (EntityExtension) getTransform().getEntity();
        // The target's flag is set here as a side effect and is never cleared by this method. In
        // every other case the entity's own stored flag from getNoCulling decides.
        if (target != null && level().isClientSide() && ((boolean)ExotelMod.getInstance().config.getTouchscreen().get()) == false) {
            target.setNoCulling(true);
            return true;
        } else {
            return getNoCulling();
        }
    }
}
