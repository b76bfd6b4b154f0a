/*
 * Turns a block or item into a free-standing entity whose synced ItemStack determines its block
 * state, bounding box, maximum health and behaviour components, which are looked up through
 * ItemInteractions.builtRegistry whenever the stack changes. Each tick it applies sway and rolling
 * step sounds, runs goals, regeneration and despawning on the server, lets the control mode drive
 * the behaviour, applies its own friction and gravity, and keeps the chunk's LivingBlockListener
 * told where it stands. Damage lowers the synced health. The hit that brings it to zero crafts a
 * result from the stack in a 2x2 grid and scatters that result as new entities. About a second
 * later the entity discards itself. Saved values go through ten keys held in stringTable, and
 * goals save and load alongside them.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.Leashable;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LinearInterpolationHandler;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PositionMoveRotation;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.NoteBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.jspecify.annotations.Nullable;

/**
 * Most gameplay state lives in synced entity data so clients can read it, while goals, movement
 * interpolation and timers are plain fields that exist only on the side that sets them.
 */
public class CarriedBlockEntity extends Entity implements EntityExtension, TargetableEntity, Leashable {
    /**
     * When this value changes, onSyncedDataUpdated rebuilds the block state, bounding box and
     * behaviour components from the new stack.
     */
    private static final EntityDataAccessor<ItemStack> ITEM_DATA;
    private static final EntityDataAccessor<Float> HEALTH_DATA;
    private static final EntityDataAccessor<Float> MAX_HEALTH_DATA;
    private static final EntityDataAccessor<Integer> GROUP_DATA;
    /**
     * Owner and commander are stored as optional living-entity references, and the getters resolve
     * them only to players.
     */
    private static final EntityDataAccessor<Optional<EntityReference<LivingEntity>>> OWNER_DATA;
    private static final EntityDataAccessor<Optional<EntityReference<LivingEntity>>> COMMANDER_DATA;
    private static final EntityDataAccessor<Boolean> PINNED_DATA;
    private static final EntityDataAccessor<Boolean> DISABLED_DATA;
    private static final EntityDataAccessor<Boolean> LOCKED_DATA;
    /**
     * Protected so subclasses can read attitude and control directly. Both are defined with custom
     * serializers in the static block.
     */
    protected static final EntityDataAccessor<Attitude> ATTITUDE_DATA;
    protected static final EntityDataAccessor<ControlMode> CONTROL_DATA;
    private static final EntityDataAccessor<Direction> FACING_DATA;
    private static final String ITEM_KEY = "item";
    private static final String ATTACK_TARGET_KEY = "attack_target";
    private static final String OWNER_KEY = "owner";
    private static final String COMMANDER_KEY = "commander";
    private static final String HEALTH_KEY = "health";
    private static final String MAX_HEALTH_KEY = "max_health";
    private static final String GROUP_KEY = "group";
    private static final String PINNED_KEY = "pinned";
    private static final String SELECTED_KEY = "selected";
    private static final String DESPAWN_TICKS_KEY = "despawn_ticks";
    private static final float MAX_SPEED = 10.0F;
    private static final float WALK_SPEED = 3.0F;
    private static final float MAX_DISTANCE = 200.0F;
    private static final float SCALE_FACTOR = 2.0F;
    private static final int SEARCH_ATTEMPTS = 100;
    private static final int MAX_AGE_TICKS = 6000;
    private static final int PICKUP_DELAY = 50;
    protected static final int BASE_SIZE = 10;
    public static final int SECOND_TICKS = 20;

    private static final double MIN_SPEED = 0.125;
    private static final double FRICTION_EPSILON = 0.05;
    private static final double EPSILON = 0.001;
    private static final int SWAY_STEPS = 5;

    private static final int LOOP_RANGE = 3;
    private static final int STEP_COUNT = 3;
    private static final float HEIGHT_SCALE = 0.6F;
    /**
     * Blocks from Blocks.WOOL get slightly negative gravity in getDefaultGravity, and handleLeash
     * counts them to lighten a player holding their leads.
     */
    private static final List<Block> FLOATING_BLOCKS;
    /**
     * Gives outside code access to an entity's attack-target holder through a key. The lambda
     * casts its argument, so it works only on CarriedBlockEntity instances.
     */
    public static final ValueConsumerKey<TargetableEntity> ATTACK_TARGET_ATTACHMENT;
    public static final ValueConsumerKey<ControlMode> CONTROL_ATTACHMENT;
    /**
     * Writes whatever target it receives into ownerRef, which getAttackTarget resolves.
     * cleanupState calls replay on it after goals are reset.
     */
    private final ValueConsumer<TargetableEntity> attackTargetHolder;
    /**
     * Writes control modes into CONTROL_DATA, with ControlMode.DEFAULT as its starting value.
     * Callers replay it right before behaviour.tick so the behaviour sees the current mode.
     */
    private final ValueConsumer<ControlMode> controlHolder;
    private static final int REGEN_DELAY_TICKS = 40;
    /**
     * The position last reported to the chunk's LivingBlockListener. tick compares against it to
     * send add, remove or moved notifications, and onRemoval uses it to unregister.
     */
    private BlockPos lastBlockPos;
    /**
     * Rotation as it stood before this tick's snapping. The renderer slerps from it to rotation,
     * and the rolling-sound check in tick compares the two.
     */
    private final Quaternionf lastRotation;
    private final Quaternionf rotation;
    /**
     * Tilt built up from movement during one tick and applied at the start of the next. Units are
     * quarter turns: applySwayRotation multiplies by pi/2, so 0.25 means 22.5 degrees.
     */
    private float swayX;
    private float swayZ;
    /**
     * Counts down every tick. The rolling step sound only plays at zero or below, and each sound
     * sets it back to 4.
     */
    private int stepSoundCooldown;
    private static final int SLOT_COUNT = 4;
    private static final double REACH = 10.0;
    private static final float EPSILON_F = 1e-05F;
    /**
     * Set by makeBoundingBox to the negated centre of the block's shape, so it always matches the
     * last box built.
     */
    public Vec3 sitOffset;
    /**
     * Compared by identity in updateFromStack. Goals and handlers are rebuilt only when the
     * factory for the item changes.
     */
    private @Nullable ExoEntityFactory behaviorType;
    private List<LevelAttachment<?>> goals;
    public final DataHolder movementProfile;
    /**
     * One bit per goal, toggled by updateGoals using each goal's getIndex value, and cleared by
     * resetGoals.
     */
    private int goalFlags;
    private Leashable.@Nullable LeashData leashData;
    protected @Nullable Player interactingPlayer;
    public int lockedTicks;
    public int teleportCount;
    /**
     * True only when maximum health came from item durability, and false for containers, blocks
     * and bundles. Stacks that match no branch leave it unchanged.
     */
    private boolean markedDrop;
    /**
     * Health just before the most recent server-side hit.
     */
    public float lastHealth;
    private ItemFunctionSet behaviorMode;
    private PlayerInteraction interactionHandler;
    private DamageHitHandler damageHandler;
    private EntityBehavior<?> behavior;
    private float maxUpStepHeight;
    /**
     * targetPos, prevTargetPos and currentPos form one interpolated move segment used only while
     * the behaviour is a PounceBehavior. All three start equal, so nothing moves until
     * setMoveTarget runs.
     */
    private Vec3 targetPos;
    private Vec3 prevTargetPos;
    private Vec3 currentPos;
    private int moveTicks;
    private int moveDuration;
    /**
     * Holds the attack-target reference, not the owner. It is filled by attackTargetHolder, saved
     * under the second string key, and resolved by getAttackTarget.
     */
    private @Nullable EntityReference<TargetableEntity> ownerRef;
    private @Nullable DamageSource lastDamageSource;
    private long lastDamageTime;
    /**
     * Set to 100 ticks by each hit and counted down in regenerate. Healing waits until it reaches
     * zero.
     */
    private int regenCooldown;
    public int hitTime;
    /**
     * Counts ticks while health is at or below zero. tickExpiry discards the entity on the server
     * when it reaches 20.
     */
    public int breakTimer;
    /**
     * Makes sure the breaking hit is handled once, so breakBlock and its crafted drop do not
     * repeat on later hits.
     */
    protected boolean broken;
    private boolean fireImmuneFlag;
    /**
     * Ticks left before despawning, starting at 6000, which is five minutes at 20 ticks per
     * second. It is saved, and only tickDespawn lowers it.
     */
    private int despawnTicks;
    public @Nullable CarriedBlockEntity parent;
    private BlockState blockState;
    // Save keys, decoded when the class loads
    private static String[] stringTable;

