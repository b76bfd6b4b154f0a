/*
 * Follows a raid by position and records how it ended. Each tick looks up the nearest raid around
 * center, moves center to that raid's center, and sets VICTORY or DEFEAT once the raid is over.
 * CODEC stores center and status so the state survives saving. The codec's field names come from
 * strings, which the static block fills before CODEC is built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.raid.Raid;

public class RaidTrackerImpl implements ModChunkGenerator {
	private static String[] strings;

	// decoded before the codec below uses them
	static {
		initStrings();
	}

	/**
	 * Decoding goes through the two-argument constructor, so a round trip restores both center and
	 * status.
	 */
	public static final MapCodec<RaidTrackerImpl> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(
					BlockPos.CODEC.fieldOf(strings[0]).forGetter(tracker -> tracker.center),
					ModChunkGenerator.RaidStatus.CODEC.fieldOf(strings[1]).forGetter(tracker -> tracker.status))
			.apply(instance, RaidTrackerImpl::new));
	private BlockPos center;
	private RaidStatus status;

	public RaidTrackerImpl(final BlockPos blockPos, final RaidStatus raidStatus) {
		center = blockPos;
		status = raidStatus;
	}

	public RaidTrackerImpl() {
		// The defaults are the world origin and ONGOING.
		this(BlockPos.ZERO, RaidStatus.ONGOING);
	}

	@Override
	public void tick(final ServerLevel serverLevel) {
		// When no raid is found, center and status stay unchanged.
		final Raid raid = serverLevel.getRaids().getNearbyRaid(center, 100000);
		if (raid != null) {
			// Updated every tick, so the next lookup starts from where the raid is now.
			center = raid.getCenter();
			// Status changes only once the raid is over; before that it keeps its earlier value,
			// such as the ONGOING default.
			if (raid.isOver()) {
				if (raid.isVictory())
					status = RaidStatus.VICTORY;
				else
					status = RaidStatus.DEFEAT;
			}
		}
	}

	@Override
	public void onStop(final ServerLevel serverLevel, final boolean forced) {
	}

	@Override
	public BlockPos getCenter() {
		return center;
	}

	@Override
	public RaidStatus getStatus() {
		return status;
	}

	@Override
	public MapCodec<RaidTrackerImpl> getCodec() {
		return CODEC;
	}

	private static String decryptString(char[] chars, long key, int seed) {
		int state = seed;
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ state ^ (int) key ^ ~i);
			state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
			key ^= i;
		}
		return new String(chars);
	}

	private static void fillStrings() {
		strings[0] = decryptString("".toCharArray(), 0xe38d0f5808225386L ^ 0x28351b2fd7a60c3aL, 573861195);
		strings[1] = decryptString("".toCharArray(), 0x51be889a8f2be92cL ^ 0x2f385ae2dbcb6697L, 1970845611);
	}

	private static void initStrings() {
		strings = new String[2];
		fillStrings();
	}
}
