/*
 * Computes where a minecart sits relative to an Exotel portal rectangle, using vanilla portal
 * geometry and then LivingEntity's forward-direction reset.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import net.dorrotix.exotelcraft.more.EntityMore;
import net.minecraft.BlockUtil;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.PortalShape;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AbstractMinecart.class)
public abstract class AbstractMinecartMixin extends VehicleEntity implements EntityMore {
    public AbstractMinecartMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public Vec3 getRelativeExotelPortalPosition(Direction.Axis portalAxis, BlockUtil.FoundRectangle portalRect) {
        // The raw offset comes from the helper below, so the reset step is the only difference
        // between the two results.
        return LivingEntity.resetForwardDirectionOfRelativePortalPosition(superGetRelativeExotelPortalPosition(portalAxis, portalRect));
    }

    @Unique
    protected Vec3 superGetRelativeExotelPortalPosition(Direction.Axis axis, BlockUtil.FoundRectangle portal) {
        return PortalShape.getRelativePosition(portal, axis, this.position(), this.getDimensions(this.getPose()));
    }
}