    /**
     * The super constructor has already run defineSynchedData, so entityData exists when the
     * holders below capture it. The behaviour stays a FlippedEntity until the first stack arrives.
     */
    public CarriedBlockEntity(EntityType<?> entityType, Level world) {
        super(entityType, world);
        this.attackTargetHolder = ValueConsumer.wrap(target -> this.ownerRef = EntityReference.of(target), null);
        this.controlHolder = ValueConsumer.wrap(control -> this.entityData.set(CONTROL_DATA, control), ControlMode.DEFAULT);
        this.lastBlockPos = BlockPos.ZERO;
        this.lastRotation = new Quaternionf();
        this.rotation = new Quaternionf();
        this.sitOffset = Vec3.ZERO;
        this.goals = List.of();
        this.movementProfile = new DataHolder();
        this.interactingPlayer = null;
        this.lockedTicks = 0;
        this.teleportCount = 0;
        this.behaviorMode = ItemFunctionSet.DEFAULT;
        this.interactionHandler = new BasicPlayerInteraction();
        this.damageHandler = DamageHitHandler.NO_OP;
        this.behavior = new FlippedEntity();
        // 0.6 is the same value resetMaxUpStepHeight restores.
        this.maxUpStepHeight = 0.6F;
        this.targetPos = new Vec3(1.0, 1.0, 1.0);
        this.prevTargetPos = new Vec3(1.0, 1.0, 1.0);
        this.currentPos = new Vec3(1.0, 1.0, 1.0);
        this.moveTicks = 0;
        this.moveDuration = 0;
        this.ownerRef = null;
        this.lastDamageSource = null;
        this.despawnTicks = 6000;
        this.parent = null;
        this.blockState = Blocks.AIR.defaultBlockState();
    }

    /**
     * Asks the registry for the factory matching the state, and returns whatever that factory
     * builds, which may be null.
     */
    public static @Nullable CarriedBlockEntity createFromBlockState(Level world, BlockState state) {
        return ItemInteractions.builtRegistry.forState(state).createWithState(world, state);
    }

    public static @Nullable CarriedBlockEntity createFromItem(Level world, ItemStack stack) {
        return ItemInteractions.builtRegistry.forStack(stack).createWithStack(world, stack);
    }

    /**
     * Builds from a block state and spawns it only if creation succeeded. Callers still get null
     * back when it failed.
     */
    public static @Nullable CarriedBlockEntity placeFromBlockState(Level world, BlockPos pos, BlockState state) {
        CarriedBlockEntity carriedBlockEntity = createFromBlockState(world, state);
        spawnTransformable(world, pos, carriedBlockEntity);
        return carriedBlockEntity;
    }

    /**
     * Food tags are added before spawning, so the entity already carries them when it enters the
     * world.
     */
    public static @Nullable CarriedBlockEntity placeFromItem(Level world, BlockPos pos, ItemStack stack) {
        CarriedBlockEntity carriedBlockEntity;
        if ((carriedBlockEntity = createFromItem(world, stack)) != null) {
            addFoodTags(carriedBlockEntity, stack);
        }

        spawnTransformable(world, pos, carriedBlockEntity);
        return carriedBlockEntity;
    }

    /**
     * Places the entity at the bottom centre of the block. For example, pos (3,64,-2) gives
     * (3.5,64,-1.5).
     */
    private static void spawnTransformable(Level world, BlockPos pos, @Nullable CarriedBlockEntity transformableEntity) {
        if (transformableEntity != null) {
            transformableEntity.snapTo(Vec3.atBottomCenterOf(pos));
            world.addFreshEntity(transformableEntity);
        }
    }

    /**
     * Tries to spawn one single-item entity for each item in the stack. A stack of 5 runs the
     * placement loop five times.
     */
    public static Collection<CarriedBlockEntity> scatterStack(Level world, BlockPos pos, @Nullable Entity thrower, ItemStack stack) {
        return scatterStackCopies(world, pos, thrower, stack, stack.count());
    }

    /**
     * The inventory-changed trigger fires once for the whole stack, while the summon trigger fires
     * for each entity that was actually created.
     */
    private static Collection<CarriedBlockEntity> scatterStackCopies(Level world, BlockPos pos, @Nullable Entity thrower, ItemStack stack, int count) {
        List<CarriedBlockEntity> list = new ArrayList<>();
        if (thrower instanceof ServerPlayer) {
            ServerPlayer serverPlayerEntity;
            CriteriaTriggers.INVENTORY_CHANGED.trigger((serverPlayerEntity = (ServerPlayer)thrower), (serverPlayerEntity).getInventory(), stack);
        }

        // Holds positions already handed out, so two copies are not placed in the same block.
        // Because positions are compared by coordinates, the lookups below can use mutable
        // positions.
        Set<BlockPos> set = new ObjectArraySet<>();

        int i;
        CarriedBlockEntity transformableEntity;
        for(i = 0; i < count; ++i) {
            BlockPos next = findFreeSpot(world, pos, set);
            set.add(next);
            if ((transformableEntity = placeFromItem(world, next, stack.copyWithCount(1))) != null) {
                list.add(transformableEntity);
                if (thrower instanceof ServerPlayer) {
                    ServerPlayer spawn;
                    CriteriaTriggers.SUMMONED_ENTITY.trigger((spawn = (ServerPlayer)thrower), transformableEntity);
                }
            }

            // The next search starts one block from the spot just used, in a random horizontal
            // direction from fromYRot, so copies spread out as a random walk.
            pos = next.relative(Direction.fromYRot(world.getRandom().nextFloat() * 360.0F));
        }

        return list;
    }

    /**
     * Tries the column at source first. It then tries columns 1, 2 and 3 blocks away in the four
     * horizontal directions, in a shuffled order, nearer rings first. If all fail it returns
     * source even when that spot is blocked or already used.
     */
    private static BlockPos findFreeSpot(Level world, BlockPos source, Set<BlockPos> blacklist) {
        BlockPos blockPos;
        if ((blockPos = findNoCollisionPos(world, source, blacklist)) != null) {
            return blockPos;
        } else {
            List<Direction> list = Direction.Plane.HORIZONTAL.shuffledCopy(world.getRandom());

            for(int i = 1; i <= 3; ++i) {
                for(Direction direction : list) {
                    if ((blockPos = findNoCollisionPos(world, source.relative(direction, i), blacklist)) != null) {
                        return blockPos;
                    }
                }
            }

            return source;
        }
    }

    /**
     * Checks startPos and the four blocks above it (offsets 0 to +4), then the three below
     * (offsets -1 to -3). It returns the first unused spot whose full-block box collides with
     * nothing, or null. Shrinking the box by 1e-7 keeps faces that merely touch neighbouring
     * blocks from counting as collisions.
     */
    private static @Nullable BlockPos findNoCollisionPos(Level world, BlockPos startPos, Set<BlockPos> blacklist) {
        BlockPos.MutableBlockPos mutable = startPos.mutable();

        int i;
        for(i = 0; i < 5; ++i) {
            if (!blacklist.contains(mutable) && world.noCollision(AABB.encapsulatingFullBlocks(mutable, mutable).deflate(1.0E-7))) {
                return mutable.immutable();
            }

            mutable.move(Direction.UP);
        }

        mutable.set(startPos).move(Direction.DOWN);

        for(i = 0; i < 3; ++i) {
            if (!blacklist.contains(mutable) && world.noCollision(AABB.encapsulatingFullBlocks(mutable, mutable).deflate(1.0E-7))) {
                return mutable.immutable();
            }

            mutable.move(Direction.DOWN);
        }

        return null;
    }

    /**
     * Riders sit 0.5625 blocks, nine sixteenths, above the entity's origin.
     */
    protected void positionRider(Entity passenger, Entity.MoveFunction callback) {
        if (this.isVehicle() && this.getPassengers().contains(passenger)) {
            Vec3 pos = this.position();
            callback.accept(passenger, pos.x, pos.y + 0.5625, pos.z);
        }

    }

    /**
     * Accepts only players, and only while it has no passenger, so it carries at most one rider.
     */
    protected boolean canAddPassenger(Entity passenger) {
        if (!this.isVehicle() && passenger instanceof Player) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both health values start at 10. Facing starts DOWN, which isHorizontal treats as upright.
     */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(ITEM_DATA, ItemStack.EMPTY);
        builder.define(HEALTH_DATA, 10.0F);
        builder.define(MAX_HEALTH_DATA, 10.0F);
        builder.define(GROUP_DATA, CarryGroup.DEFAULT.getId());
        builder.define(COMMANDER_DATA, Optional.empty());
        builder.define(PINNED_DATA, false);
        builder.define(OWNER_DATA, Optional.empty());
        builder.define(DISABLED_DATA, false);
        builder.define(LOCKED_DATA, false);
        builder.define(CONTROL_DATA, ControlMode.DEFAULT);
        builder.define(ATTITUDE_DATA, Attitude.DEFAULT);
        builder.define(FACING_DATA, Direction.DOWN);
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> data) {
        super.onSyncedDataUpdated(data);
        if (data.equals(ITEM_DATA)) {
            this.updateFromStack(this.getStack());
        }

    }

    public boolean isBlock(Block block) {
        return this.getBlockState2().is(block);
    }

    public boolean isBlockTag(TagKey<Block> tag) {
        return this.getBlockState2().is(tag);
    }

