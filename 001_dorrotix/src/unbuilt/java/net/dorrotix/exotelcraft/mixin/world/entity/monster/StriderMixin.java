/*
 * Gives Strider a transformInteract handler for a passed entity. It mounts the player on that
 * entity when this strider is saddled, the entity carries no passenger and the player is not
 * sneaking. The mount happens on the server, but the interaction reports success on both sides.
 * Otherwise a held saddle is handed to the item's own interaction with this strider, and anything
 * else passes.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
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
    public InteractionResult transformInteract(Player player, LivingEntity entity, InteractionHand hand) {
        // isSecondaryUseActive is the sneak check, so sneaking skips mounting and falls through to
        // the saddle branch.
        if (this.isSaddled() && !entity.isVehicle() && !player.isSecondaryUseActive()) {
            if (!this.level().isClientSide()) {
                player.startRiding(entity);
            }

            return InteractionResult.SUCCESS;
        } else {
            ItemStack itemstack = player.getItemInHand(hand);
            // The saddle interaction targets this strider, not the passed entity.
            return (InteractionResult)(itemstack.is(Items.SADDLE) ? itemstack.interactLivingEntity(player, this, hand) : InteractionResult.PASS);
        }
    }

    /**
     * Shadowed, like isFood below, so Strider's own methods run and these bodies never do.
     */
    @Override
    public @Shadow Strider getBreedOffspring(ServerLevel level, AgeableMob mob) {
        return (Strider) EntityTypes.STRIDER.create(level, EntitySpawnReason.BREEDING);
    }

    @Override
    @Shadow
    public boolean isFood(ItemStack stack) {
        return false;
    }
}
