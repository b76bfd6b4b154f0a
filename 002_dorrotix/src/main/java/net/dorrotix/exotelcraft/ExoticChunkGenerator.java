/*
 * A noise-based chunk generator that hands most world generation to a ChunkGeneratorBase delegate,
 * chosen by the chunk type stored in the extra NBT data. The constructor adds a BiomeInjection
 * only when the biome source is a StubBiomeSource. initDelegate must run before generation: only
 * getGenDepth and getMinY fall back to the noise settings, and every other delegate call has no
 * null check. Before its surface, decoration, mob and carver work, each such stage asks the
 * delegate whether to skip that chunk. Most entry points first store the current RandomState's
 * noise holder in noiseParameters, which getNoiseParameters then exposes.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.QuartPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.Util;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class ExoticChunkGenerator extends NoiseBasedChunkGenerator
{
 /**
  * Built in the static block after the string table is filled, since its three field names come
  * from table entries 0, 2 and 1.
  */
 public static final MapCodec<ExoticChunkGenerator> CODEC;
 private final Holder<NoiseGeneratorSettings> settingsHolder;
 /**
  * initDelegate reads ChunkSettings from this, and the codec getter returns it as the stored
  * field.
  */
 private final CompoundTag extraData;
 /**
  * Null unless the biome source is a StubBiomeSource, which is why injectBiomes checks it first.
  */
 private final BiomeInjection biomeInjector;

 /**
  * Null until a method taking a RandomState has run; it holds the holder from the most recent such
  * call.
  */
 private HolderGetter<NormalNoise.NoiseParameters> noiseParameters;

 /**
  * Set only by initDelegate; before that, any override other than getGenDepth and getMinY throws a
  * NullPointerException.
  */
 private ChunkGeneratorBase delegate;

 public HolderGetter<NormalNoise.NoiseParameters> getNoiseParameters()
 {
  return noiseParameters;
 }

 /**
  * Goes straight to the delegate without a RandomState, so noiseParameters is left as it was.
  */
 public int getDelegateHeight(int x, int z, Heightmap.Types heightmap)
 {
  return delegate.getBaseHeight(x, z, heightmap);
 }

 /**
  * Parses ChunkSettings from the extra data, fetches the factory for its chunk type, builds the
  * delegate from this generator and the seed, then initializes it; a second call replaces the
  * earlier delegate.
  */
 public void initDelegate(long seed)
 {
  ChunkSettings settings = ChunkSettings.fromNbt(extraData);
  delegate = ProviderCreators.CHUNK_PROVIDER.get2(settings.chunkType).apply(this, seed);
  delegate.initialize();
 }

 @Override
 public void buildSurface(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk)
 {
  noiseParameters = randomState.noises;
  // Both injection passes run even when the delegate skips the surface stage for this chunk.
  injectBiomes(chunk, randomState.sampler(), BiomeInjection.BiomeInjectionStep.BEFORE_SURFACE);

  if (!delegate.skipsStage(chunk.getPos().x, chunk.getPos().z, StageFlags.SURFACE))
  {
   // The delegate builds the surface only with a StubBiomeSource; any other source uses the
   // inherited noise surface.
   if (biomeSource instanceof StubBiomeSource stubBiomeSource)
   {
    delegate.buildSurface(level, structureManager, chunk, stubBiomeSource, randomState);
   }
   else
   {
    super.buildSurface(level, structureManager, randomState, chunk);
   }
  }

  injectBiomes(chunk, randomState.sampler(), BiomeInjection.BiomeInjectionStep.AFTER_SURFACE);
 }

 @Override
 public int getGenDepth()
 {
  // Covers calls made before initDelegate, using the height from the noise settings.
  if (delegate == null)
  {
   return getSettingsHolder().value().noiseSettings().height();
  }

  return delegate.getGenDepth();
 }

 @Override
 public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager)
 {
  ChunkPos chunkPos = chunk.getPos();

  // Skipping is decided per chunk; otherwise the inherited feature placement runs.
  if (delegate.skipsStage(chunkPos.x, chunkPos.z, StageFlags.DECORATION))
  {
   return;
  }

  super.applyBiomeDecoration(level, chunk, structureManager);
 }

 @Override
 public void spawnOriginalMobs(WorldGenRegion region)
 {
  // The region's center chunk decides whether mob spawning is skipped.
  ChunkPos chunkPos = region.getCenter();

  if (delegate.skipsStage(chunkPos.x, chunkPos.z, StageFlags.MOBS))
  {
   return;
  }

  super.spawnOriginalMobs(region);
 }

 public static void registerCodec()
 {
  // Puts CODEC in the chunk generator registry under the location built from table entry 4.
  Registry.register(BuiltInRegistries.CHUNK_GENERATOR, ExotelMod.makeLocation(stringTable[4]), CODEC);
 }

 public Holder<NoiseGeneratorSettings> getSettingsHolder()
 {
  return settingsHolder;
 }

 public BiomeInjection getBiomeInjector()
 {
  return biomeInjector;
 }

 @Override
 public int getMinY()
 {
  if (delegate == null)
  {
   return getSettingsHolder().value().noiseSettings().minY();
  }

  return delegate.getMinY();
 }

 public NoiseChunk createNoiseChunk(ChunkAccess chunkAccess, StructureManager structureManager, Blender blender, RandomState randomState)
 {
  noiseParameters = randomState.noises;
  // Adds structure beardifying for this chunk's position and uses the delegate's fluid picker.
  return NoiseChunk.forChunk(chunkAccess, randomState, Beardifier.forStructuresInChunk(structureManager, chunkAccess.getPos()), settingsHolder.value(), this.delegate.getFluidPicker(), blender);
 }

 @Override
 protected MapCodec<? extends ChunkGenerator> codec()
 {
  return CODEC;
 }

 private void injectBiomes(ChunkAccess chunk, Climate.Sampler sampler, BiomeInjection.BiomeInjectionStep step)
 {
  if (biomeInjector != null)
  {
   biomeInjector.injectBiomes(chunk, sampler, step);
  }
 }

 public ChunkGeneratorBase getDelegate()
 {
  return delegate;
 }

 public CompoundTag getExtraData()
 {
  return extraData;
 }

 @Override
 public int getSeaLevel()
 {
  // Unlike getMinY, this has no settings fallback and needs the delegate.
  return delegate.getSeaLevel();
 }

 @Override
 public CompletableFuture<ChunkAccess> createBiomes(RandomState randomState, Blender blender, StructureManager structureManager, ChunkAccess chunk)
 {
  noiseParameters = randomState.noises;

  // Runs on a named background executor; getOrCreateNoiseChunk builds the chunk's NoiseChunk
  // through createNoiseChunk on first use and reuses it after that.
  return CompletableFuture.supplyAsync(() ->
  {
   NoiseChunk noiseChunk = chunk.getOrCreateNoiseChunk((noiseChunkAccess) -> this.createNoiseChunk(noiseChunkAccess, structureManager, blender, randomState));
   // Climate is sampled through that noise chunk's cached sampler, together with the spawn target
   // from the settings.
   chunk.fillBiomesFromNoise(this.biomeSource, noiseChunk.cachedClimateSampler(randomState.router(), settingsHolder.value().spawnTarget()));
   return chunk;
  }, Util.backgroundExecutor().forName(stringTable[3]));
 }

 @Override
 public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk)
 {
  noiseParameters = randomState.noises;
  // The delegate alone fills the noise, and it receives Blender.empty() rather than the blender
  // argument.
  CompletableFuture<ChunkAccess> provider = delegate.populateNoise(Blender.empty(), structureManager, chunk, randomState);
  return provider;
 }

 @Override
 public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor levelHeightAccessor, RandomState randomState)
 {
  noiseParameters = randomState.noises;

  // The local seaLevel holds the delegate's ocean-floor height; getSeaLevel below gives the fluid
  // top.
  int seaLevel = delegate.getBaseHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG);
  int genDepth = delegate.getGenDepth();
  int minY = delegate.getMinY();

  // One entry per block: index y stands for block height y + minY.
  BlockState[] columnData = new BlockState[genDepth];

  for (int y = genDepth - 1; y >= 0; y--)
  {
   int blockY = y + minY;

   // Example: with minY -64, an ocean floor of 60 and a sea level of 63, blocks up to 60 are the
   // default block, 61 to 63 are the default fluid, and 64 upward are air.
   if (blockY > seaLevel)
   {
    if (blockY > getSeaLevel())
    {
     columnData[y] = ModBlockStates.AIR;
    }
    else
    {
     columnData[y] = settingsHolder.value().defaultFluid();
    }
   }
   else
   {
    columnData[y] = settingsHolder.value().defaultBlock();
   }
  }

  return new NoiseColumn(minY, columnData);
 }

 @Override
 public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor levelHeightAccessor, RandomState randomState)
 {
  noiseParameters = randomState.noises;
  return delegate.getBaseHeight(x, z, type);
 }

 @Override
 public void applyCarvers(WorldGenRegion level, long seed, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk)
 {
  noiseParameters = random.noises;

  if (delegate.skipsStage(chunk.getPos().x, chunk.getPos().z, StageFlags.CARVERS))
  {
   return;
  }

  // Carvers read biomes straight from the biome source with this RandomState's sampler.
  BiomeManager biomeManager2 = biomeManager.withDifferentSource((x, y, z) -> this.biomeSource.getNoiseBiome(x, y, z, random.sampler()));
  ChunkPos pos = chunk.getPos();
  int chunkX = pos.x;
  int chunkY = pos.z;
  // The delegate creates one aquifer, and every carver in the loops below shares it.
  Aquifer aquifer = delegate.createAquifer(chunk, random);
  NoiseChunk noiseChunk = chunk.getOrCreateNoiseChunk((noiseChunkAccess) -> createNoiseChunk(noiseChunkAccess, structureManager, Blender.of(level), random));
  CarvingContext carvingContext = new CarvingContext(this, level.registryAccess(), chunk.getHeightAccessorForGeneration(), noiseChunk, random, settingsHolder.value().surfaceRule());
  // The cast requires the chunk to be a ProtoChunk at this stage.
  CarvingMask carvingMask = ((ProtoChunk) chunk).getOrCreateCarvingMask();
  SingleThreadedRandomSource singleThreadedRandomSource = new SingleThreadedRandomSource(seed);
  // Both multipliers are forced odd: halving and doubling clear the low bit, rounding toward zero,
  // and then 1 is added, so 7 stays 7, 8 becomes 9 and -8 becomes -7.
  long randomX = singleThreadedRandomSource.nextLong() / 2L * 2L + 1L;
  long randomY = singleThreadedRandomSource.nextLong() / 2L * 2L + 1L;

  // Visits each chunk up to 8 away on each axis, a 17 by 17 square, and lets carvers starting in
  // those chunks cut into this one.
  for (int ix = chunkX - 8; ix <= chunkX + 8; ++ix)
  {
   for (int jx = chunkY - 8; jx <= chunkY + 8; ++jx)
   {
    ChunkPos chunkPos2 = new ChunkPos(ix, jx);
    ChunkAccess chunkAccess = level.getChunk(chunkPos2.x, chunkPos2.z);
    // The neighbour's carver settings come from the biome at its minimum corner at quart Y 0,
    // passed through that chunk's carverBiome.
    BiomeGenerationSettings biomeGenerationSettings = chunkAccess.carverBiome(() ->
            this.getBiomeGenerationSettings(this.biomeSource.getNoiseBiome(QuartPos.fromBlock(chunkPos2.getMinBlockX()), 0, QuartPos.fromBlock(chunkPos2.getMinBlockZ()), random.sampler())));
    Iterable<Holder<ConfiguredWorldCarver<?>>> iterable = biomeGenerationSettings.getCarvers();

    for (Holder<ConfiguredWorldCarver<?>> holder : iterable)
    {
     ConfiguredWorldCarver<?> configuredWorldCarver = holder.value();
     // Reseeds for every carver from the neighbour's coordinates, with the weighted sum XORed with
     // the seed, so the start check depends on the seed, the neighbour and the carver order, not
     // on which chunk is being carved.
     singleThreadedRandomSource.setSeed(ix * randomX + jx * randomY ^ seed);

     if (configuredWorldCarver.isStartChunk(singleThreadedRandomSource))
     {
      // chunkPos2 is given as the carver's origin, while the blocks and the carving mask belong to
      // the current chunk.
      configuredWorldCarver.carve(carvingContext, chunk, biomeManager2::getBiome, singleThreadedRandomSource, aquifer, chunkPos2, carvingMask);
     }
    }
   }
  }
 }

 public ExoticChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings, CompoundTag extraData)
 {
  super(biomeSource, settings);
  this.settingsHolder = settings;
  this.extraData = extraData;
  // Only a StubBiomeSource receives biome injection.
  biomeInjector = biomeSource instanceof StubBiomeSource ? new BiomeInjection(this, (StubBiomeSource) biomeSource) : null;

  if (biomeSource instanceof StubBiomeSource stub)
  {
   // The stub receives this generator during construction, before any delegate exists.
   stub.onLevelLoad(this);
  }
 }

 /**
  * Five entries, indices 0 to 4, filled by initStringTable in the static block.
  */
 private static String[] stringTable = new String[5];

 private static void initStringTable()
 {
  stringTable[0] = decodeString("".toCharArray(), 0x73af4c72669d85c9L ^ 0x73af4c72669cdfdaL, -1736050566 ^ -1372103165);
  stringTable[1] = decodeString("".toCharArray(), 0xbda1d52c91bdc7b7L ^ 0xbda1d52c91bd1a66L, 1361386514 ^ 533127712);
  stringTable[2] = decodeString("".toCharArray(), 0x5b035e7b6e2870a1L ^ 0x5b035e7b6e281d95L, 176901374 ^ 0x909aa387);
  stringTable[3] = decodeString("".toCharArray(), 0x13c7fc9689c9933aL ^ 0x13c7fc9689c94f0cL, -1228695029 ^ 0x85855eda);
  stringTable[4] = decodeString("".toCharArray(), 0x45c33436c890d5a7L ^ 0x45c33436c8918067L, 694522593 ^ 1618052409);
 }

 // Decodes an obfuscated string in place.
 private static String decodeString(char[] encodedChars, long key, int value) {
  // Each character is XORed with a mask rebuilt from the previous mask, key, value and index;
  // after each step, value rotates left by index & 255 bits and that amount is XORed into key.
  int mask = (10698347 ^ -1324340816) ^ value;
  for (int index = 0; index < encodedChars.length; index++) {
   int mixed = mask ^ (int) key ^ ~index;
   int offset = value - index * encodedChars.length;
   mask = index + (-(mixed ^ offset) * value & ~index);
   encodedChars[index] ^= (char) mask;
   int shift = index & 255;
   value = Integer.rotateLeft(value, shift);
   key ^= (long) shift;
  }
  String string = new String(encodedChars);
  return string;
 }

 static
 {
  // Has to come first, because the codec's field names are read from the table.
  initStringTable();
  // Decoding calls the public constructor, and instance.stable marks the result with a stable
  // lifecycle.
  CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(BiomeSource.CODEC.fieldOf(stringTable[0]).forGetter(generator -> generator.biomeSource), NoiseGeneratorSettings.CODEC.fieldOf(stringTable[2]).forGetter(generator -> generator.settingsHolder), CompoundTag.CODEC.fieldOf(stringTable[1]).forGetter(generator -> generator.extraData)).apply(instance, instance.stable(ExoticChunkGenerator::new)));
 }
}
