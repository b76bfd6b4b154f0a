/*
 * Declares six named registries for world-generation factories, along with four functional
 * interfaces that describe how those factories build chunk providers, biome sources, cave biome
 * providers and block-state sources. The registry names come from the strings array. The static
 * block that fills that array sits above the registry fields on purpose: Java runs static
 * initializers in textual order, so moving it below them would pass null names to every Registry2.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;

public final class ProviderCreators {
   /**
    * Indices do not follow field order. For example, BLOCK_SOURCE uses index 0 and CHUNK_PROVIDER
    * uses index 4. Reordering the initStrings assignments would swap registry names.
    */
   private static String[] strings = new String[6];

   static {
      initStrings();
   }

   public static final Registry2<ProviderCreators.ChunkProviderCreator> CHUNK_PROVIDER = new Registry2<>(strings[4]);
   public static final Registry2<ProviderCreators.BiomeProviderCreator> BIOME_PROVIDER = new Registry2<>(strings[5]);
   public static final Registry2<ProviderCreators.CaveBiomeProviderCreator> CAVE_BIOME_PROVIDER = new Registry2<>(strings[1]);
   public static final Registry2<NoiseSampler> BIOME_SOURCE_FACTORY = new Registry2<>(strings[2]);
   public static final Registry2<BiomeSurface> BLOCK_SOURCE_FACTORY = new Registry2<>(strings[3]);
   public static final Registry2<ProviderCreators.BlockSourceCreator> BLOCK_SOURCE = new Registry2<>(strings[0]);

   // Decodes an obfuscated string in place using the given key and seed.
   private static String decodeString(char[] chars, long key, int seed) {
      int mask = 0x72306785 ^ seed;

      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int)key ^ ~index;
         int offset = seed - index * chars.length;
         mask = index + (~((mixed ^ offset) - 1) * seed & ~index);
         chars[index] = (char)(chars[index] ^ mask);
         int shift = 0xFF & index;
         int high = seed >>> ~shift + 1;
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }

   private static void initStrings() {
      strings[0] = decodeString(
            "".toCharArray(), 0x13B98L, 0x001AF6CE
      );
      strings[1] = decodeString(
            "".toCharArray(), 0xB199L, 0xAAE9B275
      );
      strings[2] = decodeString(
            "".toCharArray(), 0xEBD3L, 0x1E5B3E4F
      );
      strings[3] = decodeString(
            ""
                  .toCharArray(),
            0x854L,
            0x43796DDC
      );
      strings[4] = decodeString(
            "".toCharArray(), 0x2C59L, 0xC6E6ED0A
      );
      strings[5] = decodeString(
            "".toCharArray(), 0x2363L, 0x3807389D
      );
   }

   @FunctionalInterface
   public interface BiomeProviderCreator {
      BiomeSource2 apply(CompoundTag tag, HolderGetter<Biome> biomes, long seed);
   }

   @FunctionalInterface
   public interface BlockSourceCreator {
      IntBlockStateFunction apply(ChunkSettings settings, PositionalRandomFactory random);
   }

   @FunctionalInterface
   public interface CaveBiomeProviderCreator {
      BiomeProvider apply(CompoundTag tag, HolderGetter<Biome> biomes, long seed);
   }

   @FunctionalInterface
   public interface ChunkProviderCreator {
      ChunkGeneratorBase apply(ExoticChunkGenerator context, long seed);
   }
}
