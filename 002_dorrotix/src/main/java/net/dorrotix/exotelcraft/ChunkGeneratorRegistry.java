/*
 * Registers a chunk generator codec in the game's built-in chunk generator registry, then lets
 * ExoticChunkGenerator register its own codec. The identifier's namespace and path come from a
 * two-entry string table. The static initializer fills that table through decryptString, so it is
 * ready before any static method of the class runs.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ChunkGeneratorRegistry {

  public static void registerChunkGenerators() {
    registerChunkGenerator();
    ExoticChunkGenerator.registerCodec();
  }

  public static void registerChunkGenerator() {
    Registry.register(
        BuiltInRegistries.CHUNK_GENERATOR,
        Identifier.fromNamespaceAndPath(stringTable[0], stringTable[1]),
        FloorChunkGenerator.CODEC);
  }

  /**
   * The field initializer runs before the static block below because it comes first in the source;
   * otherwise initStringTable would write into a null array.
   */
  private static String[] stringTable =
      new String[2];

  // Decodes an entry of the obfuscated string table.
  private static String decryptString(
      char[] data, long salt, int key) {
    int seed = (int) ((long) -1066444758 ^ 1725664973);
    int state = (seed | key) - (seed & key);
    int start = (int) -1370187515L;
    // Each pass derives a new state from the old state, the salt and the index, and XORs the
    // current char with it. It then rotates the key left by shift bits and folds shift into the
    // salt, so every char depends on all earlier steps.
    for (int index = start & ~-1370187515 | 0xae549905 & ~start; index < data.length; index++) {
      int saltBits = (int) salt;
      int mixed = (state | saltBits) - (state & saltBits);
      int maskSeed = (int) -484052529L;
      int mask = (maskSeed | 0x1cda0e30) & (~484052528 | ~maskSeed);
      int flipped = index & ~mask | mask & ~index;
      int combined = mixed & ~flipped | flipped & ~mixed;
      int offset = key - index * data.length;
      state = index + (~((combined & ~offset | offset & ~combined) - 1) * key & ~index);
      char c = data[index];
      data[index] = (char) (c & ~state | state & ~c);
      int shift = ((int) ((long) 1708728112 ^ 1708728271) | ~index) - ~index;
      int high = key >>> ~shift + 1;
      key = high + (key << shift & ~high);
      salt ^= (long) shift;
    }
    return new String(data);
  }

  private static void initStringTable() {
    stringTable[0] = decryptString("".toCharArray(), 0x801a903fd6c38284L ^ 0x801a903fd6c2db73L, (int) ((long) 1946079810 ^ -1942311627));
    stringTable[1] = decryptString("".toCharArray(), 0x74bfbae7d5852f53L ^ 0x74bfbae7d5850a9aL, 1871240636 & ~1043637495 | 0x3e34a4f7 & ~1871240636);
  }

  static {
    initStringTable();
  }
}
