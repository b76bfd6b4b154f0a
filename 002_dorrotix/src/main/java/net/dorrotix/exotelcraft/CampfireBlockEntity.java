/*
 * Block entity for a four-slot campfire that cooks one item per slot. placeFood fills a free slot
 * and sets its cooking time. On the server, cookTick advances each occupied slot's progress and
 * drops the recipe result once progress reaches that time, while cooldownTick winds progress back
 * down. The items list and the two int arrays are shared by slot index across these methods and
 * are saved and loaded together under keys from nbtKeys, which the static initializer fills once
 * before any instance exists. When fryingTable is set, getCookableRecipe also limits which foods
 * may be placed.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Clearable;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class CampfireBlockEntity extends BlockEntity implements Clearable {
    /**
     * Fixed at construction from whether the block state is the frying table block;
     * getCookableRecipe uses it to refuse foods that isValidFryingTable rejects.
     */
    public final boolean fryingTable;
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int SLOT_COUNT = 4;
    private static final int MAX_STACK_SIZE = 2;
    /**
     * Four slots, index-aligned with cookingProgress and cookingTimes; a slot counts as free when
     * its stack is empty.
     */
    private final NonNullList<ItemStack> items;
    /**
     * Ticks cooked so far per slot, raised by cookTick and lowered by cooldownTick.
     */
    private final int[] cookingProgress;
    /**
     * Ticks each slot needs to finish, set by placeFood from its cookingTime argument.
     */
    private final int[] cookingTimes;
    private final RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> recipeCheck;
    /**
     * Three data keys: index 2 for cooking progress, index 1 for cooking times, index 0 for the
     * entry removeComponentsFromTag discards.
     */
    private static String[] nbtKeys;

    /**
     * Potatoes always pass; any other stack passes only if the FRYING_TABLE_FOODS predicate
     * accepts it.
     */
    private boolean isValidFryingTable(final ItemStack stack) {
        if (stack.is(Items.POTATO)) {
            return true;
        } else {
            return ModItems.FRYING_TABLE_FOODS.test(stack);
        }
    }

    /**
     * Each occupied slot gains one tick of progress per call. When progress reaches the slot's
     * cooking time, the recipe result is dropped at the block's corner coordinates and the slot is
     * emptied. With no matching recipe the result falls back to the stack itself, so it drops
     * unchanged. Example: a cooking time of 600 drops the item on the 600th call after placement.
     */
    public static void cookTick(final Level level, final BlockPos pos, final BlockState state, final CampfireBlockEntity campfire) {
        if (level instanceof final ServerLevel serverLevel) {
            boolean changed = false;
            for (int slot = 0; slot < campfire.items.size(); slot++) {
                final ItemStack stack = campfire.items.get(slot);
                if (!stack.isEmpty()) {
                    // Any occupied slot marks the entity changed, so it is flagged for saving on
                    // every tick while food is present, not only when an item finishes.
                    changed = true;
                    final int[] putCount = campfire.cookingProgress;
                    putCount[slot] += 1;
                    if (campfire.cookingProgress[slot] >= campfire.cookingTimes[slot]) {
                        final SingleRecipeInput input = new SingleRecipeInput(stack);
                        final ItemStack result = campfire.recipeCheck.getRecipeFor(input, serverLevel)
                            .map(recipe -> recipe.value().assemble(input, level.registryAccess()))
                            .orElse(stack);
                        // If the result's item is disabled by the level's feature flags, the slot
                        // keeps its stack and its progress keeps rising past the cooking time.
                        if (result.isItemEnabled(level.enabledFeatures())) {
                            Containers.dropItemStack(level, (double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), result);
                            campfire.items.set(slot, ItemStack.EMPTY);
                            // Flag 3 notifies neighbours and sends the change to clients, so they
                            // stop showing the cooked item.
                            level.sendBlockUpdated(pos, state, state, 3);
                            level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(state));
                        }
                    }
                }
            }
            if (changed) {
                setChanged(level, pos, state);
            }
        }
    }

    public CampfireBlockEntity(final BlockPos pos, final BlockState blockState) {
        super(ModBlockEntities.DAYLIGHT_DETECTOR_ENTITY, pos, blockState);
        this.items = NonNullList.withSize(4, ItemStack.EMPTY);
        this.cookingProgress = new int[4];
        this.cookingTimes = new int[4];
        this.recipeCheck = RecipeManager.createCheck(RecipeType.CAMPFIRE_COOKING);
        this.fryingTable = blockState.is(ModBlocks.FRYING_TABLE);
    }

    // Decodes an obfuscated string in place from the given key and seed.
    private static String decodeString(final char[] chars, long key, int seed) {
        // Each char is XORed with a mask recomputed from the key, the seed and the index, while
        // the seed is rotated and the key altered at every step, so each character depends on all
        // earlier steps. The passed array is changed in place.
        int mask = 0xDA332D3E ^ seed;
        for (int i = 0; i < chars.length; i++) {
            final int mixed = mask ^ (int) key ^ ~i;
            mask = i | -(mixed ^ (seed - i * chars.length)) * seed;
            chars[i] ^= (char) mask;
            final int shift = i & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected void saveAdditional(final ValueOutput output) {
        super.saveAdditional(output);
        // Passing true writes the item list even when every slot is empty, so a later load sees an
        // explicit empty list.
        ContainerHelper.saveAllItems(output, this.items, true);
        output.putIntArray(CampfireBlockEntity.nbtKeys[2], this.cookingProgress);
        output.putIntArray(CampfireBlockEntity.nbtKeys[1], this.cookingTimes);
    }

    /**
     * Holds only the items, not cooking progress or times. The try-with-resources closes the
     * collector, so problems found while writing are reported to LOGGER.
     */
    public CompoundTag getUpdateTag(final HolderLookup.Provider registries) {
        try (final ProblemReporter.ScopedCollector collector = new ProblemReporter.ScopedCollector(
            this.problemPath(),
            CampfireBlockEntity.LOGGER
        )) {
            final TagValueOutput output = TagValueOutput.createWithContext(collector, registries);
            ContainerHelper.saveAllItems(output, this.items, true);
            return output.buildResult();
        }
    }

    @Override
    protected void applyImplicitComponents(final DataComponentGetter components) {
        // After the parent applies its components, the stored CONTAINER contents, or an empty
        // container when there is none, are copied into the live slot list.
        super.applyImplicitComponents(components);
        ((ItemContainerContents)components.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY)).copyInto(this.getItems());
    }

    /**
     * Spills every stack into the world before removal; with no level attached, nothing is
     * dropped.
     */
    public void preRemoveSideEffects(final BlockPos pos, final BlockState state) {
        if (this.level != null) {
            Containers.dropContents(this.level, pos, this.getItems());
        }
    }

    /**
     * Each slot's progress drops by 2 per call and is clamped between 0 and that slot's cooking
     * time. Example: progress 5 goes to 3, then 1, then 0, because -1 clamps to 0.
     */
    public static void cooldownTick(final Level level, final BlockPos pos, final BlockState state, final CampfireBlockEntity campfire) {
        boolean changed = false;
        for (int slot = 0; slot < campfire.items.size(); slot++) {
            if (campfire.cookingProgress[slot] > 0) {
                changed = true;
                campfire.cookingProgress[slot] = Mth.clamp(campfire.cookingProgress[slot] - 2, 0, campfire.cookingTimes[slot]);
            }
        }
        if (changed) {
            setChanged(level, pos, state);
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Fills the first empty slot with one item split off the caller's stack, shrinking that stack
     * by one, and restarts the slot's progress. Returns false and leaves the stack untouched when
     * all four slots are full. Uses level directly, so the entity must already be placed in a
     * level.
     */
    public boolean placeFood(@Nullable final Entity entity, final ItemStack stack, final int cookingTime) {
        for (int slot = 0; slot < this.items.size(); slot++) {
            final ItemStack current = this.items.get(slot);
            if (current.isEmpty()) {
                this.cookingTimes[slot] = cookingTime;
                this.cookingProgress[slot] = 0;
                this.items.set(slot, stack.split(1));
                this.level.gameEvent(GameEvent.BLOCK_CHANGE, this.getBlockPos(), GameEvent.Context.of(entity, this.getBlockState()));
                this.markUpdated();
                return true;
            }
        }
        return false;
    }

    public Optional<RecipeHolder<CampfireCookingRecipe>> getCookableRecipe(final ItemStack input) {
        // Returns empty when the frying table rejects the item, when no slot is free, or on the
        // client; otherwise it returns the cached server lookup. Example: a frying table given a
        // potato, with slot 2 empty and on a server, gets the potato's campfire recipe if one
        // exists.
        return (this.fryingTable && !this.isValidFryingTable(input)) || this.items.stream().noneMatch(ItemStack::isEmpty) ? Optional.empty() : (this.level instanceof final ServerLevel serverLevel ? this.recipeCheck.getRecipeFor(new SingleRecipeInput(input), serverLevel) : Optional.empty());
    }

    /**
     * Only saves and resyncs the current state; items and progress are left as they are.
     */
    public void dowse() {
        if (this.level != null) {
            this.markUpdated();
        }
    }

    /**
     * Marks the entity for saving and sends a block update so clients fetch the new update tag;
     * getLevel must return a level here.
     */
    private void markUpdated() {
        this.setChanged();
        this.getLevel().sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), 3);
    }

    public void clearContent() {
        // Empties the slots but leaves cooking progress and times as they were.
        this.items.clear();
    }

    @Override
    public void loadAdditional(final ValueInput input) {
        super.loadAdditional(input);
        // Clearing first means slots missing from the stored data come back empty instead of
        // keeping old items.
        this.items.clear();
        ContainerHelper.loadAllItems(input, this.items);
        // Copies at most four values. A shorter stored array leaves the remaining entries
        // unchanged, and a missing array resets all entries to 0.
        input.getIntArray(CampfireBlockEntity.nbtKeys[2]).ifPresentOrElse(
            values -> System.arraycopy(values, 0, this.cookingProgress, 0, Math.min(this.cookingTimes.length, values.length)),
            () -> Arrays.fill(this.cookingProgress, 0)
        );
        input.getIntArray(CampfireBlockEntity.nbtKeys[1]).ifPresentOrElse(
            values -> System.arraycopy(values, 0, this.cookingTimes, 0, Math.min(this.cookingTimes.length, values.length)), () -> Arrays.fill(this.cookingTimes, 0)
        );
    }

    /**
     * With an 11% chance per call it emits campfire particles. The loop bound is redrawn on each
     * pass as 2 or 3, which gives two or three particles. Each occupied slot then has a 20% chance
     * of four smoke puffs.
     */
    public static void particleTick(final Level level, final BlockPos pos, final BlockState state, final CampfireBlockEntity campfire) {
        final RandomSource random = level.random;
        if (random.nextFloat() < 0.11f) {
            for (int i = 0; i < random.nextInt(2) + 2; i++) {
                CampfireBlock.makeParticles(level, pos, state.getValue(CampfireBlock.SIGNAL_FIRE), false);
            }
        }
        final int facing = ((Direction)state.getValue(CampfireBlock.FACING)).get2DDataValue();
        for (int slot = 0; slot < campfire.items.size(); slot++) {
            if (!campfire.items.get(slot).isEmpty() && random.nextFloat() < 0.2f) {
                // Slot index plus the block's facing picks a horizontal direction, so the slots
                // turn with the block. Example: slot 0 with facing value 0 gives SOUTH, whose
                // clockwise neighbour is WEST, so x = 0.5 - 0.3125 = 0.1875 and z = 0.5 - 0.3125 =
                // 0.1875 within the block.
                final Direction direction = Direction.from2DDataValue(Math.floorMod(slot + facing, 4));
                final float offset = 0.3125f;
                final double x = pos.getX() + 0.5 - direction.getStepX() * 0.3125f + direction.getClockWise().getStepX() * 0.3125f;
                final double y = pos.getY() + 0.5;
                final double z = pos.getZ() + 0.5 - direction.getStepZ() * 0.3125f + direction.getClockWise().getStepZ() * 0.3125f;
                for (int j = 0; j < 4; j++) {
                    level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 5.0E-4, 0.0);
                }
            }
        }
    }

    @Override
    protected void collectImplicitComponents(final DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // Stores the current slots as the CONTAINER component, the counterpart of
        // applyImplicitComponents, so the contents travel as item data.
        components.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(this.getItems()));
    }

    public void removeComponentsFromTag(final ValueOutput output) {
        output.discard(CampfireBlockEntity.nbtKeys[0]);
    }

    private static void initStrings() {
        // Each key is built from an empty char array, a key made by XORing two long constants, and
        // a seed. The slot order must match the indices used in save, load and
        // removeComponentsFromTag.
        nbtKeys[0] = decodeString("".toCharArray(), 0xa8d8704e08e0f7aL ^ 0xa8d8704e08e4406L, 0x3088C762);
        nbtKeys[1] = decodeString("".toCharArray(), 0x362ef91af43a021L ^ 0x362ef91af42ae91L, 0x8A03861C);
        nbtKeys[2] = decodeString("".toCharArray(), 0x7b0b93bc8c2bffe5L ^ 0x7b0b93bc8c2b7e9fL, 0xF3426A6A);
    }

    static {
        // The array is created before initStrings writes to it; both run once when the class
        // loads, before any save or load.
        CampfireBlockEntity.nbtKeys = new String[3];
        initStrings();
    }
}
