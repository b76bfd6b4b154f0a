/*
 * Registers three attributes in the built-in attribute registry when the class is initialized. A
 * static table of six strings is filled first by passing each char array through decrypt. Each
 * holder field then takes its registry id and its description key from that table, plus the
 * default, minimum and maximum doubles for RangedAttribute; the second and third fields also call
 * setSyncable. bootstrap has an empty body, but calling it initializes the class, which runs these
 * registrations.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

public class ModAttributes {
    private static String[] stringTable;

    static {
        // Java runs static initializers in textual order, so this block must stay above the
        // fields; below them the fields would read a null table.
        initStringTable();
    }

    public static final Holder<Attribute> FIRST_ATTRIBUTE = registerAttribute(stringTable[(0xc48b0870 | 0xc48b0870)&(0x3b74f78f | 0x3b74f78f)], new RangedAttribute(stringTable[(int) (0xee855e402bd74578L ^ 0x2bd74579L)], Double.longBitsToDouble(0xe06cf7d932e84a6dL ^ 0xdf9cf7d932e84a6dL), Double.longBitsToDouble(0x9b4e2773cc2abfc1L ^ 0x9b4e2773cc2abfc1L), Double.longBitsToDouble(0xb0d50e254d0df373L ^ 0xf0750e254d0df373L)));

    public static final Holder<Attribute> SECOND_ATTRIBUTE = registerAttribute(stringTable[(int) (0x4cb9b1065563f320L ^ 0x5563f322L)], new RangedAttribute(stringTable[(0x1fc0ccf8 & 0xe03f3304)|(0x1fc0ccfb & 0xe03f3307)], Double.longBitsToDouble(0x508f479f16745beaL ^ 0x6f7f479f16745beaL), Double.longBitsToDouble(0x13a2f94ff6e78e43L ^ 0x13a2f94ff6e78e43L), Double.longBitsToDouble(0x1c70ec64af033995L ^ 0x5c54ec64af033995L)).setSyncable((0xc29110c5 | 0xc29110c4)-(0xc29110c5 & 0xc29110c4) != 0));

    public static final Holder<Attribute> THIRD_ATTRIBUTE = registerAttribute(stringTable[(int) (0x71583f953ef88484L ^ 0x3ef88480L)], new RangedAttribute(stringTable[(int) (0x3439bc2ceca1ea47L ^ 0xffffffffeca1ea42L)], Double.longBitsToDouble(0xe4a304905139a3bL ^ 0x31ba304905139a3bL), Double.longBitsToDouble(0x70bc2af3a0887a5eL ^ 0x70bc2af3a0887a5eL), Double.longBitsToDouble(0x7b0cceb960629a1bL ^ 0x3b55ceb960629a1bL)).setSyncable((0xf925e424 | 0xf925e425)-(0xf925e424 & 0xf925e425) != 0));

    private static Holder<Attribute> registerAttribute(String id, Attribute attribute) {
        // Every id is placed under the default namespace.
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, Identifier.withDefaultNamespace(id), attribute);
    }

    public static void bootstrap() {
    }

    /**
     * Rewrites the given array in place and builds the result from it. Each char is XORed with the
     * rolling state, the low 32 bits of the key and the bitwise complement of its index. The state
     * is then rotated left by 3 and mixed with a multiple of the index, and the key is XORed with
     * the index, so every output char depends on all earlier steps.
     */
    private static String decrypt(char[] chars, long key, int seed) {
        int state = seed;

        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (char) (state ^ (int) key ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            key ^= (long) i;
        }

        return new String(chars);
    }
    private static void initStringTable() {
        // Six slots, one for each index the holder fields read.
        stringTable = new String[6];
        fillStringTable();
    }
    private static void fillStringTable() {
        stringTable[0] = decrypt("".toCharArray(), 0xc7807f66cea2218aL ^ 0x91916ca8abfed481L, 1663223722);
        stringTable[1] = decrypt("".toCharArray(), 0xd1cb9a90d029493aL ^ 0x63d8f6fa9d7da565L, 1615841847);
        stringTable[2] = decrypt("".toCharArray(), 0xa419fe8a5fda8e0L ^ 0xee1a06a7b20dbf1dL, 1309737707);
        stringTable[3] = decrypt("".toCharArray(), 0x408a0c04a2399229L ^ 0x92a67bf84cda76f8L, -504068097);
        stringTable[4] = decrypt("".toCharArray(), 0x453cfbfb3fe77e39L ^ 0x95f2bc375929919cL, -1984769934);
        stringTable[5] = decrypt("".toCharArray(), 0x4c46f693d7ccc9ddL ^ 0xb3788904167e5ec3L, 894355115);
    }
}
