/*
 * Defines five resource keys for damage types in the game's default namespace, used to look those
 * types up in the damage type registry. Their paths come from a five-entry string table. The
 * static initializer decodes the table before building any key, so no key reads an empty slot.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class ModDamageTypes {

  public static final ResourceKey<DamageType> damageTypeOne;

  public static final ResourceKey<DamageType> damageTypeTwo;

  public static final ResourceKey<DamageType> damageTypeThree;

  public static final ResourceKey<DamageType> damageTypeFour;

  public static final ResourceKey<DamageType> damageTypeFive;

  /**
   * The index order differs from the field order: damageTypeOne reads entry 2 and damageTypeFive
   * reads entry 0.
   */
  private static String[] stringTable =
      new String[5];

  // Decodes an entry of the obfuscated string table.
  private static String decryptString(
      char[] data, long salt, int key) {
    int seed = (int) 1094347534L;
    int base = seed & ~-1811529463 | 0x94064109 & ~seed;
    int state = base & ~key | key & ~base;
    int start = (int) -1321125653L;
    // Uses the same per-char scheme as ChunkGeneratorRegistry with different constants. The state
    // is mixed with salt and index, each char is XORed with the state, the key is rotated and the
    // salt is XORed with shift.
    for (int index = (start | 0xb14138eb) & (~-1321125653 | ~start); index < data.length; index++) {
      int saltBits = (int) salt;
      int mixed = state & ~saltBits | saltBits & ~state;
      int mask = (int) ((long) 1800687464 ^ -1800687465);
      int flipped = (index | mask) - (index & mask);
      int combined = mixed & ~flipped | flipped & ~mixed;
      int offset = key - index * data.length;
      state = index + ((~(combined & ~offset | offset & ~combined) + 1) * key & ~index);
      char c = data[index];
      data[index] = (char) ((c | state) - (c & state));
      int shift = ((int) ((long) 1773473586 ^ 1773473741) | ~index) - ~index;
      // An unsigned shift by −shift moves by 32 minus shift for shifts of 1 to 31, so high holds
      // the key's top bits. Adding them to the left-shifted key completes a left rotation.
      int high = key >>> ~shift + 1;
      key = high + (key << shift & ~high);
      salt ^= (long) shift;
    }
    return new String(data);
  }

  /**
   * Each call gets a fresh char array, so the entries are independent; only salt and key differ.
   */
  private static void initStringTable() {
    stringTable[0] =
        decryptString("".toCharArray(), 0x88cd555a0e8895fcL ^ 0x88cd555a0e884871L, 1209158272 & ~102682833 | 0x61ed0d1 & ~1209158272);
    stringTable[1] =
        decryptString("".toCharArray(), 0xfba3a37b69dd312dL ^ 0xfba3a37b69dda8baL, (int) ((long) 1350879823 ^ -856980878));
    stringTable[2] =
        decryptString("".toCharArray(), 0xfd0bfbab1769b092L ^ 0xfd0bfbab1769bd35L, (int) ((long) -1874529191 ^ 1787205976));
    stringTable[3] =
        decryptString("".toCharArray(), 0x9792a24c15ed7756L ^ 0x9792a24c15ec0583L, (int) ((long) -159025462 ^ 410805639));
    stringTable[4] =
        decryptString("".toCharArray(), 0xb1f8e7fcaeb61192L ^ 0xb1f8e7fcaeb6100dL, (int) ((long) -1983221892 ^ 177297450));
  }

  static {
    // Must come before the key creation below, which reads the table by index.
    initStringTable();
    damageTypeOne =
        ResourceKey.create(
            Registries.DAMAGE_TYPE,
            Identifier.withDefaultNamespace(stringTable[2]));
    damageTypeTwo =
        ResourceKey.create(
            Registries.DAMAGE_TYPE,
            Identifier.withDefaultNamespace(stringTable[4]));
    damageTypeThree =
        ResourceKey.create(
            Registries.DAMAGE_TYPE,
            Identifier.withDefaultNamespace(stringTable[3]));
    damageTypeFour =
        ResourceKey.create(
            Registries.DAMAGE_TYPE,
            Identifier.withDefaultNamespace(stringTable[1]));
    damageTypeFive =
        ResourceKey.create(
            Registries.DAMAGE_TYPE,
            Identifier.withDefaultNamespace(stringTable[0]));
  }
}