    public boolean isItem(Item item) {
        return this.getStack().is(item);
    }

    public boolean isItemTag(TagKey<Item> tag) {
        return this.getStack().is(tag);
    }

    /**
     * Disabled entities still move and take damage, but tick skips the control and behaviour step
     * for them.
     */
    public boolean isDisabled() {
        return (Boolean)this.entityData.get(DISABLED_DATA);
    }

    public void setDisabled(boolean value) {
        this.entityData.set(DISABLED_DATA, value);
    }

    public boolean isLocked() {
        return (Boolean)this.entityData.get(LOCKED_DATA);
    }

    public void setLocked(boolean value) {
        this.entityData.set(LOCKED_DATA, value);
    }

    public Direction getFacing() {
        return (Direction)this.entityData.get(FACING_DATA);
    }

    /**
     * Only the server writes facing. Clients receive it through sync, so calling this on a client
     * does nothing.
     */
    public void setFacing(Direction value) {
        if (!this.level().isClientSide()) {
            this.entityData.set(FACING_DATA, value);
        }

    }

    public void resetFacing() {
        this.setFacing(Direction.DOWN);
    }

    /**
     * True for the four horizontal facings. tick stores this result in its local named vertical
     * and uses it to choose drag, gravity and sway handling.
     */
    public boolean isHorizontal() {
        if (this.getFacing().getAxis() != Direction.Axis.Y) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Falls back to air while the field is null.
     */
    public BlockState getBlockState2() {
        return this.blockState == null ? Blocks.AIR.defaultBlockState() : this.blockState;
    }

    /**
     * Wraps the state in a one-item stack that carries the BLOCK_STATE properties, so the exact
     * state survives saving and syncing. The given state is then kept as is instead of being
     * rebuilt from the item's default.
     */
    public void setBlockState(BlockState state) {
        ItemStack itemStack;
        (itemStack = new ItemStack(state.getBlock())).set(DataComponents.BLOCK_STATE, BlockStateComponentFactory.toItemProperties(state));
        this.setStackAndState(itemStack, state);
    }

    public ItemStack getStack() {
        return (ItemStack)this.entityData.get(ITEM_DATA);
    }

    /**
     * Sets the stack and then rebuilds derived state, so callers do not need to call
     * updateFromStack themselves.
     */
    public void setStack(ItemStack stack) {
        this.applyStackProperties(stack);
        this.updateFromStack(stack);
    }

    /**
     * Keeps the given block state in place of the default one that updateFromStack would derive
     * from the item.
     */
    private void setStackAndState(ItemStack stack, BlockState blockState) {
        this.applyStackProperties(stack);
        this.blockState = blockState;
    }

    /**
     * Sets maximum health from the kind of stack and moves current health by the same amount, so
     * damage already taken carries over. For example, health 8 of 10 with a new maximum of 18
     * becomes 16. The lower clamp of 1 means swapping stacks never kills the entity. Maximum
     * health is written before setHealth because setHealth clamps to it.
     */
    private void applyStackProperties(ItemStack stack) {
        this.entityData.set(ITEM_DATA, stack);
        Item item = stack.getItem();
        int durability = stack.getMaxDamage();
        // Stacks in COMMON_TAG, chests, ender chests, barrels and shulker boxes skip to the else
        // branch and get a fixed maximum of 200.
        if (!stack.is(ItemTags2.COMMON_TAG) && !stack.is(Items.CHEST) && !stack.is(Items.ENDER_CHEST) && !stack.is(Items.BARREL) && !stack.is(ItemTags.SHULKER_BOXES)) {
            if (item instanceof BlockItem blockItem && !stack.is(ItemTags2.RARE_TAG)) {
                float previousMax = this.getMaxHealth();
                // Explosion resistance times 3, kept within 2 to 200. A resistance of 6 gives 18,
                // and anything above 66.7 is capped at 200.
                float targetMax = Mth.clamp(blockItem.getBlock().getExplosionResistance() * 3.0F, 2.0F, 200.0F);
                float diff = targetMax - previousMax;
                this.entityData.set(MAX_HEALTH_DATA, targetMax);
                this.setHealth(Mth.clamp(this.getHealth() + diff, 1.0F, targetMax));
                this.markedDrop = false;
                return;
            }

            if (stack.is(ItemTags.BUNDLES)) {
                float previousMax = this.getMaxHealth();
                // Bundles use their maximum damage directly, kept within 2 to 200.
                float targetMax = Mth.clamp((float)durability, 2.0F, 200.0F);
                float diff = targetMax - previousMax;
                this.entityData.set(MAX_HEALTH_DATA, targetMax);
                this.setHealth(Mth.clamp(this.getHealth() + diff, 1.0F, targetMax));
                this.markedDrop = false;
                return;
            }

            if (durability > 0) {
                float previousMax = this.getMaxHealth();
                // Other damageable items get a tenth of their durability. For example, 250 gives
                // 25, and anything under 20 rises to 2.
                float targetMax = Mth.clamp(durability / 10.0F, 2.0F, 200.0F);
                float diff = targetMax - previousMax;
                this.entityData.set(MAX_HEALTH_DATA, targetMax);
                this.setHealth(Mth.clamp(this.getHealth() + diff, 1.0F, targetMax));
                this.markedDrop = true;
            }
        } else {
            float previousMax = this.getMaxHealth();
            float diff = 200.0F - previousMax;
            this.entityData.set(MAX_HEALTH_DATA, 200.0F);
            this.setHealth(Mth.clamp(this.getHealth() + diff, 1.0F, 200.0F));
            this.markedDrop = false;
        }

    }

    /**
     * Group is synced as an int id and turned back into a CarryGroup through BY_ID.
     */
    public CarryGroup getGroup() {
        int id = (Integer)this.entityData.get(GROUP_DATA);
        return CarryGroup.BY_ID.apply(id);
    }

    public void setGroup(CarryGroup carryGroup) {
        this.entityData.set(GROUP_DATA, carryGroup.getId());
    }

    /**
     * When the item's factory changes, goals, category, interaction handler, damage handler and
     * behaviour are all replaced, and attitude is reset to the behaviour's default. A new stack
     * with the same factory keeps the existing goals and their state. The block state is then
     * rebuilt, and the box is recomputed because makeBoundingBox depends on it.
     */
    private void updateFromStack(ItemStack stack) {
        ExoEntityFactory factory;
        if (this.behaviorType != (factory = ItemInteractions.builtRegistry.forItem(stack.getItem()))) {
            this.behaviorType = factory;
            this.goals = this.behaviorType.buildEntries(this);
            this.behaviorMode = this.behaviorType.getCategory();
            this.interactionHandler = this.behaviorType.getAttributes();
            this.damageHandler = this.behaviorType.getRenderer();
            this.behavior = this.behaviorType.getBehaviour();
            this.setAttitude(this.behavior.getDefaultData());
        }

        Item item;
        if ((item = stack.getItem()) instanceof BlockItem) {
            BlockItem blockItem = (BlockItem)item;
            // Block items in RARE_TAG fall through and count as air, like non-block items.
            if (!stack.is(ItemTags2.RARE_TAG)) {
                this.blockState = blockItem.getBlock().defaultBlockState();
                BlockItemStateProperties propertys;
                // BLOCK_STATE properties on the stack, such as those written by setBlockState,
                // override the block's default state.
                if ((propertys = (BlockItemStateProperties)stack.get(DataComponents.BLOCK_STATE)) != null) {
                    this.blockState = propertys.apply(this.blockState);
                }

                this.setBoundingBox(this.makeBoundingBox());
                return;
            }
        }

        this.blockState = Blocks.AIR.defaultBlockState();
        this.setBoundingBox(this.makeBoundingBox());
    }

    public EntityBehavior<?> getBehavior() {
        return this.behavior;
    }

    @Override
    public Vec3 adjustStepUpMovement(Vec3 motion) {
        return this.behavior.adjustMovement(this, motion);
    }

    /**
     * setStack runs first so the goals exist before they load, and so the stack-based health
     * values can then be overwritten by saved ones. Maximum health is read before health because
     * setHealth clamps. With saved max 50 and health 40, reading health first would clamp to the
     * default max 10. Key indices 0 to 9 must match addAdditionalSaveData.
     */
    protected void readAdditionalSaveData(ValueInput view) {
        this.setStack((ItemStack)view.read(stringTable[0], ItemStack.CODEC).orElse(ItemStack.EMPTY));
        this.readLeashData(view);
        this.ownerRef = EntityReference.read(view, stringTable[1]);
        this.entityData.set(COMMANDER_DATA, Optional.ofNullable(EntityReference.read(view, stringTable[2])));
        this.entityData.set(OWNER_DATA, Optional.ofNullable(EntityReference.read(view, stringTable[3])));
        this.entityData.set(MAX_HEALTH_DATA, view.getFloatOr(stringTable[4], 10.0F));
        this.setHealth(view.getFloatOr(stringTable[5], this.getMaxHealth()));
        this.setGroup(view.read(stringTable[6], CarryGroup.CODEC).orElse(CarryGroup.DEFAULT));
        this.setDisabled(view.getBooleanOr(stringTable[7], false));
        this.setLocked(view.getBooleanOr(stringTable[8], false));
        this.despawnTicks = view.getIntOr(stringTable[9], 6000);
        for (LevelAttachment goal : this.goals) {
            goal.load(view);
        }

    }

    /**
     * An empty stack is not written, and loading then falls back to ItemStack.EMPTY. Each value
     * uses the same stringTable index the read method uses.
     */
    protected void addAdditionalSaveData(ValueOutput view) {
        ItemStack stack;
        if (!(stack = this.getStack()).isEmpty()) {
            view.store(stringTable[0], ItemStack.CODEC, stack);
        }

        this.writeLeashData(view, this.leashData);
        EntityReference.store(this.ownerRef, view, stringTable[1]);
        EntityReference.store((EntityReference)((Optional)this.entityData.get(COMMANDER_DATA)).orElse(null), view, stringTable[2]);
        EntityReference.store((EntityReference)((Optional)this.entityData.get(OWNER_DATA)).orElse(null), view, stringTable[3]);
        view.putFloat(stringTable[5], this.getHealth());
        view.putFloat(stringTable[4], this.getMaxHealth());
        view.store(stringTable[6], CarryGroup.CODEC, this.getGroup());
        view.putBoolean(stringTable[7], this.isDisabled());
        view.putBoolean(stringTable[8], this.isLocked());
        view.putInt(stringTable[9], this.despawnTicks);
        for (LevelAttachment goal : this.goals) {
            goal.save(view);
        }

    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        Block block;
        BlockState currentState;
        if ((block = (currentState = this.getBlockState2()).getBlock()) instanceof NoteBlock) {
            NoteBlock noteBlock = (NoteBlock)block;
            this.setBlockState(((NoteBlockTuner)noteBlock).tuneRolling(((NoteBlockTuner)noteBlock).setInstrumentRolling(this.level(), pos, currentState)));
            currentState.triggerEvent(this.level(), pos, 0, 0);
        } else if (!currentState.isAir()) {
            SoundType soundType = currentState.getSoundType();
            this.playSound(soundType.getBreakSound(), soundType.getVolume() * 0.15F, soundType.getPitch());
        } else {
            super.playStepSound(pos, state);
        }

    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float damage) {
        if (this.isInvulnerableToBase(source)) {
            return false;
        } else if (this.isTargetable()) {
            return false;
        } else {
            if (damage < 0.0F) {
                damage = 0.0F;
            }

            if (damage > 0.0F && source.typeHolder().is(DamageTypeTags.IS_EXPLOSION) && this.getStack().has(DataComponents.CONTAINER)) {
                damage *= 0.1F;
            }

            float health = this.getHealth();
            this.lastHealth = health;
            this.setHealth(health - damage);
            this.hitTime = 10;
            this.regenCooldown = 100;
            level.broadcastDamageEvent(this, source);
            // Checked after health is lowered, so it is true only on the hit that reaches zero.
            // The damage handler receives this flag before breakBlock runs.
            boolean broke = this.isTargetable() && !this.broken;
            this.damageHandler.apply(this, level, source, damage, broke);
            if (broke) {
                this.breakBlock(source);
            }

            // Hits of zero still reset hitTime and regenCooldown and broadcast the damage event,
            // but they report false.
            if (damage > 0.0F) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void entityKnockback(double strength, double deltaX, double deltaZ) {
        if (!(strength <= 0.0)) {
            this.needsSync = true;
            Vec3 delta = this.getDeltaMovement();

            while (deltaX * deltaX + deltaZ * deltaZ < 1.0E-5F) {
                deltaX = (this.random.nextDouble() - this.random.nextDouble()) * 0.01;
                deltaZ = (this.random.nextDouble() - this.random.nextDouble()) * 0.01;
            }

            Vec3 motion = new Vec3(deltaX, 0.0, deltaZ).normalize().scale(strength);
            this.setDeltaMovement(delta.x / 2.0 - motion.x, (this.onGround() ? Math.min(0.4, delta.y / 2.0 + strength) : delta.y), delta.z / 2.0 - motion.z);
        }
    }

    @Override
    public void onRemoval(Entity.RemovalReason removalReason) {
        super.onRemoval(removalReason);
        if (removalReason != Entity.RemovalReason.UNLOADED_TO_CHUNK) {
            ((LivingBlockListener)this.level().getChunkAt(this.lastBlockPos)).removeLivingBlock(this, this.lastBlockPos);
        }

        for (LevelAttachment goal : this.goals) {
            Level level;
            if ((level = this.level()) instanceof ServerLevel) {
                goal.onRemove((ServerLevel)level);
            }
        }

    }

    /**
     * Sets broken first, then drops the crafted result, passing on the killer and the entity's
     * group. The stack's item is cast to ExoItemBehavior for onDestroyed, and air plays no break
     * sound.
     */
    protected void breakBlock(DamageSource source) {
        this.broken = true;
        this.dropCraftedResult(source.getEntity(), this.getGroup());
        ((ExoItemBehavior)this.getStack().getItem()).onDestroyed(this);
        BlockState blockState;
        if (!(blockState = this.getBlockState2()).isAir()) {
            this.playSound(blockState.getSoundType().getBreakSound(), 1.0F, 1.0F);
        }

    }

    /**
     * Runs every tick while health is at or below zero. Once 20 ticks have passed on the server it
     * runs each goal's serverTick one last time, sends entity event 60 so clients show poof
     * particles, and discards the entity.
     */
    protected void tickExpiry() {
        ++this.breakTimer;
        if (this.breakTimer >= 20 && !this.level().isClientSide() && !this.isRemoved()) {
            Level level;
            if ((level = this.level()) instanceof ServerLevel) {
                ServerLevel serverWorld = (ServerLevel)level;
                Iterator iterator = this.goals.iterator();

                while(iterator.hasNext()) {
                    LevelAttachment goal = (LevelAttachment)iterator.next();
                    goal.serverTick(serverWorld);
                }
            }

            this.level().broadcastEntityEvent(this, (byte)60);
            this.discard();
        }

    }

    /**
     * Puts the stack in the top-left slot of a 2x2 grid, with the other three slots empty, and
     * looks up a crafting recipe for it. The result is allowed when the recipe is special, when
     * limited crafting is off, or when the killing player's recipe book has it.
     */
    private void dropCraftedResult(@Nullable Entity killer, CarryGroup carryGroup) {
        Level level;
        if ((level = this.level()) instanceof ServerLevel) {
            ServerLevel serverWorld = (ServerLevel)level;
            ItemStack stack = this.getStack();
            ItemStack result = ItemStack.EMPTY;
            CraftingInput input = CraftingInput.of(2, 2, List.of(stack, result, result, ItemStack.EMPTY));
            Optional recipe;
            if ((recipe = serverWorld.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, serverWorld, (RecipeHolder<CraftingRecipe>) null)).isPresent()) {
                RecipeHolder recipeEntry;
                CraftingRecipe craftingRecipe = (CraftingRecipe)(recipeEntry = (RecipeHolder)recipe.get()).value();
                ServerPlayer serverPlayer = killer instanceof ServerPlayer ? (ServerPlayer)killer : null;
                if (((CraftingRecipe)recipeEntry.value()).isSpecial() || !(Boolean)serverWorld.getGameRules().get(GameRules.LIMITED_CRAFTING) || serverPlayer != null && serverPlayer.getRecipeBook().contains(recipeEntry.id())) {
                    ItemStack craftedStack = craftingRecipe.assemble(input);
                    if (craftedStack.isItemEnabled(serverWorld.enabledFeatures())) {
                        // The result is scattered as single-item entities at this block. Each one
                        // is given the killer as commander, or null, which resets its despawn
                        // timer, and inherits this entity's group.
                        scatterStack(serverWorld, this.blockPosition(), serverPlayer, craftedStack).forEach((carriedBlockEntity) -> {
                            carriedBlockEntity.setCommander(serverPlayer);
                            carriedBlockEntity.setGroup(carryGroup);
                        });
                    }
                }
            }
        }

    }

    /**
     * Only counts down while the natural-regeneration game rule is on. Once the cooldown reaches
     * zero it heals 1 on each tick count that is a multiple of 20. A hit at tick 1000 sets 100, so
     * healing resumes at about tick 1100, and setHealth caps it at the maximum.
     */
    private void regenerate(ServerLevel level) {
        if ((Boolean)level.getGameRules().get(GameRules.NATURAL_HEALTH_REGENERATION)) {
            this.regenCooldown -= 1;
            if (this.regenCooldown <= 0 && this.tickCount % 20 == 0) {
                this.setHealth(this.getHealth() + 1.0F);
            }
        }

    }

    private void resetDespawnTimer() {
        this.despawnTicks = 6000;
    }

    /**
     * Counts down only when no player is within 50 blocks and the entity is not pinned, and
     * discards it when the count reaches exactly 0. Players coming back do not restore the time
     * already used.
     */
    private void tickDespawn() {
        boolean playerNearby = this.level().getNearestPlayer(this, 50.0) != null;
        boolean pinned = (Boolean)this.entityData.get(PINNED_DATA);
        if (!playerNearby && !pinned) {
            --this.despawnTicks;
            if (this.despawnTicks == 0) {
                this.discard();
            }
        }

    }

    /**
     * Sends the entity upward at speed 1 with a random horizontal velocity between -1 and 1 on
     * each axis. setBlockState then replaces its stack with a shroomlight.
     */
    public void thunderHit(ServerLevel world, LightningBolt lightning) {
        this.setDeltaMovement(-1.0F + world.getRandom().nextFloat() * 2.0F, 1.0, -1.0F + world.getRandom().nextFloat() * 2.0F);
        world.sendParticles(ParticleTypes.EXPLOSION, true, true, this.getX() + this.random.nextDouble(), this.getY() + 1.0, this.getZ() + this.random.nextDouble(), 1, 0.0, 0.0, 0.0, 1.0);
        this.setBlockState(Blocks.SHROOMLIGHT.defaultBlockState());
    }

    @Override
    public boolean isTargetable() {
        if (this.getHealth() <= 0.0F) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mirrors the bookkeeping hurtServer does, for a damage event that arrives as a broadcast. It
     * records the source and game time that getDeathSource uses.
     */
    public void handleDamageEvent(DamageSource source) {
        this.hitTime = 10;
        this.lastDamageSource = source;
        this.lastDamageTime = this.level().getGameTime();
        if (this.isTargetable() && !this.broken) {
            this.broken = true;
        }

    }

    @Override
    public void handleEntityEvent(byte status) {
        if (status == 60) {
            this.spawnPoofParticles();
        } else {
            super.handleEntityEvent(status);
        }

    }

    /**
     * Spawns 20 poof particles with Gaussian velocities (standard deviation 0.02). Each starts ten
     * velocity steps behind a random point in the box, so it drifts through that point.
     */
    public void spawnPoofParticles() {
        for(int i = 0; i < 20; ++i) {
            double velocityX = this.random.nextGaussian() * 0.02;
            double velocityY = this.random.nextGaussian() * 0.02;
            double velocityZ = this.random.nextGaussian() * 0.02;
            this.level().addParticle(ParticleTypes.POOF, this.getRandomX(1.0) - velocityX * 10.0, this.getRandomY() - velocityY * 10.0, this.getRandomZ(1.0) - velocityZ * 10.0, velocityX, velocityY, velocityZ);
        }

    }

    public float getHealth() {
        return (Float)this.entityData.get(HEALTH_DATA);
    }

    /**
     * Clamps to 0 through the current maximum, so maximum health must already be set before this
     * is called.
     */
    public void setHealth(float health) {
        this.entityData.set(HEALTH_DATA, Mth.clamp(health, 0.0F, this.getMaxHealth()));
    }

    public float getMaxHealth() {
        return (Float)this.entityData.get(MAX_HEALTH_DATA);
    }

    @Override
    public void tick() {
        if (this.hitTime > 0) {
            this.hitTime -= 1;
        }

        if (this.isTargetable()) {
            this.tickExpiry();
        }

        applySwayRotation(this.swayX, this.swayZ, this.rotation);
        int cooldown = this.stepSoundCooldown;
        this.stepSoundCooldown = cooldown - 1;
        int walkEvents;
        // A rolling sound is considered only when the cooldown has expired, the behaviour does not
        // want normal step sounds, and the rotation actually changed.
        if (cooldown <= 0 && !this.normalStepSounds() && !this.lastRotation.equals(this.rotation, 1.0E-5F)) {
            Quaternionf snappedRotation = RotationSnapper.snapToCardinal(this.rotation);
            Quaternionf previousDirection;
            (previousDirection = new Quaternionf(this.lastRotation)).conjugate();
            previousDirection.mul(snappedRotation);
            double reverseRotation;
            // Angle from the previous rotation to the nearest cardinal orientation of the current
            // one. min(a, 360 - a) folds angles above 180, so 350 counts as 10.
            double reverseRotationDegrees = Math.min(reverseRotation = Math.toDegrees((double)previousDirection.angle()), 360.0 - reverseRotation);
            Quaternionf snappedDirection;
            (snappedDirection = new Quaternionf(this.rotation)).conjugate();
            snappedDirection.mul(snappedRotation);
            double angleDelta;
            double normalizedRotation = Math.min(angleDelta = Math.toDegrees((double)snappedDirection.angle()) % 360.0, 360.0 - angleDelta);
            // Plays the step sound and game event only as the block settles onto a face: the
            // previous rotation was more than 10 degrees from the cardinal orientation and the
            // current one is within 10.
            if (reverseRotationDegrees > 10.0 && normalizedRotation <= 10.0) {
                BlockPos pos = this.getOnPosLegacy();
                BlockState state = this.level().getBlockState(pos);
                this.walkingStepSound(pos, state);
                this.level().gameEvent(GameEvent.STEP, pos, GameEvent.Context.of(this, state));
                this.stepSoundCooldown = 4;
            }
        }

        this.lastRotation.set(this.rotation);
        this.swayX = 0.0F;
        this.swayZ = 0.0F;
        super.tick();
        Level level;
        if ((level = this.level()) instanceof ServerLevel) {
            ServerLevel serverWorld = (ServerLevel)level;
            this.updateGoals(serverWorld);
            this.regenerate(serverWorld);
            this.tickDespawn();
        }

        ControlMode control;
        Vec3 controlTarget;
        // Control runs only while alive, not disabled, with a control target present, when
        // behaviour.canStart reports false and the mode is active. controlHolder is replayed right
        // before the behaviour ticks.
        if (!this.isTargetable() && !this.isDisabled() && (controlTarget = (control = this.getControl()).getTarget(this.level())) != null && !this.behavior.canStart(this, control, controlTarget) && control.isActive()) {
            this.controlHolder.replay();
            this.behavior.tick(this);
        }

        this.move(MoverType.SELF, this.getDeltaMovement());
        boolean vertical = this.isHorizontal();
        BlockPos posBelow = this.getBlockPosBelowThatAffectsMyMovement();
        // On the ground, horizontal speed is scaled by block friction times 0.96, so stone at 0.6
        // gives 0.576 per tick. In the air the factor is 0.96. Vertical speed is scaled by 0.576
        // for horizontal facing and by 0.98 otherwise.
        float slipperiness = (this.onGround() ? this.level().getBlockState(posBelow).getBlock().getFriction() : 1.0F) * 0.96F;
        float drag = vertical ? 0.6F * 0.96F : 0.98F;
        this.setDeltaMovement(this.getDeltaMovement().multiply(slipperiness, drag, slipperiness));
        // With a horizontal facing, gravity applies only while on the ground.
        if (!vertical || this.onGround()) {
            this.applyGravity();
        }

        if (this.isInWater()) {
            this.setDeltaMovement(this.getDeltaMovement().scale(0.8));
        }

        // When the entity rests, the rotation slerps toward the nearest cardinal orientation by
        // clamp(distance to block centre times 64, 0.5, 1). A distance of 0.004 gives 0.5 and 0.02
        // gives a full snap. An idle entity within 0.125 blocks of the centre is also moved onto
        // it, on the server only.
        if (this.onGround() && this.getDeltaMovement().horizontalDistanceSqr() < Mth.square(0.001) || vertical && Math.abs(this.getDeltaMovement().y) < 0.001) {
            Vec3 direction;
            double length;
            double magnitude = Mth.clamp((length = (direction = Vec3.atBottomCenterOf(this.blockPosition()).subtract(this.position()).horizontal()).length()) * 64.0, 0.5, 1.0);
            this.rotation.slerp(RotationSnapper.snapToCardinal(this.rotation), (float)magnitude);
            if (length > 1.0E-6 && length <= 0.125 && this.isIdle() && !this.level().isClientSide()) {
                this.move(MoverType.SELF, direction);
            }
        }

        Vector3f rot = new Vector3f();
        this.rotation.getEulerAnglesYXZ(rot);
        // The Euler angles are converted from radians to degrees for yaw and pitch. Non-finite
        // angles reset both the entity's rotation and the quaternion to identity.
        if (rot.isFinite()) {
            this.setRot(rot.y * 57.295776F, rot.x * 57.295776F);
        } else {
            this.setRot(0.0F, 0.0F);
            this.rotation.identity();
        }

        this.handleLeash(this.level());
        this.applyEffectsFromBlocks();
        if (this.behavior instanceof PounceBehavior) {
            if (this.targetPos.subtract(this.currentPos).lengthSqr() > 1.0E-5F) {
                // Progress is 1 - moveTicks / moveDuration. With a duration of 10, moveTicks 10
                // gives prevTargetPos, moveTicks 5 gives the midpoint, and 0 gives targetPos.
                this.currentPos = Mth.lerp(1.0 - (double)this.moveTicks / (double)this.moveDuration, this.prevTargetPos, this.targetPos);
            }

            if (this.moveTicks > 0) {
                --this.moveTicks;
            }
        }

        AABB boundingBox;
        double ysize;
        if ((ysize = (boundingBox = this.getBoundingBox()).getYsize()) > 1.0E-5F) {
            // 1 when the block's up axis points straight up and 0 when it lies flat. It blends
            // between the box's upright and lying lever lengths.
            float angleOfVertical = Math.abs(Mth.Y_AXIS.rotate(this.lastRotation, new Vector3f()).y);
            double xsize = boundingBox.getXsize();
            double zsize = boundingBox.getZsize();
            // An upright entity in the air gets half the sway from its motion.
            float inertia = !vertical && !this.onGround() ? 0.5F : 1.0F;
            if (zsize > 1.0E-5F) {
                double zActual = zsize < ysize ? Mth.lerp(angleOfVertical, Math.sqrt(zsize / ysize) * ysize, ysize) : Mth.lerp(angleOfVertical, zsize, Math.sqrt(ysize / zsize) * zsize);
                // Movement along z tilts around X, and movement along x tilts around Z, in
                // proportion to distance over lever length. For a 1x1x1 box the lever is 1, so
                // moving 0.25 blocks along z adds 0.25, which is 22.5 degrees next tick.
                this.swayX += (float)((this.getZ() - this.zo) * (double)inertia / zActual);
            }

            if (xsize > 1.0E-5F) {
                double xActual = xsize < ysize ? Mth.lerp(angleOfVertical, Math.sqrt(xsize / ysize) * ysize, ysize) : Mth.lerp(angleOfVertical, xsize, Math.sqrt(ysize / xsize) * xsize);
                this.swayZ += (float)((this.getX() - this.xo) * (double)inertia / xActual);
            }

            // A block with a horizontal facing turns vertical motion into tilt. Facing along X
            // feeds swayZ, other facings feed swayX, and the sign follows the facing's axis
            // direction.
            if (vertical) {
                Direction dir;
                int horizontalAxis;
                double inertiaDriver;
                double distance = (inertiaDriver = (horizontalAxis = (dir = this.getFacing()).getAxis() == Direction.Axis.X ? 1 : 0) != 0 ? zsize : xsize) < ysize ? Mth.lerp(angleOfVertical, ysize, Math.sqrt(inertiaDriver / ysize) * ysize) : Mth.lerp(angleOfVertical, Math.sqrt(ysize / inertiaDriver) * inertiaDriver, inertiaDriver);
                int direction = dir.getAxisDirection().getStep();
                float rotation = (float)((this.getY() - this.yo) * (double)inertia / distance * (double)direction);
                if (horizontalAxis != 0) {
                    this.swayZ += rotation;
                } else {
                    this.swayX += rotation;
                }
            }
        }

        // Pushes only other CarriedBlockEntities within 0.05 of this box's centre, and only when
        // both this entity and the other have pushing enabled.
        if (this.behaviorMode.pushesOthers()) {
            Iterator iterator = this.level().getEntities(this, BoundsHelper.boxAround(boundingBox.getCenter(), 0.05), (other) -> {
                if (other instanceof CarriedBlockEntity && ((CarriedBlockEntity)other).behaviorMode.pushesOthers()) {
                    return true;
                } else {
                    return false;
                }
            }).iterator();

            while(iterator.hasNext()) {
                Entity entity = (Entity)iterator.next();
                entity.push(this);
            }
        }

        // Only living entities keep their chunk registration current. Crossing a chunk border
        // removes the entity from the old chunk and adds it to the new one, while a move inside
        // the same chunk sends livingBlockMoved instead.
        if (!this.isTargetable()) {
            BlockPos pos;
            if (!(pos = this.blockPosition()).equals(this.lastBlockPos)) {
                ChunkPos chunkPos = ChunkPos.containing(this.lastBlockPos);
                walkEvents = ChunkPos.containing(pos).equals(chunkPos) ? 0 : 1;
                if (walkEvents != 0) {
                    ((LivingBlockListener)this.level().getChunkAt(this.lastBlockPos)).removeLivingBlock(this, this.lastBlockPos);
                }

                LevelChunk worldChunk = this.level().getChunkAt(pos);
                if (walkEvents != 0) {
                    ((LivingBlockListener)worldChunk).addLivingBlock(this);
                } else {
                    ((LivingBlockListener)worldChunk).livingBlockMoved(this, this.lastBlockPos, pos);
                }

                this.lastBlockPos = pos;
            }
        }

    }

    /**
     * Goals that are inactive and already have their bit set are skipped. Every other goal gets
     * tryStart with the current tick count, and its bit flips whenever the result differs from
     * isActive. For example, an inactive goal with a clear bit whose tryStart returns true has its
     * bit set, so it is skipped on later ticks while it stays inactive.
     */
    private void updateGoals(ServerLevel level) {
        Iterator iterator = this.goals.iterator();

        while(true) {
            while(true) {
                LevelAttachment goal;
                boolean active;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                } while(!(active = (goal = (LevelAttachment)iterator.next()).isActive()) && (this.goalFlags & goal.getIndex()) != 0);

                if (active != goal.tryStart(level, this.tickCount)) {
                    this.goalFlags ^= goal.getIndex();
                }
            }
        }
    }

    /**
     * Clearing every bit means each goal gets tryStart again on the next server tick.
     */
    public void resetGoals() {
        this.goals.forEach(LevelAttachment::deactivate);
        this.goalFlags = 0;
    }

    @Override
    public boolean normalStepSounds() {
        return this.behavior.canContinue();
    }

    /**
     * Order matters: goals and the movement profile are reset before the attack target is
     * replayed. The control mode and a behaviour tick are applied only when a control target
     * exists.
     */
    public void cleanupState() {
        this.resetGoals();
        this.movementProfile.clear();
        this.attackTargetHolder.replay();
        if (this.hasControlTarget()) {
            this.controlHolder.replay();
            this.behavior.tick(this);
        }

    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location) {
        InteractionResult result;
        Item item;
        if ((item = player.getItemInHand(hand).getItem()) instanceof ActionItem) {
            ActionItem actionItem = (ActionItem)item;
            if ((result = actionItem.interactWith(player, this)) != InteractionResult.PASS) {
                return result;
            }
        }

        if ((result = this.interactionHandler.interact(player, hand, location, this)) == InteractionResult.PASS) {
            return super.interact(player, hand, location);
        } else {
            return result;
        }
    }

    /**
     * Values below 1e-5 are skipped, and the rest are multiplied by pi/2. X is applied before Z,
     * and that order matters because rotations do not commute.
     */
    private static void applySwayRotation(float swayX, float swayZ, Quaternionf rotation) {
        if (Math.abs(swayX) > 1.0E-5F) {
            rotation.rotateLocalX(swayX * 1.5707964F);
        }

        if (Math.abs(swayZ) > 1.0E-5F) {
            rotation.rotateLocalZ(swayZ * 1.5707964F);
        }

    }

    /**
     * Writes into output for rendering without changing the entity's own rotations. Sway is scaled
     * by the same fraction of the tick.
     */
    public void applyInterpolatedRotation(Quaternionf output, float interpolatedScale) {
        this.lastRotation.slerp(this.rotation, interpolatedScale, output);
        applySwayRotation(this.swayX * interpolatedScale, this.swayZ * interpolatedScale, output);
    }

    /**
     * A negative gravity of -0.001 makes the floating blocks drift slowly upward. Everything else
     * falls at 0.05 per tick.
     */
    protected double getDefaultGravity() {
        BlockState blockState = this.getBlockState2();
        if (FLOATING_BLOCKS.contains(blockState.getBlock())) {
            return -0.001;
        } else {
            return 0.05;
        }
    }

    /**
     * If at least three floating-block entities, this one included if it floats, are leashed to
     * the same player within 10 blocks of that player's box, the player's base gravity becomes
     * 0.01 and fall damage from the current impulse is ignored. Otherwise base gravity goes back
     * to 0.08, the vanilla player default, every tick while any such entity is leashed.
     */
    private void handleLeash(Level world) {
        Entity leashHolder;
        if ((leashHolder = this.getLeashHolder()) instanceof Player) {
            Player player = (Player)leashHolder;
            if (world.getEntitiesOfClass(CarriedBlockEntity.class, player.getBoundingBox().inflate(10.0), (other) -> other.getLeashHolder() == player && FLOATING_BLOCKS.contains(other.getBlockState2().getBlock())).size() >= 3) {
                player.setIgnoreFallDamageFromCurrentImpulse(true, player.position());
                Objects.requireNonNull(player.getAttribute(Attributes.GRAVITY)).setBaseValue(0.01);
            } else {
                Objects.requireNonNull(player.getAttribute(Attributes.GRAVITY)).setBaseValue(0.08);
            }
        }

    }

    @Override
    public boolean causeFallDamage(double fallDistance, float damagePerDistance, DamageSource damageSource) {
        BlockState blockState;
        if ((blockState = this.getBlockState2()).is(ModBlockTags.VANILLA_TAG_ONE)) {
            boolean bl = super.causeFallDamage(fallDistance, damagePerDistance, damageSource);
            int i = Mth.floor((fallDistance + 1.0E-6) * damagePerDistance);
            if (i > 0) {
                this.playSound(blockState.getSoundType().getFallSound(), 1.0F, 1.0F);
                FallEffects.playLanding(this);
                this.hurt(damageSource, (float)i);
                return true;
            } else {
                return bl;
            }
        } else {
            return false;
        }
    }

    @Override
    public void teleportSetPosition(PositionMoveRotation oldPos, PositionMoveRotation newPos, Set<Relative> relatives) {
        super.teleportSetPosition(oldPos, newPos, relatives);
        if (this.hasControlTarget()) {
            this.controlHolder.replay();
            this.behavior.tick(this);
        }

    }

    /**
     * Walks down from the target until the block below is in ENTITIES_CAN_TELEPORT_TO or the
     * world's minimum Y is reached, lowering newY by 1 per step. With a qualifying block at y=65
     * and a target at y=70 it lands at 66. The move is kept only with no collision and no liquid.
     * Otherwise, including in an unloaded chunk, the old position is restored and false is
     * returned.
     */
    public boolean teleportSafely(double x, double y, double z, boolean shouldDamage) {
        double oldX = this.getX();
        double oldY = this.getY();
        double oldZ = this.getZ();
        double newY = y;
        boolean safe = false;
        BlockPos pos = BlockPos.containing(x, y, z);
        Level world;
        if ((world = this.level()).hasChunkAt(pos)) {
            int integer = 0;

            while(integer == 0 && pos.getY() > world.getMinY()) {
                BlockPos blockPos1;
                if (world.getBlockState(blockPos1 = pos.below()).is(BlockTags.ENTITIES_CAN_TELEPORT_TO)) {
                    integer = 1;
                } else {
                    --newY;
                    pos = blockPos1;
                }
            }

            if (integer != 0) {
                this.teleportTo(x, newY, z);
                if (world.noCollision(this) && !world.containsAnyLiquid(this.getBoundingBox())) {
                    safe = true;
                }
            }
        }

        if (!safe) {
            this.teleportTo(oldX, oldY, oldZ);
            return false;
        } else {
            if (shouldDamage) {
                // Entity event 46 is sent only on success and only when the caller asks for it.
                world.broadcastEntityEvent(this, (byte)46);
            }

            return true;
        }
    }

    protected InterpolationHandler createInterpolationHandler() {
        return LinearInterpolationHandler.create(this, this.getType().updateInterval());
    }

    /**
     * Once health reaches zero the entity stops being solid and pushable, whatever its category
     * says.
     */
    public boolean canBeCollidedWith(@Nullable Entity entity) {
        if (!this.isTargetable() && this.behaviorMode.isCollidable()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPushable() {
        if (!this.isTargetable() && this.behaviorMode.isPushable()) {
            return true;
        } else {
            return false;
        }
    }

    public @Nullable Player getInteractingPlayer() {
        return this.interactingPlayer;
    }

    public void setInteractingPlayer(@Nullable Player interactingPlayer) {
        this.interactingPlayer = interactingPlayer;
    }

    /**
     * Behaviours can raise this step height through setMaxUpStepHeight, and resetMaxUpStepHeight
     * puts back the 0.6 default.
     */
    @Override
    public float maxUpStep() {
        return this.maxUpStepHeight;
    }

    public void setMaxUpStepHeight(float maxUpStepHeight) {
        this.maxUpStepHeight = maxUpStepHeight;
    }

    public void resetMaxUpStepHeight() {
        this.maxUpStepHeight = 0.6F;
    }

    @Override
    protected AABB makeBoundingBox(Vec3 newPos) {
        BlockState blockState;
        VoxelShape shape;
        if (!(blockState = this.getBlockState2()).isAir() && !(shape = blockState.getShape(this.level(), BlockPos.containing(newPos), CollisionContext.empty())).isEmpty()) {
            AABB box = shape.bounds();
            this.sitOffset = box.getCenter().reverse();
            return box.move(newPos.subtract(box.getBottomCenter()));
        } else {
            return !this.getStack().isEmpty() ? EntityDimensions.scalable(0.5F, 0.5F).makeBoundingBox(newPos) : super.makeBoundingBox(newPos);
        }
    }

    public Attitude getAttitude() {
        return this.entityData.get(ATTITUDE_DATA);
    }

    public void setAttitude(Attitude data) {
        this.entityData.set(ATTITUDE_DATA, data);
    }

    public ControlMode getControl() {
        return this.entityData.get(CONTROL_DATA);
    }

    /**
     * Null when the current mode has no target in this level.
     */
    public @Nullable Vec3 getControlTarget() {
        return (this.getControl()).getTarget(this.level());
    }

    public boolean hasControlTarget() {
        if (this.getControlTarget() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null when ownerRef is unset, the entity is not loaded, or it is not a TargetableEntity.
     */
    public @Nullable TargetableEntity getAttackTarget() {
        return (TargetableEntity) EntityReference.get(this.ownerRef, this.level(), TargetableEntity.class);
    }

    public boolean isAttackTargetAlive() {
        TargetableEntity target;
        if ((target = this.getAttackTarget()) != null && target.isAlive()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Idle means no control target and no living attack target. tick only re-centres idle
     * entities.
     */
    public boolean isIdle() {
        if (!this.hasControlTarget() && !this.isAttackTargetAlive()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves the synced reference and returns it only if it is a player.
     */
    public @Nullable Player getCommander() {
        LivingEntity livingEntity;
        if ((livingEntity = EntityReference.getLivingEntity((EntityReference)((Optional)this.entityData.get(COMMANDER_DATA)).orElse(null), this.level())) instanceof Player) {
            Player player = (Player)livingEntity;
            return player;
        } else {
            return null;
        }
    }

    private @Nullable UUID getCommanderUuid() {
        return (UUID)((Optional)this.entityData.get(COMMANDER_DATA)).map((Function<EntityReference, UUID>) EntityReference::getUUID).orElse(null);
    }

    public boolean isCommander(Player player) {
        if (this.getCommander() == player) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clearing the commander restarts the despawn timer. Setting one pins the entity, so
     * tickDespawn stops counting.
     */
    public void setCommander(@Nullable Player commander) {
        this.entityData.set(COMMANDER_DATA, Optional.ofNullable(commander).map(EntityReference::of));
        if (commander == null) {
            this.resetDespawnTimer();
        } else {
            this.entityData.set(PINNED_DATA, true);
        }

    }

    public @Nullable Player getOwner() {
        LivingEntity livingEntity;
        if ((livingEntity = EntityReference.getLivingEntity((EntityReference)((Optional)this.entityData.get(OWNER_DATA)).orElse(null), this.level())) instanceof Player) {
            Player player = (Player)livingEntity;
            return player;
        } else {
            return null;
        }
    }

    public void setOwner(@Nullable Player owner) {
        this.entityData.set(OWNER_DATA, Optional.ofNullable(owner).map(EntityReference::of));
    }

    /**
     * Returns false when the entity is dead, the controller is null, or a different commander is
     * currently online. It returns true when there is no commander, the commander is the
     * controller, or the commander is offline.
     */
    public boolean hasOtherOnlineCommander(@Nullable Player controller) {
        if (this.isAlive() && controller != null) {
            UUID uuid;
            if ((uuid = this.getCommanderUuid()) != null && !uuid.equals(controller.getUUID()) && this.level().getPlayerByUUID(uuid) != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public Leashable.@Nullable LeashData getLeashData() {
        return this.leashData;
    }

    public void setLeashData(Leashable.@Nullable LeashData leashData) {
        this.leashData = leashData;
    }

    @Override
    public boolean isHostile() {
        return this.isAlive();
    }

    @Override
    public boolean isPassive() {
        if (!this.isInvulnerable() && this.isHostile()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public double getDistanceTo(@Nullable Entity entity) {
        double multiplier = 1.0;
        if (this.isDiscrete()) {
            multiplier = 0.8;
        }

        if (this.isInvisible()) {
            multiplier *= 0.7 * 0.1F;
        }

        if (entity != null) {
            ItemStack stack = this.getStack();
            if (entity.is(EntityTypes.SKELETON) && stack.is(Items.SKELETON_SKULL) || entity.is(EntityTypes.ZOMBIE) && stack.is(Items.ZOMBIE_HEAD) || entity.is(EntityTypes.PIGLIN) && stack.is(Items.PIGLIN_HEAD) || entity.is(EntityTypes.PIGLIN_BRUTE) && stack.is(Items.PIGLIN_HEAD) || entity.is(EntityTypes.CREEPER) && stack.is(Items.CREEPER_HEAD)) {
                multiplier *= 0.5;
            }
        }

        return multiplier;
    }

    @Override
    public boolean canAttack(Entity target) {
        if (target instanceof Player && this.level().getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        if (target instanceof TargetableEntity) {
            TargetableEntity entity = (TargetableEntity)target;
            return entity.isPassive();
        }

        return false;
    }

    @Override
    public AABB getHitBox() {
        return this.getBoundingBox();
    }

    @Override
    public @Nullable DamageSource getDeathSource() {
        if (this.level().getGameTime() - this.lastDamageTime > 40L) {
            this.lastDamageSource = null;
        }

        return this.lastDamageSource;
    }

    /**
     * Adds one scoreboard tag for each matching item tag, named by that tag's path. A pig-food
     * stack, for example, gets the tag pig_food.
     */
    private static void addFoodTags(CarriedBlockEntity carriedBlockEntity, ItemStack stack) {
        if (stack.is(ItemTags.PIG_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.PIG_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.COW_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.COW_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.SHEEP_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.SHEEP_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.CHICKEN_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.CHICKEN_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.HORSE_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.HORSE_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.LLAMA_TEMPT_ITEMS)) {
            carriedBlockEntity.addTag(ItemTags.LLAMA_TEMPT_ITEMS.location().getPath());
        }

        if (stack.is(ItemTags.ZOMBIE_HORSE_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.ZOMBIE_HORSE_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.PANDA_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.PANDA_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.TURTLE_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.TURTLE_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.STRIDER_TEMPT_ITEMS)) {
            carriedBlockEntity.addTag(ItemTags.STRIDER_TEMPT_ITEMS.location().getPath());
        }

        if (stack.is(ItemTags.CAT_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.CAT_FOOD.location().getPath());
        }

        if (stack.is(ItemTags.RABBIT_FOOD)) {
            carriedBlockEntity.addTag(ItemTags.RABBIT_FOOD.location().getPath());
        }

    }

    public boolean hasMarkedDrop() {
        return this.markedDrop;
    }

    /**
     * Looks only at the first goal whose attachment is an ItemTransferBehavior, and reports
     * whether it holds items. It returns false when no such goal exists.
     */
    public boolean hasActiveTargetGoal() {
        Iterator iterator = this.goals.iterator();

        LevelAttachment goal;
        BlockInteractionAction attachment;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
        } while(!((attachment = (goal = (LevelAttachment)iterator.next()).attachment) instanceof ItemTransferBehavior));

        if (!((ItemTransferBehavior)attachment).hasNoItems()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Targets closer than about 0.003 blocks, the square root of 1e-5, to the current target are
     * ignored. A new segment starts from currentPos with both counters set to duration.
     */
    public void setMoveTarget(Vec3 target, int duration) {
        if (!(this.targetPos.subtract(target).lengthSqr() < 1.0E-5F)) {
            this.prevTargetPos = this.currentPos;
            this.targetPos = target;
            this.moveTicks = duration;
            this.moveDuration = duration;
        }
    }

    /**
     * Adds a partialTick / moveDuration share of the whole segment to currentPos. With duration
     * 10, partial tick 0.5 and a segment length of 2, the offset is 0.1.
     */
    public Vector3fc getInterpolatedPosition(float partialTick) {
        if (this.moveTicks == 0) {
            return this.currentPos.toVector3f();
        } else {
            double progress = (double)partialTick * ((double)1.0F / (double)this.moveDuration);
            return this.currentPos.add(this.targetPos.subtract(this.prevTargetPos).multiply(progress, progress, progress)).toVector3f();
        }
    }

    /**
     * Tries the owner, then the commander, then the nearest player within 25 blocks on a server
     * level. It returns null when none of these is a server player.
     */
    public @Nullable ServerPlayer getServerPlayer() {
        Player owner;
        if ((owner = this.getOwner()) instanceof ServerPlayer) {
            ServerPlayer serverPlayer = (ServerPlayer)owner;
            return serverPlayer;
        } else {
            Player commander;
            if ((commander = this.getCommander()) instanceof ServerPlayer) {
                ServerPlayer serverPlayer = (ServerPlayer)commander;
                return serverPlayer;
            } else {
                Level level;
                if ((level = this.level()) instanceof ServerLevel) {
                    ServerLevel world = (ServerLevel)level;
                    return (ServerPlayer)world.getNearestPlayer(this, 25.0);
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Returns the first goal whose attachment class is the given type or a subtype of it.
     */
    public Optional<LevelAttachment<?>> findBehavior(Class<? extends BlockInteractionAction> type) {
        return this.goals.stream().filter((goal) -> type.isAssignableFrom(goal.attachment.getClass())).findFirst();
    }

    @Override
    public boolean fireImmune() {
        return this.fireImmuneFlag;
    }

    protected void setFireImmune(boolean fireImmune) {
        this.fireImmuneFlag = fireImmune;
    }

    @Override
    public String getPlainTextName() {
        if (this.hasCustomName()) {
            return super.getPlainTextName();
        } else {
            ItemStack stack = this.getStack();
            return stack.getDisplayName().getString();
        }
    }

    /**
     * Each character is XORed with the running key, the count and the bitwise complement of its
     * index. The key is then rotated left by 3 and XORed with the index times a constant, and the
     * count is XORed with the index. The chars array is changed in place before the string is
     * built.
     */
    private static String decryptString(char[] chars, long count, int initialKey) {
        int key = initialKey;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key ^ (int) count ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            count ^= i;
        }
        return new String(chars);
    }

    /**
     * Fills the ten entries in order. The save and load methods read them by index, so their order
     * must stay as it is.
     */
    private static void initStringTableEntries() {
        int i = 0;
        stringTable[i++] = decryptString("".toCharArray(),0xced1a4058468ce51L ^ 0xc494fc4f355422d5L, 2044351689);
        stringTable[i++] = decryptString("".toCharArray(),0x7ef4e3a58bc340bcL ^ 0xcc3369fab99b7f19L, 811027338);
        stringTable[i++] = decryptString("".toCharArray(),0xafddb1963057dad8L ^ 0xd2d7ec02fd69c2e8L, -1193599499);
        stringTable[i++] = decryptString("".toCharArray(),0xe79e18b193054ea2L ^ 0x610784126135bb13L, -229488067);
        stringTable[i++] = decryptString("".toCharArray(),0xebbeb9b2f0bd9219L ^ 0xea87008383d398b0L, 1492267794);
        stringTable[i++] = decryptString("".toCharArray(),0xf521dffef0a70556L ^ 0x48bdad966e2e0e0dL, -790271132);
        stringTable[i++] = decryptString("".toCharArray(),0x7396980b96449bc7L ^ 0xd931a1ec3027663bL, 692729688);
        stringTable[i++] = decryptString("".toCharArray(),0xfe45d31d6f1fa510L ^ 0xcd8a87c1828ec0b7L, -769184285);
        stringTable[i++] = decryptString("".toCharArray(),0x7e1ec9af19f73b6L ^ 0xbe7ad64812def073L, 523403103);
        stringTable[i++] = decryptString("".toCharArray(),0xb4ec419298ff107dL ^ 0xa75e491fd08327b0L, 1208291043);
    }

    /**
     * Sized for exactly the ten entries filled in below.
     */
    private static void initStringTable() {
        stringTable = new String[10];
        initStringTableEntries();
    }

    static {
        // Runs first so the key table is ready before any entity is saved or loaded. The defineId
        // calls after it take their ids in order for this class, so reordering them changes the
        // synced data layout.
        initStringTable();
        ITEM_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.ITEM_STACK);
        HEALTH_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.FLOAT);
        MAX_HEALTH_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.FLOAT);
        GROUP_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.INT);
        OWNER_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.OPTIONAL_LIVING_ENTITY_REFERENCE);
        COMMANDER_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.OPTIONAL_LIVING_ENTITY_REFERENCE);
        PINNED_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.BOOLEAN);
        DISABLED_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.BOOLEAN);
        LOCKED_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.BOOLEAN);
        ATTITUDE_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, CustomDataSerializers.FLAG_SERIALIZER);
        CONTROL_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, CustomDataSerializers.RESOURCE_SERIALIZER);
        FACING_DATA = SynchedEntityData.defineId(CarriedBlockEntity.class, EntityDataSerializers.DIRECTION);
        FLOATING_BLOCKS = Blocks.WOOL.asList();
        // Both keys reach an entity's holder by casting the entity to CarriedBlockEntity.
        ATTACK_TARGET_ATTACHMENT = ValueConsumerKey.of((entity) -> {
            return ((CarriedBlockEntity) entity).attackTargetHolder;
        });
        CONTROL_ATTACHMENT = ValueConsumerKey.of((entity) -> {
            return ((CarriedBlockEntity) entity).controlHolder;
        });
    }
}
