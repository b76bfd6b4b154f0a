/*
 * Persistent world data that finds wooden doors and groups them into VillageSiege clusters.
 * Callers add positions with queuePosition; each tick ticks the villages, drops those left with no
 * doors, scans the block box around at most one queued position, and attaches newly found doors to
 * the nearest village in range or to a new one. Only the tick counter and the villages are saved,
 * through CODEC; the level is not, so setLevel must be called before tick can scan. Door entries
 * are stamped with the tick counter when found or seen again.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

import org.jspecify.annotations.Nullable;

public class WoodenDoorTracker extends SavedData {
	/**
	 * initStrings fills indices 0 to 2, and this static block sits above CODEC and TYPE in the
	 * source, so the keys they read are set before those fields are built.
	 */
	private static String[] strings = new String[-2058033936 & ~-2058033933 | 0x8554e4f3 & ~-2058033936];
	
	static {
		initStrings();
	}

	/**
	 * Saves ticks under the key in strings[2] and each village, written into a fresh CompoundTag,
	 * as a list under strings[1]; decoding rebuilds them through the private loading constructor.
	 */
	private static final Codec<WoodenDoorTracker> CODEC = RecordCodecBuilder.create((instance) -> {
		RecordCodecBuilder<WoodenDoorTracker, Integer> integerRecordCodecBuilder = Codec.INT.fieldOf(strings[2]).forGetter((tracker) -> tracker.ticks);
		Codec<List<CompoundTag>> codec = CompoundTag.CODEC.listOf();
		Function<WoodenDoorTracker, List<CompoundTag>> villagesGetter = tracker -> tracker.villages.stream().map(info -> {
			CompoundTag tag = new CompoundTag();
			info.save(tag);
			return tag;
		}).collect(Collectors.toList());
		return instance.group(integerRecordCodecBuilder, codec.fieldOf(strings[1]).forGetter(villagesGetter)).apply(instance, ((ticks, villageInfos) -> new WoodenDoorTracker(ticks.intValue(), villageInfos)));
	});
	/**
	 * New data comes from the public no-argument constructor and saved data is read through CODEC,
	 * both under the id in strings[0].
	 */
	public static final SavedDataType<WoodenDoorTracker> TYPE = new SavedDataType<>(strings[0], WoodenDoorTracker::new, CODEC, null);
	/**
	 * Doors found by this tick's scan that are not yet in a village; flushPendingDoors empties it
	 * at the end of every tick.
	 */
	private final List<DirectedBlockPos> pendingDoors = Lists.newArrayList();
	private final List<VillageSiege> villages = Lists.newArrayList();
	/**
	 * Scan centres in arrival order, with no duplicates.
	 */
	private final List<BlockPos> queuedPositions = Lists.newArrayList();
	private int ticks;
	/**
	 * Not saved; stays null after loading until setLevel is called.
	 */
	private ServerLevel level;
	
	/**
	 * Marks the data dirty straight away so the loaded villages are written back at the next save.
	 */
	private WoodenDoorTracker(int ticks, List<CompoundTag> villageInfos) {
		this.ticks = ticks;
		this.villages.clear();

		for (var tag : villageInfos) {
			VillageSiege info = new VillageSiege();
			info.load(tag);
			this.villages.add(info);
		}

		this.setDirty();
	}

	private boolean isWoodenDoor(BlockState state) {
		return state.is(BlockTags.WOODEN_DOORS);
	}

	/**
	 * The box runs from -16 to 15 on x and z and from -4 to 3 on y (ranges are half-open), so 32 ×
	 * 8 × 32 = 8192 blocks are read per scan.
	 */
	private void scanNearbyDoors(BlockPos pos) {
		int range = 16;
		int yRange = 4;

		BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

		for (int x = -range; x < range; x++) {
			for (int dy = -yRange; dy < yRange; dy++) {
				for (int z = -range; z < range; z++) {
					mutablePos.set(pos).move(x, dy, z);

					BlockState state = this.level.getBlockState(mutablePos);

					if (isWoodenDoor(state)) {
						// Both halves of a door are one block apart vertically, and findDoorEntry
						// accepts a y difference up to 1, so the second half refreshes the first
						// half's entry rather than registering twice.
						DirectedBlockPos found = findDoorEntry(mutablePos);
						if (found == null) {
							registerDoor(state, mutablePos);
						} else {
							found.setSlot(this.ticks);
						}
					}
				}
			}
		}
	}

	public WoodenDoorTracker() {
		this.setDirty();
	}

	/**
	 * The villages tick before empty ones are pruned, and doors found by this tick's scan are
	 * attached in the same tick. With the modulo check, the data is marked dirty at ticks 400, 800
	 * and so on.
	 */
	public void tick() {
		this.ticks++;

		for (var villageInfo : this.villages) {
			villageInfo.tick(this.ticks);
		}

		this.removeEmptyVillages();
		this.processQueuedPosition();
		this.flushPendingDoors();

		if (this.ticks % 400 == 0) {
			this.setDirty();
		}
	}

	/**
	 * The side with less open sky is taken as the door's direction. For example, if 3 of 5 blocks
	 * ahead see the sky, the opposite side is counted with a cap of 4: reaching 4 picks facing,
	 * and getting 2 picks the opposite. Equal scores give no clear side, so the door is skipped.
	 */
	private void registerDoor(BlockState state, BlockPos pos) {
		Direction facing = state.getValue(DoorBlock.FACING);
		Direction oppositeFacing = facing.getOpposite();

		int posScore = countOpenSky(pos, facing, 5);
		int oppScore = countOpenSky(pos, oppositeFacing, posScore + 1);

		if (posScore != oppScore) {
			Direction bestFacing = posScore < oppScore ? facing : oppositeFacing;
			this.pendingDoors.add(new DirectedBlockPos(pos, bestFacing, this.ticks));
		}
	}

	/**
	 * Pending doors are searched before village doors, and the first match is returned.
	 */
	private @Nullable DirectedBlockPos findDoorEntry(BlockPos pos) {
		for (var potentialDoorEntry : this.pendingDoors) {
			if (potentialDoorEntry.getOrigin().getX() == pos.getX() && potentialDoorEntry.getOrigin().getZ() == pos.getZ()) {
				int yDiff = Math.abs(potentialDoorEntry.getOrigin().getY() - pos.getY());
				if (yDiff <= 1) {
					return potentialDoorEntry;
				}
			}
		}

		for (var villageInfo : this.villages) {
			DirectedBlockPos found = villageInfo.getDoorAt(pos);
			if (found != null) {
				return found;
			}
		}

		return null;
	}

	/**
	 * Returns the live list, so changes a caller makes to it affect this tracker.
	 */
	public List<VillageSiege> getVillages() {
		return this.villages;
	}

	/**
	 * Also passes the level to every village already loaded; villages created later receive it in
	 * flushPendingDoors.
	 */
	public void setLevel(ServerLevel level) {
		this.level = level;

		for (var villageInfo : this.villages) {
			villageInfo.setLevel(level);
		}
	}

	/**
	 * Checks the queue against a fixed size limit, then ignores a position already queued using a
	 * linear equals scan.
	 */
	public void queuePosition(BlockPos pos) {
		if (this.queuedPositions.size() <= (1400069148 | 0x53735c5c) - (1400069148 & 0x53735c5c)) {
			if (!this.containsQueuedPosition(pos)) {
				this.queuedPositions.add(pos);
			}
		}
	}

	private boolean containsQueuedPosition(BlockPos pos) {
		for (var potentialQueuedPosition : this.queuedPositions) {
			if (potentialQueuedPosition.equals(pos)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks the 5 blocks beyond the door in one direction and returns as soon as the count
	 * reaches topAcceptableScore; with a cap of 5 the count is never cut short.
	 */
	private int countOpenSky(BlockPos pos, Direction direction, int topAcceptableScore) {
		int score = 0;

		for (int offset = 1; offset <= 5; offset++) {
			if (this.level.canSeeSky(pos.relative(direction, offset))) {
				score++;

				if (score >= topAcceptableScore) {
					return score;
				}
			}
		}

		return score;
	}

	/**
	 * A village created here joins villages at once, so later doors in the same flush can find it
	 * and join it instead of starting their own.
	 */
	private void flushPendingDoors() {
		for (var doorEntry : this.pendingDoors) {
			BlockPos pos = doorEntry.getOrigin();
			VillageSiege villageInfo = findVillageNear(pos, 32);

			if (villageInfo == null) {
				villageInfo = new VillageSiege(this.level);
				this.villages.add(villageInfo);
				this.setDirty();
			}

			villageInfo.addDoor(doorEntry);
		}

		this.pendingDoors.clear();
	}

	/**
	 * A village counts as in range when its squared distance is at most (radius + village
	 * radius)²; for example, with radius 32 and village radius 10, that limit is 1764. On equal
	 * distances the first village in the list is kept, and null is returned when none is in range.
	 */
	public VillageSiege findVillageNear(BlockPos pos, int radius) {
		VillageSiege closest = null;
		double closestDistance = Float.MAX_VALUE;
		for (var villageInfo : this.villages) {
			double distance = villageInfo.getCenter().distSqr(pos);
			if (!(distance >= closestDistance)) {
				float distanceToVillageRadius = radius + villageInfo.getRadius();
				if (!(distance > distanceToVillageRadius * distanceToVillageRadius)) {
					closest = villageInfo;
					closestDistance = distance;
				}
			}
		}

		return closest;
	}

	/**
	 * Takes the oldest position first and scans only one per tick, which spreads the 8192-block
	 * scans over successive ticks.
	 */
	private void processQueuedPosition() {
		if (!this.queuedPositions.isEmpty()) {
			var nextPos = this.queuedPositions.remove(0);

			this.scanNearbyDoors(nextPos);
		}
	}
	
	// Decodes an obfuscated string table entry.
	private static String decodeString(char[] chars, long key, int seed) {
		int base = (int) 1020224203L;
		int baseMask = (base | 0x69caec0b) & (~1774906379 | ~base);
		int state = baseMask & ~seed | seed & ~baseMask;

		for (int index = 0; index < chars.length; index++) {
			int keyBits = (int) key;
			int mixed = (state | keyBits) & (~keyBits | ~state);
			int salt = (int) -453040462L;
			int saltMask = (salt | 0x1b00d94d) - (salt & 0x1b00d94d);
			int indexMix = index & ~saltMask | saltMask & ~index;
			int combined = (mixed | indexMix) - (mixed & indexMix);
			int offset = seed - index * chars.length;
			state = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * seed & ~index);
			char c = chars[index];
			chars[index] = (char) (c & ~state | state & ~c);
			int shift = ((int) ((long) -1349547779 ^ -1349548030) | ~index) - ~index;
			int high = seed >>> ~(shift - 1);
			seed = high + (seed << shift & ~high);
			key ^= (long) shift;
		}

		return new String(chars);
	}

	/**
	 * Removes through the iterator so the list can be changed during the loop.
	 */
	private void removeEmptyVillages() {
		Iterator<VillageSiege> villageInfo = this.villages.iterator();

		while (villageInfo.hasNext()) {
			VillageSiege nextVillage = villageInfo.next();
			if (nextVillage.hasNoDoors()) {
				villageInfo.remove();
				this.setDirty();
			}
		}

	}
	
	/**
	 * Fills the three keys read by CODEC and TYPE.
	 */
	private static void initStrings() {
		int seed = (int) 1487082264L;
		strings[0] = decodeString("".toCharArray(), 0xffdf9f2218c3bd7cL ^ 0xffdf9f2218c35ba0L, seed & ~1693256061 | 0x64ed097d & ~seed);
		strings[1] = decodeString("".toCharArray(), 0x6c6c1ec1733885bfL ^ 0x6c6c1ec17339e8e9L, (int) ((long) -662798053 ^ -1963182680));
		strings[2] = decodeString("".toCharArray(), 0x67e938e8296003f7L ^ 0x67e938e829613c1bL, (int) ((long) -27155039 ^ 527897142));
	}
}
