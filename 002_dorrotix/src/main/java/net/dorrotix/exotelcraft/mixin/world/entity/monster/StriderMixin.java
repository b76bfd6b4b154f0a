/*
 * Gives Strider a transformInteract that handles saddling and riding, but mounts the player onto
 * the separate ridden entity passed in rather than onto the strider. getBreedOffspring and isFood
 * are shadowed, so calls through them reach Strider's own implementations.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Strider.class)
public class StriderMixin extends Animal implements TransformableEntity {

    protected StriderMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public InteractionResult transformInteract(Player player, LivingEntity ridden, InteractionHand interactionHand) {
        // Saddling is offered when the strider has no saddle, ridden already carries passengers,
        // or the player is using secondary action; only the remaining case mounts.
        if (!this.isSaddled() || ridden.isVehicle() || player.isSecondaryUseActive()) {
            ItemStack itemStack = player.getItemInHand(interactionHand);
            if (itemStack.is(Items.SADDLE)) {
                // The saddle item's own interaction decides the result, with this strider as its
                // target.
                return itemStack.interactLivingEntity(player, this, interactionHand);
            }
        }
        else{
            // Mounting happens only on the server, but both sides return SUCCESS so the client
            // registers the click.
            if (!this.level().isClientSide()) {
                player.startRiding(ridden);
            }
            return InteractionResult.SUCCESS;
        }
        // Reached when the saddle branch applies but the player holds no saddle.
        return InteractionResult.PASS;
    }

    @Override
    @Shadow
    public Strider getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        return EntityType.STRIDER.create(serverLevel, EntitySpawnReason.BREEDING);
    }

    @Shadow
    public boolean isFood(ItemStack itemStack) {
        return false;
    }
}
