/*
 * Moves a spreading block effect through the world as a bounded list of charged cursors. addCharge
 * splits charge into cursors of at most 1000. tick advances each cursor, drops spent ones, merges
 * or keeps cursors that land on one position, then sends one summed level event per occupied
 * position. Each cursor asks the block under it (a BlockBehavior, or BlockBehavior.DEFAULT) for
 * its new charge and wait, then hops to a neighbouring BlockBehavior block picked in shuffled
 * order. load and save pass the cursor list through SculkCursor.CODEC.
 */
package net.dorrotix.exotelcraft;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

public class SculkSpreader {
   public static final int MAX_SPREAD_DISTANCE = 24;
   public static final int MAX_CHARGE = 1000;
   public static final float SPREAD_CHANCE = 0.5F;
   private static final int MAX_CURSORS = 32;
   public static final int DEFAULT_CHARGE_DECAY = 11;
   /**
    * Package-private because SculkCursor.tick reads it directly; when true, cursors tick without
    * the loaded-chunk check, merging is turned off and cursors die outside a 15-block horizontal
    * radius of the origin.
    */
   final boolean allowGrowth;
   private final TagKey<Block> replaceableTag;
   private final int charge;
   private final int decay;
   private final int growthAttempts;
   private final int extraDecayChance;
   /**
    * Not final because tick swaps in a new list each call, so a list taken earlier from getCursors
    * stops being the live one after the next non-empty tick.
    */
   private List<SculkSpreader.SculkCursor> cursors = new ArrayList<>();
   private static final Logger LOGGER = LogUtils.getLogger();
   // Serialization keys, decoded when the class is initialised.
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * Values are stored as given with no range checks; within this code, charge, decay,
    * growthAttempts and extraDecayChance are only read back through the getters.
    */
   public SculkSpreader(boolean allowGrowth, TagKey<Block> replaceableTag, int charge, int decay, int growthAttempts, int extraDecayChance) {
      this.allowGrowth = allowGrowth;
      this.replaceableTag = replaceableTag;
      this.charge = charge;
      this.decay = decay;
      this.growthAttempts = growthAttempts;
      this.extraDecayChance = extraDecayChance;
   }

   /**
    * Growth off, so cursors only tick where the server level would tick blocks at the origin.
    */
   public static SculkSpreader createDefault() {
      return new SculkSpreader(false, BlockTags.SCULK_REPLACEABLE, 10, 4, 10, 5);
   }

   /**
    * Growth on, so cursors tick even where the server level would not tick blocks at the origin.
    */
   public static SculkSpreader createWorldgen() {
      return new SculkSpreader(true, ExotelcraftTags.blockTag3, 50, 1, 5, 10);
   }

   public TagKey<Block> getReplaceableTag() {
      return this.replaceableTag;
   }

   public int getCharge() {
      return this.charge;
   }

   public int getDecay() {
      return this.decay;
   }

   public int getGrowthAttempts() {
      return this.growthAttempts;
   }

   public int getExtraDecayChance() {
      return this.extraDecayChance;
   }

   public boolean isAllowGrowth() {
      return this.allowGrowth;
   }

   /**
    * Returns the live list, so changes made through it act on the spreader and skip the cap in
    * addCursor.
    */
   @VisibleForTesting
   public List<SculkSpreader.SculkCursor> getCursors() {
      return this.cursors;
   }

   public void clearCursors() {
      this.cursors.clear();
   }

   /**
    * Clearing first makes a load replace cursors rather than add to them; an absent value yields
    * no cursors, and each decoded cursor still goes through addCursor and its cap of 32.
    */
   public void load(ValueInput input) {
      this.cursors.clear();
      input.read(SculkSpreader.strings[0], SculkSpreader.SculkCursor.CODEC.sizeLimitedListOf(32)).orElse(List.of()).forEach(this::addCursor);
   }

   public void save(ValueOutput output) {
      output.store(SculkSpreader.strings[0], SculkSpreader.SculkCursor.CODEC.listOf(), this.cursors);
   }

