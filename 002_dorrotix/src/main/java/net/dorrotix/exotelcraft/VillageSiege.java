/*
 * Tracks a village as a set of door positions and derives its center and radius from them, then
 * runs per-tick upkeep: dropping stale doors, recounting villagers and iron golems in the area,
 * sometimes spawning a golem, and expiring aggressors. Player reputations live in a string-keyed
 * map, clamped to -30..10, where -15 or below counts as hostile. The door list, the running sum of
 * door origins and the center and radius are shared state: each door add or removal updates the
 * sum and then recalculates the center. A ServerLevel must be set, by the constructor or setLevel,
 * before tick, save or any method that reads the world. load and save move all fields through a
 * CompoundTag under keys taken from a static string table.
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.AABB;

import org.jspecify.annotations.Nullable;

public class VillageSiege {
   private final List<DirectedBlockPos> doorInfos = Lists.newArrayList();
   private int villagerCount;
   private BlockPos center;
   private int radius;
   private int lastDoorTick;
   private int tickCount;
   /**
    * Zero means no siege tick has been recorded, which isSiegeActive treats as active.
    */
   private int lastSiegeTick;
   private final List<VillageSiege.VillageAggressor> aggressors;
   private ServerLevel level;
   /**
    * Tag keys used by load and save, filled once by the static block.
    */
   private static String[] strings;
   /**
    * Sum of the origins of the doors in doorInfos, kept in step by addDoor and updateDoors so that
    * dividing it by the door count gives the center.
    */
   private BlockPos doorPositionSum;
   private int ironGolemCount;
   private final Map<String, Integer> reputations;

   /**
    * Leaves level null, so setLevel must be called before tick, save or any world query.
    */
   public VillageSiege() {
      this.center = BlockPos.ZERO;
      this.doorPositionSum = BlockPos.ZERO;
      this.reputations = Maps.newHashMap();
      this.aggressors = Lists.newArrayList();
   }

   public VillageSiege(ServerLevel level) {
      this.center = BlockPos.ZERO;
      this.doorPositionSum = BlockPos.ZERO;
      this.reputations = Maps.newHashMap();
      this.aggressors = Lists.newArrayList();
      this.level = level;
   }

   public void setLevel(ServerLevel level) {
      this.level = level;
   }

   /**
    * Missing fields read as 0. Doors are appended to doorInfos without clearing it, and
    * doorPositionSum, center and radius are taken from the tag rather than recomputed, so the
    * stored values must agree with the stored doors.
    */
   public void load(CompoundTag tag) {
      this.villagerCount = tag.getIntOr(strings[1], 0);
      this.radius = tag.getIntOr(strings[13], 0);
      this.ironGolemCount = tag.getIntOr(strings[20], 0);
      this.lastDoorTick = tag.getIntOr(strings[16], 0);
      this.tickCount = tag.getIntOr(strings[14], 0);
      this.lastSiegeTick = tag.getIntOr(strings[6], 0);
      int centerX = tag.getIntOr(strings[4], 0);
      int centerY = tag.getIntOr(strings[9], 0);
      this.center = new BlockPos(centerX, centerY, tag.getIntOr(strings[10], 0));
      int sumX = tag.getIntOr(strings[7], 0);
      int sumY = tag.getIntOr(strings[12], 0);
      this.doorPositionSum = new BlockPos(sumX, sumY, tag.getIntOr(strings[8], 0));
      tag.getList(strings[2]).ifPresent(doorList -> {
            for (int index = 0; index < doorList.size(); index++) {
               CompoundTag doorTag = doorList.getCompoundOrEmpty(index);
               int x = doorTag.getIntOr(strings[15], 0);
               BlockPos pos = new BlockPos(x, doorTag.getIntOr(strings[18], 0), doorTag.getIntOr(strings[17], 0));
               int offsetX = doorTag.getIntOr(strings[3], 0);
               int offsetZ = doorTag.getIntOr(strings[19], 0);
               DirectedBlockPos door = new DirectedBlockPos(pos, offsetX, offsetZ, doorTag.getIntOr(strings[5], 0));
               this.doorInfos.add(door);
            }
         });
      tag.getList(strings[21]).ifPresent(playerList -> {
            for (int index = 0; index < playerList.size(); index++) {
               CompoundTag playerTag = playerList.getCompoundOrEmpty(index);
               // Both key forms feed the same map: an entry saved under the id key comes back
               // keyed by the id string, one saved under the name key by the name, with a missing
               // value read as 0.
               playerTag.getString(strings[11]).ifPresent(name -> this.reputations.put(name, playerTag.getIntOr(strings[0], 0)));
               playerTag.getString(strings[22]).ifPresent(name -> this.reputations.put(name, playerTag.getIntOr(strings[0], 0)));
            }
         });
   }

   /**
    * Writes the same keys that load reads. It looks up online players through level, so level must
    * be set first.
    */
   public void save(CompoundTag tag) {
      tag.putInt(strings[1], this.villagerCount);
      tag.putInt(strings[13], this.radius);
      tag.putInt(strings[20], this.ironGolemCount);
      tag.putInt(strings[16], this.lastDoorTick);
      tag.putInt(strings[14], this.tickCount);
      tag.putInt(strings[6], this.lastSiegeTick);
      tag.putInt(strings[4], this.center.getX());
      tag.putInt(strings[9], this.center.getY());
      tag.putInt(strings[10], this.center.getZ());
      tag.putInt(strings[7], this.doorPositionSum.getX());
      tag.putInt(strings[12], this.doorPositionSum.getY());
      tag.putInt(strings[8], this.doorPositionSum.getZ());
      ListTag doorList = new ListTag();

      for (DirectedBlockPos door : this.doorInfos) {
         CompoundTag doorTag = new CompoundTag();
         doorTag.putInt(strings[15], door.getOrigin().getX());
         doorTag.putInt(strings[18], door.getOrigin().getY());
         doorTag.putInt(strings[17], door.getOrigin().getZ());
         doorTag.putInt(strings[3], door.getOffsetX());
         doorTag.putInt(strings[19], door.getOffsetZ());
         doorTag.putInt(strings[5], door.getSlot());
         doorList.add(doorTag);
      }

      tag.put(strings[2], doorList);
      ListTag playerList = new ListTag();

      for (String name : this.reputations.keySet()) {
         CompoundTag playerTag = new CompoundTag();
         ServerPlayer player = this.level.getServer().getPlayerList().getPlayerByName(name);

         // A RuntimeException while building one entry skips only that entry; the rest of the list
         // is still written.
         try {
            GameProfile profile = player != null ? player.getGameProfile() : null;
            if (profile != null) {
               playerTag.putString(strings[11], profile.id().toString());
            } else {
               // No online player goes by this key (an offline player, or an id read back by load): it is kept as
               // it is, under the name tag that load reads back.
               playerTag.putString(strings[22], name);
            }
            playerTag.putInt(strings[0], this.reputations.get(name));
            playerList.add(playerTag);
         } catch (RuntimeException ignored) {
         }
      }

      tag.put(strings[21], playerList);
   }

   /**
    * Door upkeep runs first so center and radius are current before anything counts within them.
    * Villagers are recounted every 20 ticks and golems every 30, so in between the counts are
    * stale apart from the increment after a spawn.
    */
   public void tick(int tick) {
      this.tickCount = tick;
      this.updateDoors();
      this.removeDeadAggressors();
      if (tick % 20 == 0) {
         this.updateVillagerCount();
      }

      if (tick % 30 == 0) {
         this.updateIronGolemCount();
      }

      // One golem is allowed per 10 villagers, rounded down: 35 villagers give a limit of 3. A
      // spawn also needs more than 20 doors and a 1-in-7000 roll on this tick.
      int golemLimit = this.villagerCount / 10;
      if (this.ironGolemCount < golemLimit && this.doorInfos.size() > 20 && this.level.random.nextInt(7000) == 0) {
         Entity golem = this.spawnIronGolem(this.center);
         if (golem != null) {
            this.ironGolemCount++;
         }
      }
   }

   public boolean isWithinRadius(BlockPos pos) {
      // Strictly inside: with radius 32, a point at squared distance 1024 is outside.
      return this.center.distSqr(pos) < this.radius * this.radius;
   }

   public void addDoor(DirectedBlockPos door) {
      this.doorInfos.add(door);
      this.doorPositionSum = this.doorPositionSum.offset(door.getOrigin());
      this.recalculateCenter();
      this.lastDoorTick = door.getSlot();
   }

   public @Nullable DirectedBlockPos getDoorAt(BlockPos pos) {
      // Uses > where isWithinRadius uses <, so a point at exactly the radius squared is still
      // searched here.
      if (this.center.distSqr(pos) > this.radius * this.radius) {
         return null;
      }

      for (DirectedBlockPos door : this.doorInfos) {
         // Matches the same column with Y within one block, so either half of a two-block door
         // finds the entry.
         if (door.getOrigin().getX() == pos.getX() && door.getOrigin().getZ() == pos.getZ() && Math.abs(door.getOrigin().getY() - pos.getY()) <= 1) {
            return door;
         }
      }

      return null;
   }

   private @Nullable Entity spawnIronGolem(BlockPos origin) {
      // Up to 10 random tries: X and Z offsets fall in -8..7 and Y in -3..2 around origin, and
      // positions outside the radius are skipped without creating anything. Returns null when
      // every try fails.
      for (int attempt = 0; attempt < 10; attempt++) {
         int offsetX = this.level.random.nextInt(16) - 8;
         int offsetY = this.level.random.nextInt(6) - 3;
         int offsetZ = this.level.random.nextInt(16) - 8;
         BlockPos pos = origin.offset(offsetX, offsetY, offsetZ);
         if (this.isWithinRadius(pos)) {
            IronGolem golem = EntityType.IRON_GOLEM
               .create(this.level, null, pos, EntitySpawnReason.NATURAL, false, false);
            if (golem != null) {
               if (golem.checkSpawnRules(this.level, EntitySpawnReason.NATURAL) && golem.checkSpawnObstruction(this.level)) {
                  this.level.addFreshEntity(golem);
                  return golem;
               }

               // A golem that fails the spawn or obstruction checks is discarded rather than left
               // in the world, and the next try continues.
               golem.remove(Entity.RemovalReason.DISCARDED);
            }
         }
      }

      return null;
   }

   public void addAggressor(LivingEntity entity) {
      // Entities are matched by reference; a known one only has its lastSeenTick refreshed, so the
      // list holds no duplicates.
      for (VillageSiege.VillageAggressor aggressor : this.aggressors) {
         if (aggressor.entity == entity) {
            aggressor.lastSeenTick = this.tickCount;
            return;
         }
      }

      this.aggressors.add(new VillageSiege.VillageAggressor(entity, this.tickCount));
   }

   @Nullable
   public LivingEntity getNearestAggressor(LivingEntity target) {
      double nearestDistance = Double.MAX_VALUE;
      VillageSiege.VillageAggressor nearest = null;

      for (int index = 0; index < this.aggressors.size(); index++) {
         VillageSiege.VillageAggressor aggressor = this.aggressors.get(index);
         double distance = aggressor.entity.distanceToSqr(target);
         // Written as not-greater, so on equal distances the later entry in the list wins.
         if (!(distance > nearestDistance)) {
            nearest = aggressor;
            nearestDistance = distance;
         }
      }

      return nearest == null ? null : nearest.entity;
   }

   public Player findNearestHostilePlayer(LivingEntity target) {
      double nearestDistance = Double.MAX_VALUE;
      Player nearest = null;

      // Keys are looked up as player names; only hostile keys whose player is online are
      // considered, and null is returned when none qualify.
      for (String id : this.reputations.keySet()) {
         if (this.isHostile(id)) {
            Player player = this.level.getServer().getPlayerList().getPlayerByName(id);
            if (player != null) {
               double distance = player.distanceToSqr(target);
               if (!(distance > nearestDistance)) {
                  nearest = player;
                  nearestDistance = distance;
               }
            }
         }
      }

      return nearest;
   }

   public void markLastSiegeTick() {
      this.lastSiegeTick = this.tickCount;
   }

   private void updateIronGolemCount() {
      List<IronGolem> golems = this.level
         .getEntitiesOfClass(
            IronGolem.class,
            new AABB(
               this.center.getX() - this.radius,
               this.center.getY() - 4,
               this.center.getZ() - this.radius,
               this.center.getX() + this.radius,
               this.center.getY() + 4,
               this.center.getZ() + this.radius
            )
         );
      this.ironGolemCount = golems.size();
   }

   /**
    * The box spans the radius horizontally and 4 blocks above and below the center. Finding no
    * villagers clears every reputation.
    */
   private void updateVillagerCount() {
      List<TradingVillager> villagers = this.level
         .getEntitiesOfClass(
            TradingVillager.class,
            new AABB(
               this.center.getX() - this.radius,
               this.center.getY() - 4,
               this.center.getZ() - this.radius,
               this.center.getX() + this.radius,
               this.center.getY() + 4,
               this.center.getZ() + this.radius
            )
         );
      this.villagerCount = villagers.size();
      if (this.villagerCount == 0) {
         this.reputations.clear();
      }
   }

   public int getVillagerCount() {
      return this.villagerCount;
   }

   public int getDoorCount() {
      return this.doorInfos.size();
   }

   /**
    * lastDoorTick is set by addDoor from the added door's slot value.
    */
   public int getTicksSinceLastDoor() {
      return this.tickCount - this.lastDoorTick;
   }

   public BlockPos getCenter() {
      return this.center;
   }

   public int getRadius() {
      return this.radius;
   }

   // Drops doors that are no longer wooden doors or have not been used for 1200 ticks.
   private void updateDoors() {
      boolean changed = false;
      // One roll per call decides whether every door's steps are reset on this pass, about once in
      // 50 calls.
      boolean resetSteps = this.level.random.nextInt(50) == 0;
      Iterator<DirectedBlockPos> iterator = this.doorInfos.iterator();

      while (iterator.hasNext()) {
         DirectedBlockPos door = iterator.next();
         if (resetSteps) {
            door.resetSteps();
         }

         // The slot value is compared as a tick: a door with slot 5000 survives until tickCount
         // passes 6200.
         if (this.isWoodenDoor(door.getOrigin()) && Math.abs(this.tickCount - door.getSlot()) <= 1200) {
            continue;
         }

         // Subtracting the origin keeps doorPositionSum equal to the sum over the remaining doors;
         // the removed door is marked before it leaves the list.
         this.doorPositionSum = this.doorPositionSum.subtract(door.getOrigin());
         changed = true;
         door.setMarked(true);
         iterator.remove();
      }

      // Center and radius are recomputed only when at least one door was removed.
      if (changed) {
         this.recalculateCenter();
      }
   }

   /**
    * Returns null when there are no doors; strict < keeps the first of equally near doors.
    */
   public DirectedBlockPos findNearestDoor(BlockPos pos) {
      DirectedBlockPos nearest = null;
      int nearestDistance = Integer.MAX_VALUE;

      for (DirectedBlockPos door : this.doorInfos) {
         int distance = door.distanceSqrFromOrigin(pos);
         if (distance < nearestDistance) {
            nearest = door;
            nearestDistance = distance;
         }
      }

      return nearest;
   }

   public DirectedBlockPos findSpawnDoor(BlockPos pos) {
      DirectedBlockPos best = null;
      int bestScore = Integer.MAX_VALUE;

      for (DirectedBlockPos door : this.doorInfos) {
         int score = door.distanceSqrFromOrigin(pos);
         // Within 16 blocks (squared 256) a door is scored by its steps; farther doors score
         // squared distance times 1000, so 300 becomes 300000 and they rank behind nearby doors
         // unless those have very high step counts.
         if (score > 256) {
            score *= 1000;
         } else {
            score = door.getSteps();
         }

         if (score < bestScore) {
            BlockPos origin = door.getOrigin();
            Direction facing = door.getFacing();
            // A door is taken only if the blocks in front and behind, at its height and one above,
            // are passable by land, so a blocked door is skipped even with the best score.
            if (this.level.getBlockState(origin.relative(facing, 1)).isPathfindable(PathComputationType.LAND)
               && this.level.getBlockState(origin.relative(facing, -1)).isPathfindable(PathComputationType.LAND)
               && this.level.getBlockState(origin.above().relative(facing, 1)).isPathfindable(PathComputationType.LAND)
               && this.level.getBlockState(origin.above().relative(facing, -1)).isPathfindable(PathComputationType.LAND)) {
               best = door;
               bestScore = score;
            }
         }
      }

      return best;
   }

   private boolean isWoodenDoor(BlockPos pos) {
      BlockState state = this.level.getBlockState(pos);
      Block block = state.getBlock();
      // Both checks are needed: the block must be a DoorBlock and also carry the wooden doors tag.
      return block instanceof DoorBlock ? state.is(BlockTags.WOODEN_DOORS) : false;
   }

   /**
    * Center is the integer mean of the door origins, with division truncating toward zero: sum
    * (30, 128, -11) over 2 doors gives (15, 64, -5). Radius is the farthest door's distance
    * rounded down plus one, never below 32: a max squared distance of 2000 gives 45, and 100 gives
    * 32. With no doors both reset to zero.
    */
   private void recalculateCenter() {
      int doorCount = this.doorInfos.size();
      if (doorCount == 0) {
         this.center = BlockPos.ZERO;
         this.radius = 0;
      } else {
         this.center = new BlockPos(this.doorPositionSum.getX() / doorCount, this.doorPositionSum.getY() / doorCount, this.doorPositionSum.getZ() / doorCount);
         int maxDistance = 0;

         for (DirectedBlockPos door : this.doorInfos) {
            maxDistance = Math.max(door.distanceSqrFromOrigin(this.center), maxDistance);
         }

         this.radius = Math.max(32, (int)Math.sqrt((double)maxDistance) + 1);
      }
   }

   public int addReputation(String name, int amount) {
      int current = this.getReputation(name);
      // Clamped to -30..10: at -25, adding -10 gives -30, and an unknown name starts from 0.
      int updated = Mth.clamp(current + amount, -30, 10);
      this.reputations.put(name, updated);
      return updated;
   }

   public int getReputation(String name) {
      Integer reputation = this.reputations.get(name);
      return reputation == null ? 0 : reputation;
   }

   public boolean isHostile(String name) {
      return this.getReputation(name) <= -15;
   }

   /**
    * Only existing keys are rewritten, so the map is not structurally changed while its key set is
    * iterated; each value is clamped as in addReputation.
    */
   public void decayReputations(int amount) {
      for (String name : this.reputations.keySet()) {
         this.addReputation(name, amount);
      }
   }

   /**
    * Returns the internal list itself; adding or removing through it bypasses doorPositionSum and
    * recalculateCenter.
    */
   public List<DirectedBlockPos> getDoors() {
      return this.doorInfos;
   }

   public boolean isSiegeActive() {
      // True when no siege tick was recorded or at least 3600 ticks have passed since
      // markLastSiegeTick: marked at 1000, it is true again from 4600.
      return this.lastSiegeTick == 0 || this.tickCount - this.lastSiegeTick >= 3600;
   }

   public boolean hasNoDoors() {
      return this.doorInfos.isEmpty();
   }

   private void removeDeadAggressors() {
      Iterator<VillageSiege.VillageAggressor> iterator = this.aggressors.iterator();

      while (iterator.hasNext()) {
         VillageSiege.VillageAggressor aggressor = iterator.next();
         // An aggressor is dropped once dead or when addAggressor has not refreshed it for more
         // than 300 ticks.
         if (!aggressor.entity.isAlive() || Math.abs(this.tickCount - aggressor.lastSeenTick) > 300) {
            iterator.remove();
         }
      }
   }

   /**
    * Fills every slot 0..22 of strings, which load and save index into; the static block runs it
    * before either can be called.
    */
   private static void initStrings() {
      strings[0] = decodeChars("".toCharArray(), 0x8904L, 0x06146757);
      strings[1] = decodeChars("".toCharArray(), 0x670FL, 0xDB8AC7A4);
      strings[2] = decodeChars("".toCharArray(), 0x13DE6L, 0x124F5F6C);
      strings[3] = decodeChars("".toCharArray(), 0x306EL, 0xCE144FE0);
      strings[4] = decodeChars("".toCharArray(), 0x14632L, 0x35847C87);
      strings[5] = decodeChars("".toCharArray(), 0xB13L, 0xB572EA4B);
      strings[6] = decodeChars("".toCharArray(), 0xA674L, 0x77212E1A);
      strings[7] = decodeChars("".toCharArray(), 0x9BB0L, 0xD5AEC2AD);
      strings[8] = decodeChars("".toCharArray(), 0xED5L, 0xD4751128);
      strings[9] = decodeChars("".toCharArray(), 0x27D2L, 0xCE1C91A6);
      strings[10] = decodeChars("".toCharArray(), 0x7C62L, 0xBA0A6A74);
      strings[11] = decodeChars("".toCharArray(), 0xFFD2L, 0xC7C2DD65);
      strings[12] = decodeChars("".toCharArray(), 0x4F7L, 0xD630A4B2);
      strings[13] = decodeChars("".toCharArray(), 0xFC86L, 0xBAB31BA3);
      strings[14] = decodeChars("".toCharArray(), 0x85A1L, 0xE4C043DB);
      strings[15] = decodeChars("".toCharArray(), 0x15A14L, 0xDF286246);
      strings[16] = decodeChars("".toCharArray(), 0x12DEL, 0xECBE7168);
      strings[17] = decodeChars("".toCharArray(), 0xF573L, 0x3903A9EA);
      strings[18] = decodeChars("".toCharArray(), 0xB9F3L, 0x0FAD6116);
      strings[19] = decodeChars("".toCharArray(), 0x54B2L, 0x8ECF037A);
      strings[20] = decodeChars("".toCharArray(), 0x5B6L, 0x842A75EB);
      strings[21] = decodeChars("".toCharArray(), 0x16FCBL, 0x8B14BAEA);
      strings[22] = decodeChars("".toCharArray(), 0x3A32L, 0x3A2D0DB7);
   }

   /**
    * Transforms the array in place: each char is XORed with a mask rebuilt every step from the
    * previous mask, key, seed, index and array length, and seed and key are also changed each
    * step, so the result depends only on the arguments.
    */
   private static String decodeChars(char[] chars, long key, int seed) {
      int mask = 0xF77C6AFE ^ seed;

      for (int index = 0; index < chars.length; index++) {
         int mixed = (mask ^ (int)key) ^ ~index;
         int offset = seed - index * chars.length;
         mask = index + (~((mixed ^ offset) - 1) * seed & ~index);
         chars[index] = (char)(chars[index] ^ mask);
         int shift = index & 0xFF;
         int high = seed >>> ~(shift - 1);
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   static {
      // The array must exist before initStrings writes into it.
      strings = new String[23];
      initStrings();
   }

   /**
    * Inner, non-static class pairing an entity with the tick it was last reported; the siege keeps
    * at most one per entity.
    */
   class VillageAggressor {
      public LivingEntity entity;
      public int lastSeenTick;

      VillageAggressor(LivingEntity entity, int lastSeenTick) {
         this.entity = entity;
         this.lastSeenTick = lastSeenTick;
      }
   }
}
