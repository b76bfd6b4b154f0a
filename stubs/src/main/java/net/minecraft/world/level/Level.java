// Stand-in for Minecraft's Level: only the members this mod uses.
package net.minecraft.world.level;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.attribute.EnvironmentAttributeReader;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jspecify.annotations.Nullable;

public class Level implements LevelAccessor, AutoCloseable {
    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT,
        TRIGGER
    }


    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
    public final RandomSource random = RandomSource.create();
    private final WritableLevelData levelData;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final Holder<DimensionType> dimensionTypeRegistration;
    public final boolean isClientSide;

    /**
     * Only the level data, dimension, registries, dimension type and client flag are kept; the
     * debug flag, biome zoom seed and chained update limit are dropped, unlike Minecraft, which
     * stores them.
     */
    protected Level(WritableLevelData levelData, ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<DimensionType> dimensionTypeRegistration, boolean isClientSide, boolean isDebug, long biomeZoomSeed, int maxChainedNeighborUpdates) {
        this.levelData = levelData;
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.dimensionTypeRegistration = dimensionTypeRegistration;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    @Override public DimensionType dimensionType() { return dimensionTypeRegistration == null ? null : dimensionTypeRegistration.value(); }
    @Override public RegistryAccess registryAccess() { return registryAccess; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public WritableLevelData getLevelData() { return levelData; }
    @Override public RandomSource getRandom() { return random; }
    public ChunkSource getChunkSource() { return null; }
    public BlockSearch findBlocksInBoxByManhattanDistance(BlockPos center, int horizontalRange, int verticalRange) { return new BlockSearch(); }
    /**
     * Always 0, while Minecraft reads the game time from the level data.
     */
    public long getGameTime() { return 0L; }
    public @Nullable Entity getEntity(UUID uuid) { return null; }
    public RecipeAccess recipeAccess() { return null; }
    public net.minecraft.world.level.block.entity.FuelValues fuelValues() { return null; }
    public DamageSources damageSources() { return null; }
    public EnvironmentAttributeReader environmentAttributes() { return null; }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void blockEvent(BlockPos pos, Block block, int type, int data) {}
    public void blockEntityChanged(BlockPos pos) {}
    public void removeBlockEntity(BlockPos pos) {}
    public void broadcastEntityEvent(Entity entity, byte event) {}
    /**
     * Always false, while Minecraft checks whether any of the six neighbours sends a redstone
     * signal into this position.
     */
    public boolean hasNeighborSignal(BlockPos pos) { return false; }
    public void updateNeighborsAt(BlockPos pos, Block block) {}
    public void updateNeighborsAt(BlockPos pos, Block block, @Nullable Orientation orientation) {}
    public void playSound(@Nullable Entity entity, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playSound(@Nullable Entity entity, Entity origin, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
    public Holder<DimensionType> dimensionTypeRegistration() { return dimensionTypeRegistration; }
    public @Nullable Entity getEntity(int id) { return null; }
    public @Nullable Player getPlayerByUUID(UUID uuid) { return null; }
    public LevelChunk getChunkAt(BlockPos pos) { return (LevelChunk) getChunk(pos); }
    public boolean isBrightOutside() { return false; }
    public boolean isLoaded(BlockPos pos) { return hasChunkAt(pos); }
    public boolean isInWorldBounds(BlockPos pos) { return !isOutsideBuildHeight(pos); }
    public void setRainLevel(float level) {}
    public void setThunderLevel(float level) {}
    public void neighborChanged(BlockState state, BlockPos pos, Block block, @Nullable Orientation orientation, boolean movedByPiston) {}
    /**
     * Always false, so no code sees rain here, while Minecraft compares the current rain level
     * with a threshold.
     */
    public boolean isRaining() { return false; }
    public boolean canSeeSky(BlockPos pos) { return false; }
    public void globalLevelEvent(int type, BlockPos pos, int data) {}
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {}
    public List<VoxelShape> getEntityCollisions(@Nullable Entity entity, AABB box) { return List.of(); }
    public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
    public void playSeededSound(@Nullable Entity entity, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {}
    /**
     * Runs the tick directly, while Minecraft catches any throwable and rethrows it as a crash
     * report.
     */
    protected <T extends Entity> void guardEntityTick(Consumer<T> tick, T entity) { tick.accept(entity); }
    /**
     * Does nothing here, while Minecraft runs the explosion, harming entities and blocks as the
     * interaction allows.
     */
    public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {}
    public void explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {}
    public void explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator, Vec3 pos, float radius, boolean fire, ExplosionInteraction interaction) {}
    public void explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction, ParticleOptions smallParticle, ParticleOptions largeParticle, WeightedList<?> blockParticles, Holder<SoundEvent> sound) {}
    @Override public void close() throws IOException {}
}
