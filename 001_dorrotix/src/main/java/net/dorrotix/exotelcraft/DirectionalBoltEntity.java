/*
 * Moves a detached grid of blocks through the level in a straight line and then sets it back down
 * as ordinary blocks. Each server tick advances the entity by the synced distance along the synced
 * direction, checking every cell it crosses against the placement area built at launch. A
 * collision or a zero distance starts a countdown that places the blocks and then discards the
 * entity. Clients follow along through MoveStep targets set by lerpToTarget.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.InterpolationHandler;
import net.minecraft.world.entity.LinearInterpolationHandler;
import net.minecraft.world.entity.PositionPath;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DirectionalBoltEntity extends Entity {
    public static final int FIXED_TICKS = 2;

    /**
     * Direction and per-tick distance are synced so clients read the same values; a distance of 0
     * marks the bolt as stopped.
     */
    private static final EntityDataAccessor<Direction> DIRECTION_DATA = SynchedEntityData.defineId(DirectionalBoltEntity.class, EntityDataSerializers.DIRECTION);
    private static final EntityDataAccessor<Float> DISTANCE_DATA = SynchedEntityData.defineId(DirectionalBoltEntity.class, EntityDataSerializers.FLOAT);

    /**
     * Built in the constructor by casting the level to GridDimension, so every level this entity
     * is created in must implement it.
     */
    private final Grid subGrid;
    /**
     * Null before launch and after stop; the server advances the entity only while it is set.
     */
    @Nullable
    private PlacementArea path;
    @Nullable
    public MoveStep pendingMove;
    /**
     * Server ticks left before the blocks are placed and the entity is discarded; 0 means no
     * countdown is running.
     */
    private int cooldown;
    private static String[] strings;

    public DirectionalBoltEntity(EntityType<?> type, Level world) {
        super(type, world);
        this.subGrid = ((GridDimension) world).createSubGrid(this);
    }

    public void launch(Direction direction, float distance) {
        this.getEntityData().set(DIRECTION_DATA, direction);
        this.getEntityData().set(DISTANCE_DATA, distance);

        this.path = PlacementArea.fromRegion(subGrid.getBlocks(), direction);
    }

    public void stop() {
        this.getEntityData().set(DISTANCE_DATA, 0.0F);
        this.path = null;
    }

    public Grid getSubGrid() {
        return this.subGrid;
    }

    @Override
    public void setPos(double x, double y, double z) {
        super.setPos(x, y, z);

        // The sub grid is still null while the super constructor sets the position.
        if (subGrid != null) {
            this.subGrid.setPosition(x, y, z);
        }
    }

    @Override
    public void tick() {
        super.tick();

        Direction direction = this.getBoltDirection();

        subGrid.getBlocks().tickFlyingBlocks(this.level(), this.position(), direction);
        subGrid.tick();

        if (this.level().isClientSide()) {
            applyPendingMove();
        } else {

            updateMovement();
        }
    }

    @Override
    public boolean hurtServer(ServerLevel world, DamageSource source, float amount) {
        return false;
    }

    private void applyPendingMove() {
        if (this.pendingMove != null) {
            this.pendingMove.applyTo(this);

            // The remaining tick count is passed to the step before it is lowered, so with
            // FIXED_TICKS of 2 the move runs over two ticks and then clears.
            if ((this.pendingMove.ticks -= 1) == 0) {
                this.pendingMove = null;
            }
        }
    }

    private void updateMovement() {
        this.getSubGrid().serverTick((ServerLevel) this.level());

        Direction direction = this.getBoltDirection();
        float distance = this.getDistance();

        // A zero distance with no countdown starts one at 2: this tick lowers it to 1 and places
        // the blocks, and the next tick lowers it to 0 and discards.
        if (this.cooldown == 0 && distance == 0.0F) {
            this.cooldown = 2;
        }

        if (cooldown > 0) {
            cooldown -= 1;

            if (cooldown == 1) {
                subGrid.getBlocks().placeInLevel(blockPosition(), this.level());
            } else if (cooldown == 0) {
                discard();
            }
        } else {
            if (this.path != null) {
                this.advance(this.path, direction, distance);
            }
        }
    }

    private void advance(PlacementArea path, Direction direction, float distance) {
        Vec3 startPos = position();
        Vec3 targetPos = startPos.add(direction.getStepX() * distance, direction.getStepY() * distance, direction.getStepZ() * distance);

        BlockPos startBlock = getTargetBlock(startPos, direction);
        BlockPos targetBlock = getTargetBlock(targetPos, direction);

        // Walks from the start cell to the target cell, checking each cell entered; going EAST by
        // 2 from x 3.0 visits cells 5 and 6.
        BlockPos.MutableBlockPos mutablePos = startBlock.mutable();
        while (!mutablePos.equals(targetBlock)) {
            mutablePos.move(direction);
            if (path.isBlocked(this.level(), mutablePos)) {
                // Rests the entity at the lower corner of the cell before the blocked one, e.g. x
                // 4 when x 5 is blocked going EAST.
                this.setPos(Vec3.atLowerCornerOf(mutablePos.relative(direction, -1)));
                this.stop();
                // Counting down from 5 gives three quiet ticks, places the blocks on the fourth
                // tick and discards on the fifth.
                this.cooldown = 5;
                return;
            }
        }
        this.setPos(targetPos);
    }

    private BlockPos getTargetBlock(Vec3 pos, Direction direction) {
        // For a positive axis direction this returns the cell ahead of the containing one,
        // otherwise the containing cell, e.g. x 3.0 gives 4 going EAST and 3 going WEST.
        BlockPos base = BlockPos.containing(pos);
        if (direction.getAxisDirection() == Direction.AxisDirection.POSITIVE) {
            return base.relative(direction);
        } else {
            return base;
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(DIRECTION_DATA, Direction.NORTH);
        builder.define(DISTANCE_DATA, 0.0F);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // Blocks load first, from an empty tag when none was saved, because launch below builds
        // its path from them.
        CompoundTag tag = input.read(strings[0], CompoundTag.CODEC).orElseGet(CompoundTag::new);
        subGrid.setBlocks(BlockGrid.load(this.registryAccess().lookupOrThrow(Registries.BLOCK), tag));

        // The biome is set only when the saved text parses as an identifier and names a registered
        // biome.
        input.getString(strings[1]).map(Identifier::tryParse).flatMap(identifier -> this.registryAccess().lookupOrThrow(Registries.BIOME).get(identifier)).ifPresent(subGrid::setBiome);

        // A saved direction relaunches with the saved distance, which defaults to 0; a missing or
        // unknown name stops the bolt instead.
        input.getString(strings[2]).map(Direction::byName).ifPresentOrElse(direction -> {
            float distance = input.getFloatOr(strings[3], 0.0F);
            this.launch(direction, distance);
        }, this::stop);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.store(strings[0], CompoundTag.CODEC, subGrid.getBlocks().save());
        subGrid.getBiome().unwrapKey().ifPresent(key -> output.putString(strings[1], key.identifier().toString()));
        output.putString(strings[2], this.getBoltDirection().getSerializedName());
        output.putFloat(strings[3], this.getDistance());
    }

    private float getDistance() {
        return this.getEntityData().get(DISTANCE_DATA);
    }

    private Direction getBoltDirection() {
        return this.getEntityData().get(DIRECTION_DATA);
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entityTrackerEntry) {
        // Clients spawn this entity through an AddSubGridPacket built from it, not through the
        // default add-entity packet.
        return new AddSubGridPacket(this);
    }

    public static class MoveStep {
        int ticks;
        public final Vec3 target;

        public MoveStep(int ticks, Vec3 target) {
            this.ticks = ticks;
            this.target = target;
        }

        void applyTo(Entity entity) {
            entity.lerpPositionAndRotationStep(this.ticks, this.target.x, this.target.y, this.target.z, 0.0, 0.0);
        }
    }

    public void lerpToTarget(Vec3 pos, Float yaw, Float pitch) {
        InterpolationHandler handler = getInterpolation();

        // Each call restarts the client move toward the new position at FIXED_TICKS, and also sets
        // a linear interpolation handler to the same length.
        pendingMove = new MoveStep(FIXED_TICKS, pos);
        if (handler != null) {
            if (handler instanceof LinearInterpolationHandler linear) {
                linear.setInterpolationLength(FIXED_TICKS);
            }
            handler.interpolateTo(new PositionPath.Linear(pos), yaw, pitch, true);
        }
    }

    @Override
    public void remove(RemovalReason reason) {
        if (subGrid != null) {
            try {
                // Failures while closing are ignored so that super.remove still runs.
                subGrid.close();
            } catch (Exception e) {
            }
        }
        super.remove(reason);
    }

    private static String decodeString(char[] chars, long key, int hash){
        int keyHash = hash;
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] ^= keyHash ^ (int)key ^ (~i);
            keyHash = Integer.rotateLeft(keyHash, 3) ^ i * 1850440538;
            key ^= ((long) i);
        }
        return new String(chars);
    }

    private static void initStringsPart() {
        strings[0] = decodeString("".toCharArray(), 0x60fb834af8c22b2bL ^ 0xf0a3c8b57b5ad4afL, -1470928183);
        strings[1] = decodeString("".toCharArray(), 0x470531d3d2a9dfbbL ^ 0x446815e412b67cd7L, 97496095);
        strings[2] = decodeString("".toCharArray(), 0x755303828f17e6b4L ^ 0xeddedf357472313fL, -1976379422);
        strings[3] = decodeString("".toCharArray(), 0x717464efb645779L ^ 0xcacbf9306176019L, 462396609);
    }

    private static void initStrings() {
        strings = new String[4];
        initStringsPart();
    }

    static {
        initStrings();

    }
}
