/*
 * Holds the state and per-tick behaviour of a mob spawner, and a subclass supplies broadcastEvent
 * to deliver events. clientTick and serverTick each run only while a living player is within
 * requiredPlayerRange. clientTick emits particles and advances the spin angle, while serverTick
 * counts spawnDelay down and, once it runs out, tries to place up to spawnCount entities built
 * from nextSpawnData. resetDelay chooses a new delay and a new nextSpawnData from spawnPotentials
 * after a batch. load and saveAdditional persist the settings under keys taken from a static
 * string table, which the static initializer must build before any of these methods read it.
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

/**
 * Subclasses must implement broadcastEvent, and they inherit every tick, load and save method
 * unchanged.
 */
public abstract class BaseSpawnerLogic {
    public static final String EMPTY_STRING = "";
    private static final Logger LOGGER;
    private static final int SPAWN_EVENT_ID = 1;
    /**
     * Countdown in ticks that serverTick lowers while a player is near and that resetDelay
     * refills. clientTick keeps its own copy going to drive the spin speed.
     */
    private int spawnDelay = 0x414e97e5 & 0xbeb1680e | 0x414e97f1 & 0xbeb1681a;
    /**
     * Weighted pool that resetDelay and getOrCreateNextSpawnData draw from. load replaces it, and
     * when the saved pool is absent the new pool holds only the current nextSpawnData.
     */
    private WeightedList<SpawnData> spawnPotentials = WeightedList.of();
    /**
     * Created lazily by getOrCreateNextSpawnData. The same value serves every attempt in one
     * server batch.
     */
    private @Nullable SpawnData nextSpawnData;
    /**
     * Current and previous angles, so a renderer can interpolate between them. Only clientTick
     * changes them.
     */
    private double spin;
    private double oSpin;
    private int minSpawnDelay = (0xf70a66b4 | 0xf70a667c) - (0xf70a66b4 & 0xf70a667c);
    private int maxSpawnDelay = (0x59b00943 | 0x59b00a63) - (0x59b00943 & 0x59b00a63);
    private int spawnCount = (0x794fb258 | 0x794fb25c) - (0x794fb258 & 0x794fb25c);
    /**
     * In the code shown, this is only ever set, to null in load.
     */
    private @Nullable Entity displayEntity;
    private int maxNearbyEntities = 0x3f3b76a4 & 0xc0c4895d | 0x3f3b76a2 & 0xc0c4895b;
    private int requiredPlayerRange = (0xe6d28d5b | 0xe6d28d4b) & (0x192d72b4 | 0x192d72a4);
    private int spawnRange = (0x8744626f | 0x8744626b) & (0x78bb9d94 | 0x78bb9d90);
    /**
     * Entries are used as tag keys by setEntityId, serverTick, load and saveAdditional, so the
     * static block must fill the table before any instance method runs.
     */
    private static String[] decryptedStrings;

    static {
        // The string table must be filled before anything else uses it
        initDecryptedStrings();
        LOGGER = LogUtils.getLogger();
    }

