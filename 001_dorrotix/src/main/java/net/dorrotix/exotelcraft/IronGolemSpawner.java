/*
 * Tracks a village as a set of door areas and spawns iron golems into it. The owner calls tick
 * with the current tick number: each call drops doors that are gone or stale and drops golem
 * entries that are dead or unseen, then refreshes villager and golem counts on fixed periods and
 * sometimes spawns a golem near the center. The center and radius are kept in step with the door
 * list through a running sum of door origins, and every query (isInVillage, getDoorAt, the
 * counting boxes) depends on them. Player reputation and all counters round-trip through load and
 * save under the tag keys built once in the static initializer.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public class IronGolemSpawner {
    /**
     * Null after the no-argument constructor until setLevel is called; tick, load-free queries and
     * save all need it set.
     */
    private ServerLevel level;
    private final List<DirectionalArea> doors = Lists.newArrayList();
    /**
     * Sum of the origins of every door in doors; it must gain or lose each origin exactly when a
     * door is added or removed, or updateCenter averages the wrong set.
     */
    private BlockPos doorPosSum = BlockPos.ZERO;
    private BlockPos center = BlockPos.ZERO;
    /**
     * Zero with no doors, otherwise at least 32; used as a horizontal half-width and as a
     * squared-distance bound.
     */
    private int radius;
    private int lastDoorAddTick;
    private int tick;
    private int villagerCount;
    private int lastSpawnTick;
    /**
     * Keyed by player name, or by the id string that save writes for online players and load reads
     * back; values stay within -30 to 10 when set through addReputation.
     */
    private final Map<String, Integer> playerReputation = Maps.newHashMap();
    private final List<GolemEntry> golemEntries = Lists.newArrayList();
    /**
     * Recomputed every 30 ticks and bumped between refreshes by a successful spawn, so the cap in
     * tick does not allow a second spawn before the next recount.
     */
    private int golemCount;
    // NBT tag keys, kept encoded and decoded once on class load
    private static String[] tagKeys;

    static {
        initKeys();
    }

    public IronGolemSpawner() {
    }

    public IronGolemSpawner(ServerLevel level) {
        this.level = level;
    }

    public void setLevel(ServerLevel level) {
        this.level = level;
    }

    /**
     * Every call refreshes doors and golem entries; counts are refreshed only when the tick is a
     * multiple of 20 or 30.
     */
    public void tick(int tick) {
        this.tick = tick;
        this.updateDoors();
        this.removeDeadGolems();
        if (tick % 20 == 0) {
            this.updateVillagerCount();
        }

        if (tick % 30 == 0) {
            this.updateGolemCount();
        }

        // The golem cap is one per ten villagers, rounded down: 35 villagers allow 3 golems. A
        // spawn also needs more than 20 doors and passes a 1-in-7000 roll, which is checked before
        // spawnGolemNear so the costly search is rarely run.
        int i = this.villagerCount / 10;
        if (this.golemCount < i && this.doors.size() > 20 && (this.level.getRandom().nextInt(7000) == 0) && (spawnGolemNear(this.center) != null)) {
            this.golemCount++;
        }
    }

    /**
     * Makes up to 10 attempts at random spots within x and z offsets of -8 to 7 and a y offset of
     * -3 to 2 around pos; returns the first golem that passes spawn rules and obstruction checks,
     * or null if none does.
     */
    private @Nullable Entity spawnGolemNear(BlockPos pos) {
        for (int i = 0; i < 10; i++) {
            BlockPos blockpos = pos
                .offset(this.level.getRandom().nextInt(16) - 8, this.level.getRandom().nextInt(6) - 3, this.level.getRandom().nextInt(16) - 8);
            if (this.isInVillage(blockpos)) {
                IronGolem irongolem = EntityTypes.IRON_GOLEM.create(this.level, null, blockpos, EntitySpawnReason.NATURAL, false, false);
                if (irongolem != null) {
                    if (irongolem.checkSpawnRules(this.level, EntitySpawnReason.NATURAL) && irongolem.checkSpawnObstruction(this.level)) {
                        this.level.addFreshEntity(irongolem);
                        return irongolem;
                    }

                    // A created golem that fails the checks is discarded so it never lingers
                    // unadded.
                    irongolem.remove(Entity.RemovalReason.DISCARDED);
                }
            }
        }

        return null;
    }

    private void updateGolemCount() {
        // Counts golems in a box reaching radius blocks horizontally and 4 blocks up and down from
        // the center; with no doors the radius is 0 and the box shrinks to around BlockPos.ZERO.
        List<IronGolem> list = this.level
            .getEntitiesOfClass(
                IronGolem.class,
                new AABB(
                    (double)(this.center.getX() - this.radius),
                    (double)(this.center.getY() - 4),
                    (double)(this.center.getZ() - this.radius),
                    (double)(this.center.getX() + this.radius),
                    (double)(this.center.getY() + 4),
                    (double)(this.center.getZ() + this.radius)
                )
            );
        this.golemCount = list.size();
    }

    private void updateVillagerCount() {
        // Uses the same box as updateGolemCount, so villagers and golems are counted over
        // identical space.
        List<TradingVillager> list = this.level
            .getEntitiesOfClass(
                TradingVillager.class,
                new AABB(
                    (double)(this.center.getX() - this.radius),
                    (double)(this.center.getY() - 4),
                    (double)(this.center.getZ() - this.radius),
                    (double)(this.center.getX() + this.radius),
                    (double)(this.center.getY() + 4),
                    (double)(this.center.getZ() + this.radius)
                )
            );
        this.villagerCount = list.size();
        // An empty village forgets all player reputation.
        if (this.villagerCount == 0) {
            this.playerReputation.clear();
        }
    }

    public BlockPos getCenter() {
        return this.center;
    }

    public int getRadius() {
        return this.radius;
    }

    public int getDoorCount() {
        return this.doors.size();
    }

    public int getTicksSinceDoorAdded() {
        // Only meaningful as far as lastDoorAddTick and tick are on the same scale; addDoor sets
        // it from the door's getDistance value.
        return this.tick - this.lastDoorAddTick;
    }

    public int getVillagerCount() {
        return this.villagerCount;
    }

    public boolean isInVillage(BlockPos pos) {
        // Strict comparison against radius squared, so with no doors (radius 0) no position is
        // ever inside.
        return this.center.distSqr(pos) < this.radius * this.radius;
    }

    public List<DirectionalArea> getDoors() {
        return this.doors;
    }

    /**
     * Returns the door with the lowest distSqFromOrigin value, the first one on ties, or null when
     * there are no doors.
     */
    public DirectionalArea findNearestDoor(BlockPos pos) {
        DirectionalArea directionalarea = null;
        int i = Integer.MAX_VALUE;

        for (DirectionalArea directionalarea1 : this.doors) {
            int j = directionalarea1.distSqFromOrigin(pos);
            if (j < i) {
                directionalarea = directionalarea1;
                i = j;
            }
        }

        return directionalarea;
    }

    /**
     * Scores each door: beyond a squared distance of 256 the score is that distance times 1000,
     * otherwise the door's getCount value, and the lowest score wins. For example a door at
     * squared distance 300 scores 300000 while a near door with a count of 5 scores 5. A candidate
     * is taken only if the blocks one step ahead and behind along its facing, at both foot and
     * head height, are pathfindable on land.
     */
    public DirectionalArea findPathableDoor(BlockPos pos) {
        DirectionalArea directionalarea = null;
        int i = Integer.MAX_VALUE;

        for (DirectionalArea directionalarea1 : this.doors) {
            int j = directionalarea1.distSqFromOrigin(pos);
            int k;
            if (j > 256) {
                k = j * 1000;
            } else {
                k = directionalarea1.getCount();
            }

            if (k < i) {
                BlockPos blockpos = directionalarea1.getOrigin();
                Direction direction = directionalarea1.getFacing();
                if (this.level.getBlockState(blockpos.relative(direction, 1)).isPathfindable(PathComputationType.LAND)
                    && this.level.getBlockState(blockpos.relative(direction, -1)).isPathfindable(PathComputationType.LAND)
                    && this.level.getBlockState(blockpos.above().relative(direction, 1)).isPathfindable(PathComputationType.LAND)
                    && this.level.getBlockState(blockpos.above().relative(direction, -1)).isPathfindable(PathComputationType.LAND)) {
                    directionalarea = directionalarea1;
                    i = k;
                }
            }
        }

        return directionalarea;
    }

    /**
     * Positions beyond the radius are rejected first. Inside, a door matches on exact x and z with
     * up to one block of difference in y, so either half of a two-block door finds it.
     */
    public @Nullable DirectionalArea getDoorAt(BlockPos pos) {
        if (this.center.distSqr(pos) > this.radius * this.radius) {
            return null;
        } else {
            for (DirectionalArea directionalarea : this.doors) {
                if (directionalarea.getOrigin().getX() == pos.getX()
                    && directionalarea.getOrigin().getZ() == pos.getZ()
                    && Math.abs(directionalarea.getOrigin().getY() - pos.getY()) <= 1) {
                    return directionalarea;
                }
            }

            return null;
        }
    }

    /**
     * Adding updates the sum before the center is recomputed, so the new door already counts
     * toward the average and radius.
     */
    public void addDoor(DirectionalArea door) {
        this.doors.add(door);
        this.doorPosSum = this.doorPosSum.offset(door.getOrigin());
        this.updateCenter();
        this.lastDoorAddTick = door.getDistance();
    }

    public boolean hasNoDoors() {
        return this.doors.isEmpty();
    }

    /**
     * Matches by reference, not equality; a known golem only has its last-seen tick refreshed, so
     * the list holds no duplicates.
     */
    public void recordGolem(LivingEntity golem) {
        for (GolemEntry golementry : this.golemEntries) {
            if (golementry.golem == golem) {
                golementry.lastSeenTick = this.tick;
                return;
            }
        }

        this.golemEntries.add(new GolemEntry(golem, this.tick));
    }

    /**
     * Scans every entry and keeps the closest; because the test is "not farther", a tie goes to
     * the later entry. Returns null when the list is empty.
     */
    public @Nullable LivingEntity findNearestGolem(LivingEntity entity) {
        double d0 = Double.MAX_VALUE;
        GolemEntry golementry = null;

        for (int i = 0; i < this.golemEntries.size(); i++) {
            GolemEntry golementry1 = this.golemEntries.get(i);

            double d1 = golementry1.golem.distanceToSqr(entity);
            if (!(d1 > d0)) {
                golementry = golementry1;
                d0 = d1;
            }
        }

        return golementry == null ? null : golementry.golem;
    }

    /**
     * Considers only players whose reputation makes isUnfriendly true and who resolve by that key
     * through the server player list; returns null when no such player is found.
     */
    public Player findNearestPlayer(LivingEntity entity) {
        double d0 = Double.MAX_VALUE;
        Player player = null;

        for (String s : this.playerReputation.keySet()) {
            if (this.isUnfriendly(s)) {
                Player player1 = this.level.getServer().getPlayerList().getPlayerByName(s);
                if (player1 != null) {
                    double d1 = player1.distanceToSqr(entity);
                    if (!(d1 > d0)) {
                        player = player1;
                        d0 = d1;
                    }
                }
            }
        }

        return player;
    }

    private void removeDeadGolems() {
        Iterator<GolemEntry> iterator = this.golemEntries.iterator();

        while (iterator.hasNext()) {
            GolemEntry golementry = iterator.next();
            // An entry expires when the golem is dead or has not been recorded for more than 300
            // ticks; the absolute value makes a recorded tick ahead of the current one count by
            // its size too.
            if (!golementry.golem.isAlive() || Math.abs(this.tick - golementry.lastSeenTick) > 300) {
                iterator.remove();
            }
        }
    }

    private void updateDoors() {
        boolean flag = false;
        // About one call in 50 resets the count on every door during this same pass.
        boolean flag1 = this.level.getRandom().nextInt(50) == 0;
        Iterator<DirectionalArea> iterator = this.doors.iterator();

        while (iterator.hasNext()) {
            DirectionalArea directionalarea = iterator.next();
            if (flag1) {
                directionalarea.resetCount();
            }

            // A door is dropped when its origin no longer holds a wooden door or its getDistance
            // value lies more than 1200 ticks from the current tick; its origin is taken off the
            // sum so the center stays an average of the doors that remain.
            if (!this.isWoodenDoor(directionalarea.getOrigin()) || Math.abs(this.tick - directionalarea.getDistance()) > 1200) {
                this.doorPosSum = this.doorPosSum.subtract(directionalarea.getOrigin());
                flag = true;
                directionalarea.setActive(true);
                iterator.remove();
            }
        }

        // The center is recomputed only when a door was removed, sparing the loop over doors on
        // most ticks.
        if (flag) {
            this.updateCenter();
        }
    }

    /**
     * Needs both a DoorBlock and the wooden-door tag, so iron doors and non-door blocks do not
     * count.
     */
    private boolean isWoodenDoor(BlockPos pos) {
        BlockState blockstate = this.level.getBlockState(pos);
        if (blockstate.getBlock() instanceof DoorBlock) {
            return blockstate.is(BlockTags.WOODEN_DOORS);
        } else {
            return false;
        }
    }

    /**
     * The center is the integer mean of door origins, truncated toward zero: origins at x=10 and
     * x=13 give a center x of 11. The radius is the square root of the largest distSqFromOrigin
     * value plus one, never below 32; a largest value of 2000 gives 44 + 1 = 45.
     */
    private void updateCenter() {
        int i = this.doors.size();
        if (i == 0) {
            this.center = BlockPos.ZERO;
            this.radius = 0;
        } else {
            this.center = new BlockPos(this.doorPosSum.getX() / i, this.doorPosSum.getY() / i, this.doorPosSum.getZ() / i);
            int j = 0;

            for (DirectionalArea directionalarea : this.doors) {
                j = Math.max(directionalarea.distSqFromOrigin(this.center), j);
            }

            this.radius = Math.max(32, (int)Math.sqrt(j) + 1);
        }
    }

    public int getReputation(String player) {
        Integer integer = this.playerReputation.get(player);
        return integer != null ? integer : 0;
    }

    /**
     * Clamps the new total to -30..10 and stores it; a player at 5 given +10 ends at 10. Returns
     * the stored value.
     */
    public int addReputation(String player, int amount) {
        int i = this.getReputation(player) + amount;
        i = Mth.clamp(i, -30, 10);
        this.playerReputation.put(player, i);
        return i;
    }

    public boolean isUnfriendly(String player) {
        // The threshold is -15, so a player needs a net loss of at least 15 from the neutral 0.
        return this.getReputation(player) <= -15;
    }

    /**
     * Missing integers default to 0. Doors and reputation entries are appended to the existing
     * collections without clearing them, so loading into a used instance keeps what was there.
     */
    public void load(CompoundTag tag) {
        this.villagerCount = tag.getIntOr(tagKeys[0], 0);
        this.radius = tag.getIntOr(tagKeys[1], 0);
        this.golemCount = tag.getIntOr(tagKeys[2], 0);
        this.lastDoorAddTick = tag.getIntOr(tagKeys[3], 0);
        this.tick = tag.getIntOr(tagKeys[4], 0);
        this.lastSpawnTick = tag.getIntOr(tagKeys[5], 0);
        this.center = new BlockPos(tag.getIntOr(tagKeys[6], 0), tag.getIntOr(tagKeys[7], 0), tag.getIntOr(tagKeys[8], 0));
        this.doorPosSum = new BlockPos(tag.getIntOr(tagKeys[9], 0), tag.getIntOr(tagKeys[10], 0), tag.getIntOr(tagKeys[11], 0));
        tag.getList(tagKeys[12]).ifPresent(doorList -> {
            for (int i = 0; i < doorList.size(); i++) {
                CompoundTag compoundtag = doorList.getCompoundOrEmpty(i);
                // Door fields are read in the same key order save writes them: origin x, y, z,
                // then the two step values and the distance value.
                DirectionalArea directionalarea = new DirectionalArea(
                    new BlockPos(compoundtag.getIntOr(tagKeys[14], 0), compoundtag.getIntOr(tagKeys[15], 0), compoundtag.getIntOr(tagKeys[16], 0)),
                    compoundtag.getIntOr(tagKeys[17], 0),
                    compoundtag.getIntOr(tagKeys[18], 0),
                    compoundtag.getIntOr(tagKeys[19], 0)
                );
                this.doors.add(directionalarea);
            }
        });
        tag.getList(tagKeys[13]).ifPresent(playerList -> {
            for (int i = 0; i < playerList.size(); i++) {
                CompoundTag compoundtag = playerList.getCompoundOrEmpty(i);
                // An entry may carry an id string or a name under separate keys; either one
                // becomes the reputation key with the shared value key.
                compoundtag.getString(tagKeys[20]).ifPresent(key -> this.playerReputation.put(key, compoundtag.getIntOr(tagKeys[21], 0)));
                compoundtag.getString(tagKeys[22]).ifPresent(key -> this.playerReputation.put(key, compoundtag.getIntOr(tagKeys[21], 0)));
            }
        });
    }

    /**
     * Key indexes must match load one for one; changing an index in one method without the other
     * loses that field on reload.
     */
    public void save(CompoundTag tag) {
        tag.putInt(tagKeys[0], this.villagerCount);
        tag.putInt(tagKeys[1], this.radius);
        tag.putInt(tagKeys[2], this.golemCount);
        tag.putInt(tagKeys[3], this.lastDoorAddTick);
        tag.putInt(tagKeys[4], this.tick);
        tag.putInt(tagKeys[5], this.lastSpawnTick);
        tag.putInt(tagKeys[6], this.center.getX());
        tag.putInt(tagKeys[7], this.center.getY());
        tag.putInt(tagKeys[8], this.center.getZ());
        tag.putInt(tagKeys[9], this.doorPosSum.getX());
        tag.putInt(tagKeys[10], this.doorPosSum.getY());
        tag.putInt(tagKeys[11], this.doorPosSum.getZ());
        ListTag listtag = new ListTag();

        for (DirectionalArea directionalarea : this.doors) {
            CompoundTag compoundtag = new CompoundTag();
            compoundtag.putInt(tagKeys[14], directionalarea.getOrigin().getX());
            compoundtag.putInt(tagKeys[15], directionalarea.getOrigin().getY());
            compoundtag.putInt(tagKeys[16], directionalarea.getOrigin().getZ());
            compoundtag.putInt(tagKeys[17], directionalarea.getDoubleStepX());
            compoundtag.putInt(tagKeys[18], directionalarea.getDoubleStepZ());
            compoundtag.putInt(tagKeys[19], directionalarea.getDistance());
            listtag.add(compoundtag);
        }

        tag.put(tagKeys[12], listtag);
        ListTag listtag1 = new ListTag();

        for (String s : this.playerReputation.keySet()) {
            CompoundTag compoundtag1 = new CompoundTag();

            // Needs a level with a server; an online player is written under their profile id
            // rather than the name key.
            ServerPlayer serverPlayer = this.level.getServer().getPlayerList().getPlayerByName(s);
            try
            {
                GameProfile gameprofile = serverPlayer != null ? serverPlayer.getGameProfile() : null;
                if (gameprofile != null)
                {
                    compoundtag1.putString(tagKeys[20], gameprofile.id().toString());
                }
                else
                {
                    // No online player goes by this key (an offline player, or an id read back by load): it is kept as
                    // it is, under the name tag that load reads back.
                    compoundtag1.putString(tagKeys[22], s);
                }
                compoundtag1.putInt(tagKeys[21], this.playerReputation.get(s));
                listtag1.add(compoundtag1);
            }
            catch (RuntimeException ignored){}
        }

        tag.put(tagKeys[13], listtag1);
    }

    public void recordSpawnTick() {
        this.lastSpawnTick = this.tick;
    }

    /**
     * Returns true when no spawn tick is recorded (0) or at least 3600 ticks have passed since it;
     * at tick 5000 after a spawn at 2000 the gap is 3000, so it returns false.
     */
    public boolean isSpawnCooldown() {
        return !(this.lastSpawnTick != 0 && this.tick - this.lastSpawnTick < 3600);
    }

    /**
     * Replacing the value of an existing key is not a structural change to a HashMap, so putting
     * during the keySet loop does not throw.
     */
    public void adjustAllReputation(int amount) {
        for (String s : this.playerReputation.keySet()) {
            this.addReputation(s, amount);
        }
    }

    // XOR-decodes an encoded string with a rolling key
    private static String decode(char[] chars, long seed, int key) {
        // Each character is XORed with the rolling key, the low 32 bits of the seed and the
        // bitwise complement of its index; then the key is rotated left by 3 and XORed with the
        // index times a constant in wrapping int arithmetic, and the seed is XORed with the index.
        // The array is changed in place.
        int rollingKey = key;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= rollingKey ^ (int) seed ^ ~i;
            rollingKey = Integer.rotateLeft(rollingKey, 3) ^ i * 1850440538;
            seed ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillKeys() {
        // Each key's seed is the XOR of two long constants, paired with its own int key, for all
        // 23 slots that load and save read.
        tagKeys[0] = decode("".toCharArray(),
                0x635b2a0a0e6d5341L ^ 0xb573d80bd5fa9072L, -1287598296);
        tagKeys[1] = decode("".toCharArray(),
                0x356879997ec8ae4L ^ 0xfe68123ba352089fL, 1162969817);
        tagKeys[2] = decode("".toCharArray(),
                0x649d9c2d2c95a31eL ^ 0xceb386d75270f56cL, 1318089969);
        tagKeys[3] = decode("".toCharArray(),
                0x389b390461d23edcL ^ 0x85d60daf0550a355L, -1225785743);
        tagKeys[4] = decode("".toCharArray(), 0x5f39366aa4b3ca2L ^ 0xa69ce31125e89532L,
                -952146349);
        tagKeys[5] = decode("".toCharArray(),
                0xc9f41c4f8477a8ffL ^ 0xd053fbd9f743735fL, 1404294262);
        tagKeys[6] = decode("".toCharArray(), 0x184c8dd7bf9df3b0L ^ 0x36f69e6db305c24aL,
                -1985204560);
        tagKeys[7] = decode("".toCharArray(), 0x402ce7b38bdf1e2aL ^ 0xbc03a0d106633b75L,
                -2121339724);
        tagKeys[8] = decode("".toCharArray(), 0x575bbdfcb615b213L ^ 0x5eff190afdbb0a0L, -366917741);
        tagKeys[9] = decode("".toCharArray(), 0x749428cbd1166e55L ^ 0x1d78c132857a80beL,
                -439087100);
        tagKeys[10] = decode("".toCharArray(), 0x295782f05f52b35aL ^ 0xa65a99da107b75d6L,
                -915346175);
        tagKeys[11] = decode("".toCharArray(), 0x25f5b9d9f5e10cc1L ^ 0x8f3a1b90b4e1d38aL,
                1097088605);
        tagKeys[12] = decode("".toCharArray(),
                0xc0f946cd3b788b19L ^ 0x204ab68e3c7e228aL, 2112248008);
        tagKeys[13] = decode("".toCharArray(),
                0x91e01c7abbd2819bL ^ 0x1ac902c89a439968L, -223361451);
        tagKeys[14] = decode("".toCharArray(), 0x6c226f15c1f0b924L ^ 0x502ce5aa1cc35cecL, 1839482686);
        tagKeys[15] = decode("".toCharArray(), 0x5a88b10f7a8760a1L ^ 0x5d7438a81314973fL, -301992872);
        tagKeys[16] = decode("".toCharArray(), 0x23ef2574c179cf3aL ^ 0xfb1066d0ce88282cL, 253014535);
        tagKeys[17] = decode("".toCharArray(), 0x9bb65b8310971874L ^ 0x5db24b0ef80f4f14L,
                928255261);
        tagKeys[18] = decode("".toCharArray(), 0x28f62befa10b0ae1L ^ 0x818629bda023060L,
                -1394318882);
        tagKeys[19] = decode("".toCharArray(), 0xa4ad02a7ef3bcdf5L ^ 0x95e0764d00be750eL,
                1568179736);
        tagKeys[20] = decode("".toCharArray(),
                0xdc7f3437f8c57ab6L ^ 0x5d53bbcee8c1c62dL, -2044762503);
        tagKeys[21] = decode("".toCharArray(), 0x6c3462b345ecb932L ^ 0x3298690fa4256e42L, -2108825591);
        tagKeys[22] = decode("".toCharArray(),
                0xdaa77041cccf34e9L ^ 0xb68808029df48fd5L, -2128004105);
    }

    /**
     * Runs from the static initializer, so the array is sized to 23 and filled before any instance
     * can call load or save.
     */
    private static void initKeys() {
        tagKeys = new String[23];
        fillKeys();
    }

    /**
     * Inner, non-static class; recordGolem updates lastSeenTick in place and removeDeadGolems
     * reads it against the current tick.
     */
    final class GolemEntry {
        public LivingEntity golem;
        public int lastSeenTick;

        GolemEntry(LivingEntity golem, int lastSeenTick) {
            this.golem = golem;
            this.lastSeenTick = lastSeenTick;
        }
    }
}
