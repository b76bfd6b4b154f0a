/*
 * Turns every source block or secondary source block in a placed structure into one of two
 * replacement blocks, or leaves it as it is. processBlock checks the block, and chooseBlock and
 * pickStateByChance then draw from the position's own random source. For example, with a chance of
 * 0.2, each such block stays unchanged 50% of the time, becomes the chance replacement 10% of the
 * time and becomes the default replacement 40% of the time. Every other block passes through
 * untouched. The codec reads and writes only the chance value.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.jetbrains.annotations.Nullable;

public class ChanceBlockProcessor extends StructureProcessor {
	private final float chance;
	public static final MapCodec<ChanceBlockProcessor> CODEC;
	private static String[] lookupStrings = new String[1];

	static {
		// This must run before the codec is built, because the field name passed to fieldOf is
		// read from lookupStrings.
		initStrings();
		CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				Codec.FLOAT.fieldOf( lookupStrings[ 0 ] ).forGetter( processor -> processor.chance )
			)
			.apply( instance, ChanceBlockProcessor::new ));
	}

	public ChanceBlockProcessor(float chance) {
	this.chance = chance;
	}

	@Nullable
	public StructureTemplate.StructureBlockInfo processBlock(
		LevelReader level,
		BlockPos offset,
		BlockPos pos,
		StructureTemplate.StructureBlockInfo originalInfo,
		StructureTemplate.StructureBlockInfo currentInfo,
		StructurePlaceSettings settings
	) {
	// The random source is taken per position from the placement settings, so each block gets its
	// own random stream.
	RandomSource random = settings.getRandom( currentInfo.pos() );
	BlockState state = currentInfo.state();
	BlockPos blockPos = currentInfo.pos();
	BlockState newState = null;
		if ( state.is( ModBlocks.SOURCE_BLOCK ) || state.is( ModBlocks.SECONDARY_SOURCE_BLOCK ) ) {
	newState = this.chooseBlock( random );
		}

		// When a block is replaced, its position and block-entity data are kept and only the state
		// changes.
		return newState != null ? new StructureTemplate.StructureBlockInfo( blockPos, newState, currentInfo.nbt() ) : currentInfo;
	}

	protected StructureProcessorType<?> getType() {
		return StructureProcessorRegistry.processorType;
	}

	private BlockState pickStateByChance(RandomSource random, BlockState[] defaultStates, BlockState[] chanceStates) {
		// nextFloat returns a value from 0 inclusive to 1 exclusive. So a chance of 0 or less
		// never picks the chance states, and a chance of 1 or more always does.
		if ( random.nextFloat() < this.chance ) {
			return pickRandomState( random, chanceStates );
		} else {
			return pickRandomState( random, defaultStates );
		}
	}

	@Nullable
	private BlockState chooseBlock(RandomSource random) {
		// Only half of the matching blocks are replaced at all.
		if ( random.nextFloat() < 0.5F ) {
	BlockState[] defaultStates = new BlockState[]{ ModBlocks.DEFAULT_REPLACEMENT.defaultBlockState() };
	BlockState[] chanceStates = new BlockState[]{ ModBlocks.CHANCE_REPLACEMENT.defaultBlockState() };
			return this.pickStateByChance( random, defaultStates, chanceStates );
		} else {
			return null;
		}
	}

	private static BlockState pickRandomState(RandomSource random, BlockState[] states) {
		// With the single-element arrays built by chooseBlock, nextInt(1) is always 0. The call
		// still draws one more value from the random source.
		return states[ random.nextInt( states.length ) ];
	}

	// Restores an encoded string constant.
	private static String decodeString(char[] cArray, long lArray, int nArray) {
		int total = cArray.length;
		int m = 0x25a4f0aa ^ nArray;
		int i;
		for( i = 0; i < total; ++ i ) {
			int mixed = m ^ (int)( lArray ) ^ ~i;
			m = i + ( -( mixed ^ ( nArray - i * total ) ) * nArray & ~i );
			cArray[ i ] = (char)( cArray[ i ] ^ m );
			int shift = i & 0xff;
			nArray = Integer.rotateLeft( nArray, shift );
			lArray ^= shift;
		}

		return new String( cArray );
	}

	private static void initStrings() {
		lookupStrings[ 0 ] = decodeString( "".toCharArray(), 0x105b8L, 0xa47d40a4 );
	}

}
