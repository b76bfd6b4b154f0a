/*
 * Grows a tree trunk as a straight column of logs, sprouting random diagonal branches from it and
 * capping both the trunk top and long branch ends with a canopy. A canopy is a short stack of
 * upper logs plus sideways logs, and it records a foliage attachment at its base. placeTrunk
 * drives the process, calling placeBranch and placeCanopy, and all three append to one shared
 * attachment list that is returned. The codec reads seven settings beyond the base trunk-placer
 * fields, using keys that the static block builds first. validTreePos additionally accepts blocks
 * from a configured replaceable set.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.registries.codec.RegistryCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.IntProviders;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.TreeFeature;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class ForkingTrunkPlacer extends TrunkPlacer {
	public static final MapCodec<ForkingTrunkPlacer> CODEC;
	private final IntProvider branchLength;
	private final float branchChance;
	private final IntProvider branchSpread;
	private final HolderSet<Block> replaceableBlocks;
	private final boolean attachFoliage;
	private final IntProvider upperLogCount;
	private final IntProvider branchCount;
	private static String[] codecKeys;

	static {
		// Keys must exist before the codec below dereferences codecKeys.
		initCodecKeys();
		// Ranges enforced on decode: branch length positive, chance between 0 and 1, spread
		// non-negative, upper logs 0 to 8, side logs 1 to 4.
		CODEC = RecordCodecBuilder.mapCodec(
			instance -> trunkPlacerParts(instance).and(
					instance.group(IntProviders.POSITIVE_CODEC.fieldOf(codecKeys[0])
					.forGetter(placer -> placer.branchLength), Codec.floatRange(0.0F, 1.0F)
						.fieldOf(codecKeys[1])
					.forGetter(placer -> placer.branchChance), IntProviders.NON_NEGATIVE_CODEC.fieldOf(codecKeys[2]).forGetter(placer -> placer.branchSpread),
						RegistryCodecs.holderSet(Registries.BLOCK).fieldOf(codecKeys[3]).forGetter(placer -> placer.replaceableBlocks),
						Codec.BOOL.fieldOf(codecKeys[4]).forGetter(placer -> placer.attachFoliage),
						IntProviders.codec(0, 8)
					.fieldOf(codecKeys[5]).forGetter(placer -> placer.upperLogCount), IntProviders.codec(1, 4)
					.fieldOf(codecKeys[6])
					.forGetter(placer -> placer.branchCount)
				)
				)
				.apply(instance, ForkingTrunkPlacer::new)
		);
	}

	/**
	 * The first three ints go to the base TrunkPlacer; the remaining arguments follow the codec
	 * field order.
	 */
	public ForkingTrunkPlacer(
		int i,
		int j,
		int k,
		IntProvider intProvider,
		float f,
		IntProvider intProvider2,
		HolderSet<Block> holderSet,
		boolean bl,
		IntProvider intProvider3,
		IntProvider intProvider4
	) {
		super(i, j, k);
		this.branchLength = intProvider;
		this.branchChance = f;
		this.branchSpread = intProvider2;
		this.replaceableBlocks = holderSet;
		this.attachFoliage = bl;
		this.upperLogCount = intProvider3;
		this.branchCount = intProvider4;
	}

	@Override
	protected TrunkPlacerType<?> type() {
		return ForkingTrunkPlacerType.INSTANCE;
	}

	@Override
	public List<FoliagePlacer.FoliageAttachment> placeTrunk(
		WorldGenLevel worldGenLevel,
		BiConsumer<BlockPos, BlockState> biConsumer,
		RandomSource randomSource,
		int i,
		BlockPos blockPos,
		TreeFeature treeFeature
	) {
		placeBelowTrunkBlock(worldGenLevel, biConsumer, randomSource, blockPos.below(), treeFeature);
		List<FoliagePlacer.FoliageAttachment> list = Lists.newArrayList();
		BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

		// i is the trunk height; each pass places one trunk log at height i2 above the origin.
		for (int i2 = 0; i2 < i; i2++) {
			int i3 = blockPos.getY() + i2;
			// A branch starts only where the log was placed, below the top layer, and on a chance
			// roll; with chance 0.25 roughly one layer in four branches.
			if (placeLog(worldGenLevel, biConsumer, randomSource, mutableBlockPos.set(blockPos.getX(), i3, blockPos.getZ()), treeFeature)
				&& i2 < i - 1
				&& randomSource.nextFloat() < this.branchChance) {
				Direction direction = Direction.Plane.HORIZONTAL.getRandomDirection(randomSource);
				// Difference of two samples minus one, clamped at zero: samples 3 and 1 give
				// offset 1, while equal samples give -1, clamped to 0.
				int i4 = Math.max(0, this.branchSpread.sample(randomSource) - this.branchSpread.sample(randomSource) - 1);
				int i5 = this.branchLength.sample(randomSource);
				// The shared mutable position is moved by placeBranch; it is safe here because the
				// next pass resets it with set().
				this.placeBranch(worldGenLevel, biConsumer, randomSource, i, treeFeature, list, mutableBlockPos, i3, direction, i4, i5);
			}

			if (i2 == i - 1) {
				// The trunk canopy sits one block above the top log.
				this.placeCanopy(worldGenLevel, biConsumer, randomSource, new BlockPos(blockPos.getX(), i3 + 1, blockPos.getZ()), treeFeature, list);
			}
		}

		return list;
	}

	private void placeBranch(
		WorldGenLevel worldGenLevel,
		BiConsumer<BlockPos, BlockState> biConsumer,
		RandomSource randomSource,
		int i,
		TreeFeature treeFeature,
		List<FoliagePlacer.FoliageAttachment> list,
		BlockPos.MutableBlockPos mutableBlockPos,
		int j,
		Direction direction,
		int k,
		int l
	) {
		// i2 tracks the height just above the branch's highest log, starting at the trunk layer
		// plus the offset.
		int i2 = j + k;
		int j2 = mutableBlockPos.getX();
		int k2 = mutableBlockPos.getZ();

		// Each step consumes one unit of length; a step at offset 0 places nothing. With offset 0
		// and length 3, logs go at offsets 1 and 2, each one block further out and one block
		// higher, so the branch climbs diagonally. Steps stop at the trunk height.
		for (int l2 = k; l2 < i && l > 0; l--) {
			if (l2 > 0) {
				int i3 = j + l2;
				i2 = i3;
				j2 += direction.getStepX();
				k2 += direction.getStepZ();
				if (placeLog(worldGenLevel, biConsumer, randomSource, mutableBlockPos.set(j2, i3, k2), treeFeature)) {
					// A placed log raises the top marker to one above it.
					i2++;
				}

				if (this.attachFoliage) {
					// The position is copied because the mutable one is reused each step.
					list.add(new FoliagePlacer.FoliageAttachment(mutableBlockPos.immutable(), 0, false));
				}
			}

			l2++;
		}

		// A canopy needs the branch top more than one block above the trunk layer: a log placed at
		// layer 64 + 1 gives 66 - 64 = 2, which passes. With no step run, i2 stays at layer plus
		// offset, so an offset of 2 or more alone passes.
		if (i2 - j > 1) {
			BlockPos blockPos = new BlockPos(j2, i2, k2);
			this.placeCanopy(worldGenLevel, biConsumer, randomSource, blockPos, treeFeature, list);
			if (this.attachFoliage) {
				list.add(
					new FoliagePlacer.FoliageAttachment(blockPos.below(2), 0, false)
				);
			}
		}
	}

	private void placeCanopy(
		WorldGenLevel worldGenLevel, BiConsumer<BlockPos, BlockState> biConsumer, RandomSource randomSource, BlockPos blockPos, TreeFeature treeFeature, List<FoliagePlacer.FoliageAttachment> list
	) {
		// Upper logs stack upward from the canopy base itself; zero samples place none.
		int i = this.upperLogCount.sample(randomSource);

		for (int j = 0; j < i; j++) {
			placeLog(worldGenLevel, biConsumer, randomSource, blockPos.above(j), treeFeature);
		}

		List<Direction> list2 = shuffledHorizontalDirections(randomSource);
		int k = this.branchCount.sample(randomSource);

		for (int l = 0; l < k; l++) {
			// Only the four horizontal directions remain; the modulo wraps the index if the count
			// exceeds four.
			Direction direction = (Direction)list2.get(l % list2.size());
			// Each side log sits one block out and is turned to lie along that direction's axis.
			placeLog(
				worldGenLevel,
				biConsumer,
				randomSource,
				blockPos.relative(direction, 1),
				treeFeature,
				pillarAxisState(direction)
			);
		}

		list.add(
			new FoliagePlacer.FoliageAttachment(
				blockPos,
				0,
				false
			)
		);
	}

	private static Function<BlockState, BlockState> pillarAxisState(Direction direction) {
		// States without an AXIS property come back unchanged from trySetValue.
		return blockState -> blockState.trySetValue(RotatedPillarBlock.AXIS, direction.getAxis());
	}

	private static List<Direction> shuffledHorizontalDirections(RandomSource randomSource) {
		// Keeps the horizontal directions in their shuffled order, dropping up and down.
		return Direction.allShuffled(randomSource).stream().filter(direction -> {
			if (!direction.getAxis().isVertical()) {
				return true;
			} else {
				return false;
			}
		}).toList();
	}

	@Override
	protected boolean validTreePos(WorldGenLevel worldGenLevel, BlockPos blockPos) {
		// Blocks in the replaceable set are accepted even where the base rule rejects them.
		return super.validTreePos(worldGenLevel, blockPos)
			|| worldGenLevel.isStateAtPosition(blockPos, blockState -> blockState.is(this.replaceableBlocks));
	}

	// Decodes an entry of the obfuscated string table.
	private static String decryptString(char[] chars, long key, int seed) {
		// Each character is XORed with the rolling value, the low 32 bits of the key and the
		// complement of its index.
		int rotation = seed;

		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= rotation ^ (int)key ^ ~i;
			rotation = Integer.rotateLeft(rotation, 3) ^ i * 1850440538;
			key ^= (long)i;
		}

		return new String(chars);
	}

	private static void fillCodecKeys() {
		// Index order matches the codec fields: length, chance, spread, replaceable blocks,
		// foliage flag, upper logs, side logs.
		codecKeys[0] = decryptString((""
					.toCharArray()), 0x4b64313b6b4d57d6L ^ 0x9d1f13c276982471L, -1447251299);
		codecKeys[1] = decryptString((""
					.toCharArray()), 0xce66dd02ae7c15d6L ^ 0xbf53c1619fef986bL, 1453747849);
		codecKeys[2] = decryptString((""
					.toCharArray()), 0xb3d8fa86bc7e4b9L ^ 0xd5cb7b71a4f50b08L, -179367710);
		codecKeys[3] = decryptString((""
					.toCharArray()), 0x590483de20a32bbbL ^ 0xeb281b9b9ba3b3deL, -287272392);
		codecKeys[4] = decryptString((""
					.toCharArray()), 0x4c89c1c3f451e7cL ^ 0x51b41a0ada30944L, -1498619248);
		codecKeys[5] = decryptString((""
					.toCharArray()), 0xd773105c18589df6L ^ 0xe5f624e8e4c40ebaL, 1784816000);
		codecKeys[6] = decryptString((""
					.toCharArray()), 0x761b15b8eeb7464cL ^ 0x4df9e4545278e589L, 1190790084);
	}

	private static void initCodecKeys() {
		// Length seven covers indices 0 to 6 used by the codec.
		codecKeys = new String[7];
		fillCodecKeys();
	}
}
