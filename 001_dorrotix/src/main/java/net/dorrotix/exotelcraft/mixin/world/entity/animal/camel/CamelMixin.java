/*
 * Lets a player mount an entity that has taken a camel's form. transformInteract seats the player
 * on that entity after copying the camel's facing, and it returns PASS in every case.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal.camel;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Camel.class)
public class CamelMixin extends AbstractHorse implements TransformableEntity {
    protected CamelMixin(EntityType<? extends AbstractHorse> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public InteractionResult transformInteract(Player player, LivingEntity entity, InteractionHand hand) {
        // Mounting requires fewer than two current passengers, an adult camel and the server side,
        // so at most two riders end up seated and the client never starts the ride.
        if (entity.getPassengers().size() < 2 && !this.isBaby() && !this.level.isClientSide()) {
            player.setYRot(this.getYRot());
            player.setXRot(this.getXRot());
            player.startRiding(entity);
        }
        // PASS is returned whether or not the player was seated.
        return InteractionResult.PASS;
    }
}
