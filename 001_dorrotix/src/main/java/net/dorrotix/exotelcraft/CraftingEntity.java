/*
 * Manages a square crafting grid of one to three slots per side, lying on the ground and turned to
 * a facing. spawn creates it, records the owner's UUID and emits a place event. Carried blocks are
 * registered into slots with insertItem and taken out with removeItem, and getOccupant drops slots
 * whose entity has died. Size and facing are synced to clients, and size, facing and owner are
 * saved. The nested FloatingItemEntity shows an item over the grid.
 */
package net.dorrotix.exotelcraft;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

// A crafting grid laid on the ground: size x size slots around the entity, turned to face the
// direction it was spawned with. Carried blocks move into the slots; each slot can show the
// ingredient wanted there. The entity that spawned it owns it.
public class CraftingEntity extends Entity {
    /**
     * Size and facing live in synced entity data, so the client sees the same slot layout as the
     * server.
     */
    private static final EntityDataAccessor<Integer> DATA_SIZE = SynchedEntityData.defineId(CraftingEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Direction> DATA_FACING = SynchedEntityData.defineId(CraftingEntity.class, EntityDataSerializers.DIRECTION);
    private static final int SETUP_TICKS = 10;
    private static final int MAX_SIZE = 3;

    /**
     * Both arrays are sized for the largest 3x3 grid and indexed row * size + col, so a smaller
     * grid uses only the first size*size entries.
     */
    private final SlotDisplay[] displays = new SlotDisplay[MAX_SIZE * MAX_SIZE];
    private final @Nullable CarriedBlockEntity[] occupants = new CarriedBlockEntity[MAX_SIZE * MAX_SIZE];
    private @Nullable UUID ownerId;

    public CraftingEntity(EntityType<? extends CraftingEntity> type, Level level) {
        super(type, level);
        // Every slot starts with the empty display, so no slot display is ever null.
        Arrays.fill(this.displays, SlotDisplay.Empty.INSTANCE);
    }

    public static @Nullable CraftingEntity spawn(ServerLevel level, int size, Vec3 position, Direction facing, BlockPos blockPos, Entity owner) {
        // Returns null if the entity type yields no instance, and the caller must handle that.
        CraftingEntity grid = ModEntities.CRAFTING_GRID.create(level, EntitySpawnReason.TRIGGERED);
        if (grid == null) {
            return null;
        }
        // setSize clamps the size, so a request for 5 gives a 3x3 grid.
        grid.setSize(size);
        grid.entityData.set(DATA_FACING, facing);
        grid.ownerId = owner.getUUID();
        // The yaw comes from the facing, so the grid's rotation matches the slot positions that
        // getBlockPos computes from the same facing.
        grid.snapTo(position.x, position.y, position.z, facing.toYRot(), 0.0F);
        level.addFreshEntity(grid);
        level.gameEvent(owner, GameEvent.ENTITY_PLACE, blockPos);
        return grid;
    }

    // Room for a grid: no blocks in the way and no other grid there.
    public static boolean hasSpace(Level level, AABB area) {
        // The second check rejects an area that already holds a grid.
        return level.noCollision(area) && level.getEntitiesOfClass(CraftingEntity.class, area).isEmpty();
    }

    public int getSize() {
        return this.entityData.get(DATA_SIZE);
    }

    private void setSize(int size) {
        // Keeps the size within 1..MAX_SIZE: 0 becomes 1 and 4 becomes 3.
        this.entityData.set(DATA_SIZE, Mth.clamp(size, 1, MAX_SIZE));
    }

    public Direction getFacing() {
        return this.entityData.get(DATA_FACING);
    }

    public boolean isOwnedBy(Entity entity) {
        return this.ownerId != null && this.ownerId.equals(entity.getUUID());
    }

    public boolean isActive() {
        return this.isAlive();
    }

    // Ready once the grid has finished settling after it appeared.
    public boolean isReady() {
        // tickCount counts up from the entity's creation, so a new grid reports not ready for its
        // first SETUP_TICKS (10) ticks.
        return this.isActive() && this.tickCount >= SETUP_TICKS;
    }

    public float getYRot(float partialTicks) {
        // Blends last tick's yaw with the current one by the partial tick for smooth rendering.
        return Mth.rotLerp(partialTicks, this.yRotO, this.getYRot());
    }

    public SlotDisplay getSlotDisplay(int index) {
        // An out-of-range index gives the empty display instead of throwing.
        return index >= 0 && index < this.displays.length ? this.displays[index] : SlotDisplay.Empty.INSTANCE;
    }

    public SlotDisplay getDisplay(int col, int row) {
        return this.getSlotDisplay(this.indexOf(col, row));
    }

    public @Nullable CarriedBlockEntity getOccupant(int col, int row) {
        int index = this.indexOf(col, row);
        // An index of -1 means the column or row lies outside the current size.
        if (index < 0) {
            return null;
        }
        CarriedBlockEntity occupant = this.occupants[index];
        // A slot whose occupant has died is cleared here, on access, so getOccupant and getStackAt
        // never return a dead occupant.
        if (occupant != null && !occupant.isAlive()) {
            this.occupants[index] = null;
            return null;
        }
        return occupant;
    }

    public ItemStack getStackAt(int col, int row) {
        CarriedBlockEntity occupant = this.getOccupant(col, row);
        return occupant == null ? ItemStack.EMPTY : occupant.getStack();
    }

    /**
     * Overwrites any occupant already in the slot. Positions outside the grid are ignored.
     */
    public void insertItem(CarriedBlockEntity entity, int col, int row) {
        int index = this.indexOf(col, row);
        if (index >= 0) {
            this.occupants[index] = entity;
        }
    }

    public void removeItem(CarriedBlockEntity entity, int col, int row) {
        int index = this.indexOf(col, row);
        // Clears the slot only if it still holds this entity, so a late removal by a replaced
        // occupant does not evict the new one.
        if (index >= 0 && this.occupants[index] == entity) {
            this.occupants[index] = null;
        }
    }

    // The block a slot lies on: slots are spread around the grid's position, rows along its facing.
    public BlockPos getBlockPos(int col, int row) {
        // center puts the middle of the grid on the entity's position. For size 3, center is 1:
        // facing north, with right being east, col 0 row 2 gives across -1 and along +1, so the
        // slot is one block west and one block north. For size 2, center is 0.5, and containing
        // floors the half-block offsets.
        double center = (this.getSize() - 1) / 2.0;
        Direction forward = this.getFacing();
        Direction right = forward.getClockWise();
        double across = col - center;
        double along = row - center;
        return BlockPos.containing(
                this.getX() + right.getStepX() * across + forward.getStepX() * along,
                this.getY(),
                this.getZ() + right.getStepZ() * across + forward.getStepZ() * along);
    }

    private int indexOf(int col, int row) {
        int size = this.getSize();
        // Rows run along the facing and columns across it. In a 3x3 grid, col 2 row 1 is index 5;
        // any col or row outside 0..size-1 gives -1.
        return col < 0 || row < 0 || col >= size || row >= size ? -1 : row * size + col;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // Defaults to a full 3x3 grid facing north until spawn or loading sets other values.
        builder.define(DATA_SIZE, MAX_SIZE);
        builder.define(DATA_FACING, Direction.NORTH);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Refuses all damage, so hits never hurt the grid.
        return false;
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // Missing keys fall back to size 3 and north. A missing owner leaves the grid unowned, so
        // isOwnedBy is false for every entity.
        this.setSize(input.getIntOr("Size", MAX_SIZE));
        this.entityData.set(DATA_FACING, input.read("Facing", Direction.CODEC).orElse(Direction.NORTH));
        this.ownerId = input.read("Owner", UUIDUtil.CODEC).orElse(null);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putInt("Size", this.getSize());
        output.store("Facing", Direction.CODEC, this.getFacing());
        // The owner is written only when known, which matches the null fallback on reading.
        if (this.ownerId != null) {
            output.store("Owner", UUIDUtil.CODEC, this.ownerId);
        }
    }

    // An item shown floating over a grid.
    public static class FloatingItemEntity extends Entity {
        private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(FloatingItemEntity.class, EntityDataSerializers.ITEM_STACK);

        public FloatingItemEntity(EntityType<? extends FloatingItemEntity> type, Level level) {
            super(type, level);
        }

        public ItemStack getItem() {
            return this.entityData.get(DATA_ITEM);
        }

        public void setItem(ItemStack stack) {
            // Stores a copy, so later changes to the caller's stack do not alter the shown item.
            this.entityData.set(DATA_ITEM, stack.copy());
        }

        @Override
        protected void defineSynchedData(SynchedEntityData.Builder builder) {
            builder.define(DATA_ITEM, ItemStack.EMPTY);
        }

        @Override
        public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
            return false;
        }

        @Override
        protected void readAdditionalSaveData(ValueInput input) {
            this.setItem(input.read("Item", ItemStack.CODEC).orElse(ItemStack.EMPTY));
        }

        @Override
        protected void addAdditionalSaveData(ValueOutput output) {
            // An empty item writes no key, and reading falls back to EMPTY, so an empty item
            // survives a save and load unchanged.
            if (!this.getItem().isEmpty()) {
                output.store("Item", ItemStack.CODEC, this.getItem());
            }
        }
    }
}
