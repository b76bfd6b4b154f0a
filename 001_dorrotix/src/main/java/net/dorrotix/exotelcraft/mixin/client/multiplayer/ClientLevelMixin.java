/*
 * Extends the client level with sub-grids keyed by UUID, unlockable world effects, a sky setting,
 * delayed positional sounds and block particles that know about sub-grids. Sub-grids live in the
 * grids map. On each entity tick pass, before the regular entities, every grid's entity is ticked
 * through the level's guarded non-passenger path. A block position tagged with an owner UUID marks
 * a block of a bolt entity's grid. The destroy and crack particle hooks cancel the vanilla effect
 * for such positions and spawn the particles shifted by that bolt's block position. Effect lists
 * and the sky are per-level fields that the setters replace or fill and the getters return.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.dorrotix.exotelcraft.ConstantPositions;
import net.dorrotix.exotelcraft.DelayedSoundPlayer;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.OwnerUuidHolder;
import net.dorrotix.exotelcraft.WorldEffectsAccess;
import net.dorrotix.exotelcraft.ModVoteProvider;
import net.dorrotix.exotelcraft.NearestPlayerSearch;
import net.dorrotix.exotelcraft.SingleInputSetProvider2;
import net.dorrotix.exotelcraft.CubeSkies;
import net.dorrotix.exotelcraft.Unlockable;
import net.dorrotix.exotelcraft.ClientLevelRenderWrapper;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.TerrainParticle;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.TickRateManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientLevel.class,priority = 1)
public abstract class ClientLevelMixin extends Level implements WorldEffectsAccess, NearestPlayerSearch, GridDimension {

    @Shadow @Final private Minecraft minecraft;

    @Shadow @Final private TickRateManager tickRateManager;
    /**
     * Render wrappers by UUID. getGrid, getGrids, getGrids2 and the tick hook all read this one
     * map, and getGrids2 returns the map itself, so any change a caller makes to it is seen by
     * lookups and ticking.
     */
    @Unique final Object2ObjectMap<UUID,ClientLevelRenderWrapper> grids = new Object2ObjectOpenHashMap<>();

    @Override
    public Iterable<ClientLevelRenderWrapper> getGrids() {
        // Returns a live view of the map's values, not a snapshot.
        return grids.values();
    }

    protected ClientLevelMixin(WritableLevelData levelData, ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<DimensionType> dimensionTypeRegistration, boolean isClientSide, boolean isDebug, long biomeZoomSeed, int maxChainedNeighborUpdates) {
        super(levelData, dimension, registryAccess, dimensionTypeRegistration, isClientSide, isDebug, biomeZoomSeed, maxChainedNeighborUpdates);
    }

    @Override
    public @Nullable Grid getGrid(UUID id) {
        return grids.get(id);
    }

    @Override
    public Grid createSubGrid(DirectionalBoltEntity bolt) {
        // Builds a new wrapper for the bolt but does not put it into grids, so it is neither
        // ticked nor found by getGrid until it is stored in the map.
        return new ClientLevelRenderWrapper((ClientLevel) (Object) this,bolt);
    }

    @Inject(method = "<init>",at = @At("TAIL"))
    public void init(ClientPacketListener packetListener, ClientLevel.ClientLevelData levelData, ResourceKey dimensionKey, Holder dimensionType, int chunkRadius, int simulationDistance, LevelExtractor levelExtractor, boolean isDebug, long biomeZoomSeed, int seaLevel, CallbackInfo ci) {
        // Runs after the constructor finishes. When the mod's structureRuleActive flag is set at
        // that moment, the spawn in the passed level data is overwritten with
        // ConstantPositions.DEFAULT_POS in this dimension.
        if (ExotelMod.getInstance().structureRuleActive)
            levelData.setSpawn(LevelData.RespawnData.of(dimension(), ConstantPositions.DEFAULT_POS,90,0));
    }

    @Inject(method = "tickEntities",at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/entity/EntityTickList;forEach(Ljava/util/function/Consumer;)V",shift = At.Shift.BEFORE))
    public void tickEntitiesApril(CallbackInfo ci){
        // Iterates over a copy so that grids added to or removed from the map while an entity
        // ticks do not disturb this loop. The injection point makes these ticks run just before
        // the level walks its own entity list.
        for (ClientLevelRenderWrapper grid : List.copyOf(grids.values())){
            tickEntity(grid.getEntity());
        }
    }

    @Unique
    private void tickEntity(Entity entity){
        // Removed entities, passengers and entities the tick rate manager has frozen are skipped,
        // the same filters the level applies to its own entities.
        if (entity.isRemoved() || entity.isPassenger() || this.tickRateManager.isEntityFrozen(entity)) return;

        // guardEntityTick wraps the call so an exception thrown while ticking is reported by the
        // level's own handling.
        guardEntityTick(this::tickNonPassenger, entity);
    }

    /**
     * The empty body is never run; Mixin binds this shadow to ClientLevel's real tickNonPassenger.
     */
    @Shadow public void tickNonPassenger(Entity entity){}

    @Override
    public Object2ObjectMap<UUID, ClientLevelRenderWrapper> getGrids2() {
        return grids;
    }

    @Override
    public void playDelayedSound(int tickDelay, double x, double y, double z, SoundEvent soundEvent, SoundSource soundSource, float volume, float pitch) {
        minecraft.getSoundManager().playDelayed(
                new SimpleSoundInstance(
                        soundEvent,
                        soundSource,
                        volume,
                        pitch,
                        RandomSource.create(0),x,y,z
                ), tickDelay);
    }

    @Override
    public void playSoundSequence(double x, double y, double z, Consumer<DelayedSoundPlayer> consumer) {
        // Hands the consumer a player bound to one position, so every sound it plays lands at x,
        // y, z with its own delay. For example, delays 0 and 10 play the second sound ten ticks
        // after the first.
        consumer.accept((tickDelay,sound,source,volume,pitch) -> {
            playDelayedSound(tickDelay,x,y,z,sound,source,volume,pitch);
        });
    }

    @Shadow @Final private ClientPacketListener connection;

    @Override
    public SingleInputSetProvider2 modRecipeAccess() {
        // Works only if the packet listener implements ModVoteProvider; otherwise this cast throws
        // ClassCastException.
        return ((ModVoteProvider)connection).modRecipes();
    }

    @Override
    public boolean isEffectUnlocked(Unlockable worldEffect) {
        // Uses the list's contains, which compares with equals, so the result is false while no
        // setter has run and the list is still empty.
        return unlockedEffects.contains(worldEffect);
    }

    @Override
    public boolean isActive(Unlockable worldEffect) {
        return activeEffects.contains(worldEffect);
    }

    /**
     * Both effect lists start empty.
     */
    @Unique
    private List<Unlockable> unlockedEffects = List.of();

    @Unique
    private List<Unlockable> activeEffects = List.of();

    @Override
    public List<Unlockable> getActiveEffects() {
        return activeEffects;
    }

    @Override
    public List<Unlockable> getUnlockedEffects() {
        return unlockedEffects;
    }

    @Override
    public void setUnlockedWorldEffects(List<Unlockable> list) {
        // Fills the current list in place, so a reference earlier returned by getUnlockedEffects
        // sees the new entries. setUnlockedEffects instead swaps in the caller's list object.
        unlockedEffects.clear();
        unlockedEffects.addAll(list);
    }

    @Override
    public void setUnlockedEffects(List<Unlockable> worldEffects) {
        unlockedEffects = worldEffects;
    }

    @Override
    public void setActiveEffects(List<Unlockable> worldEffects) {
        activeEffects = worldEffects;
    }
    /**
     * Empty until setSky is called.
     */
    @Unique
    private Optional<CubeSkies.Sky> sky = Optional.empty();

    @Override
    public void setSky(Optional<CubeSkies.Sky> shardType) {
        sky = shardType;
    }

    @Override
    public Optional<CubeSkies.Sky> getSky() {
        return sky;
    }

    // Positions that belong to a sub-grid are shifted by the owning bolt entity's position before spawning particles
    @Inject(method = "addDestroyBlockEffect",at = @At("HEAD"), cancellable = true)
    public void destroyMixin(BlockPos pos, BlockState state, CallbackInfo ci){
        // The position carries an owner UUID. A non-null value means the block belongs to a
        // sub-grid rather than to the level itself.
        UUID id;

        if ((id = ((OwnerUuidHolder) pos).getOwnerUuid()) != null) {
            // Cancels first, so when the owner entity is missing or is not a
            // DirectionalBoltEntity, no particles appear at all.
            ci.cancel();

            Entity e;

            if ((e = getEntity(id)) instanceof DirectionalBoltEntity directionalBoltEntity){
                // Turns the grid-local position into a world position by adding the bolt's block
                // position. For example, local (1, 0, 2) with the bolt at (100, 64, -5) becomes
                // (101, 64, -3).
                BlockPos newPos = pos.offset(directionalBoltEntity.blockPosition());

                if (!state.isAir() && state.shouldSpawnTerrainParticles()) {
                    state.getShape(this, pos).forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> {
                        var sizeX = Math.min(1.0, maxX - minX);
                        var sizeY = Math.min(1.0, maxY - minY);
                        var sizeZ = Math.min(1.0, maxZ - minZ);
                        // Gives about one particle per quarter block along each axis, never fewer
                        // than 2. A full cube gives 4 × 4 × 4 = 64 particles, and a half-height
                        // slab gets 2 layers in Y.
                        int countX = Math.max(2, Mth.ceil(sizeX / (double)0.25F));
                        int countY = Math.max(2, Mth.ceil(sizeY / (double)0.25F));
                        int countZ = Math.max(2, Mth.ceil(sizeZ / (double)0.25F));

                        for(int ix = 0; ix < countX; ++ix) {
                            for(int iy = 0; iy < countY; ++iy) {
                                for(int iz = 0; iz < countZ; ++iz) {
                                    // Places each particle at the centre of its cell, for example
                                    // 0.125, 0.375, 0.625 and 0.875 when the count is 4.
                                    double fx = ((double)ix + (double)0.5F) / (double)countX;
                                    double fy = ((double)iy + (double)0.5F) / (double)countY;
                                    double fz = ((double)iz + (double)0.5F) / (double)countZ;
                                    // The velocity is the offset from the shape's centre, from
                                    // −0.375 to 0.375 for a count of 4, so the particles burst
                                    // outward.
                                    this.minecraft.particleEngine.add((new TerrainParticle(((ClientLevel)(Object)this), (double)newPos.getX() + (fx * sizeX + minX), (double)newPos.getY() + (fy * sizeY + minY), (double)newPos.getZ() + (fz * sizeZ + minZ), fx - (double)0.5F, fy - (double)0.5F, fz - (double)0.5F, state,pos)));
                                }
                            }
                        }

                    });
                }

            }
        }
    }

    @Inject(method = "addBreakingBlockEffects",at = @At("HEAD"), cancellable = true)
    public void crackMixin(BlockPos pos, Direction direction, boolean flag, CallbackInfo ci){
        UUID id;

        if ((id = ((OwnerUuidHolder) pos).getOwnerUuid()) != null) {
            // As in destroyMixin, the vanilla effect is cancelled for any owned position, even
            // when no bolt is found.
            ci.cancel();

            Entity e;

            if ((e = getEntity(id)) instanceof DirectionalBoltEntity directionalBoltEntity){
                BlockPos newPos = pos.offset(directionalBoltEntity.blockPosition());
                BlockState blockState;
                // The block state is read at the shifted world position. Invisible render shapes
                // and blocks that do not spawn terrain particles produce nothing.
                if ((blockState = getBlockState(newPos)).getRenderShape() != RenderShape.INVISIBLE && blockState.shouldSpawnTerrainParticles()) {
                    int x = newPos.getX();
                    int y = newPos.getY();
                    int z = newPos.getZ();
                    AABB bounds = blockState.getShape(this,pos).bounds();
                    // Picks a random point inside the shape's bounds, inset by 0.1 on each side.
                    // For a full cube, px falls between x + 0.1 and x + 0.9.
                    double px = (double)x + this.random.nextDouble() * (bounds.maxX - bounds.minX - (double)0.2F) + (double)0.1F + bounds.minX;
                    double py = (double)y + this.random.nextDouble() * (bounds.maxY - bounds.minY - (double)0.2F) + (double)0.1F + bounds.minY;
                    double pz = (double)z + this.random.nextDouble() * (bounds.maxZ - bounds.minZ - (double)0.2F) + (double)0.1F + bounds.minZ;
                    // The hit face then moves one coordinate to 0.1 outside that face of the
                    // bounds, so the particle appears on the side being mined.
                    if (direction == Direction.DOWN) {
                        py = (double)y + bounds.minY - (double)0.1F;
                    }

                    if (direction == Direction.UP) {
                        py = (double)y + bounds.maxY + (double)0.1F;
                    }

                    if (direction == Direction.NORTH) {
                        pz = (double)z + bounds.minZ - (double)0.1F;
                    }

                    if (direction == Direction.SOUTH) {
                        pz = (double)z + bounds.maxZ + (double)0.1F;
                    }

                    if (direction == Direction.WEST) {
                        px = (double)x + bounds.minX - (double)0.1F;
                    }

                    if (direction == Direction.EAST) {
                        px = (double)x + bounds.maxX + (double)0.1F;
                    }

                    // Spawns one particle with zero starting velocity, slowed to a power of 0.2
                    // and scaled to 0.6 of its size.
                    this.minecraft.particleEngine.add((new TerrainParticle(((ClientLevel)(Object)this), px, py, pz, (double)0.0F, (double)0.0F, (double)0.0F, blockState,pos)).setPower(0.2F).scale(0.6F));
                }
            }
        }
    }

}
