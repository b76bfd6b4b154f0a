/*
 * Adds per-dimension data and redirected block access to every Level. The constructor injection
 * stores the dimension type key, a base gravity value and three flags, taken from comparing the
 * level key with the potato, overworld and exotel keys; gravity, moon size and moon pull are
 * derived from these and from the overworld clock. Block, fluid, block-entity, sound and
 * block-change calls check the BlockPos for an owner UUID. Without one the vanilla code runs; with
 * one, the DirectionalBoltEntity of that UUID is looked up and its sub-grid answers instead. The
 * grid and unlockable-effect methods here return empty results, so the weather overrides only act
 * where isActive is overridden.
 */
package net.dorrotix.exotelcraft.mixin.world.level;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import net.dorrotix.exotelcraft.BlockViewExtension;
import net.dorrotix.exotelcraft.AddSubGridPacket;
import net.dorrotix.exotelcraft.ClientMapManager;
import net.dorrotix.exotelcraft.GridBlockUpdatePacket;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.DimensionKeys3;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.BlockGrid;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.dorrotix.exotelcraft.ModRegistry;
import net.dorrotix.exotelcraft.NearestTargetFinder;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.dorrotix.exotelcraft.VillageDoorData;
import net.dorrotix.exotelcraft.SingleInputSetProvider2;
import net.dorrotix.exotelcraft.Unlockable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Level.class, priority = 1)
public abstract class LevelMixin implements GridDimension, ModBlockGetter, BlockViewExtension, NearestTargetFinder, LevelAccessor {

    @Shadow @Final public static ResourceKey<Level> OVERWORLD;

    @Shadow public abstract @Nullable Entity getEntity(UUID uuid);

    @Shadow public abstract void updateNeighbourForOutputSignal(BlockPos pos, Block block);

    @Shadow public abstract void updatePOIOnBlockStateChange(BlockPos pos, BlockState oldBlockState, BlockState newBlockState);

    @Shadow public abstract boolean isDebug();

    @Shadow public abstract void playLocalSound(double d, double e, double f, SoundEvent soundEvent, SoundSource soundSource, float g, float h, boolean bl);

    @Shadow public abstract void playSound(@Nullable Entity entity, double d, double e, double f, SoundEvent soundEvent, SoundSource soundSource, float g, float h);

    @Override
    @Shadow public abstract BlockState getBlockState(BlockPos pos);

    @Shadow public abstract long getOverworldClockTime();

    @Shadow public abstract RecipeAccess recipeAccess();

