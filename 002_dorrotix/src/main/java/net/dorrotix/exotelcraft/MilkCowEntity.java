/*
 * Defines a farm animal that grazes, breeds on wheat and gives a drink item when a player uses a
 * bucket on an adult. registerGoals sets its AI priorities, and mobInteract, isFood and
 * getBreedOffspring handle what players and breeding do to it. createAttributes and
 * checkEntitySpawnRules are static, so they can be used before any instance exists. Babies share
 * the class: getDefaultDimensions swaps in BABY_DIMENSIONS, and age also decides whether milking
 * is allowed.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class MilkCowEntity extends Animal {

    /**
     * Half the registered size of the MEADOW_CREATURE type, with the eye height fixed at 0.665.
     * Being a static field, it is computed once when the class loads, so that entity type must
     * already be set up by then.
     */
    private static final EntityDimensions BABY_DIMENSIONS = ModEntities.MEADOW_CREATURE
            .getDimensions()
            .scale(0.5F)
            .withEyeHeight(0.665F);

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.COW_HURT;
    }

    @Override
    protected void registerGoals() {
        // When goals compete for the same controls, lower numbers win. Floating and panicking
        // therefore override breeding, tempting and wandering.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 2.0));
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0));
        // Follows players holding wheat at 1.25 times base speed. The false flag means sudden
        // player movement does not scare it off.
        this.goalSelector.addGoal(3, new TemptGoal(this, 1.25, Ingredient.of(Items.WHEAT), false));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.25));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        // Only players within 6 blocks are looked at.
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Max health 10 is five hearts. The 0.2 speed is the base that goal multipliers scale,
        // such as 2.0 when panicking.
        return Animal.createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, 10.0)
                .add(Attributes.MOVEMENT_SPEED, 0.2F);
    }

    @Override
    public boolean canBeAffected(MobEffectInstance mobEffectInstance) {
        // Wither is the one effect refused outright. Every other effect falls through to the
        // normal Animal rules, which may still reject it.
        boolean b = mobEffectInstance.getEffect() == MobEffects.WITHER;
        return b ? false : super.canBeAffected(mobEffectInstance);
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.COW_DEATH;
    }

    protected SoundEvent getAmbientSound() {
        return SoundEvents.COW_AMBIENT;
    }

    public static boolean checkEntitySpawnRules(EntityType<MilkCowEntity> entityType, ServerLevelAccessor serverLevelAccessor, EntitySpawnReason entitySpawnReason, BlockPos blockPos, RandomSource randomSource) {
        // Only the block under the spawn position matters, and it must be this mod's GRASS_BLOCK.
        // Light, spawn reason and randomness are ignored.
        boolean bl = serverLevelAccessor.getBlockState(blockPos.below()).getBlock() == ModBlocks.GRASS_BLOCK;
        return bl;
    }

    public boolean isFood(ItemStack itemStack) {
        // Wheat is the only breeding food, which matches the TemptGoal ingredient. Any other item,
        // including an empty stack, gives false.
        return List.of(Items.WHEAT).contains(itemStack.getItem());
    }

    protected void playStepSound(BlockPos blockPos, BlockState blockState) {
        this.playSound(SoundEvents.COW_STEP, 0.15F, 1.0F);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand interactionHand) {
        ItemStack itemStack = player.getItemInHand(interactionHand);
        // Babies, and any item that is not a bucket, fall through to the normal Animal handling,
        // which covers feeding wheat for breeding.
        if (itemStack.is(Items.BUCKET) && !this.isBaby()) {
            player.playSound(SoundEvents.COW_MILK, 1.0F, 1.0F);
            // createFilledResult works out what the hand holds afterwards, turning the held bucket
            // into a default drink item.
            ItemStack itemStack2 = ItemUtils.createFilledResult(itemStack, player, ModItems.drinkItem.getDefaultInstance());
            player.setItemInHand(interactionHand, itemStack2);
            return InteractionResult.SUCCESS;
        } else return super.mobInteract(player, interactionHand);
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // Pose is ignored for babies: a baby gets BABY_DIMENSIONS in every pose.
        return this.isBaby() ? BABY_DIMENSIONS : super.getDefaultDimensions(pose);
    }

    public MilkCowEntity(EntityType<? extends MilkCowEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public MilkCowEntity getBreedOffspring(ServerLevel serverLevel, AgeableMob ageableMob) {
        // A new animal is created from the MEADOW_CREATURE type with the BREEDING reason. The
        // partner passed in is not consulted, so every pairing gives the same kind of offspring.
        return ModEntities.MEADOW_CREATURE.create(serverLevel, EntitySpawnReason.BREEDING);
    }
}
