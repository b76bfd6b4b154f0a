/*
 * Spreads charge through blocks as a list of cursors, each holding a position, a charge and
 * delays. addCharge and load create cursors through addCursor, which keeps at most 32. Each
 * spreader tick advances every cursor, drops spent ones, merges cursors that land on one position,
 * and sends level event 3006 per position with a size and face mask. ChargeCursor.tick waits out
 * its spread delay, asks the block's BlockBehavior for the new charge and moves to a neighbour
 * chosen by findSpreadPos. save and load round-trip the cursor list through ChargeCursor.CODEC.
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
import java.util.Collection;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

public class SculkChargeSpreader {
    public static final float spreadChance = 0.5F;
    private final TagKey<Block> replaceableTag;
    /**
     * Replaced wholesale at the end of each tick that has cursors, so callers of getCursors may
     * hold a list that is no longer the live one.
     */
    private List<ChargeCursor> cursors = new ArrayList();
    /**
     * Extra cursors past this count are dropped silently by addCursor, with no error and no
     * merging.
     */
    private static final int cursorLimit = 32;
    private final int extraCharges;
    public static final int maxCursorSpread = 24;
    private static final Logger LOGGER = LogUtils.getLogger();
    private final int minCharge;
    private final int decayDelay;
    public static final int chargeSearchRadius = 11;
    /**
     * The same cap appears as the literal 1000 in addCharge, in the merge test in tick and in the
     * charge range of ChargeCursor.CODEC.
     */
    public static final int maxCharge = 1000;
    private final int spreadDelay;
    /**
     * Filled once by the static initializer; keys[0] is the name the cursor list is saved and
     * loaded under.
     */
    private static String[] keys = new String[1];
    /**
     * Package-private so ChargeCursor.tick can read it directly.
     */
    final boolean worldGen;

    static {
        initKeys();
    }

    public TagKey<Block> getReplaceableTag() {
        return this.replaceableTag;
    }

    @VisibleForTesting
    public List<ChargeCursor> getCursors() {
        return this.cursors;
    }

    private void addCursor(ChargeCursor cursor) {
        if (this.cursors.size() < cursorLimit)
            this.cursors.add(cursor);
    }

    private static void initKeys() {
        keys[0] = decodeKey("".toCharArray(), 0xd1f48deed2d518cbL ^ 0xd1f48deed2d5f6c3L,
                (int) ((long) 1945430914 ^ -2061593762));
    }

    public SculkChargeSpreader(boolean worldGen, TagKey<Block> replaceableTag, int minCharge, int spreadDelay, int decayDelay, int extraCharges) {
        this.worldGen = worldGen;
        this.replaceableTag = replaceableTag;
        this.minCharge = minCharge;
        this.spreadDelay = spreadDelay;
        this.decayDelay = decayDelay;
        this.extraCharges = extraCharges;
    }

    /**
     * Splits charge into cursors of at most 1000 each: 2500 gives 1000, 1000 and 500. Zero or
     * negative charge adds nothing, and pieces beyond the 32-cursor cap are lost.
     */
    public void addCharge(BlockPos pos, int charge) {
        while (charge > 0) {
            int i = Math.min(charge, 1000);
            this.addCursor(new ChargeCursor(pos, i));
            charge -= i;
        }

    }

    /**
     * Does nothing when there are no cursors. Otherwise every cursor is ticked once, in list
     * order, before any merging at its new position.
     */
    public void tick(LevelAccessor level, BlockPos pos, RandomSource random, boolean spreadAllowed) {
        if (!this.cursors.isEmpty()) {
            List<ChargeCursor> list = new ArrayList();
            Map<BlockPos, ChargeCursor> map = new HashMap();
            Object2IntMap<BlockPos> object2intmap = new Object2IntOpenHashMap();

            for (ChargeCursor cursor : this.cursors) {
                cursor.tick(level, pos, random, this, spreadAllowed);
                if (cursor.charge <= 0) {
                    // A cursor with no charge left is not carried into the new list; the event is
                    // sent with data 0.
                    level.levelEvent(3006, cursor.getPos(), 0);
                } else {
                    BlockPos blockpos = cursor.getPos();
                    // Sums the charge of every live cursor at this position, counted before any
                    // merge, so the later event reflects the whole amount there.
                    object2intmap.computeInt(blockpos, (key, count) -> (count == null ? 0 : count) + cursor.charge);
                    ChargeCursor existing = map.get(blockpos);
                    if (existing == null) {
                        map.put(blockpos, cursor);
                        list.add(cursor);
                    } else if (!this.isWorldGen() && cursor.charge + existing.charge <= 1000) {
                        existing.mergeFrom(cursor);
                    } else {
                        // Kept as its own cursor. If it is weaker, it replaces the map entry, so
                        // later arrivals at this spot try to merge into the weakest one.
                        list.add(cursor);
                        if (cursor.charge < existing.charge) {
                            map.put(blockpos, cursor);
                        }
                    }
                }
            }

            for (Object2IntMap.Entry<BlockPos> entry : object2intmap.object2IntEntrySet()) {
                BlockPos blockpos1 = entry.getKey();
                int j = entry.getIntValue();
                ChargeCursor cursorAtPos = map.get(blockpos1);
                // Faces come from whichever cursor the map holds for the position; with no faces
                // known, no event is sent for it.
                Collection<Direction> collection = cursorAtPos == null ? null : cursorAtPos.getFaces();
                if (j > 0 && collection != null) {
                    // The size grows with the logarithm of the total: 1 gives 1, 9 gives 2 and 100
                    // gives 3. Shifting it left by 6 keeps it above the face mask added from
                    // MultifaceBlock.pack.
                    int k = (int) (Math.log1p(j) / 2.3F) + 1;
                    int i = (k << 6) + MultifaceBlock.pack(collection);
                    level.levelEvent(3006, blockpos1, i);
                }
            }

            // The new list holds only cursors already present, so it cannot exceed the cap even
            // though it bypasses addCursor.
            this.cursors = list;
        }
    }

    public static SculkChargeSpreader createWorldGenSpreader() {
        // World-generation spreader: minCharge 50, spreadDelay 1, decayDelay 5, extraCharges 10.
        return new SculkChargeSpreader(true, ModTags.blockTag1, 50, 1, 5, 10);
    }

    // Decodes an XOR-obscured string in place, rotating the seed after each character.
    private static String decodeKey(char[] chars, long key, int seed) {
        // The mask is recomputed for each character from the previous mask, the key, the seed and
        // the index, and the input array is overwritten in place.
        int mask = (int) ((long) -139414100 ^ -914090996) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    public void save(ValueOutput output) {
        // Writes every current cursor as a list through ChargeCursor.CODEC.
        output.store(keys[0], ChargeCursor.CODEC.listOf(), this.cursors);
    }

    public int getMinCharge() {
        return this.minCharge;
    }

    public int getExtraCharges() {
        return this.extraCharges;
    }

    public int getSpreadDelay() {
        return this.spreadDelay;
    }

    public int getDecayDelay() {
        return this.decayDelay;
    }

    public boolean isWorldGen() {
        return this.worldGen;
    }

    public void clear() {
        this.cursors.clear();
    }

    public static SculkChargeSpreader createDefault() {
        // Normal-play spreader on the sculk-replaceable tag: minCharge 10, spreadDelay 4,
        // decayDelay 10, extraCharges 5.
        return new SculkChargeSpreader(false, BlockTags.SCULK_REPLACEABLE, 10, 4, 10, 5);
    }

    public void load(ValueInput input) {
        this.cursors.clear();
        // Existing cursors are discarded first. A missing or unreadable entry gives an empty list,
        // and each decoded cursor passes through addCursor, so the cap still holds.
        input.read(keys[0], ChargeCursor.CODEC.sizeLimitedListOf(32)).orElse(List.of()).forEach(this::addCursor);
    }

    public static class ChargeCursor {
        public static final int DEFAULT_CHARGE = 1;
        int charge;
        private int decayDelay;
        private @Nullable Set<Direction> faces;
        /**
         * Saved as a list and read back into an EnumSet, so duplicate directions collapse when
         * loaded.
         */
        private static final Codec<Set<Direction>> facesCodec;
        /**
         * Built in the static block: the 18 offsets of the 3x3x3 cube around a block that have at
         * least one zero coordinate and are not the origin. That is 27 minus the centre minus 8
         * corners.
         */
        private static final ObjectArrayList<Vec3i> shuffleOffsets;
        private BlockPos pos;
        private int spreadDelay;
        public static final Codec<ChargeCursor> CODEC;
        /**
         * Created before the static block runs, which fills it and then reads it while building
         * CODEC.
         */
        private static String[] fieldNames = new String[5];

        public BlockPos getPos() {
            return this.pos;
        }

        private static List<Vec3i> shuffledOffsets(RandomSource random) {
            return Util.shuffledCopy(shuffleOffsets, random);
        }

        /**
         * Blocks that do not provide a BlockBehavior fall back to BlockBehavior.DEFAULT, so
         * callers never get null.
         */
        private static BlockBehavior getSculkBlock(BlockState blockState) {
            Block block = blockState.getBlock();
            BlockBehavior sculkveinblock;
            if (block instanceof BlockBehavior sculkveinblock1) {
                sculkveinblock = sculkveinblock1;
            } else {
                sculkveinblock = BlockBehavior.DEFAULT;
            }

            return sculkveinblock;
        }

        public int getCharge() {
            return this.charge;
        }

        private static void initFieldNames() {
            fieldNames[0] = decodeFieldName("".toCharArray(), 0xe2c176ae85eb20a9L ^ 0xe2c176ae85ebf5bdL,
                    (int) ((long) -978116550 ^ -45754556));
            fieldNames[1] = decodeFieldName("".toCharArray(), 0xc570829d1f45eb96L ^ 0xc570829d1f449f40L,
                    180151462 ^ 0x3502ebe8);
            fieldNames[2] = decodeFieldName("".toCharArray(), 0x6d17df19ea0a61e0L ^ 0x6d17df19ea0a2e89L,
                    -2031688045 ^ 0xf16f5401);
            fieldNames[3] = decodeFieldName("".toCharArray(), 0x5d99edb0e330b2c2L ^ 0x5d99edb0e330beefL,
                    -127873109 ^ 0x3f7e4c2f);
            fieldNames[4] = decodeFieldName("".toCharArray(), 0xec8828b635cc6e09L ^ 0xec8828b635cc8ceaL,
                    (int) ((long) -1622603387 ^ 426142723));
        }

        // Decodes an XOR-obscured string in place, rotating the seed after each character.
        private static String decodeFieldName(char[] chars, long key, int seed) {
            int mask = ((int) -216160694L ^ 0x947902a5) ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) key ^ ~index;
                int offset = seed - index * chars.length;
                mask = index + (-(mixed ^ offset) * seed & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xFF;
                seed = Integer.rotateLeft(seed, shift);
                key ^= shift;
            }
            return new String(chars);
        }

        /**
         * Tries the 18 offsets in random order. Each reachable candidate holding a BlockBehavior
         * block is remembered, and the search stops at the first that SculkVeinBlock.canSpreadFrom
         * accepts; otherwise the last remembered one wins.
         */
        private static @Nullable BlockPos findSpreadPos(LevelAccessor level, BlockPos pos, RandomSource random) {
            BlockPos.MutableBlockPos spreadPos = pos.mutable();
            BlockPos.MutableBlockPos candidatePos = pos.mutable();

            for (Vec3i vec3i : shuffledOffsets(random)) {
                candidatePos.setWithOffset(pos, vec3i);
                BlockState blockstate = level.getBlockState(candidatePos);
                if (blockstate.getBlock() instanceof BlockBehavior && canSpreadBetween(level, pos, candidatePos)) {
                    spreadPos.set(candidatePos);
                    if (SculkVeinBlock.canSpreadFrom(level, blockstate, candidatePos)) {
                        break;
                    }
                }
            }

            // The result is mutable, which is why tick calls immutable before storing it. Null
            // means no candidate was found.
            return spreadPos.equals(pos) ? null : spreadPos;
        }

        /**
         * World generation ticks regardless of loading. Otherwise only a ServerLevel whose blocks
         * at pos are ticking allows it; any other level kind returns false.
         */
        private boolean shouldTick(LevelAccessor level, BlockPos pos, boolean worldGen) {
            if (this.charge <= 0) {
                return false;
            } else if (worldGen) {
                return true;
            } else if (level instanceof ServerLevel serverlevel) {
                return serverlevel.shouldTickBlocksAt(pos);
            } else {
                return false;
            }
        }

        public ChargeCursor(BlockPos pos, int charge) {
            // A fresh cursor has decay delay 1, no spread delay and no known faces.
            this(pos, charge, 1, 0, Optional.empty());
        }

        /**
         * blockPos is the spreader's origin, used for the loading check and the world-generation
         * range. this.pos is where the cursor currently is.
         */
        public void tick(LevelAccessor level, BlockPos blockPos, RandomSource rand, SculkChargeSpreader spreader, boolean spreadAllowed) {
            if (this.shouldTick(level, blockPos, spreader.worldGen)) {
                if (this.spreadDelay > 0) {
                    // Waiting costs one spreader tick per unit of delay.
                    this.spreadDelay = this.spreadDelay - 1;
                } else {
                    BlockState blockstate = level.getBlockState(this.pos);
                    BlockBehavior sculkveinblock = getSculkBlock(blockstate);
                    if (spreadAllowed && sculkveinblock.canConnectTo(level, this.pos, blockstate, this.faces, spreader.isWorldGen())) {
                        if (sculkveinblock.isValid()) {
                            // After a successful connection the block at the cursor may have
                            // changed, so the state and behavior are read again before asking for
                            // the new charge.
                            blockstate = level.getBlockState(this.pos);
                            sculkveinblock = getSculkBlock(blockstate);
                        }

                        level.playSound((Player) null, this.pos, SoundEvents.SCULK_BLOCK_SPREAD, SoundSource.BLOCKS, 1.0F, 1.0F);
                    }

                    this.charge = sculkveinblock.getSignal(this, level, blockPos, rand, spreader, spreadAllowed);
                    if (this.charge <= 0) {
                        // An exhausted cursor stays where it is; the spreader's tick drops it
                        // afterwards.
                        sculkveinblock.randomTick(level, blockstate, this.pos, rand);
                    } else {
                        BlockPos blockpos = findSpreadPos(level, this.pos, rand);
                        if (blockpos != null) {
                            // The old position is ticked before the cursor moves away from it.
                            sculkveinblock.randomTick(level, blockstate, this.pos, rand);
                            this.pos = blockpos.immutable();
                            // During world generation the cursor must stay less than 15 blocks
                            // away horizontally; the origin's Y is replaced by the cursor's. From
                            // origin (0,64,0) a move to (15,70,0) measures exactly 15, fails the
                            // strict check and zeroes the charge.
                            if (spreader.isWorldGen() && !this.pos.closerThan(new Vec3i(blockPos.getX(), this.pos.getY(), blockPos.getZ()), 15.0)) {
                                this.charge = 0;
                                return;
                            }

                            blockstate = level.getBlockState(blockpos);
                        }

                        // When the cursor did not move, this uses the state at its current
                        // position. Faces stay unchanged on a block without BlockBehavior.
                        if (blockstate.getBlock() instanceof BlockBehavior) {
                            this.faces = MultifaceBlock.availableFaces(blockstate);
                        }

                        this.decayDelay = sculkveinblock.getMultiplier(this.decayDelay);
                        this.spreadDelay = sculkveinblock.getWeight();
                    }
                }
            }
        }

        /**
         * Used by CODEC; an empty Optional stores null faces.
         */
        private ChargeCursor(BlockPos pos, int charge, int decayDelay, int spreadDelay, Optional<Set<Direction>> faces) {
            this.pos = pos;
            this.charge = charge;
            this.decayDelay = decayDelay;
            this.spreadDelay = spreadDelay;
            this.faces = faces.orElse((Set<Direction>)null);
        }

        public int getDecayDelay() {
            return this.decayDelay;
        }

        /**
         * True when the neighbour in the given direction does not present a sturdy face back
         * toward pos.
         */
        private static boolean isFaceOccupied(LevelAccessor level, BlockPos pos, Direction direction) {
            BlockPos blockpos = pos.relative(direction);
            return !level.getBlockState(blockpos).isFaceSturdy(level, blockpos, direction.getOpposite()) ?
                    true : false;
        }

        public @Nullable Set<Direction> getFaces() {
            return this.faces;
        }

        /**
         * The other cursor is zeroed so tick does not keep it, and the shorter spread delay wins.
         * This cursor's decay delay, faces and position stay.
         */
        void mergeFrom(ChargeCursor other) {
            this.charge += other.charge;
            other.charge = 0;
            this.spreadDelay = Math.min(this.spreadDelay, other.spreadDelay);
        }

        /**
         * Direct neighbours always pass. The other offsets in use change exactly two coordinates;
         * for them the two matching faces of start are tested, and the move is allowed if either
         * test returns true. For (1,0,-1) the Y branch tests EAST and NORTH.
         */
        private static boolean canSpreadBetween(LevelAccessor level, BlockPos start, BlockPos end) {
            if (start.distManhattan(end) == 1) {
                return true;
            } else {
                BlockPos blockpos = end.subtract(start);
                Direction direction = Direction.fromAxisAndDirection(Direction.Axis.X, blockpos.getX() < 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
                Direction direction1 = Direction.fromAxisAndDirection(Direction.Axis.Y, blockpos.getY() < 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
                Direction direction2 = Direction.fromAxisAndDirection(Direction.Axis.Z, blockpos.getZ() < 0 ? Direction.AxisDirection.NEGATIVE : Direction.AxisDirection.POSITIVE);
                if (blockpos.getX() == 0) {
                    return !isFaceOccupied(level, start, direction1) && !isFaceOccupied(level, start, direction2)
                            ? false : true;
                } else {
                    return blockpos.getY() == 0 ? !isFaceOccupied(level, start, direction) && !isFaceOccupied(level, start, direction2)
                            ? false :
                            true : !isFaceOccupied(level, start, direction) && !isFaceOccupied(level, start, direction1)
                            ? false
                            : true;
                }
            }
        }

        static {
            // Must run before CODEC is built, since the codec reads fieldNames for its keys.
            initFieldNames();
            shuffleOffsets = Util.make(new ObjectArrayList(18), (offsets) -> {
                BlockPos blockpos = new BlockPos(-1, -1, -1);
                BlockPos blockpos1 = new BlockPos(1, 1, 1);
                BlockPos.betweenClosedStream(blockpos, blockpos1).filter((offset) -> (offset.getX() == 0 || offset.getY() == 0 || offset.getZ() == 0) && !offset.equals(BlockPos.ZERO)).map(BlockPos::immutable).forEach(offsets::add);
            });
            facesCodec = Direction.CODEC.listOf().xmap((directions) -> Sets.newEnumSet(directions, Direction.class), Lists::newArrayList);
            // Absent values default to charge 0, decay delay 1 and spread delay 0. Charge is
            // limited to 0..1000, decay delay to 0..1 and spread delay to non-negative values.
            CODEC = RecordCodecBuilder.<ChargeCursor>create((instance) ->
                    instance.group(
                            BlockPos.CODEC.fieldOf(fieldNames[1]).forGetter(ChargeCursor::getPos),
                            Codec.intRange(0, 1000).fieldOf(fieldNames[0]).orElse(0).forGetter(ChargeCursor::getCharge),
                            Codec.intRange(0, 1).fieldOf(fieldNames[3]).orElse(1).forGetter(ChargeCursor::getDecayDelay),
                            Codec.intRange(0, Integer.MAX_VALUE).fieldOf(fieldNames[4]).orElse(0).forGetter((cursor) -> cursor.spreadDelay),
                            facesCodec.optionalFieldOf(fieldNames[2]).forGetter((cursor) -> Optional.ofNullable(cursor.getFaces()))
                    ).apply(instance, ChargeCursor::new)
            );
        }
    }
}
