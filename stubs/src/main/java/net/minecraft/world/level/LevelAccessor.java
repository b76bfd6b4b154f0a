// Stand-in for Minecraft's LevelAccessor: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public interface LevelAccessor extends LevelReader, LevelSimulatedReader, EntityGetter, ScheduledTickAccess {
    /**
     * Null here, though a Minecraft level always has a random source to return.
     */
    default RandomSource getRandom() { return null; }
    default @Nullable MinecraftServer getServer() { return null; }
    default LevelData getLevelData() { return null; }
    default long getSeed() { return 0L; }
    default Difficulty getDifficulty() { return null; }
    default DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return null; }
    /**
     * Every block write in this stub changes nothing and returns false, whereas Minecraft's level
     * places or removes the block and returns true on success.
     */
    default boolean setBlock(BlockPos pos, BlockState state, int flags) { return false; }
    default boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) { return false; }
    default boolean removeBlock(BlockPos pos, boolean movedByPiston) { return false; }
    default boolean destroyBlock(BlockPos pos, boolean dropBlock) { return destroyBlock(pos, dropBlock, null); }
    default boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity) { return false; }
    default boolean addFreshEntity(Entity entity) { return false; }
    default void blockUpdated(BlockPos pos, Block block) {}
    default void levelEvent(int type, BlockPos pos, int data) { levelEvent(null, type, pos, data); }
    default void levelEvent(@Nullable Entity entity, int type, BlockPos pos, int data) {}
    default void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {}
    default void playSound(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    default void playSound(@Nullable Entity entity, double x, double y, double z, SoundEvent sound, SoundSource source) {}
    default void playSound(@Nullable Entity entity, BlockPos pos, SoundEvent sound, SoundSource source) { playSound(entity, pos, sound, source, 1.0F, 1.0F); }
    default void gameEvent(Holder<GameEvent> event, Vec3 pos, GameEvent.Context context) {}
    default void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {}
    default void gameEvent(@Nullable Entity entity, Holder<GameEvent> event, BlockPos pos) {}
    default void gameEvent(@Nullable Entity entity, Holder<GameEvent> event, Vec3 pos) {}
}
