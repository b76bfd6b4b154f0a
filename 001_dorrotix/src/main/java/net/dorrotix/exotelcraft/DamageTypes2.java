/*
 * Five damage-type registry keys in the default namespace, each with a path taken from a string
 * table. The static block sits above the key fields, so it runs first during class initialization
 * and the table is filled before any key is created. Placing it below them would leave the table
 * unset when the field initializers index into it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypes2 {
   private static String[] LOOKUP_STRINGS;
static {
        initStringTable();
    }

    /**
     * Each key joins the damage type registry with a default-namespace identifier whose path is
     * the table entry at the same index, 0 to 4.
     */
    public static final ResourceKey<DamageType> DAMAGE_TYPE_1 =
            ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(LOOKUP_STRINGS[0]));
    public static final ResourceKey<DamageType> DAMAGE_TYPE_2 =
            ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(LOOKUP_STRINGS[1]));
    public static final ResourceKey<DamageType> DAMAGE_TYPE_3 =
            ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(LOOKUP_STRINGS[2]));
    public static final ResourceKey<DamageType> DAMAGE_TYPE_4 =
            ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(LOOKUP_STRINGS[3]));
    public static final ResourceKey<DamageType> DAMAGE_TYPE_5 =
            ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(LOOKUP_STRINGS[4]));

    // Decodes an entry of the obfuscated string table
    private static String decodeString(char[] src, long seed, int key) {
      int currentKey = key;
      // Same in-place transform as in BondingArmorItem: XOR with seed, running key and inverted
      // index, after which the key and seed advance.
      for (int i = 0; i < src.length; i++) {
         src[i] ^= (char)(((int)seed) ^ (int)currentKey ^ (~i));
         currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 1850440538);
         seed ^= i;
      }
      return new String(src);
   }
private static void fillStringTable() {
      LOOKUP_STRINGS[0] = decodeString("".toCharArray(), 0x3fc55e72058441e8L ^ 0x87342ab72a23d479L, 452551612);
      LOOKUP_STRINGS[1] = decodeString("".toCharArray(), 0x9ffef4baa7f69a0eL ^ 0x72d0a6eb076d8a5cL, 956839921);
      LOOKUP_STRINGS[2] = decodeString("".toCharArray(), 0xca21815933905a88L ^ 0x975b82021adf456cL, 662354836);
      LOOKUP_STRINGS[3] = decodeString("".toCharArray(), 0x9abcd75585215eb3L ^ 0xdd70025884d133c9L, 1079519586);
      LOOKUP_STRINGS[4] = decodeString("".toCharArray(), 0x7d0aaa346223607dL ^ 0x198636a702dd6daeL, 1810663637);
   }

   private static void initStringTable() {
      LOOKUP_STRINGS = new String[5];
      fillStringTable();
   }
}
