/*
 * Defines a farm animal that wanders, panics, follows its parent, breeds on wheat and can be
 * milked with a bucket for the mod's drink item. Its ambient, hurt, death and step sounds all come
 * from a synced cow sound variant. That variant defaults to the classic entry, or to any
 * registered one, when the entity data is defined. finalizeSpawn then replaces it with a random
 * pick, and save data stores it under a key from a static string table. Babies use scaled
 * MEADOW_GRAZER dimensions, and breeding always produces a new MEADOW_GRAZER entity.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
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
import net.minecraft.world.entity.SpawnGroupData;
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
import net.minecraft.world.entity.animal.cow.CowSoundVariant;
import net.minecraft.world.entity.animal.cow.CowSoundVariants;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

public class ExotelCow extends Animal {
    /**
     * Computed once when the class loads, from the MEADOW_GRAZER type's dimensions, so
     * ModEntities.MEADOW_GRAZER must already be non-null by then; the scale and eye height are
     * fixed constants.
     */
    private static final EntityDimensions BABY_DIMENSIONS = ModEntities.MEADOW_GRAZER
            .getDimensions()
            .scale(((Float.intBitsToFloat(0xd4d7082a ^ 0xebd7082a))))
            .withEyeHeight(((Float.intBitsToFloat(0x8385130 ^ 0x37126c41))));
    /**
     * Kept in synced entity data so that the variant the server chooses reaches client copies of
     * the entity.
     */
    private static final EntityDataAccessor<Holder<CowSoundVariant>> SOUND_VARIANT = SynchedEntityData.defineId(ExotelCow.class, EntityDataSerializers.COW_SOUND_VARIANT);

    public ExotelCow(EntityType<? extends ExotelCow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        // The goal selector runs lower priority numbers first. The goals are registered in this
        // order: staying afloat, panic, breeding, wheat temptation, following a parent, wandering,
        // looking at players and looking around.
        this.goalSelector.addGoal((0x780499ce | 0x780499ce) - (0x780499ce & 0x780499ce), new FloatGoal(this));
        this.goalSelector.addGoal((0x39aeb2bb | 0x39aeb2ba) - (0x39aeb2bb & 0x39aeb2ba), new PanicGoal(this, ((Double.longBitsToDouble(0xca70cc28fbfe577fL ^ 0x8a70cc28fbfe577fL)))));
        this.goalSelector.addGoal((0x269a4e51 | 0x269a4e53) & (0xd965b1ac | 0xd965b1ae), new BreedGoal(this, ((Double.longBitsToDouble(0x3f82424fe2e6ffeL ^ 0x3c082424fe2e6ffeL)))));
        // Temptation uses wheat, the same item isFood accepts, so whatever lures the animal is
        // also what it breeds on.
        this.goalSelector.addGoal((0x9d3a1775 | 0x9d3a1776) - (0x9d3a1775 & 0x9d3a1776), new TemptGoal(this, ((Double.longBitsToDouble(0xabc4b075f9408155L ^ 0x9430b075f9408155L))), Ingredient.of(Items.WHEAT), ((int) (0xe2332fc1e32278caL ^ 0xffffffffe32278caL) != 0)));
        this.goalSelector.addGoal((0x6517d5c1 | 0x6517d5c5) - (0x6517d5c1 & 0x6517d5c5), new FollowParentGoal(this, ((Double.longBitsToDouble(0x986dcabb22c215c2L ^ 0xa799cabb22c215c2L)))));
        this.goalSelector.addGoal((0xe934f5df | 0xe934f5da) & (0x16cb0a25 | 0x16cb0a20), new WaterAvoidingRandomStrollGoal(this, ((Double.longBitsToDouble(0x10091879128fd443L ^ 0x2ff91879128fd443L)))));
        this.goalSelector.addGoal((0xb6126583 | 0xb6126585) & (0x49ed9a7a | 0x49ed9a7c), new LookAtPlayerGoal(this, Player.class, ((Float.intBitsToFloat(0xab6c5de3 ^ 0xebac5de3)))));
        this.goalSelector.addGoal((0x6f59adc | 0x6f59adb) - (0x6f59adc & 0x6f59adb), new RandomLookAroundGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the common animal attributes and overrides only maximum health and movement
        // speed.
        return Animal.createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, ((Double.longBitsToDouble(0x7d9da5a3b3532ea4L ^ 0x3db9a5a3b3532ea4L))))
                .add(Attributes.MOVEMENT_SPEED, ((Double.longBitsToDouble(0x7b59cb137b71158cL ^ 0x4490528adb71158cL))));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // lookupOrThrow fails if this entity's registry access has no cow sound variant registry.
        final Registry<CowSoundVariant> registry = this.registryAccess().lookupOrThrow(Registries.COW_SOUND_VARIANT);
        // Prefers the CLASSIC entry, falls back to any registered variant, and throws only when
        // the registry has no entries.
        builder.define(SOUND_VARIANT, registry.get(CowSoundVariants.CLASSIC).or(registry::getAny).orElseThrow());
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only a variant bound to a registry key is saved; a direct holder with no key writes
        // nothing. The field name comes from the string table.
        this.getSoundVariantHolder().unwrapKey().ifPresent(soundKey -> output.store(stringTable[(0x40cb1019 | 0x40cb1019) - (0x40cb1019 & 0x40cb1019)], ResourceKey.codec(Registries.COW_SOUND_VARIANT), soundKey));
    }

    private Holder<CowSoundVariant> getSoundVariantHolder() {
        return this.entityData.get(SOUND_VARIANT);
    }

    private void setSoundVariantHolder(Holder<CowSoundVariant> holder) {
        this.entityData.set(SOUND_VARIANT, holder);
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // The ambient, hurt, death and step sounds all read the current variant, so changing the
        // synced holder changes every one of them.
        return this.getSoundVariant().ambientSound().value();
    }

    @Override
    protected @Nullable SoundEvent getHurtSound(final DamageSource source) {
        return this.getSoundVariant().hurtSound().value();
    }

    @Override
    protected @Nullable  SoundEvent getDeathSound() {
        return this.getSoundVariant().deathSound().value();
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        // This call passes its own fixed volume and pitch instead of using getSoundVolume.
        this.playSound(this.getSoundVariant().stepSound().value(), ((Float.intBitsToFloat(0xd77cbf9f ^ 0xe9652605))), ((Float.intBitsToFloat(0x821a9931 ^ 0xbd9a9931))));
    }

    @Override
    protected float getSoundVolume() {
        // Fixed volume that the base class uses for the sounds it plays for this entity.
        return ((Float.intBitsToFloat(0xf9c34010 ^ 0xc70f8cdd)));
    }

    protected  CowSoundVariant getSoundVariant() {
        return this.getSoundVariantHolder().value();
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // Only adults with a bucket in that hand are milked; any other item, or a baby, falls
        // through to the base interaction.
        if (itemstack.is(Items.BUCKET) && !this.isBaby()) {
            player.playSound(SoundEvents.COW_MILK, ((Float.intBitsToFloat(0xc1af76e4 ^ 0xfe2f76e4))), ((Float.intBitsToFloat(0xc01456a ^ 0x3381456a))));
            // ItemUtils.createFilledResult works out what stays in the hand, giving the drink item
            // in exchange for the bucket.
            ItemStack itemstack1 = ItemUtils.createFilledResult(itemstack, player, ModItems.drinkItem.getDefaultInstance());
            player.setItemInHand(hand, itemstack1);
            return InteractionResult.SUCCESS;
        } else {
            return super.mobInteract(player, hand);
        }
    }

    public ExotelCow createOffspring(ServerLevel level, AgeableMob partner) {
        // The partner plays no part here; EntityType.create may return null, and getBreedOffspring
        // passes that on as no offspring.
        return ModEntities.MEADOW_GRAZER.create(level, EntitySpawnReason.BREEDING);
    }

    @Override
    public boolean canBeAffected(MobEffectInstance effectInstance) {
        // The wither effect gets a fixed answer; every other effect follows the base rules.
        if (effectInstance.getEffect() == MobEffects.WITHER) {
            return (int) (0x9461ae68f6df69c8L ^ 0xfffffffff6df69c8L) != 0;
        }
        return super.canBeAffected(effectInstance);
    }

    @Override
    public boolean isFood(ItemStack itemStack) {
        // Wheat is the only item accepted as breeding food.
        return List.of(Items.WHEAT).contains(itemStack.getItem());
    }

    public static boolean isValidSpawn(EntityType<ExotelCow> exotelCowEntityType, ServerLevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // Only the block directly below decides the outcome, and each branch returns a fixed
        // value.
        if (level.getBlockState(pos.below()).getBlock() == ModBlocks2.purpleNyliumBlock) {
            return ((0x41d52d25 | 0x41d52d24) - (0x41d52d25 & 0x41d52d24) != 0);
        }
        return ((0xcbaf7745 & 0x345088ba | 0xcbaf7745 & 0x345088ba) != 0);
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // Adults keep the type's size for every pose; babies use the precomputed dimensions
        // whatever the pose.
        return this.isBaby() ? BABY_DIMENSIONS : super.getDefaultDimensions(pose);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason entitySpawnReason, @Nullable SpawnGroupData groupData) {
        // Overwrites the default variant from defineSynchedData with a random one drawn from the
        // spawn level's random source, then runs the base spawn setup.
        this.setSoundVariantHolder(CowSoundVariants.pickRandomSoundVariant(this.registryAccess(), level.getRandom()));
        return super.finalizeSpawn(level, difficulty, entitySpawnReason, groupData);
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // Breeding goes through createOffspring, so that method alone fixes the offspring type.
        return this.createOffspring(level, partner);
    }

    /**
     * Rewrites the given array in place. Each char is XORed with the current hash, the low 32 bits
     * of key and the complement of its index. hash is then rotated left by 3 and mixed with the
     * index times a constant, and key is XORed with the index.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int hash = seed;

        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= (hash ^ (int) key) ^ ~index;
            hash = Integer.rotateLeft(hash, 3) ^ index * 1850440538;
            key ^= (long) index;
        }

        return new String(chars);
    }

    private static void populateStringTable() {
        stringTable[0] = decodeString("".toCharArray(),
                0x2edc4e83bb3a4ff4L ^ 0xfd86bb61d19c8107L, 1651481682);
    }

    private static void initStringTable() {
        // One slot, which covers the single entry that addAdditionalSaveData reads.
        stringTable = new String[1];
        populateStringTable();
    }

    /**
     * Filled by the static block below during class initialization, so it is ready before any
     * instance can save.
     */
    private static String[] stringTable;

    static {
        initStringTable();
    }
}
