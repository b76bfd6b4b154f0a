/*
 * Makes a transformed pig rideable and adds a synced curious flag for potato pigs. The flag is set
 * while a potato pig is being tempted, or while it is looking at a player. Two constructor
 * redirects in registerGoals replace vanilla's second TemptGoal and its LookAtPlayerGoal with
 * anonymous subclasses. These pass every argument through unchanged and only add flag updates in
 * start and stop. The flag lives in SynchedEntityData, so it is defined in defineSynchedData and
 * read or written only through isCurious and setCurious. Both goals write the same flag, so
 * whichever stops first turns it off even while the other is still running.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import java.util.function.Predicate;

import net.dorrotix.exotelcraft.Curious;
import net.dorrotix.exotelcraft.EntityExtension;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.pig.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Pig.class, priority = 1)
public abstract class PigMixin extends Animal implements TransformableEntity, EntityExtension, Curious {
    protected PigMixin(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * If nothing is riding the entity and the player is not in secondary use (usually sneaking),
     * the player mounts it. SUCCESS is returned on both sides, but only the server starts riding.
     * PASS leaves the interaction to other handlers.
     */
    @Override
    public InteractionResult transformInteract(Player player, LivingEntity entity, InteractionHand hand) {
        if(!entity.isVehicle() && !player.isSecondaryUseActive()) {
            if(!level().isClientSide()) player.startRiding(entity);
            return InteractionResult.SUCCESS;
        } return InteractionResult.PASS;
    }

    @Override
    @Shadow
    public Pig getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // Breeding creates a new plain pig from the registered type with the BREEDING spawn
        // reason.
        return EntityTypes.PIG.create(level, EntitySpawnReason.BREEDING);
    }

    @Shadow
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public boolean hasPotatoVariant() {
        // Exact type match, so only PIG reports a potato variant.
        if(this.getType() == EntityTypes.PIG) return true;
        return false;
    }

    // CURIOUS

    @Unique private static final EntityDataAccessor<Boolean> DATA_CURIOUS = SynchedEntityData.defineId(Pig.class, EntityDataSerializers.BOOLEAN);

    /**
     * Ordinal 1 selects the second TemptGoal constructed in registerGoals. The other tempt goals
     * keep vanilla behaviour.
     */
    @Redirect(method = "registerGoals", at = @At(value = "NEW", target = "(Lnet/minecraft/world/entity/PathfinderMob;DLjava/util/function/Predicate;Z)Lnet/minecraft/world/entity/ai/goal/TemptGoal;", ordinal = 1))
    protected TemptGoal temptGoalFoodMixin(PathfinderMob mob, double speedModifier, Predicate items, boolean canScare) {
        // These casts work because the mixin adds both interfaces to Pig itself.
        EntityExtension entityMore = (EntityExtension) mob;
        Curious pigMore = (Curious) mob;
        return new TemptGoal(mob, speedModifier, items, canScare) {
            @Override public void start() {
                // The flag is set before super.start() and only for potato pigs. stop clears it
                // unconditionally, which for a normal pig just writes false again.
                if(entityMore.isPotato()) pigMore.setCurious(true);
                super.start();
            }

            @Override public void stop() {
                super.stop();
                pigMore.setCurious(false);
            }
        };
    }

    /**
     * No ordinal is given, so every LookAtPlayerGoal construction in registerGoals is replaced.
     */
    @Redirect(method = "registerGoals", at = @At(value = "NEW", target = "(Lnet/minecraft/world/entity/Mob;Ljava/lang/Class;F)Lnet/minecraft/world/entity/ai/goal/LookAtPlayerGoal;"))
    protected LookAtPlayerGoal lookAtPlayerGoalMixin(Mob mob, Class targetClass, float maxDistance) {
        EntityExtension entityMore = (EntityExtension) mob;
        Curious pigMore = (Curious) mob;
        return new LookAtPlayerGoal(mob, targetClass, maxDistance){
            @Override
            public void start() {
                super.start();
                // lookAt is filled in by super.start(), which is why the check comes after it. The
                // instanceof test keeps non-player targets from setting the flag.
                if(entityMore.isPotato() && lookAt instanceof Player) pigMore.setCurious(true);
            }

            @Override public void stop() {
                super.stop();
                pigMore.setCurious(false);
            }
        };
    }

    /**
     * Injected at TAIL, so the entry is added after vanilla's own data. It defaults to false,
     * which means a pig is not curious until a goal sets it.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    protected void defineSynchedDataMixin(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(DATA_CURIOUS, false);
    }

    @Override
    public boolean isCurious() {
        // Reads the synced value, so clients see the state the server last set.
        return this.entityData.get(DATA_CURIOUS);
    }

    @Override
    public void setCurious(boolean curius) {
        this.entityData.set(DATA_CURIOUS, curius);
    }
}