   /**
    * Splits large amounts, for example 2500 becomes cursors of 1000, 1000 and 500; zero or
    * negative amounts add nothing, and pieces past the cursor cap are lost without notice.
    */
   public void addCharge(BlockPos pos, int amount) {
      while (amount > 0) {
         int i = Math.min(amount, 1000);
         this.addCursor(new SculkSpreader.SculkCursor(pos, i));
         amount -= i;
      }
   }

   /**
    * A full list drops the new cursor silently instead of merging it or evicting another.
    */
   private void addCursor(SculkSpreader.SculkCursor cursor) {
      if (this.cursors.size() < 32) {
         this.cursors.add(cursor);
      }
   }

   public void tick(LevelAccessor level, BlockPos origin, RandomSource random, boolean shouldSpread) {
      // An empty list returns at once, so no level events are sent and the list object is kept.
      if (!this.cursors.isEmpty()) {
         // list holds the cursors that survive this tick, map keeps one representative cursor per
         // position, and chargeByPos sums all charge per position for the event sent afterwards.
         List<SculkSpreader.SculkCursor> list = new ArrayList<>();
         Map<BlockPos, SculkSpreader.SculkCursor> map = new HashMap<>();
         Object2IntMap<BlockPos> chargeByPos = new Object2IntOpenHashMap<>();

         for(SculkSpreader.SculkCursor cursor : this.cursors) {
            cursor.tick(level, origin, random, this, shouldSpread);
            if (cursor.charge <= 0) {
               // A spent cursor sends event 3006 with data 0 at its position and is left out of
               // the new list.
               level.levelEvent(3006, cursor.getCursorPos(), 0);
            } else {
               BlockPos blockpos = cursor.getCursorPos();
               // The sum is taken before any merge, so a cursor folded into another below is still
               // counted once at this position.
               chargeByPos.computeInt(blockpos, (key, current) -> (current == null ? 0 : current) + cursor.charge);
               SculkSpreader.SculkCursor existing = map.get(blockpos);
               if (existing == null) {
                  map.put(blockpos, cursor);
                  list.add(cursor);
               } else if (!this.isAllowGrowth() && cursor.charge + existing.charge <= 1000) {
                  existing.merge(cursor);
               } else {
                  list.add(cursor);
                  // The lower-charge cursor becomes the representative, so the faces reported for
                  // a position come from its weakest cursor.
                  if (cursor.charge < existing.charge) {
                     map.put(blockpos, cursor);
                  }
               }
            }
         }

         for(Object2IntMap.Entry<BlockPos> entry : chargeByPos.object2IntEntrySet()) {
            BlockPos blockpos1 = entry.getKey();
            int i = entry.getIntValue();
            SculkSpreader.SculkCursor cursorAtPos = map.get(blockpos1);
            Set<Direction> faces = cursorAtPos == null ? null : cursorAtPos.getFaces();
            // Summed charge is always positive here, so in practice the check only skips positions
            // whose representative cursor has no faces recorded yet.
            if (i > 0 && faces != null) {
               // Gives a log-scaled level: 5 gives ln 6 / 2.3, about 0.78, so 1; 9 gives ln 10 /
               // 2.3, just over 1, so 2; 1000 gives about 3.004, so 4.
               int j = (int)(Math.log1p((double)i) / (double)2.3F) + 1;
               // The level sits above the low six bits, which carry the face bitmask; level 4 with
               // only DOWN set gives 256 + 1 = 257.
               int k = (j << 6) + MultifaceBlock.pack(faces);
               level.levelEvent(3006, blockpos1, k);
            }
         }

         // The swap is what discards spent and merged cursors.
         this.cursors = list;
      }
   }

