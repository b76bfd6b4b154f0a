/*
 * Keeps per-world saved data that groups wooden doors into village records and persists them.
 * Callers queue positions. Each tick scans one queued position's surroundings for wooden doors,
 * turns newly seen doors into pending entries, then attaches each pending entry to the nearest
 * village in range or starts a new one. Villages left with no doors are dropped on later ticks.
 * setLevel must be called before tick, because scanning reads blocks through the stored level.
 * Villages restored from the codec also receive their level only through setLevel.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

import org.jspecify.annotations.Nullable;

public class VillageDoorData extends SavedData {
   private static final Codec<VillageDoorData> CODEC;
   public static final SavedDataType<VillageDoorData> TYPE;
   /**
    * Set only by setLevel; it is not part of the saved form.
    */
   private ServerLevel level;
   /**
    * Work queue of scan centres, consumed one per tick from the front.
    */
   private final List<BlockPos> queuedPositions;
   /**
    * Doors found in the current tick's scan; processPendingDoors empties it in that same tick.
    */
   private final List<DirectionalArea> pendingDoors;
   private final List<IronGolemSpawner> villages;
   private int tick;
   private static String[] strings;

   /**
    * Used for a fresh world. It marks itself dirty so it is written out at the next save.
    */
   public VillageDoorData() {
      super();
      this.queuedPositions = Lists.newArrayList();
      this.pendingDoors = Lists.newArrayList();
      this.villages = Lists.newArrayList();
      this.setDirty();
   }

   /**
    * Rebuilds villages from their saved tags. They have no level until setLevel is called.
    */
   private VillageDoorData(int tick, List<CompoundTag> villageData) {
      super();
      this.queuedPositions = Lists.newArrayList();
      this.pendingDoors = Lists.newArrayList();
      this.villages = Lists.newArrayList();
      this.tick = tick;
      this.villages.clear();

       for (CompoundTag compoundTag: villageData) {
           IronGolemSpawner village = new IronGolemSpawner();
           village.load(compoundTag);
           this.villages.add(village);
       }

       this.setDirty();
   }

   public void setLevel(ServerLevel level) {
      this.level = level;
      Iterator iterator = this.villages.iterator();

      while(iterator.hasNext()) {
         IronGolemSpawner village = (IronGolemSpawner)iterator.next();
         village.setLevel(level);
      }

   }

   /**
    * The size check happens before adding, so the queue can reach 65 entries. A position already
    * queued is ignored.
    */
   public void queuePosition(BlockPos pos) {
      if (this.queuedPositions.size() <= 64 && !this.isQueued(pos)) {
         this.queuedPositions.add(pos);
      }

   }

   /**
    * Order matters here. Villages tick before removal, and a scan's new doors are assigned to
    * villages in the same tick.
    */
   public void tick() {
      ++this.tick;
      Iterator iterator = this.villages.iterator();

      while(iterator.hasNext()) {
         IronGolemSpawner village = (IronGolemSpawner)iterator.next();
         village.tick(this.tick);
      }

      this.removeExpiredVillages();
      this.processNextQueuedPosition();
      this.processPendingDoors();
      // The tick counter is saved regularly, every 400 ticks, even when nothing else changed.
      if (this.tick % 400 == 0) {
         this.setDirty();
      }

   }

   /**
    * Removes villages through the iterator so the list can shrink while it is being walked.
    */
   private void removeExpiredVillages() {
      Iterator iterator = this.villages.iterator();

      while(iterator.hasNext()) {
         IronGolemSpawner village = (IronGolemSpawner)iterator.next();
         if (village.hasNoDoors()) {
            iterator.remove();
            this.setDirty();
         }
      }

   }

   /**
    * Returns the internal list itself, so changes made by callers change the saved state.
    */
   public List<IronGolemSpawner> getVillages() {
      return this.villages;
   }

   // Nearest village whose radius (plus the given margin) still reaches pos, or null.
   public IronGolemSpawner getClosestVillage(BlockPos pos, int radius) {
      // A village is considered only if it is nearer than the best one accepted so far. It is
      // accepted only if it is within radius plus its own radius. Example: margin 32, village
      // radius 10, distance 40 gives 1600 <= 42 * 42 = 1764, so it is accepted.
      IronGolemSpawner closestVillage = null;
      // Starts at the largest float value, so the first village always passes the distance
      // comparison.
      double bestDistSq = 3.4028234663852886E38;

      Iterator iterator = this.villages.iterator();

      while(true) {
         while(true) {
            IronGolemSpawner village;
            double distSq;
            do {
               if (!iterator.hasNext()) {
                  return closestVillage;
               }

               village = (IronGolemSpawner)iterator.next();
               distSq = village.getCenter().distSqr(pos);
            } while(!(distSq < bestDistSq));

            float effectiveRadius = (float)radius + village.getRadius();
            if (!(distSq > (double)(effectiveRadius * effectiveRadius))) {
               closestVillage = village;
               bestDistSq = distSq;
            }
         }
      }
   }

   private void processNextQueuedPosition() {
      if (!this.queuedPositions.isEmpty()) {
         BlockPos pos = (BlockPos)this.queuedPositions.remove(0);
         this.scanForDoors(pos);
      }

   }

   /**
    * A village created here joins the list at once, so later doors in the same pass can join it
    * instead of each making their own.
    */
   private void processPendingDoors() {
      Iterator iterator = this.pendingDoors.iterator();

      while(iterator.hasNext()) {
         DirectionalArea pendingDoor = (DirectionalArea)iterator.next();
          // The margin of 32 widens each village's own radius when matching.
          IronGolemSpawner village = this.getClosestVillage(pendingDoor.getOrigin(), 32);
         if (village == null) {
            village = new IronGolemSpawner(this.level);
            this.villages.add(village);
            this.setDirty();
         }

         village.addDoor(pendingDoor);
      }

      this.pendingDoors.clear();
   }

   /**
    * Covers a 32 by 8 by 32 box, from -16 to 15 on X and Z and -4 to 3 on Y. That is 8192 block
    * reads for each queued position.
    */
   private void scanForDoors(BlockPos pos) {
      BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

      for(int x = -16; x < 16; ++x) {
         for(int y = -4; y < 4; ++y) {
            for(int z = -16; z < 16; ++z) {
               mutable.set(pos).move(x, y, z);
               BlockState state = this.level.getBlockState(mutable);
               if (this.isWoodenDoor(state)) {
                  DirectionalArea door = this.findPendingDoorAt(mutable);
                  if (door == null) {
                     this.registerDoor(state, mutable);
                  } else {
                     // An already known door is not added again; it only gets the current tick.
                     door.setDistance(this.tick);
                  }
               }
            }
         }
      }

   }

   private @Nullable DirectionalArea findPendingDoorAt(BlockPos pos) {
      Iterator iterator = this.pendingDoors.iterator();

      DirectionalArea door;
      while(iterator.hasNext()) {
         door = (DirectionalArea)iterator.next();
         // Same X and Z with Y within 1 matches either half of a two-block door, so one door is
         // recorded only once.
         if (door.getOrigin().getX() == pos.getX() && door.getOrigin().getZ() == pos.getZ() && Math.abs(door.getOrigin().getY() - pos.getY()) <= 1) {
            return door;
         }
      }

      // Doors already owned by a village count as known too, so a rescan does not add them again.
      iterator = this.villages.iterator();

      while(iterator.hasNext()) {
         IronGolemSpawner village = (IronGolemSpawner)iterator.next();
         door = village.getDoorAt(pos);
         if (door != null) {
            return door;
         }
      }

      return null;
   }

   private void registerDoor(BlockState state, BlockPos pos) {
      Direction facing = (Direction)state.getValue(DoorBlock.FACING);
      Direction opposite = facing.getOpposite();
      int seesSkyFront = this.countOpenSky(pos, facing, 5);
      // The back count stops once it passes the front count, since only which side is larger
      // matters. Example: front 1, back reaches 2 and returns.
      int seesSkyBack = this.countOpenSky(pos, opposite, seesSkyFront + 1);
      if (seesSkyFront != seesSkyBack) {
         // Equal counts leave the door unregistered. Otherwise the stored direction points to the
         // side with fewer sky-visible blocks.
         this.pendingDoors.add(new DirectionalArea(pos, seesSkyFront < seesSkyBack ? facing : opposite, this.tick));
      }
   }

   /**
    * Checks the 1st to 5th blocks along dir and returns as soon as the count reaches minRequired.
    */
   private int countOpenSky(BlockPos pos, Direction dir, int minRequired) {
      int seesSky = 0;

      for(int i = 1; i <= 5; ++i) {
         if (this.level.canSeeSky(pos.relative(dir, i)) && ++seesSky >= minRequired) {
            return seesSky;
         }
      }

      return seesSky;
   }

   /**
    * Linear scan using equals, so it costs one comparison per queued entry.
    */
   private boolean isQueued(BlockPos pos) {
      Iterator iterator = this.queuedPositions.iterator();

      BlockPos queuedPos;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         queuedPos = (BlockPos)iterator.next();
      } while(!queuedPos.equals(pos));

      return true;
   }

   private boolean isWoodenDoor(BlockState state) {
      return state.is(BlockTags.WOODEN_DOORS);
   }

   // Decodes an encoded string constant.
   private static String decrypt(char[] cs, long l, int i) {
      // Same transform as the renderer's decoder: each char is XORed with rolling int and long
      // keys and its inverted index, and the given array is changed in place.
      int i1 = i;
      for (int i2 = 0; i2 < cs.length; i2++) {
         cs[i2] ^= i1 ^ (int) l ^ ~i2;
         i1 = Integer.rotateLeft(i1, 3) ^ i2 * 1850440538;
         l ^= (long) i2;
      }
      return new String(cs);
   }

   /**
    * The four entries are read by the static block: two codec field names and the namespace and
    * path of the saved-data id.
    */
   private static void initStringsPart() {
      strings[0] = decrypt("".toCharArray(), 0xfa2abe4c8605d7a6L ^ 0xcf5efae7017ff13fL,
              1679277584);
      strings[1] = decrypt("".toCharArray(),
              0x6d3398341ac747beL ^ 0x439e47986ecbe8a4L, -236137615);
      strings[2] = decrypt("".toCharArray(),
              0x51230b5cdd2b7d04L ^ 0x3c99ddc2b5bcdb84L, -1764249397);
      strings[3] = decrypt(""
              .toCharArray(), 0x4c194a856da6f481L ^ 0xac8faa91f49b607eL, -567265432);
   }

   private static void initStrings() {
      strings = new String[4];
      initStringsPart();
   }

   static {
      // Runs first because the codec and the type below read the strings array.
      initStrings();
      // Saves the tick count and one tag per village, and loads through the private constructor.
      // The loaded villages still need setLevel afterwards.
      CODEC = RecordCodecBuilder.create((instance) ->
         instance.group(
            Codec.INT.fieldOf(strings[0]).forGetter((data) -> data.tick),
            CompoundTag.CODEC.listOf().fieldOf(strings[1])
               .forGetter((data) -> data.villages.stream().map((village) -> {
                  CompoundTag tag = new CompoundTag();
                  village.save(tag);
                  return tag;
               }).collect(Collectors.toList()))
         ).apply(instance, VillageDoorData::new)
      );
      // A brand-new instance comes from the no-argument constructor. Stored data goes through
      // CODEC.
      TYPE = new SavedDataType(Identifier.fromNamespaceAndPath(strings[2], strings[3]), VillageDoorData::new, CODEC, null);
   }
}
