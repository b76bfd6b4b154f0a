/*
 * Gives pigs an interaction in which the player mounts the given entity, and declares Pig's
 * breeding members as shadows that resolve to Pig's own methods.
 */
package net.dorrotix.exotelcraft.mixin.entity;

import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Pig.class)
public class PigMixin extends Animal implements LivingEntityMore {
    protected PigMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public InteractionResult transformInteract(Player player, LivingEntity entityToTransform, InteractionHand hand) {
        // Mounting is refused if the entity already carries a passenger or the player has
        // secondary use active, and then PASS lets other interaction handling run.
        if (!entityToTransform.isVehicle() && !player.isSecondaryUseActive()) {
            // Riding starts only on the server, but SUCCESS is returned on both sides so the
            // client also treats the click as handled.
            if (!this.level.isClientSide) {
                player.startRiding(entityToTransform);
            }

            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.PASS;
        }
    }
    @Shadow
    @Override
    public Pig getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.PIG.create(level, EntitySpawnReason.BREEDING);
    }

    @Shadow
    public boolean isFood(ItemStack stack) {
        return false;
    }
}
