/*
 * Generates a world that is empty except for a single layer of the settings' default block at
 * solidHeight, placed only in columns that isStripeOpen accepts. isStripeOpen turns stripePeriod,
 * stripeWidth and invertStripes into a repeating pattern across x and z. fillFromNoise,
 * getBaseHeight and getBaseColumn all call it, so placed blocks and height queries match. The
 * surface pass then runs the settings' surface rule over that layer, and carving and initial mob
 * spawning do nothing.
 */
package net.dorrotix.exotelcraft;

import com.google.common.annotations.VisibleForTesting;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.blending.Blender;

public class StripedChunkGenerator extends ChunkGenerator {
	private static String[] strings = new String[6];

	static {
		// This has to run before CODEC below is built, because building it reads the field names
		// from strings straight away; moving the static block under CODEC would leave those names
		// null.
		initStrings();
	}

	private final int stripeWidth;
	private final int stripePeriod;
	private final boolean invertStripes;
	public static final MapCodec<StripedChunkGenerator> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
		// The fields are grouped in the constructor's parameter order (biome source, settings,
		// period, width, height, invert), which the constructor reference passed to apply needs.
		return instance.group(BiomeSource.CODEC.fieldOf(strings[3]).forGetter((generator) -> {
			return generator.biomeSource;
		}), NoiseGeneratorSettings.CODEC.fieldOf(strings[5]).forGetter((generator) -> {
			return generator.settings;
		}), Codec.INT.fieldOf(strings[0]).forGetter((generator) -> {
			return generator.stripePeriod;
		}), Codec.INT.fieldOf(strings[2]).forGetter((generator) -> {
			return generator.stripeWidth;
		}), Codec.INT.fieldOf(strings[4]).forGetter((generator) -> {
			return generator.solidHeight;
		}), Codec.BOOL.fieldOf(strings[1]).forGetter((generator) -> {
			return generator.invertStripes;
		})).apply(instance, instance.stable(StripedChunkGenerator::new));
	});
	private final Holder<NoiseGeneratorSettings> settings;
	private final int solidHeight;

	public StripedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings, int stripePeriod, int stripeWidth, int solidHeight, boolean invertStripes) {
		super(biomeSource);
		this.settings = settings;
		this.stripePeriod = stripePeriod;
		this.stripeWidth = stripeWidth;
		this.solidHeight = solidHeight;
		this.invertStripes = invertStripes;
	}

	protected MapCodec<? extends ChunkGenerator> codec() {
		return CODEC;
	}

	public NoiseGeneratorSettings getSettings() {
		return this.settings.value();
	}

	public int getGenDepth() {
		return (int)((long)1547921429 ^ 1547921813);
	}

	public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState random, StructureManager structureManager, ChunkAccess chunk) {
		BlockPos.MutableBlockPos mutableblockpos = new BlockPos.MutableBlockPos();

		// Both worldgen heightmaps are updated next to every block placed, so height lookups
		// during generation see the layer.
		Heightmap heightmap = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG);
		Heightmap heightmap1 = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG);

		// Only this one state from the settings is used; nothing else is placed.
		BlockState blockstate = this.settings.value().defaultBlock();

		for (int x = 0; x < (int)((long)-1930967888 ^ -1930967904); x++) {
			for (int z = (int)((long)1609488459 ^ 1609488459); z < 16; z++) {
				// Local x and z are shifted by the chunk's minimum block coordinates, so the
				// pattern is worked out in world space and stays continuous across chunk borders.
				if (isStripeOpen(chunk.getPos().getMinBlockX() + x, chunk.getPos().getMinBlockZ() + z)) {
					chunk.setBlockState(mutableblockpos.set(x, this.solidHeight, z), blockstate);
					heightmap.update(x, this.solidHeight, z, blockstate);
					heightmap1.update(x, this.solidHeight, z, blockstate);
				}
			}
		}
		// All work is done synchronously and returned as an already completed future.
		return CompletableFuture.completedFuture(chunk);
	}

	public void buildSurface(WorldGenRegion region, StructureManager structureManager, RandomState random, ChunkAccess chunk) {
		WorldGenerationContext worldgenerationcontext = new WorldGenerationContext(this, region);
		buildSurfaceWith(chunk, worldgenerationcontext, random, structureManager, region.getBiomeManager(), region.registryAccess().lookupOrThrow(Registries.BIOME), Blender.of(region));
	}

	@VisibleForTesting
	public void buildSurfaceWith(ChunkAccess chunk, WorldGenerationContext context, RandomState random, StructureManager structureManager, BiomeManager biomeManager, Registry<Biome> biomes, Blender blender) {
		// The chunk keeps its noise chunk, so this builds one with createNoiseChunk only if the
		// chunk has none yet.
		NoiseChunk noisechunk = chunk.getOrCreateNoiseChunk((chunkAccess) -> {
			return this.createNoiseChunk(chunkAccess, structureManager, blender, random);
		});
		NoiseGeneratorSettings noisegeneratorsettings = this.settings.value();
		random.surfaceSystem().buildSurface(random, biomeManager, biomes, noisegeneratorsettings.useLegacyRandomSource(), context, chunk, noisechunk, noisegeneratorsettings.surfaceRule());
	}

	/**
	 * Left empty, so no carvers cut into the layer.
	 */
	public void applyCarvers(WorldGenRegion region, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk) {

	}

	public void spawnOriginalMobs(WorldGenRegion region) {

	}

	public int getSeaLevel() {
		return (int)((long)564210243 ^ -564210302);
	}

	public int getMinY() {
		return -64;
	}

	public int getBaseHeight(int x, int z, Heightmap.Types types, LevelHeightAccessor heightAccessor, RandomState random) {
		// Matches fillFromNoise: open columns report solidHeight, and every other column reports
		// getMinY (-64), as if it held no blocks.
		return isStripeOpen(x, z) ? this.solidHeight : this.getMinY();
	}

	public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor heightAccessor, RandomState random) {
		return isStripeOpen(x, z) ? this.createBaseColumn() : this.createAirColumn();
	}

	private NoiseColumn createBaseColumn() {
		NoiseColumn column = this.createAirColumn();
		column.setBlock(this.solidHeight, this.settings.value().defaultBlock());
		return column;
	}

	private NoiseColumn createAirColumn() {
		// The column covers getGenDepth blocks starting at getMinY, so solidHeight has to fall
		// inside that span for createBaseColumn to set it.
		BlockState[] blockStates = new BlockState[this.getGenDepth()];
		Arrays.fill(blockStates, Blocks.AIR.defaultBlockState());
		return new NoiseColumn(this.getMinY(), blockStates);
	}

	private boolean isStripeOpen(int x, int z) {
		// floorMod keeps the remainder in 0 to period−1 even for negative coordinates: with period
		// 8 and width 3, x = 10 gives 2 (open) and x = −1 gives 7 (closed). A period of zero makes
		// floorMod throw, a width of zero or less never opens, and a width of period or more
		// always opens.
		boolean xOpen = Math.floorMod(x, this.stripePeriod) < this.stripeWidth;
		boolean zOpen = Math.floorMod(z, this.stripePeriod) < this.stripeWidth;
		// Without inversion the result is a grid of width-by-width squares repeating every period;
		// with inversion it is a lattice of crossing strips, each width blocks wide.
		return this.invertStripes
				? xOpen || zOpen
				: xOpen && zOpen;  // only open if *both* axes are in the stripe
	}

	public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) {
	}

	private NoiseChunk createNoiseChunk(ChunkAccess chunk, StructureManager structureManager, Blender blender, RandomState random) {
		// The aquifer callback returns the same fluid status, with air as the fluid, at every
		// position, so it never adds fluid.
		return NoiseChunk.forChunk(chunk, random, Beardifier.forStructuresInChunk(structureManager, chunk.getPos()), this.settings.value(), (x, y, z) -> new Aquifer.FluidStatus((int)((long)980501963 ^ -980502005), Blocks.AIR.defaultBlockState()), blender);
	}

	private static void initStrings() {
		strings[0] = decryptString("".toCharArray(), 0xdb92b94a1bda5410L ^ 0xdb92b94a1bdb4e98L, (int)((long)1124837895 ^ -1262550970));
		strings[1] = decryptString("".toCharArray(), 0xe65f8b5717355d9fL ^ 0xe65f8b571735c1cdL, (int)((long)-304312717 ^ -457679474));
		strings[2] = decryptString("".toCharArray(), 0x9fd3eb49129cc2d4L ^ 0x9fd3eb49129ca74aL, 333627972 ^ 0x60c22296);
		strings[3] = decryptString("".toCharArray(), 0x236520a14ead511cL ^ 0x236520a14eac4d39L, (int)((long)1092714012 ^ 108120330));
		strings[4] = decryptString("".toCharArray(), 0x9ea864d5d5f7b97aL ^ 0x9ea864d5d5f72f56L, -865592901 ^ 0xebfacd7a);
		strings[5] = decryptString("".toCharArray(), 0x7ae7744dcada407fL ^ 0x7ae7744dcada9350L, 868257217 ^ 0xce9aa3dc);
	}

	// Decodes an obfuscated string literal in place.
	private static String decryptString(char[] chars, long key, int seed) {
		// Each character's state depends on the previous state, its index and the array length, so
		// characters have to be handled in order from the start; seed and key also change after
		// every character.
		int state = 0x7726e8d9 ^ seed;
		for (int index = 0; index < chars.length; index++) {
			int mixed = state ^ (int) key ^ ~index;
			state = index + ((-(mixed ^ (seed - index * chars.length)) * seed) & ~index);
			chars[index] = (char) (chars[index] ^ state);
			// Integer.rotateLeft uses only the low five bits of the distance, so masking with 255
			// still rotates by index mod 32.
			int shift = index & 255;
			seed = Integer.rotateLeft(seed, shift);
			key ^= shift;
		}
		return new String(chars);
	}
}