   /**
    * Changes the array in place, XORing each char with a rolling state built from the seed, the
    * low 32 bits of key and the index, then wraps the result in a new String.
    */
   private static String decodeString(char[] chars, long key, int seed) {
      int state = seed;
      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= state ^ (int) key ^ ~i;
         state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
         key ^= (long) i;
      }
      return new String(chars);
   }

   private static void fillStrings() {
      strings[0] = decodeString("".toCharArray(),
            0xd9ce44fb911b7ba1L ^ 0x449ab45ebcfb19afL, -788445446);
   }

   /**
    * Must run before load or save read strings[0]; the static block calls it when the class is
    * initialised.
    */
   private static void initStrings() {
      strings = new String[1];
      fillStrings();
   }

   /**
    * One unit of spread: a position, remaining charge, a countdown before its next action, a
    * spread count and the faces last seen at its block.
    */
   public static class SculkCursor {
      // Serialization keys, decoded when the class is initialised.
      private static String[] strings;

      static {
         initStrings();
      }

      // Face and edge neighbours; corners and the centre are left out.
      private static final ObjectArrayList<Vec3i> NEIGHBOR_OFFSETS = Util.make(new ObjectArrayList<>(18), (list) -> {
         BlockPos.betweenClosedStream(new BlockPos(-1, -1, -1), new BlockPos(1, 1, 1)).filter((pos) -> {
            return (pos.getX() == 0 || pos.getY() == 0 || pos.getZ() == 0) && !pos.equals(BlockPos.ZERO);
         }).map(BlockPos::immutable).forEach(list::add);
      });
      public static final int DEFAULT_PROGRESS = 1;
      private BlockPos cursorPos;
      /**
       * Package-private so the spreader can test it and merge can zero another cursor's charge.
       */
      int charge;
      /**
       * Ticks left to wait; 3 means three ticks are only counted down and the cursor acts on the
       * fourth.
       */
      private int decay;
      private int spreadCount;
      @Nullable
      private Set<Direction> faces;
      /**
       * Decodes a list into an EnumSet, so duplicate directions collapse and order is lost.
       */
      private static final Codec<Set<Direction>> FACES_CODEC = Direction.CODEC.listOf().xmap((list) -> {
         return Sets.newEnumSet(list, Direction.class);
      }, Lists::newArrayList);
      /**
       * Missing charge, spread count or decay fall back to 0, 1 and 0; values outside 0..1000,
       * 0..1 or non-negative fail decoding; faces are optional and stay null when absent.
       */
      public static final Codec<SculkSpreader.SculkCursor> CODEC = RecordCodecBuilder.create((instance) -> {
         return instance.group(BlockPos.CODEC.fieldOf(SculkSpreader.SculkCursor.strings[0]).forGetter(SculkSpreader.SculkCursor::getCursorPos), Codec.intRange(0, 1000).fieldOf(SculkSpreader.SculkCursor.strings[1]).orElse(0).forGetter(SculkSpreader.SculkCursor::getCharge), Codec.intRange(0, 1).fieldOf(SculkSpreader.SculkCursor.strings[2]).orElse(1).forGetter(SculkSpreader.SculkCursor::getSpreadCount), Codec.intRange(0, Integer.MAX_VALUE).fieldOf(SculkSpreader.SculkCursor.strings[3]).orElse(0).forGetter((cursor) -> {
            return cursor.decay;
         }), FACES_CODEC.optionalFieldOf(SculkSpreader.SculkCursor.strings[4]).forGetter((cursor) -> {
            return Optional.ofNullable(cursor.getFaces());
         })).apply(instance, SculkSpreader.SculkCursor::new);
      });

      private SculkCursor(BlockPos cursorPos, int charge, int spreadCount, int decay, Optional<Set<Direction>> faces) {
         this.cursorPos = cursorPos;
         this.charge = charge;
         this.spreadCount = spreadCount;
         this.decay = decay;
         this.faces = faces.orElse((Set<Direction>)null);
      }

      /**
       * Starts with no wait, spread count 1 and no faces, so the cursor acts on its first tick
       * that passes canTick.
       */
      public SculkCursor(BlockPos cursorPos, int charge) {
         this(cursorPos, charge, 1, 0, Optional.empty());
      }

      public BlockPos getCursorPos() {
         return this.cursorPos;
      }

      public int getCharge() {
         return this.charge;
      }

      public int getSpreadCount() {
         return this.spreadCount;
      }

      public int getDecay() {
         return this.decay;
      }

      @Nullable
      public Set<Direction> getFaces() {
         return this.faces;
      }

      /**
       * Charge is checked first, so a spent cursor never ticks even when forced; without force,
       * only a ServerLevel that would tick blocks at pos allows it, and tick passes the origin
       * here, not the cursor position.
       */
      private boolean canTick(LevelAccessor level, BlockPos pos, boolean force) {
         if (this.charge <= 0) {
            return false;
         } else if (force) {
            return true;
         } else {
            return level instanceof ServerLevel serverlevel ? serverlevel.shouldTickBlocksAt(pos) : false;
         }
      }

      public void tick(LevelAccessor level, BlockPos origin, RandomSource random, SculkSpreader spreader, boolean shouldSpread) {
         if (this.canTick(level, origin, spreader.allowGrowth)) {
            if (this.decay > 0) {
               --this.decay;
            } else {
               BlockState blockstate = level.getBlockState(this.cursorPos);
               BlockBehavior sculkbehaviour = getBehaviour(blockstate);
               // shouldSpread short-circuits, so canConnectTo is skipped when spreading is off;
               // when isValid is true, state and behaviour are read again so later steps use
               // whatever block is now at the position.
               if (shouldSpread && sculkbehaviour.canConnectTo(level, this.cursorPos, blockstate, this.faces, spreader.isAllowGrowth())) {
                  if (sculkbehaviour.isValid()) {
                     blockstate = level.getBlockState(this.cursorPos);
                     sculkbehaviour = getBehaviour(blockstate);
                  }

                  level.playSound(null, this.cursorPos, SoundEvents.SCULK_BLOCK_SPREAD, SoundSource.BLOCKS, 1.0F, 1.0F);
               }

               // The behaviour computes the new charge; 0 or less ends the cursor after a last
               // randomTick at its current position.
               this.charge = sculkbehaviour.getSignal(this, level, origin, random, spreader, shouldSpread);
               if (this.charge <= 0) {
                  sculkbehaviour.randomTick(level, blockstate, this.cursorPos, random);
               } else {
                  BlockPos blockpos = findSpreadPos(level, this.cursorPos, random);
                  if (blockpos != null) {
                     sculkbehaviour.randomTick(level, blockstate, this.cursorPos, random);
                     this.cursorPos = blockpos.immutable();
                     // Only the horizontal distance counts, since the origin is moved to the
                     // cursor's Y; from origin (0,64,0), a cursor at (10,70,10) is about 14.1 away
                     // and goes on, while (11,70,11) is about 15.6, so its charge is zeroed and
                     // faces and decay stay unchanged.
                     if (spreader.isAllowGrowth() && !this.cursorPos.closerThan(new Vec3i(origin.getX(), this.cursorPos.getY(), origin.getZ()), 15.0D)) {
                        this.charge = 0;
                        return;
                     }

                     blockstate = level.getBlockState(blockpos);
                  }

                  // If no spread position was found, blockstate is still the state at the
                  // unchanged position; faces only change when the block there is a BlockBehavior.
                  if (blockstate.getBlock() instanceof BlockBehavior) {
                     this.faces = MultifaceBlock.availableFaces(blockstate);
                  }

                  // Both values come from the behaviour of the block the cursor left, not the one
                  // it moved onto.
                  this.spreadCount = sculkbehaviour.getMultiplier(this.spreadCount);
                  this.decay = sculkbehaviour.getWeight();
               }
            }
         }
      }

      /**
       * Zeroing other's charge keeps the charge from being counted twice; taking the lower decay
       * lets the merged cursor act as soon as either would; this cursor's faces and spread count
       * are kept.
       */
      void merge(SculkSpreader.SculkCursor other) {
         this.charge += other.charge;
         other.charge = 0;
         this.decay = Math.min(this.decay, other.decay);
      }

      private static BlockBehavior getBehaviour(BlockState state) {
         BlockBehavior sculkbehaviour;
         if (state.getBlock() instanceof BlockBehavior) {
            sculkbehaviour = (BlockBehavior)state.getBlock();
         } else {
            sculkbehaviour = BlockBehavior.DEFAULT;
         }

         return sculkbehaviour;
      }

      private static List<Vec3i> shuffledOffsets(RandomSource random) {
         return Util.shuffledCopy(NEIGHBOR_OFFSETS, random);
      }

      /**
       * Any neighbouring BlockBehavior block with a clear path becomes the candidate, later ones
       * overwriting earlier, and the scan stops at the first one canSpreadFrom accepts. The result
       * is that one, else the last acceptable one in shuffled order, else null. Offsets are never
       * zero, so equality with pos means nothing was found, and the mutable result is copied by
       * the caller.
       */
      @Nullable
      private static BlockPos findSpreadPos(LevelAccessor level, BlockPos pos, RandomSource random) {
         BlockPos.MutableBlockPos targetPos = pos.mutable();
         BlockPos.MutableBlockPos checkPos = pos.mutable();

         for(Vec3i vec3i : shuffledOffsets(random)) {
            checkPos.setWithOffset(pos, vec3i);
            BlockState blockstate = level.getBlockState(checkPos);
            if (blockstate.getBlock() instanceof BlockBehavior && isPathClear(level, pos, checkPos)) {
               targetPos.set(checkPos);
               if (SculkVeinBlock.canSpreadFrom(level, blockstate, checkPos)) {
                  break;
               }
            }
         }

         return targetPos.equals(pos) ? null : targetPos;
      }

      /**
       * Face neighbours always pass. An edge neighbour differs on exactly two axes, and passes if
       * the block beside from along either of those axes lacks a sturdy face toward from. For an
       * offset of (1,1,0), the checks are the block east of from and the block above it.
       */
      private static boolean isPathClear(LevelAccessor level, BlockPos from, BlockPos to) {
         if (from.distManhattan(to) == 1) {
            return true;
         } else {
            BlockPos blockpos = to.subtract(from);
            Direction direction = Direction.fromAxisAndDirection(Direction.Axis.X, blockpos.getX() < 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
            Direction direction1 = Direction.fromAxisAndDirection(Direction.Axis.Y, blockpos.getY() < 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
            Direction direction2 = Direction.fromAxisAndDirection(Direction.Axis.Z, blockpos.getZ() < 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
            return blockpos.getX() == 0 ? hasSturdyFace(level, from, direction1) || hasSturdyFace(level, from, direction2) : (blockpos.getY() == 0 ? hasSturdyFace(level, from, direction) || hasSturdyFace(level, from, direction2) : hasSturdyFace(level, from, direction) || hasSturdyFace(level, from, direction1));
         }
      }

      // True when the neighbouring face in the given direction is not sturdy.
      private static boolean hasSturdyFace(LevelAccessor level, BlockPos pos, Direction direction) {
         BlockPos blockpos = pos.relative(direction);
         return !level.getBlockState(blockpos).isFaceSturdy(level, blockpos, direction.getOpposite());
      }

      /**
       * Same in-place rolling XOR as the outer class's decodeString, kept separate for this nested
       * class's own keys.
       */
      private static String decodeString(char[] chars, long key, int seed) {
         int state = seed;
         for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
         }
         return new String(chars);
      }

      private static void fillStrings() {
         strings[0] = decodeString("".toCharArray(), 0x7b61dda3e5016669L ^ 0xca69a7619bc2063eL,
               1331624323);
         strings[1] = decodeString("".toCharArray(),
               0xd447dd3ba079333eL ^ 0x7d8753c98019a3d2L, 675299841);
         strings[2] = decodeString(""
               .toCharArray(), 0x569e8405de71690eL ^ 0xe85f9291041de4c8L, -915941246);
         strings[3] = decodeString(""
               .toCharArray(), 0x5c91c54bca262642L ^ 0xcf5e18846adea6c3L, 1841743856);
         strings[4] = decodeString("".toCharArray(),
               0xcc6f46d42480e9a8L ^ 0x1523c6a6d85fc32fL, -1187578655);
      }

      /**
       * Five keys, one per CODEC field; the static block fills them before CODEC is built.
       */
      private static void initStrings() {
         strings = new String[5];
         fillStrings();
      }
   }
}
