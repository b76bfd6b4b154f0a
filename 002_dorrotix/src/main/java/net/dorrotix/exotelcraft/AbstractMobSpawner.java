/*
 * Runs a mob spawner's timing and spawning for one block position. serverTick counts spawnDelay
 * down while a player is within requiredPlayerRange, then makes at most spawnCount placement
 * attempts from the current SpawnData. clientTick uses the same delay to drive smoke and flame
 * particles and a spin angle. After spawning, or when a spawn cannot go ahead, resetSpawnDelay
 * picks a new delay, draws the next SpawnData from the weighted spawnPotentials and calls the
 * subclass's broadcastEvent with id 1, which onEventTriggered handles on the client. load and save
 * persist the settings and both spawn-data fields under keys from the static nbtKeys table.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.SpawnData;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

public abstract class AbstractMobSpawner {
    public static final String EMPTY = "";
    @Nullable
    private SpawnData nextSpawnData;
    private static String[] nbtKeys = new String[((int) ((long) -961810692 ^ -961810697))];
    /**
     * Weighted pool that resetSpawnDelay and getOrCreateNextSpawnData draw from. When it is empty,
     * the draw yields nothing and the current nextSpawnData stays.
     */
    private WeightedList<SpawnData> spawnPotentials;
    /**
     * Ticks left before the next spawn attempt. The value -1 makes serverTick reroll it before
     * counting down.
     */
    private int spawnDelay;
    /**
     * Spin value from the previous client tick, kept alongside spin.
     */
    private double oSpin;
    private int maxNearbyEntities;
    private int spawnCount;
    private static final int DEFAULT_SPAWN_COUNT = 1;
    private int spawnRange;
    private double spin;
    private int maxSpawnDelay;
    private int minSpawnDelay;
    @Nullable
    private Entity displayEntity;
    private static final Logger LOGGER;
    private int requiredPlayerRange;

    /**
     * Creates the next spawn data if it is missing, then writes the entity type's registry key as
     * a string into its entity tag.
     */
    public void setEntityId(final EntityType<?> entityType, @Nullable final Level level, final RandomSource randomSource, final BlockPos blockPos) {
        this.getOrCreateNextSpawnData(level, randomSource, blockPos)
                .getEntityToSpawn()
                .putString(nbtKeys[((int) ((long) -957510986 ^ -957510985))], BuiltInRegistries.ENTITY_TYPE.getKey(entityType).toString());
    }
    private boolean isNearPlayer(final Level level, final BlockPos blockPos) {
        // Measures from the block's centre, 0.5 past each integer coordinate.
        return level.hasNearbyAlivePlayer(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5, this.requiredPlayerRange);
    }
    private void resetSpawnDelay(final Level level, final BlockPos blockPos) {
        final RandomSource random = level.random;
        // A max at or below the min would give nextInt a zero or negative bound, so the min is
        // used directly.
        if (this.maxSpawnDelay <= this.minSpawnDelay) {
            this.spawnDelay = this.minSpawnDelay;
        } else {
            // Gives a delay in [min, max). With the defaults 200 and 800, the result is 200 to 799
            // ticks.
            this.spawnDelay = this.minSpawnDelay + random.nextInt(this.maxSpawnDelay - this.minSpawnDelay);
        }
        this.spawnPotentials.getRandom(random).ifPresent(spawnData -> this.setNextSpawnData(level, blockPos, spawnData));
        this.broadcastEvent(level, blockPos, 1);
    }

    /**
     * Fields missing from the input fall back to the same defaults as the constructor.
     */
    public void load(@Nullable final Level level, final BlockPos blockPos, final ValueInput valueInput) {
        this.spawnDelay = valueInput.getShortOr(nbtKeys[5], (short) 20);
        // Must run before spawnPotentials is read, because the fallback on the next line reuses
        // this value.
        valueInput.read(nbtKeys[3], SpawnData.CODEC).ifPresent(spawnData -> this.setNextSpawnData(level, blockPos, spawnData));
        this.spawnPotentials = (WeightedList<SpawnData>)valueInput.read(nbtKeys[2], SpawnData.LIST_CODEC)
                .orElseGet(() -> WeightedList.of((this.nextSpawnData != null) ? this.nextSpawnData : new SpawnData()));
        this.minSpawnDelay = valueInput.getIntOr(nbtKeys[9], 200);
        this.maxSpawnDelay = valueInput.getIntOr(nbtKeys[4], 800);
        this.spawnCount = valueInput.getIntOr(nbtKeys[7], 4);
        this.maxNearbyEntities = valueInput.getIntOr(nbtKeys[8], 6);
        this.requiredPlayerRange = valueInput.getIntOr(nbtKeys[10], 16);
        this.spawnRange = valueInput.getIntOr(nbtKeys[6], 4);
        this.displayEntity = null;
    }

    public AbstractMobSpawner() {
        this.spawnDelay = 20;
        this.spawnPotentials = WeightedList.<SpawnData>of();
        this.minSpawnDelay = 200;
        this.maxSpawnDelay = 800;
        this.spawnCount = 4;
        this.maxNearbyEntities = 6;
        this.requiredPlayerRange = 16;
        this.spawnRange = 4;
    }

    private static void initNbtKeys() {
        AbstractMobSpawner.nbtKeys[0] = decodeString("".toCharArray(), 0x2ED4L, 0x2AF6C399);
        AbstractMobSpawner.nbtKeys[1] = decodeString("".toCharArray(), 0xD9E9L, 0xD72D671C);
        AbstractMobSpawner.nbtKeys[2] = decodeString("".toCharArray(), 0x33F7L, 0xDBF078B4);
        AbstractMobSpawner.nbtKeys[3] = decodeString("".toCharArray(), 0x11991L, 0x8C00F77C);
        AbstractMobSpawner.nbtKeys[4] = decodeString("".toCharArray(), 0x14A27L, 0x47C984F8);
        AbstractMobSpawner.nbtKeys[5] = decodeString("".toCharArray(), 0xA5FAL, 0xB6A6A0FD);
        AbstractMobSpawner.nbtKeys[6] = decodeString("".toCharArray(), 0x90E6L, 0xA813FC0E);
        AbstractMobSpawner.nbtKeys[7] = decodeString("".toCharArray(), 0x3E57L, 0xF1FF1363);
        AbstractMobSpawner.nbtKeys[8] = decodeString("".toCharArray(), 0x1140CL, 0x8414D117);
        AbstractMobSpawner.nbtKeys[9] = decodeString("".toCharArray(), 0xEEE1L, 0x860620A6);
        AbstractMobSpawner.nbtKeys[10] = decodeString("".toCharArray(), 0x14B80L, 0xDDB5D36D);
    }
    public void serverTick(final ServerLevel serverLevel, final BlockPos blockPos) {
        // No player nearby means no countdown and no spawning, so the timer pauses.
        if (!this.isNearPlayer((Level)serverLevel, blockPos)) {
            return;
        }
        if (this.spawnDelay == -1) {
            this.resetSpawnDelay((Level)serverLevel, blockPos);
        }
        // Any positive delay, including one just rerolled on the line above, is consumed one tick
        // at a time before spawning.
        if (this.spawnDelay > 0) {
            --this.spawnDelay;
            return;
        }
        boolean spawnedAny = false;
        final RandomSource random = serverLevel.getRandom();
        final SpawnData spawnData = this.getOrCreateNextSpawnData((Level)serverLevel, random, blockPos);
        for (int i = 0; i < this.spawnCount; i++) {
            // A fresh collector is opened and closed for each attempt. Problems met while reading
            // the entity tag are logged under this spawner's toString path.
            try (final ProblemReporter.ScopedCollector scopedCollector = new ProblemReporter.ScopedCollector((ProblemReporter.PathElement)this::toString, AbstractMobSpawner.LOGGER)) {
                final ValueInput valueInput = TagValueInput.create(scopedCollector, serverLevel.registryAccess(), spawnData.getEntityToSpawn());
                final Optional<EntityType<?>> entityType = EntityType.by(valueInput);
                // An unresolvable entity type ends the whole tick, and the delay and next spawn
                // data are rerolled.
                if (entityType.isEmpty()) {
                    this.resetSpawnDelay((Level)serverLevel, blockPos);
                    return;
                }
                // A position stored in the entity tag wins. Otherwise x and z are offset by
                // (nextDouble - nextDouble) * spawnRange, which lies strictly between -spawnRange
                // and spawnRange. With range 4, x falls between blockX - 3.5 and blockX + 4.5, and
                // y is blockY - 1, blockY or blockY + 1.
                final Vec3 vec3 = valueInput.read(nbtKeys[0], Vec3.CODEC).orElseGet(() -> new Vec3(blockPos.getX() + (random.nextDouble() - random.nextDouble()) * this.spawnRange + 0.5, blockPos.getY() + random.nextInt(3) - 1, blockPos.getZ() + (random.nextDouble() - random.nextDouble()) * this.spawnRange + 0.5));
                // A blocked spot only skips this attempt; it does not reset the timer.
                if (!serverLevel.noCollision(entityType.get().getSpawnAABB(vec3.x, vec3.y, vec3.z))) {
                    continue;
                }
                final BlockPos spawnPos = BlockPos.containing(vec3);
                if (spawnData.getCustomSpawnRules().isPresent()) {
                    // Custom rules replace the standard placement check, so non-friendly
                    // categories must be kept out on Peaceful here instead.
                    if (!entityType.get().getCategory().isFriendly() && serverLevel.getDifficulty() == Difficulty.PEACEFUL) {
                        continue;
                    }
                    if (!spawnData.getCustomSpawnRules().get().isValidPosition(spawnPos, serverLevel)) {
                        continue;
                    }
                }
                else if (!SpawnPlacements.checkSpawnRules((EntityType)entityType.get(), serverLevel, EntitySpawnReason.SPAWNER, spawnPos, serverLevel.getRandom())) {
                    continue;
                }
                // The callback moves the loaded entity to the chosen point and keeps its stored
                // rotation.
                final Entity entity = EntityType.loadEntityRecursive(valueInput, (Level)serverLevel, EntitySpawnReason.SPAWNER, loaded -> {
                    loaded.snapTo(vec3.x, vec3.y, vec3.z, loaded.getYRot(), loaded.getXRot());
                    return loaded;
                });
                if (entity == null) {
                    this.resetSpawnDelay((Level)serverLevel, blockPos);
                    return;
                }
                // Counts entities of exactly this class, excluding spectators, inside the spawner
                // block grown by spawnRange on every side. With range 4 this is a 9x9x9 box.
                // Reaching maxNearbyEntities stops the tick and resets.
                if (serverLevel.getEntities(EntityTypeTest.<Entity, Entity>forExactClass((Class<Entity>)entity.getClass()), new AABB((double)blockPos.getX(), (double)blockPos.getY(), (double)blockPos.getZ(), blockPos.getX() + 1, blockPos.getY() + 1, blockPos.getZ() + 1).inflate((double)this.spawnRange), EntitySelector.NO_SPECTATORS).size() >= this.maxNearbyEntities) {
                    this.resetSpawnDelay((Level)serverLevel, blockPos);
                    return;
                }
                // Gives a random yaw in [0, 360) and a pitch of zero.
                entity.snapTo(entity.getX(), entity.getY(), entity.getZ(), random.nextFloat() * 360.0f, 0.0f);
                if (entity instanceof Mob) {
                    final Mob mob = (Mob)entity;
                    // The mob's own spawn check runs only when no custom rules were supplied.
                    if (spawnData.getCustomSpawnRules().isEmpty() && !mob.checkSpawnRules(serverLevel, EntitySpawnReason.SPAWNER)) {
                        continue;
                    }
                    if (!mob.checkSpawnObstruction(serverLevel)) {
                        continue;
                    }
                    // Full spawn initialisation happens only when the entity tag holds exactly one
                    // entry, a string under key index 1.
                    if (spawnData.getEntityToSpawn().size() == 1 && spawnData.getEntityToSpawn().getString(nbtKeys[1]).isPresent()) {
                        mob.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(entity.blockPosition()), EntitySpawnReason.SPAWNER, null);
                    }
                    spawnData.getEquipment().ifPresent(mob::equip);
                }
                // On success the loop moves on to the next attempt.
                if (serverLevel.tryAddFreshEntityWithPassengers(entity)) {
                    serverLevel.levelEvent(2004, blockPos, 0);
                    serverLevel.gameEvent(entity, GameEvent.ENTITY_PLACE, spawnPos);
                    if (entity instanceof Mob) {
                        ((Mob)entity).spawnAnim();
                    }
                    spawnedAny = true;
                    continue;
                }
                // If the level refuses the entity, the delay is reset and the return below ends
                // the tick.
                this.resetSpawnDelay((Level)serverLevel, blockPos);
            }
            return;
        }
        // If every attempt was skipped, the delay stays at 0 and the spawner tries again on the
        // next tick.
        if (spawnedAny) {
            this.resetSpawnDelay((Level)serverLevel, blockPos);
        }
    }
    /**
     * Accepts only event id 1, on both sides. Only the client copies minSpawnDelay into its local
     * delay, which slows the spin again after a spawn.
     */
    public boolean onEventTriggered(final Level level, final int id) {
        if (id == 1) {
            if (level.isClientSide()) {
                this.spawnDelay = this.minSpawnDelay;
            }
            return true;
        }
        return false;
    }
    public void clientTick(final Level level, final BlockPos blockPos) {
        if (!this.isNearPlayer(level, blockPos)) {
            // Copying spin into oSpin keeps the two values equal, so the spin appears to stop
            // while no player is near.
            this.oSpin = this.spin;
            return;
        }
        final RandomSource random = level.getRandom();
        // Both particles share one random point inside the spawner block.
        final double x = blockPos.getX() + random.nextDouble();
        final double y = blockPos.getY() + random.nextDouble();
        final double z = blockPos.getZ() + random.nextDouble();
        level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.0, 0.0);
        level.addParticle(ParticleTypes.FLAME, x, y, z, 0.0, 0.0, 0.0);
        // The client counts its own copy of the delay down, independently of the server.
        if (this.spawnDelay > 0) {
            --this.spawnDelay;
        }
        this.oSpin = this.spin;
        // Advances by 1000 / (delay + 200) degrees per tick. A delay of 800 gives 1 degree and a
        // delay of 0 gives 5, so the spin speeds up as the spawn nears.
        this.spin = (this.spin + 1000.0f / (this.spawnDelay + 200.0f)) % 360.0;
    }

    private SpawnData getOrCreateNextSpawnData(@Nullable final Level level, final RandomSource randomSource, final BlockPos blockPos) {
        if (this.nextSpawnData != null) {
            return this.nextSpawnData;
        }
        // When the pool is empty, a new SpawnData is used so the result is never null.
        this.setNextSpawnData(level, blockPos, (SpawnData)this.spawnPotentials.getRandom(randomSource).orElseGet(SpawnData::new));
        return this.nextSpawnData;
    }
    /**
     * Subclasses can override this hook. The level may be null when it is called from load or
     * setEntityId.
     */
    protected void setNextSpawnData(@Nullable final Level level, final BlockPos blockPos, final SpawnData nextSpawnData) {
        this.nextSpawnData = nextSpawnData;
    }
    public void save(final ValueOutput valueOutput) {
        // Each int is cast to short, so only its low 16 bits are written.
        valueOutput.putShort(AbstractMobSpawner.nbtKeys[5], (short)this.spawnDelay);
        valueOutput.putShort(AbstractMobSpawner.nbtKeys[9], (short)this.minSpawnDelay);
        valueOutput.putShort(AbstractMobSpawner.nbtKeys[4], (short)this.maxSpawnDelay);
        valueOutput.putShort(AbstractMobSpawner.nbtKeys[7], (short)this.spawnCount);
        valueOutput.putShort(AbstractMobSpawner.nbtKeys[8], (short)this.maxNearbyEntities);
        valueOutput.putShort(AbstractMobSpawner.nbtKeys[10], (short)this.requiredPlayerRange);
        valueOutput.putShort(AbstractMobSpawner.nbtKeys[6], (short)this.spawnRange);
        // The entry is written only when nextSpawnData is non-null.
        valueOutput.storeNullable(AbstractMobSpawner.nbtKeys[3], SpawnData.CODEC, this.nextSpawnData);
        valueOutput.store(AbstractMobSpawner.nbtKeys[2], SpawnData.LIST_CODEC, this.spawnPotentials);
    }
    /**
     * Subclasses deliver the event, with resetSpawnDelay passing id 1, to whatever calls
     * onEventTriggered.
     */
    public abstract void broadcastEvent(final Level p0, final BlockPos p1, final int p2);

    // Decodes an obfuscated string in place with a key stream driven by the seed and key.
    private static String decodeString(final char[] array, long seed, int keyStream) {
        int state = 0xBB84FD51 ^ keyStream;
        for (int index = 0; index < array.length; index++) {
            final int mixed = state ^ (int) seed ^ ~index;
            final int offset = keyStream - index * array.length;
            state = index + (-(mixed ^ offset) * keyStream & ~index);
            array[index] = (char) (array[index] ^ state);
            final int shift = index & 0xFF;
            keyStream = Integer.rotateLeft(keyStream, shift);
            seed ^= shift;
        }
        return new String(array);
    }
    static {
        // Runs when the class is initialised, so the key table is filled before any constructor,
        // load, save or tick reads it.
        initNbtKeys();
        LOGGER = LogUtils.getLogger();
    }
}