    /**
     * Goes through getOrCreateNextSpawnData, so a spawn data is picked or created first when none
     * exists. The type's registry key is then written as a string into that data's entity tag.
     */
    public void setEntityId(EntityType<?> type, @Nullable Level level, RandomSource random, BlockPos pos) {
        this.getOrCreateNextSpawnData(level, random, pos).getEntityToSpawn().putString(decryptedStrings[(int)(0x1368e43ca7750f49L ^ 0xffffffffa7750f49L)], BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
    }

    private boolean isPlayerNearby(Level level, BlockPos pos) {
        // The check point is the block corner shifted by fixed offsets, with requiredPlayerRange
        // as the distance passed to hasNearbyAlivePlayer.
        return level.hasNearbyAlivePlayer((double)pos.getX() + Double.longBitsToDouble(0x81c6461207344070L ^ 0xbe26461207344070L), (double)pos.getY() + Double.longBitsToDouble(0x92f87b5088269279L ^ 0xad187b5088269279L), (double)pos.getZ() + Double.longBitsToDouble(0xd1cbaea26da39743L ^ 0xee2baea26da39743L), this.requiredPlayerRange);
    }

    public void clientTick(Level level, BlockPos pos) {
        // Copying spin into oSpin with no change leaves no motion to interpolate, so the spin
        // appears frozen while no player is near.
        if (!this.isPlayerNearby(level, pos)) {
            this.oSpin = this.spin;
        } else {
            RandomSource random = level.getRandom();
            // Each coordinate gets a random fraction added, so both particles appear at the same
            // random point inside the block's cell.
            double posX = pos.getX() + random.nextDouble();
            double posY = pos.getY() + random.nextDouble();
            double posZ = pos.getZ() + random.nextDouble();
            level.addParticle(ParticleTypes.SMOKE, posX, posY, posZ, Double.longBitsToDouble(0x39b6a688a7cbd413L ^ 0x39b6a688a7cbd413L), Double.longBitsToDouble(0x7d4468adfb6556cdL ^ 0x7d4468adfb6556cdL), Double.longBitsToDouble(0x1f6e64150a370395L ^ 0x1f6e64150a370395L));
            level.addParticle(ParticleTypes.FLAME, posX, posY, posZ, Double.longBitsToDouble(0x1947f54a90cce763L ^ 0x1947f54a90cce763L), Double.longBitsToDouble(0x31fa7e6ec38312d9L ^ 0x31fa7e6ec38312d9L), Double.longBitsToDouble(0x56d2f724a748e7b9L ^ 0x56d2f724a748e7b9L));
            // The client lowers its own delay only while it is positive, so the divisor below
            // shrinks as a spawn approaches.
            if (this.spawnDelay > 0) {
                this.spawnDelay -= (int)(0xe4389f0eff4f9cb9L ^ 0xffffffffff4f9cb8L);
            }

            this.oSpin = this.spin;
            // The step is divided by the remaining delay plus a constant, so a smaller delay gives
            // a larger step and faster spin. The modulo keeps the angle inside a fixed range.
            this.spin = (this.spin + (Float.intBitsToFloat(0x116a3c7c ^ 0x55103c7c) / ((float)this.spawnDelay + Float.intBitsToFloat(0x9e0afbd0 ^ 0xdd42fbd0)))) % Double.longBitsToDouble(0x508c35a1cfbd5e47L ^ 0x10fab5a1cfbd5e47L);
        }
    }

    public void serverTick(ServerLevel level, BlockPos pos) {
        // Without a nearby player the delay does not advance, so the spawner pauses rather than
        // building up spawns.
        if (this.isPlayerNearby(level, pos)) {
            // When the delay holds this fixed value, resetDelay chooses a real delay before the
            // countdown below runs.
            if (this.spawnDelay == (0x2cc6caa0 | 0xd339355f) - (0x2cc6caa0 & 0xd339355f)) {
                this.resetDelay(level, pos);
            }

            // Spawning happens only on a tick where the delay is already zero or less; otherwise
            // the tick just counts down.
            if (this.spawnDelay > 0) {
                this.spawnDelay -= (0xd312e537 | 0xd312e536) - (0xd312e537 & 0xd312e536);
            } else {
                int spawned = (0x35a94e4e | 0x35a94e4e) - (0x35a94e4e & 0x35a94e4e);
                RandomSource random = level.getRandom();
                SpawnData data = this.getOrCreateNextSpawnData(level, random, pos);

                // A failed check uses continue and moves on to the next attempt. An unknown type,
                // a failed load, a crowded area or a refused add instead resets the delay and ends
                // the whole batch.
                for(int count = (0xa5b9b72b | 0xa5b9b72b) & (0x5a4648d4 | 0x5a4648d4); count < this.spawnCount; ++count) {
                    // Problems found while reading the entity tag are reported through LOGGER and
                    // labelled with this object's toString. The try block closes the collector at
                    // the end of every attempt, including on continue and return.
                    try (ProblemReporter.ScopedCollector collector = new ProblemReporter.ScopedCollector(this::toString, LOGGER)) {
                        Optional<EntityType<?>> optional;
                        ValueInput input;
                        // The type is read from the entity tag. If it does not resolve, the batch
                        // stops and resetDelay rerolls the data, so a bad entry is not retried
                        // forever.
                        if ((optional = EntityType.by(input = TagValueInput.create(collector, level.registryAccess(), data.getEntityToSpawn()))).isEmpty()) {
                            this.resetDelay(level, pos);
                            return;
                        }

                        // A position stored in the tag wins. Otherwise x and z get (nextDouble -
                        // nextDouble) * spawnRange, which lies strictly between -spawnRange and
                        // spawnRange (between -4 and 4 for a range of 4), plus a fixed offset, and
                        // y gets a random whole-block offset.
                        Vec3 vec = input.read(decryptedStrings[(0x4e69b594 | 0x4e69b595) - (0x4e69b594 & 0x4e69b595)], Vec3.CODEC).orElseGet(() ->
                                new Vec3((double)pos.getX() + (random.nextDouble() - random.nextDouble()) * (double)this.spawnRange + Double.longBitsToDouble(0xeb4de589c6f2bee8L ^ 0xd4ade589c6f2bee8L), pos.getY() + random.nextInt((int)(0x4cb3e4fe4dfc1bc3L ^ 0x4dfc1bc0L)) - (int)(0x23ce5fb29b8d425aL ^ 0xffffffff9b8d425bL), (double)pos.getZ() + (random.nextDouble() - random.nextDouble()) * (double)this.spawnRange + Double.longBitsToDouble(0xb6be1a1de74455aeL ^ 0x895e1a1de74455aeL)));
                        // The type's spawn box must be free of collisions at the chosen point, or
                        // this attempt is skipped.
                        if (!level.noCollision(optional.get().getSpawnAABB(vec.x, vec.y, vec.z))) {
                            continue;
                        }

                        BlockPos spawnPos = BlockPos.containing(vec);
                        // Custom rules replace the standard placement check. Under them,
                        // non-friendly categories are still barred on Peaceful, and then the
                        // rule's own position test must pass.
                        if (data.getCustomSpawnRules().isPresent()) {
                            if (!optional.get().getCategory().isFriendly() && level.getDifficulty() == Difficulty.PEACEFUL) {
                                continue;
                            }

                            if (!data.getCustomSpawnRules().get().isValidPosition(spawnPos, level)) {
                                continue;
                            }
                        } else if (!SpawnPlacements.checkSpawnRules(optional.get(), level, EntitySpawnReason.SPAWNER, spawnPos, level.getRandom())) {
                            continue;
                        }

                        Entity entity;
                        // Builds the entity, with any passengers, from the tag and snaps it to the
                        // chosen point while keeping its stored rotation. A null result means the
                        // tag could not be turned into an entity.
                        if ((entity = EntityType.loadEntityRecursive(input, level, EntitySpawnReason.SPAWNER, e -> {
                            e.snapTo(vec.x, vec.y, vec.z, e.getYRot(), e.getXRot());
                            return e;
                        })) == null) {
                            this.resetDelay(level, pos);
                            return;
                        }

                        // Counts entities of exactly the same class, excluding spectators, in the
                        // spawner's block box grown by spawnRange on every side. With
                        // maxNearbyEntities at 6, finding 6 already there stops the batch.
                        if (level.getEntities(EntityTypeTest.forExactClass(entity.getClass()), new AABB((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), (double)(pos.getX() + ((0x111ca079 | 0x111ca078) - (0x111ca079 & 0x111ca078))), (double)(pos.getY() + (0x876b598b & 0x7894a675 | 0x876b598a & 0x7894a674)), (double)(pos.getZ() + ((0x86d52da5 | 0x86d52da4) - (0x86d52da5 & 0x86d52da4)))).inflate((double)this.spawnRange), EntitySelector.NO_SPECTATORS).size() >= this.maxNearbyEntities) {
                            this.resetDelay(level, pos);
                            return;
                        }

                        // Gives a random yaw scaled by a constant and sets pitch to a fixed value
                        // before the mob checks below.
                        entity.snapTo(entity.getX(), entity.getY(), entity.getZ(), random.nextFloat() * Float.intBitsToFloat(0x485a92cd ^ 0xbee92cd), Float.intBitsToFloat(0xa61f5b09 ^ 0xa61f5b09));
                        if (entity instanceof Mob mob) {
                            // Custom spawn rules skip the mob's own spawn-rule check, but the
                            // obstruction check always applies. A mob failing either is dropped
                            // without being added.
                            if ((data.getCustomSpawnRules().isPresent() || mob.checkSpawnRules(level, EntitySpawnReason.SPAWNER)) && mob.checkSpawnObstruction(level)) {
                                // finalizeSpawn runs only when the entity tag has a fixed number
                                // of entries and holds a string under the table key. A richer tag
                                // keeps its stored state instead.
                                boolean singleEntity = data.getEntityToSpawn().size() == (0x2a81c703 | 0x2a81c702) - (0x2a81c703 & 0x2a81c702) && data.getEntityToSpawn().getString(decryptedStrings[(int)(0xa0612402cb2cb08fL ^ 0xffffffffcb2cb08fL)]).isPresent();
                                if (singleEntity) {
                                    mob.finalizeSpawn(level, level.getCurrentDifficultyAt(entity.blockPosition()), EntitySpawnReason.SPAWNER, null);
                                }

                                // Equipment from the spawn data, if any, is applied after
                                // finalizeSpawn, so it is not replaced by anything finalizeSpawn
                                // sets.
                                data.getEquipment().ifPresent(mob::equip);
                            } else {
                                continue;
                            }
                        }

                        // If the level refuses the entity or its passengers, the batch ends and
                        // the delay is reset.
                        if (!level.tryAddFreshEntityWithPassengers(entity)) {
                            this.resetDelay(level, pos);
                            return;
                        }

                        // The level event is sent at the spawner block, while the game event is
                        // sent at the spawned entity's block position.
                        level.levelEvent((int)(0xd3e6bf3561e663caL ^ 0x61e6641eL), pos, (0xc38ee26e | 0xc38ee26e) & (0x3c711d91 | 0x3c711d91));
                        level.gameEvent(entity, GameEvent.ENTITY_PLACE, spawnPos);
                        if (entity instanceof Mob) {
                            ((Mob)entity).spawnAnim();
                        }

                        // Sets the flag that the check after the loop reads.
                        spawned = (0xba644aed | 0xba644aec) - (0xba644aed & 0xba644aec);
                    }
                }

                // If every attempt was skipped, the delay stays at zero or below and the next tick
                // with a player nearby tries a fresh batch.
                if (spawned != 0) {
                    this.resetDelay(level, pos);
                }

            }
        }
    }

    /**
     * Also rerolls nextSpawnData and notifies the subclass through broadcastEvent.
     */
    private void resetDelay(Level level, BlockPos pos) {
        RandomSource random = level.getRandom();
        // nextInt needs a positive bound, so equal or inverted limits fall back to minSpawnDelay.
        // With min 200 and max 800 the result is 200 plus nextInt(600), giving 200 to 799.
        if (this.maxSpawnDelay <= this.minSpawnDelay) {
            this.spawnDelay = this.minSpawnDelay;
        } else {
            this.spawnDelay = this.minSpawnDelay + random.nextInt(this.maxSpawnDelay - this.minSpawnDelay);
        }

        // An empty pool yields nothing, which leaves the current nextSpawnData in place.
        this.spawnPotentials.getRandom(random).ifPresent(data -> this.setNextSpawnData(level, pos, data));
        this.broadcastEvent(level, pos, (0xec99b8c3 | 0xec99b8c2) - (0xec99b8c3 & 0xec99b8c2));
    }

    /**
     * Any missing key falls back to a default. nextSpawnData is read before the pool because the
     * pool's fallback uses it, and if the tag lacks next data the previous value stays.
     */
    public void load(@Nullable Level level, BlockPos pos, ValueInput input) {
        // The delay is read as a short to match how saveAdditional writes it.
        this.spawnDelay = input.getShortOr(decryptedStrings[(0xf2b0619e | 0xf2b0619c) - (0xf2b0619e & 0xf2b0619c)], (short)(0x71c0a6ac & 0x8e3f5947 | 0x71c0a6b8 & 0x8e3f5953));
        input.read(decryptedStrings[(0xd48d96e0 | 0xd48d96e3) - (0xd48d96e0 & 0xd48d96e3)], SpawnData.CODEC).ifPresent(data -> this.setNextSpawnData(level, pos, data));
        this.spawnPotentials = input.read(decryptedStrings[(0xcc1ebcf4 | 0xcc1ebcf0) - (0xcc1ebcf4 & 0xcc1ebcf0)], SpawnData.LIST_CODEC).orElseGet(() -> WeightedList.of(this.nextSpawnData != null ? this.nextSpawnData : new SpawnData()));
        this.minSpawnDelay = input.getIntOr(decryptedStrings[(0xf9743fea | 0xf9743fef) & (0x68bc010 | 0x68bc015)], (0x73866811 | 0x738668d9) - (0x73866811 & 0x738668d9));
        this.maxSpawnDelay = input.getIntOr(decryptedStrings[(0xde6c36db & 0x2193c922 | 0xde6c36dd & 0x2193c924)], (int)(0xdb07a249b63b04f4L ^ 0x49f85dffb63b07d4L));
        this.spawnCount = input.getIntOr(decryptedStrings[(0xb112464f | 0xb1124648) & (0x4eedb9b7 | 0x4eedb9b0)], (0x5fb23c1a & 0xa04dc3e1 | 0x5fb23c1e & 0xa04dc3e5));
        this.maxNearbyEntities = input.getIntOr(decryptedStrings[(int)(0x97f47ceea90f2c22L ^ 0x580b8314a90f2c2aL)], (0x27765f63 | 0x27765f65) & (0xd889a09a | 0xd889a09c));
        this.requiredPlayerRange = input.getIntOr(decryptedStrings[(0x3fc2aaba & 0xc03d554c | 0x3fc2aab3 & 0xc03d5545)], (0xb46cca4d | 0xb46cca5d) - (0xb46cca4d & 0xb46cca5d));
        this.spawnRange = input.getIntOr(decryptedStrings[(0xcf8d2e5f | 0xcf8d2e55) - (0xcf8d2e5f & 0xcf8d2e55)], (0xe37f55fa & 0x1c80aa01 | 0xe37f55fe & 0x1c80aa05));
        // Cleared so that no entity from before the load remains attached to this logic.
        this.displayEntity = null;
    }

    /**
     * Every numeric setting is cast to short, so only values within the short range come back
     * unchanged through load.
     */
    public void saveAdditional(ValueOutput output) {
        output.putShort(decryptedStrings[(0x32c5c836 | 0x32c5c834) & (0xcd3a37cb | 0xcd3a37c9)], (short)this.spawnDelay);
        output.putShort(decryptedStrings[(int)(0x8534cb85184bd5e8L ^ 0x184bd5edL)], (short)this.minSpawnDelay);
        output.putShort(decryptedStrings[(0xb3e1ce4b & 0x4c1e31b2 | 0xb3e1ce4d & 0x4c1e31b4)], (short)this.maxSpawnDelay);
        output.putShort(decryptedStrings[(0x86af012d & 0x7950fed5 | 0x86af012a & 0x7950fed2)], (short)this.spawnCount);
        output.putShort(decryptedStrings[(int)(0x444f223023707732L ^ 0x2370773aL)], (short)this.maxNearbyEntities);
        output.putShort(decryptedStrings[(0xc3b57788 & 0x3c4a887e | 0xc3b57781 & 0x3c4a8877)], (short)this.requiredPlayerRange);
        output.putShort(decryptedStrings[(0x3f6924e7 | 0x3f6924ed) & (0xc096db12 | 0xc096db18)], (short)this.spawnRange);
        // storeNullable writes nothing when nextSpawnData is null, and load then keeps whatever it
        // had.
        output.storeNullable(decryptedStrings[(0xf96bd018 & 0x6942fe4 | 0xf96bd01b & 0x6942fe7)], SpawnData.CODEC, this.nextSpawnData);
        output.store(decryptedStrings[(0xe0615c4 & 0xf1f9ea3f | 0xe0615c0 & 0xf1f9ea3b)], SpawnData.LIST_CODEC, this.spawnPotentials);
    }

    /**
     * For the matching id, a client-side level restarts its delay at minSpawnDelay, which affects
     * the spin speed. Each branch returns a fixed boolean.
     */
    public boolean triggerEvent(Level level, int eventId) {
        if (eventId == (0x45c94777 | 0x45c94776) - (0x45c94777 & 0x45c94776)) {
            if (level.isClientSide()) {
                this.spawnDelay = this.minSpawnDelay;
            }

            return (int)(0x10810a556502f58bL ^ 0x210810a500000000L) != 0;
        } else {
            return (0x459e066a | 0x459e066a) - (0x459e066a & 0x459e066a) != 0;
        }
    }

    /**
     * The level and position are unused here. Because the method is public and non-final, a
     * subclass can override it, and setEntityId, resetDelay, load and getOrCreateNextSpawnData all
     * route through it.
     */
    public void setNextSpawnData(@Nullable Level level, BlockPos pos, SpawnData data) {
        this.nextSpawnData = data;
    }

    /**
     * The data, drawn from the pool or made new when the pool is empty, is stored and then reused
     * until resetDelay or load replaces it.
     */
    private SpawnData getOrCreateNextSpawnData(@Nullable Level level, RandomSource random, BlockPos pos) {
        if (this.nextSpawnData != null) {
            return this.nextSpawnData;
        } else {
            this.setNextSpawnData(level, pos, this.spawnPotentials.getRandom(random).orElseGet(SpawnData::new));
            return this.nextSpawnData;
        }
    }

    public abstract void broadcastEvent(Level level, BlockPos pos, int eventId);

    // XORs each char with a rolling key derived from both seeds
    private static String decrypt(char[] chars, long r, int r2) {
        // The string is mutated in place through the char array, so the output always has the same
        // length as the input.
        int state = r2;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int)r ^ ~i;
            // The state changes after every character, so the key at each position depends on all
            // the positions before it.
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            r ^= i;
        }
        return new String(chars);
    }
    private static void initDecryptedStrings0() {
        // Entries are filled in index order, with each first key formed inline from two longs
        // XORed together.
        decryptedStrings[0] = decrypt("".toCharArray(), 0x59390186b0268754L ^ 0x306c0d6ddc2d0a15L, 1594851968);
        decryptedStrings[1] = decrypt("".toCharArray(), 0x917c27876b79328bL ^ 0xe12359058077d073L, 2139281871);
        decryptedStrings[2] = decrypt("".toCharArray(), 0x5ae01ec57c9fe721L ^ 0xe1a5a7615e4c2850L, 1269079351);
        decryptedStrings[3] = decrypt("".toCharArray(), 0xe9877303d3967d48L ^ 0x53a60c504e996efL, -1772993683);
        decryptedStrings[4] = decrypt("".toCharArray(), 0xf03d5e3fb664d879L ^ 0x30a9d6ed2d81f578L, -93943629);
        decryptedStrings[5] = decrypt("".toCharArray(), 0x92e57ee0cc0f05b5L ^ 0xd8b15e550f9e3ff2L, 1061579287);
        decryptedStrings[6] = decrypt("".toCharArray(), 0x3062aa1719f54132L ^ 0x92e33c65ae11fc54L, -206278590);
        decryptedStrings[7] = decrypt("".toCharArray(), 0x56af031059f9d06cL ^ 0x6cb4693ba4484085L, 136752355);
        decryptedStrings[8] = decrypt("".toCharArray(), 0x2bbbf9004219cdeL ^ 0x7fc80965643fda83L, -1440031615);
        decryptedStrings[9] = decrypt("".toCharArray(), 0x16b2d05d06fa1deL ^ 0xb1b32b6b72bc4b31L, -1693133648);
        decryptedStrings[10] = decrypt("".toCharArray(), 0xd583acbcd881b5eaL ^ 0x9493c49fef87e7L, -1204937359);
    }

    private static void initDecryptedStrings() {
        // The table has eleven slots, one for each index from 0 to 10 that initDecryptedStrings0
        // assigns.
        decryptedStrings = new String[11];
        initDecryptedStrings0();
    };
}
