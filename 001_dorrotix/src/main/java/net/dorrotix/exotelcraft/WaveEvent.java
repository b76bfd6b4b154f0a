/*
 * Plays a list of waves one at a time as a saved level event. CODEC saves the wave index, tick
 * count, spawned mob UUIDs and centre, so a reloaded event resumes mid-wave. The boss bar is not
 * saved and returns only with the next wave that makes one. tick is the single driver: it starts a
 * waiting wave once a player is present, prunes dead mobs, updates the bar and moves on. Builder
 * and the nested builders assemble waves, groups and placements in the order they are called.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

/**
 * A mine event of mob waves (the ghast, wither, enderman, skeleton, warden and silverfish events of
 * ExotelBiomeModifiers). Once players are in the level, each wave spawns its groups around them and
 * shows its title, on a boss bar when it asks for one; it gives way to the next wave when its
 * duration has run out or all its mobs are gone. The event is won once the last wave is over.
 */
public class WaveEvent implements ModChunkGenerator {
    /**
     * spawned is copied to an immutable list for encoding; decoding goes through the private
     * constructor, which copies it back into a mutable list.
     */
    public static final MapCodec<WaveEvent> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(event -> event.id),
            Wave.CODEC.listOf().fieldOf("waves").forGetter(event -> event.waves),
            Codec.INT.fieldOf("wave").forGetter(event -> event.waveIndex),
            Codec.INT.fieldOf("ticks").forGetter(event -> event.waveTicks),
            UUIDUtil.CODEC.listOf().fieldOf("spawned").forGetter(event -> List.copyOf(event.spawned)),
            BlockPos.CODEC.fieldOf("center").forGetter(event -> event.center)
    ).apply(instance, WaveEvent::new));

    private final String id;
    private final List<Wave> waves;
    /**
     * Reaches waves.size() after the last wave ends, which getStatus reads as victory and tick
     * treats as nothing left to do.
     */
    private int waveIndex;
    // Ticks since the current wave spawned, or -1 while it waits to spawn
    private int waveTicks;
    /**
     * UUIDs of mobs still counted as alive; an empty list ends the current wave.
     */
    private final List<UUID> spawned;
    /**
     * Starts at the first player's position and then follows the last mob spawned.
     */
    private BlockPos center;
    /**
     * Present only while a titled wave with showBossBar runs.
     */
    @Nullable
    private ServerBossEvent bossBar;

    private WaveEvent(String id, List<Wave> waves, int waveIndex, int waveTicks, List<UUID> spawned, BlockPos center) {
        this.id = id;
        this.waves = waves;
        this.waveIndex = waveIndex;
        this.waveTicks = waveTicks;
        this.spawned = new ArrayList<>(spawned);
        this.center = center;
    }

    public static Builder builder(ServerLevel level, String id) {
        return new Builder(level, id);
    }

    public String getId() {
        return id;
    }

    @Override
    public void tick(ServerLevel level) {
        if (waveIndex >= waves.size()) return;
        Wave wave = waves.get(waveIndex);
        if (waveTicks < 0) {
            // With no players there is no one to place mobs around, so the wave keeps waiting at
            // -1.
            if (level.players().isEmpty()) return;
            startWave(level, wave);
        }
        // startWave sets 0, so the first counted tick of a wave is 1.
        waveTicks++;
        // getEntity gives null for a UUID with no loaded entity, so a mob in an unloaded chunk is
        // dropped just like a dead one.
        spawned.removeIf(uuid -> {
            Entity entity = level.getEntity(uuid);
            return entity == null || !entity.isAlive();
        });

        // A duration of 0 means no time limit; with 200, the wave ends on the tick waveTicks
        // reaches 200.
        boolean timeUp = wave.duration() > 0 && waveTicks >= wave.duration();
        if (bossBar != null) {
            // Adding players on every tick picks up any who arrived after the bar was made.
            level.players().forEach(bossBar::addPlayer);
            // Timed waves drain by time (50 of 200 ticks gives 0.75). Untimed waves drain by mobs
            // left against mobs planned (3 of 12 gives 0.25), and max guards a wave with zero
            // planned mobs.
            bossBar.setProgress(wave.duration() > 0
                    ? 1.0F - (float) waveTicks / wave.duration()
                    : (float) spawned.size() / Math.max(1, wave.mobCount()));
        }
        // A wave that spawned nothing ends on its first tick. Mobs still alive when a timed wave
        // runs out stay in spawned, so the next wave also waits for them before it can end early.
        if (timeUp || spawned.isEmpty()) {
            endWave(level);
            waveIndex++;
            // Back to waiting, so the next wave starts on a later tick once a player is present.
            waveTicks = -1;
        }
    }

    private void startWave(ServerLevel level, Wave wave) {
        RandomSource random = level.getRandom();
        List<ServerPlayer> players = level.players();
        for (Group group : wave.groups()) {
            for (int i = 0; i < group.count(); i++) {
                // Each mob is placed around a player picked at random. tick calls this only with
                // players present, which nextInt needs for a positive bound.
                BlockPos pos = group.placement().position(players.get(random.nextInt(players.size())).blockPosition(), random);
                Entity entity = group.entity().create(level, EntitySpawnReason.EVENT);
                // A type that yields no entity is skipped and never counted.
                if (entity == null) continue;
                // Centred on the block, with a random facing.
                entity.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, random.nextFloat() * 360.0F, 0.0F);
                // Only mobs can be babies; other entities ignore the flag.
                if (group.baby() && entity instanceof Mob mob) mob.setBaby(true);
                level.addFreshEntity(entity);
                spawned.add(entity.getUUID());
                // Overwritten for each mob, so the centre ends at the last one placed.
                center = pos;
            }
        }
        // Without a title there is neither a bar nor a message; without showBossBar, the title
        // goes to each player's action bar.
        wave.title().ifPresent(title -> {
            if (wave.showBossBar()) {
                bossBar = new ServerBossEvent(title, BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_20);
            } else {
                players.forEach(player -> player.sendSystemMessage(title, true));
            }
        });
        // Marks the wave as running; tick then adds one on the same call.
        waveTicks = 0;
    }

    /**
     * Hides the bar from the players now in the level and forgets it; spawned is left alone.
     */
    private void endWave(ServerLevel level) {
        if (bossBar != null) {
            level.players().forEach(bossBar::removePlayer);
            bossBar = null;
        }
    }

    @Override
    public void onStop(ServerLevel level, boolean forced) {
        // The bar is always hidden. Only a forced stop discards the remaining loaded mobs; an
        // unforced stop leaves them in the world.
        endWave(level);
        if (forced) {
            for (UUID uuid : spawned) {
                Entity entity = level.getEntity(uuid);
                if (entity != null) entity.discard();
            }
            spawned.clear();
        }
    }

    @Override
    public BlockPos getCenter() {
        return center;
    }

    @Override
    public RaidStatus getStatus() {
        return waveIndex >= waves.size() ? RaidStatus.VICTORY : RaidStatus.ONGOING;
    }

    @Override
    public MapCodec<WaveEvent> getCodec() {
        return CODEC;
    }

    public static class Builder {
        private final String id;
        private final BlockPos center;
        private final List<Wave> waves = new ArrayList<>();

        private Builder(ServerLevel level, String id) {
            this.id = id;
            // An empty level gives BlockPos.ZERO as the centre until the first mob spawns.
            this.center = level.players().isEmpty() ? BlockPos.ZERO : level.players().getFirst().blockPosition();
        }

        /**
         * Waves play in the order these calls are made.
         */
        public Builder wave(Consumer<Wave.Builder> action) {
            Wave.Builder wave = new Wave.Builder();
            action.accept(wave);
            waves.add(wave.build());
            return this;
        }

        public WaveEvent build() {
            // A new event starts at wave 0, waiting at -1, with no mobs.
            return new WaveEvent(id, List.copyOf(waves), 0, -1, List.of(), center);
        }
    }

    // One wave: the groups it spawns, its title (on a boss bar or not) and how many ticks it lasts (0: until its mobs are gone)
    public record Wave(List<Group> groups, boolean showBossBar, Optional<Component> title, int duration) {
        public static final Codec<Wave> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Group.CODEC.listOf().fieldOf("groups").forGetter(Wave::groups),
                Codec.BOOL.fieldOf("show_boss_bar").forGetter(Wave::showBossBar),
                ComponentSerialization.CODEC.optionalFieldOf("title").forGetter(Wave::title),
                Codec.INT.fieldOf("duration").forGetter(Wave::duration)
        ).apply(instance, Wave::new));

        /**
         * The planned count from the groups, not how many actually spawned; it is the untimed
         * bar's denominator.
         */
        public int mobCount() {
            return groups.stream().mapToInt(Group::count).sum();
        }

        public static class Builder {
            private final List<Group> groups = new ArrayList<>();
            private boolean showBossBar;
            private Optional<Component> title = Optional.empty();
            /**
             * Defaults to 0, meaning the wave lasts until its mobs are gone.
             */
            private int duration;

            public Builder spawn(Consumer<Group.Builder> action) {
                Group.Builder group = new Group.Builder();
                action.accept(group);
                groups.add(group.build());
                return this;
            }

            public Builder showBossBar() {
                this.showBossBar = true;
                return this;
            }

            public Builder title(Component title) {
                this.title = Optional.of(title);
                return this;
            }

            public Builder duration(int duration) {
                this.duration = duration;
                return this;
            }

            private Wave build() {
                return new Wave(List.copyOf(groups), showBossBar, title, duration);
            }
        }
    }

    // count mobs of one type, babies or not, placed the way the placement says
    public record Group(EntityType<?> entity, int count, boolean baby, Placement placement) {
        public static final Codec<Group> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("entity").forGetter(Group::entity),
                Codec.INT.fieldOf("count").forGetter(Group::count),
                Codec.BOOL.fieldOf("baby").forGetter(Group::baby),
                Placement.CODEC.fieldOf("placement").forGetter(Group::placement)
        ).apply(instance, Group::new));

        public static class Builder {
            /**
             * There is no default type: entity has to be called, since startWave calls create on
             * it.
             */
            private EntityType<?> entity;
            /**
             * One mob per group unless set.
             */
            private int count = 1;
            private boolean baby;
            /**
             * By default, mobs appear exactly at the chosen player.
             */
            private Placement placement = new Placement(SpawnMode.AT_PLAYER, 0, BlockPos.ZERO);

            public Builder entity(EntityType<?> entity) {
                this.entity = entity;
                return this;
            }

            public Builder count(int count) {
                this.count = count;
                return this;
            }

            public Builder baby(boolean baby) {
                this.baby = baby;
                return this;
            }

            public Builder placement(Consumer<Placement.Builder> action) {
                Placement.Builder builder = new Placement.Builder();
                action.accept(builder);
                this.placement = builder.build();
                return this;
            }

            private Group build() {
                return new Group(entity, count, baby, placement);
            }
        }
    }

    // Where a mob goes relative to a player: at the player, or anywhere within radius of them sideways; then moved by offset
    public record Placement(SpawnMode mode, int radius, BlockPos offset) {
        public static final Codec<Placement> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                SpawnMode.CODEC.fieldOf("mode").forGetter(Placement::mode),
                Codec.INT.fieldOf("radius").forGetter(Placement::radius),
                BlockPos.CODEC.fieldOf("offset").forGetter(Placement::offset)
        ).apply(instance, Placement::new));

        public BlockPos position(BlockPos playerPos, RandomSource random) {
            BlockPos pos = playerPos;
            // AT_PLAYER ignores radius, and NEAR_PLAYER with radius 0 also places mobs at the
            // player.
            if (mode == SpawnMode.NEAR_PLAYER && radius > 0) {
                // Each axis gets nextInt(2r+1)-r: with radius 3 that is -3 to 3 on x and z, a 7 by
                // 7 square at the player's height.
                pos = pos.offset(random.nextInt(2 * radius + 1) - radius, 0, random.nextInt(2 * radius + 1) - radius);
            }
            // The offset applies in both modes, after any random shift.
            return pos.offset(offset);
        }

        public static class Builder {
            private SpawnMode mode = SpawnMode.AT_PLAYER;
            private int radius;
            private BlockPos offset = BlockPos.ZERO;

            public Builder mode(SpawnMode mode) {
                this.mode = mode;
                return this;
            }

            public Builder radius(int radius) {
                this.radius = radius;
                return this;
            }

            public Builder offset(BlockPos offset) {
                this.offset = offset;
                return this;
            }

            private Placement build() {
                return new Placement(mode, radius, offset);
            }
        }
    }

    public enum SpawnMode implements StringRepresentable {
        NEAR_PLAYER,
        AT_PLAYER;

        public static final Codec<SpawnMode> CODEC = StringRepresentable.fromEnum(SpawnMode::values);

        @Override
        public String getSerializedName() {
            // Saved names are the lowercase constant names, near_player and at_player.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