    /**
     * Compared with == in init, which works because ResourceKey.create returns one shared instance
     * for the same registry and location.
     */
    @Unique
    private static final ResourceKey<Level> POTATO = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("potato"));

    @Unique
    private static final ResourceKey<Level> EXOTEL = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("exotelcraft", "exotel"));

    /**
     * Base gravity: 0.1 for the dimension type dimensionKeyOne and 1 for all others; getGravity
     * may swap it.
     */
    @Unique
    private double levelGravitas;

    @Unique
    private ResourceKey<DimensionType> dimensionTypeId;

    @Unique
    private boolean wasLightsOut;

    @Inject(at = @At("TAIL"), method = "<init>")
    private void init(WritableLevelData writableLevelData, ResourceKey<Level> resourceKey, RegistryAccess registryAccess, Holder<DimensionType> holder, boolean bl, boolean bl2, long l, int i, CallbackInfo ci) {
        // A holder without a registry key, such as a direct holder, makes level construction throw
        // here.
        this.dimensionTypeId = holder.unwrapKey().orElseThrow(() -> new IllegalArgumentException("Dimension must be registered, got " + holder));
        // Compared by reference, the same way isMoon compares it.
        this.levelGravitas = this.dimensionTypeId != DimensionKeys3.dimensionKeyOne ? 1 : 0.1D;
        this.isPotato = resourceKey == POTATO;
        this.isOverworld = resourceKey == OVERWORLD;
        this.isExotel = resourceKey == EXOTEL;
    }

    @Override
    public ResourceKey<DimensionType> dimensionTypeId() {
        return this.dimensionTypeId;
    }

    @Override
    public double getGravity() {
        // With mossyEntry enabled the two values swap: a base of 1 gives 0.1, and a base of 0.1
        // gives 1.0.
        if (ModRegistry.mossyEntry.isEnabled()) {
            if (this.levelGravitas == 1) return 0.1; else return 1.0;
        } else {
            return this.levelGravitas;
        }
    }

    @Override
    public boolean isMoon() {
        // True exactly for the dimension type dimensionKeyOne, which are the same levels that get
        // a base gravity of 0.1.
        if (!(this.dimensionTypeId != DimensionKeys3.dimensionKeyOne))
            return true;
        else
            return false;
    }

    @Unique
    private final Queue<ChunkAccess> queuedChunks = new ArrayDeque<>();

    /**
     * Smoothed moon size. It is advanced only by getMoonSize, so every call to that method,
     * including the one inside getMoonPullVector, moves it.
     */
    @Unique
    double moonSize = 0.0D;

    @Override
    public double getMoonSize() {
        if (this.dimensionType().hasCeiling())
            return 0.0D;

        double mapMoonSize = ModRegistry.triggerInstance.getPhaseFraction();
        int direction = mapMoonSize > this.moonSize ? 1 : -1;
        // Growth is gradual at 0.0005 per call, so going from 0 to a target of 0.5 takes 1000
        // calls. The clamp's upper bound is the target, so a target below the current value snaps
        // moonSize straight down to it in a single call.
        this.moonSize = Mth.clamp(this.moonSize + (direction * 0.0005D), 0.0D, mapMoonSize);

        double time = getOverworldClockTime();
        // Triangle wave of the overworld clock with a period of 24000: time 0 gives 0.5, 6000
        // gives 0, and 18000 gives 1.
        double baseline = Math.abs(((time / 24000.0D) + 0.25D) % 1.0D - 0.5D) * 2.0D;
        // The shaping factor is zero while the baseline is at or below 0.75/1.75 (about 0.43) and
        // reaches 1 at baseline 1. At time 0, 1.75*0.5-0.75 = 0.125, whose square root is about
        // 0.35, so the result is about 0.35*moonSize.
        return this.moonSize * Math.pow(Math.max((baseline * 1.75D) - 0.75D, 0.0D), 0.5D);
    }

    @Override
    public Vec3 getMoonPullVector() {
        // Levels without sky light feel no pull at all.
        if (!this.dimensionType().hasSkyLight()) {
            return new Vec3(0.0D, 0.0D, 0.0D);
        }

        double time = this.getOverworldClockTime();
        // One full turn per 24000 clock ticks.
        double angle = (2 * Math.PI * time) / 24000.0D;

        // A vector of length 0.1*moonSize pointing along -X, rotated about Z. At time 6000 the
        // angle is pi/2, so (-a, 0, 0) becomes (0, -a, 0).
        Vector3f vec = new Vector3f(-0.1F * (float) this.getMoonSize(), 0, 0).rotateZ((float) angle);

        return new Vec3(vec.x, vec.y, vec.z);
    }

    @Shadow
    public DimensionType dimensionType() {
        return null;
    }

    @Override
    @Unique
    @SuppressWarnings("DataFlowIssue")
    public Grid createSubGrid(DirectionalBoltEntity dirBoltEntity) {
        // The double cast through Object lets the mixin class pass itself where the compiler
        // expects a Level; at runtime this object is that Level.
        return new Grid((Level) (Object) this, dirBoltEntity);
    }

    /**
     * Only ClientLevelMixin keeps sub-grids; other levels register none, so there is nothing to
     * find or collide with.
     */
    @Override
    public @Nullable Grid getGrid(UUID uuid) {
        return null;
    }

    @Override
    public Iterable<? extends Grid> getGrids() {
        return List.of();
    }

    /**
     * Like the level's recipeAccess(): on a server level that is the RecipeManager, which holds the
     * cutter recipes (RecipeManagerMixin); ClientLevelMixin reads them from the connection instead.
     */
    @Override
    public SingleInputSetProvider2 modRecipeAccess() {
        return (SingleInputSetProvider2) this.recipeAccess();
    }

    /**
     * Null until setVillageCollection is called, since nothing in this class creates it.
     */
    @Unique
    protected VillageDoorData villageCollection;

    @Override
    public VillageDoorData getVillageCollection() {
        return villageCollection;
    }
    @Override public void setVillageCollection(VillageDoorData villageCollection) {
        this.villageCollection = villageCollection;
    }

    /**
     * Set only in init, like the other two dimension flags.
     */
    @Unique
    private boolean isPotato;

    @Override
    public boolean isPotato() {
        return this.isPotato;
    }

    @Unique
    private boolean isOverworld;

    @Override
    public boolean isOverworld() {
        return this.isOverworld;
    }

    @Unique
    private boolean isExotel;

    @Override
    public boolean isExotel() {
        return this.isExotel;
    }

    @Override
    public boolean isEffectUnlocked(Unlockable worldEffect) {
        return false;
    }

    @Override
    public boolean isActive(Unlockable worldEffect) {
        // Always false here, so getThunderLevelMixin and getRainLevelMixin leave vanilla weather
        // untouched unless this method is overridden.
        return false;
    }

    @Override
    public List<Unlockable> getActiveEffects() {
        return List.of();
    }

    @Override
    public List<Unlockable> getUnlockedEffects() {
        return List.of();
    }

    /**
     * Every BlockPos is cast to OwnerUuidHolder, so that interface must be present on BlockPos. A
     * tagged position is read from the bolt entity's sub-grid. Untagged positions, or a bolt that
     * is not loaded, fall through to the normal world lookup.
     */
    @Inject(method = "getBlockState", at = @At("HEAD"), cancellable = true)
    private void getGridBlockState(BlockPos pos, CallbackInfoReturnable<BlockState> cir) {
        if (((OwnerUuidHolder) pos).getOwnerUuid() == null) return;
        DirectionalBoltEntity dirBoltEntity = (DirectionalBoltEntity) this.getEntity(((OwnerUuidHolder) pos).getOwnerUuid());
        if (dirBoltEntity == null) return;
        Grid grid = dirBoltEntity.getSubGrid();
        // Tagged positions are grid-local, as playSoundMixin shows, so the grid is asked with pos
        // unchanged and its answer replaces the vanilla lookup.
        cir.setReturnValue(grid.getBlockState(pos));
    }

    @Inject(method = "getFluidState", at = @At("HEAD"), cancellable = true)
    private void getGridFluidState(BlockPos pos, CallbackInfoReturnable<FluidState> cir) {
        if (((OwnerUuidHolder) pos).getOwnerUuid() == null) return;
        DirectionalBoltEntity dirBoltEntity = (DirectionalBoltEntity) this.getEntity(((OwnerUuidHolder) pos).getOwnerUuid());
        if (dirBoltEntity == null) return;
        Grid grid = dirBoltEntity.getSubGrid();
        // Same routing as getGridBlockState, applied to fluids.
        cir.setReturnValue(grid.getFluidState(pos));
    }

    @Inject(method = "getBlockEntity", at = @At("HEAD"), cancellable = true)
    private void getGridBlockEntity(BlockPos pos, CallbackInfoReturnable<BlockEntity> cir) {
        if (((OwnerUuidHolder) pos).getOwnerUuid() == null) return;
        DirectionalBoltEntity dirBoltEntity = (DirectionalBoltEntity) this.getEntity(((OwnerUuidHolder) pos).getOwnerUuid());
        if (dirBoltEntity == null) return;
        Grid grid = dirBoltEntity.getSubGrid();
        // Same routing again; the grid's block entity, possibly null, is returned without
        // consulting the world chunks.
        cir.setReturnValue(grid.getBlockEntity(pos));
    }

    @Inject(method = "setBlock(Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/block/state/BlockState;II)Z", at = @At("HEAD"), cancellable = true)
    private void setBlockMixin(BlockPos pos, BlockState newState, int flags, int recursionLeft, CallbackInfoReturnable<Boolean> cir) {
        // Handle markRegionDirty on actual world setBlock (non-grid)
        if (((OwnerUuidHolder) pos).getOwnerUuid() == null && ((Level) (Object) this).isClientSide() && ClientMapManager.instance != null) {
            // The old state is read through getBlockState, which takes the vanilla path for this
            // untagged pos. Only a change of block type marks the map region dirty; a property
            // change on the same block does not.
            BlockState oldState = this.getBlockState(pos);
            if (oldState.getBlock() != newState.getBlock())
                ClientMapManager.instance.markRegionDirty(pos);
        }

        if (((OwnerUuidHolder) pos).getOwnerUuid() == null) return;
        // Cancelled before any further check, so tagged positions never reach vanilla setBlock,
        // even when the method returns below without setting a value.
        cir.cancel();

        if (this.isClientSide()) {
            // Clients never edit a grid locally; grid changes reach them through the packets sent
            // further down.
            cir.setReturnValue(false);
            return;
        }

        Level level = (Level) (Object) this;
        DirectionalBoltEntity dirBoltEntity = (DirectionalBoltEntity) this.getEntity(((OwnerUuidHolder) pos).getOwnerUuid());
        if (dirBoltEntity == null) return;

        Grid grid = dirBoltEntity.getSubGrid();
        BlockGrid storage = grid.getBlocks();
        // The old grid state is read before placeBlock, and it drives the block-entity and
        // neighbor logic below.
        BlockState state = grid.getBlockState(pos);
        // placeBlock returns an offset. A non-zero offset moves the bolt entity by that amount at
        // the flag-2 step, and the whole grid is resent.
        BlockPos posOffset = storage.placeBlock(pos.getX(), pos.getY(), pos.getZ(), newState);
        grid.getBlockState(pos);
        // When the block type changed, the old block entity, if any, is removed from the grid map
        // and marked removed, and then a new one is created for the new block.
        if (!state.is(newState.getBlock())) {
            if (state.hasBlockEntity()) {
                BlockEntity blockEntity = grid.getBlockEntityMap().remove(pos);
                if (blockEntity != null) blockEntity.setRemoved();
            }

            if (newState.hasBlockEntity()) {
                Block newBlock = newState.getBlock();
                if (newBlock instanceof EntityBlock) {
                    EntityBlock entityBlock = (EntityBlock) newBlock;
                    BlockPos posImmutable = pos.immutable();
                    // The key is tagged with the bolt's UUID so that lookups and
                    // blockEntityChanged calls made with it route back to this grid.
                    if (posImmutable instanceof OwnerUuidHolder) ((OwnerUuidHolder) posImmutable).setOwnerUuid(dirBoltEntity.getUUID());
                    BlockEntity blockEntity = entityBlock.newBlockEntity(posImmutable, newState);
                    if (blockEntity != null) {
                        blockEntity.setLevel(level);
                        grid.getBlockEntityMap().put(posImmutable, blockEntity);
                        // With a tagged key this reaches onBlockEntityChangedOnGrid, which stores
                        // the entity's NBT in the BlockGrid.
                        level.blockEntityChanged(posImmutable);
                    }
                }
            }
        } else if (newState.hasBlockEntity()) {
            // The block type is the same, so the existing block entity just takes the new state.
            BlockEntity blockEntity = grid.getBlockEntityMap().get(pos);
            if (blockEntity != null) {
                blockEntity.setBlockState(newState);
                level.blockEntityChanged(pos);
            }
        }

        // Bit 2 sends the change to clients, and this point is reached only off the client. An
        // offset of (1, 0, 0) shifts the bolt one block along +X and sends an AddSubGridPacket for
        // the whole grid; an offset of ZERO sends only a GridBlockUpdatePacket carrying the new
        // state's id.
        if ((flags & 2) != 0) {
            if (!posOffset.equals(BlockPos.ZERO)) {
                dirBoltEntity.setPos(dirBoltEntity.getX() + (double) posOffset.getX(), dirBoltEntity.getY() + (double) posOffset.getY(), dirBoltEntity.getZ() + (double) posOffset.getZ());
                ((ServerLevel) level).getChunkSource().sendToTrackingPlayersAndSelf(dirBoltEntity, new AddSubGridPacket(dirBoltEntity));
            } else {
                ((ServerLevel) level).getChunkSource().sendToTrackingPlayersAndSelf(dirBoltEntity, new GridBlockUpdatePacket(dirBoltEntity.getUUID(), pos, Block.getId(newState)));
            }
        }

        if ((flags & 1) != 0) {
            // Bit 1 notifies the neighbors, passing the old block.
            level.updateNeighborsAt(pos, state.getBlock());
            if (!this.isClientSide() && newState.hasAnalogOutputSignal()) {
                level.updateNeighbourForOutputSignal(pos, newState.getBlock());
            }
        }

        // Bit 16 skips the shape updates, and so does running out of recursion; each call passes
        // recursionLeft - 1.
        if ((flags & 16) == 0 && recursionLeft > 0) {
            // -34 clears the values 1 and 32 from the flags, so flags 3 become 2 for the shape
            // updates.
            int i = flags & -34;
            state.updateIndirectNeighbourShapes((LevelAccessor) level, pos, i, recursionLeft - 1);
            newState.updateNeighbourShapes((LevelAccessor) level, pos, i, recursionLeft - 1);
            newState.updateIndirectNeighbourShapes((LevelAccessor) level, pos, i, recursionLeft - 1);
        }

        // Reports success even when the new state equals the old one.
        cir.setReturnValue(true);
    }

    @Inject(method = "playSound(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/core/BlockPos;Lnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FF)V", at = @At("HEAD"), cancellable = true)
    public void playSoundMixin(Entity player, BlockPos pos, SoundEvent soundEvent, SoundSource soundSource, float f, float g, CallbackInfo ci) {
        UUID uuid;
        if ((uuid = ((OwnerUuidHolder) pos).getOwnerUuid()) == null) return;
        Entity entity = this.getEntity(uuid);
        if (entity instanceof DirectionalBoltEntity) {
            // Converts the grid-local pos to world coordinates by adding the bolt's block
            // position, then plays at the block centre. For example, local (1, 2, 3) on a bolt at
            // (100, 64, -20) plays at (101.5, 66.5, -16.5). If the UUID's entity is missing or is
            // not a bolt, the vanilla call runs with the tagged pos.
            BlockPos mainGridBlockPos = pos.offset(((DirectionalBoltEntity) entity).blockPosition());
            this.playSound(player, mainGridBlockPos.getX() + 0.5, mainGridBlockPos.getY() + 0.5, mainGridBlockPos.getZ() + 0.5, soundEvent, soundSource, f, g);
            ci.cancel();
        }
    }

    @Inject(method = "playLocalSound(Lnet/minecraft/core/BlockPos;Lnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FFZ)V", at = @At("HEAD"), cancellable = true)
    public void playLocalSoundMixin(BlockPos pos, SoundEvent soundEvent, SoundSource soundSource, float f, float g, boolean bl, CallbackInfo ci) {
        UUID uuid;
        if ((uuid = ((OwnerUuidHolder) pos).getOwnerUuid()) == null) return;
        Entity entity = this.getEntity(uuid);
        if (entity instanceof DirectionalBoltEntity) {
            // Same conversion as playSoundMixin, for sounds played only on this side.
            BlockPos mainGridBlockPos = pos.offset(((DirectionalBoltEntity) entity).blockPosition());
            this.playLocalSound((double) mainGridBlockPos.getX() + (double) 0.5F, (double) mainGridBlockPos.getY() + (double) 0.5F, (double) mainGridBlockPos.getZ() + (double) 0.5F, soundEvent, soundSource, f, g, bl);
            ci.cancel();
        }
    }

    @Inject(method = "blockEntityChanged", at = @At("HEAD"), cancellable = true)
    private void onBlockEntityChangedOnGrid(BlockPos pos, CallbackInfo ci) {
        // Unlike the other hooks, this one checks instanceof before casting.
        if (!(pos instanceof OwnerUuidHolder) || ((OwnerUuidHolder) pos).getOwnerUuid() == null) return;
        OwnerUuidHolder gridIdHolder = (OwnerUuidHolder) pos;

        // Only the server copies the block entity into the BlockGrid, as full-metadata NBT keyed
        // by an immutable copy of pos.
        if (!this.isClientSide()) {
            Entity entity = this.getEntity(gridIdHolder.getOwnerUuid());
            if (entity instanceof DirectionalBoltEntity) {
                Grid grid = ((DirectionalBoltEntity) entity).getSubGrid();
                BlockEntity newBlockEntity = grid.getBlockEntity(pos);
                if (newBlockEntity != null) {
                    CompoundTag newBlockEntityNbt = newBlockEntity.saveWithFullMetadata(registryAccess());
                    grid.getBlocks().setBlockEntity(pos.immutable(), newBlockEntityNbt);
                }
            }
        }

        // Cancelled on both sides, even when the bolt is not found, so the vanilla handling never
        // sees a tagged pos here.
        ci.cancel();
    }

    @Inject(method = "getThunderLevel", at = @At("HEAD"), cancellable = true)
    public void getThunderLevelMixin(float delta, CallbackInfoReturnable<Float> cir) {
        // Thunder is forced to full strength while the thunder modifier is active.
        if (this.isActive(ExotelBiomeModifiers.thunderModifier))
            cir.setReturnValue(1f);
    }

    @Inject(method = "getRainLevel", at = @At("HEAD"), cancellable = true)
    public void getRainLevelMixin(float delta, CallbackInfoReturnable<Float> cir) {
        // Rain is forced to full strength when either the rain or the thunder modifier is active.
        if (this.isActive(ExotelBiomeModifiers.rainModifier) || this.isActive(ExotelBiomeModifiers.thunderModifier))
            cir.setReturnValue(1f);
    }
}
