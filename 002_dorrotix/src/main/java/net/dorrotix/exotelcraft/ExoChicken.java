/*
 * A chicken-like animal on AnimalBase that keeps a synced chicken variant, saves its jockey flag,
 * egg timer and variant, and lays eggs on the server from a loot table. Each tick, aiStep advances
 * the wing animation state, slows falling and counts down eggTime. The variant lives in synched
 * entity data. defineSynchedData registers it, setVariant and getVariant read and write it, and
 * the data-component hooks and save/load go through those two methods. Save keys come from a
 * static table that is filled when the class loads.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.chicken.ChickenVariant;
import net.minecraft.world.entity.animal.chicken.ChickenVariants;
import net.minecraft.world.entity.variant.VariantUtils;
import net.minecraft.world.item.EitherHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class ExoChicken extends AnimalBase {
    /**
     * aiStep copies the previous-tick values before changing the current ones, so each pair spans
     * exactly one tick.
     */
    public float prevWingAngle;
    public float wingAngle;
    /**
     * aiStep resets this to 1 while airborne and then decays it by 0.9 each tick. After two
     * grounded ticks starting from 1 it is 0.81.
     */
    public float flapSpeed = 1.0F;
    public float prevFlapProgress;
    public float flapProgress;
    /**
     * Ticks left until the next lay attempt. It is drawn from 6000 to 11999 in the constructor and
     * again after each attempt.
     */
    public int eggTime;
    public boolean chickenJockey = false;
    /**
     * The flyDist threshold that isFlapping compares against. onFlap moves it ahead by half the
     * current flapProgress.
     */
    private float nextFlapDistance = 1.0F;
    /**
     * Index 0 is the save key for chickenJockey and index 1 the key for eggTime. The static block
     * fills them before any instance can save or load.
     */
    private static String[] strings = new String[2];

    private static final EntityDataAccessor<Holder<ChickenVariant>> variantAccessor = SynchedEntityData.defineId(ExoChicken.class, EntityDataSerializers.CHICKEN_VARIANT);
    /**
     * Half the vanilla chicken size with its own eye height. getDefaultDimensions uses it for
     * babies.
     */
    private static final EntityDimensions babyDimensions = EntityType.CHICKEN.getDimensions().scale(0.5F).withEyeHeight(0.2975F);
    private static final boolean debugFlag = false;

    static {
        initStrings();
    }

    public ExoChicken(EntityType<? extends ExoChicken> type, Level level) {
        super(type, level);
        // A malus of 0 lets the pathfinder route through water with no extra cost.
        this.setPathfindingMalus(PathType.WATER, 0.0F);
        this.eggTime = this.random.nextInt(6000) + 6000;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
        // The default is the TEMPERATE variant, resolved through the registries by
        // getDefaultOrAny.
        entityData.define(variantAccessor, VariantUtils.getDefaultOrAny(this.registryAccess(), ChickenVariants.TEMPERATE));
    }

    public Holder<ChickenVariant> getVariant() {
        return this.entityData.get(variantAccessor);
    }

    @Override
    public void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean(strings[0], this.chickenJockey);
        output.putInt(strings[1], this.eggTime);
        VariantUtils.writeVariant(output, this.getVariant());
    }

    @Override
    public void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // An old save without the key reads as false.
        this.chickenJockey = input.getBooleanOr(strings[0], false);
        // If the key is missing, eggTime keeps the constructor's random value instead of being
        // reset.
        input.getInt(strings[1]).ifPresent(value -> this.eggTime = value);
        // The variant changes only when one is stored and resolves in the chicken variant
        // registry.
        VariantUtils.readVariant(input, Registries.CHICKEN_VARIANT).ifPresent(this::setVariant);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.CHICKEN_AMBIENT;
    }

    @Override
    protected int getBaseExperienceReward(ServerLevel level) {
        return super.getBaseExperienceReward(level);
    }

    @Override
    protected <T> boolean applyImplicitComponent(DataComponentType<T> component, T value) {
        if (component == DataComponents.CHICKEN_VARIANT) {
            // The component holds an EitherHolder that unwrap resolves against the registries. If
            // it doesn't resolve, the variant stays as it is and false is returned.
            Optional<Holder<ChickenVariant>> optional = castComponentValue(DataComponents.CHICKEN_VARIANT, value).unwrap(this.registryAccess());
            if (optional.isPresent()) {
                this.setVariant(optional.get());
                return true;
            } else {
                return false;
            }
        } else {
            return super.applyImplicitComponent(component, value);
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createAnimalAttributes().add(Attributes.MAX_HEALTH, 4.0).add(Attributes.MOVEMENT_SPEED, 0.25);
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        // The variant is applied before the base class handles the remaining components.
        this.applyImplicitComponentIfPresent(components, DataComponents.CHICKEN_VARIANT);
        super.applyImplicitComponents(components);
    }

    protected boolean isFlapping() {
        // Becomes true once flyDist passes the threshold, and onFlap then pushes the threshold
        // forward.
        return this.flyDist > this.nextFlapDistance;
    }

    protected void onFlap() {
        this.nextFlapDistance = this.flyDist + this.flapProgress / 2.0F;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(ItemTags.CHICKEN_FOOD);
    }

    @Override
    @Nullable
    public <T> T get(DataComponentType<? extends T> component) {
        // The variant is kept in entity data rather than as a component, so it is wrapped in an
        // EitherHolder on request. Other types are passed to super.
        return component == DataComponents.CHICKEN_VARIANT ? castComponentValue(component, new EitherHolder<>(this.getVariant())) : (T) super.get(component);
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState blockState) {
        this.playSound(SoundEvents.CHICKEN_STEP, 0.15F, 1.0F);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        this.prevWingAngle = this.wingAngle;
        this.prevFlapProgress = this.flapProgress;
        // On the ground flapProgress drops 0.3 per tick, and in the air it rises 1.2. One airborne
        // tick from 0 clamps it to 1, and four grounded ticks bring it back to 0 (1, 0.7, 0.4,
        // 0.1, 0).
        this.flapProgress += (this.onGround() ? -1.0F : 4.0F) * 0.3F;
        this.flapProgress = Mth.clamp(this.flapProgress, 0.0F, 1.0F);
        if (!this.onGround() && this.flapSpeed < 1.0F) {
            this.flapSpeed = 1.0F;
        }

        this.flapSpeed *= 0.9F;
        Vec3 delta = this.getDeltaMovement();
        // Downward speed is scaled by 0.6 each airborne tick, so -0.5 becomes -0.3, giving the
        // slow descent.
        if (!this.onGround() && delta.y < 0.0) {
            this.setDeltaMovement(delta.multiply(1.0, 0.6, 1.0));
        }

        this.wingAngle += this.flapSpeed * 2.0F;
        // The countdown runs only on the server and only for living adults. Because of the
        // pre-decrement, the lay happens on the tick that eggTime reaches 0.
        if (this.level() instanceof ServerLevel serverlevel
                && this.isAlive()
                && !this.isBaby()
                && --this.eggTime <= 0) {
            // The sound and game event happen only if the loot table dropped something. The timer
            // is reset in either case.
            if (this.dropFromGiftLootTable(serverlevel, BuiltInLootTables.CHICKEN_LAY, this::spawnAtLocation)) {
                this.playSound(
                        SoundEvents.CHICKEN_EGG,
                        1.0F,
                        (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F
                );
                this.gameEvent(GameEvent.ENTITY_PLACE);
            }

            this.eggTime = this.random.nextInt(6000) + 6000;
        }
    }


    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x12F74L, 0x5CB9A3FE);
        strings[1] = decodeString(
                ""
                        .toCharArray(),
                0x126E8L,
                0xCA46EEF0
        );
    }

    // Decodes an entry of the string table by XOR-ing each char with a rolling key.
    private static String decodeString(char[] chars, long k, int caesarShift) {
        int state = 0x2DDC1E3D ^ caesarShift;

        // The passed array is overwritten in place and then wrapped in the returned String. Each
        // char's mask depends on the earlier positions and on the array length.
        for (int i = 0; i < chars.length; i++) {
            int mixed = state ^ (int) k ^ ~i;
            int offset = caesarShift - i * chars.length;
            state = i + ((-(mixed ^ offset)) * caesarShift & ~i);
            chars[i] = (char) (chars[i] ^ state);
            int rotation = i & 0xFF;
            caesarShift = Integer.rotateLeft(caesarShift, rotation);
            k ^= rotation;
        }

        return new String(chars);
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.CHICKEN_DEATH;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.CHICKEN_HURT;
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // Babies use the fixed small box in every pose.
        return this.isBaby() ? babyDimensions : super.getDefaultDimensions(pose);
    }

    public void setVariant(Holder<ChickenVariant> variant) {
        // Writing through SynchedEntityData also marks the value for syncing to clients.
        this.entityData.set(variantAccessor, variant);
    }
}
