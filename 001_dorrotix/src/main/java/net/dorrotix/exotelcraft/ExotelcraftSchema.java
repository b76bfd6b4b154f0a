/*
 * Adds extra block entity and entity type ids to a namespaced data-fixer schema, so saved data
 * carrying those ids is recognised at this schema's version. The ids come from a static table of
 * 63 strings built once when the class is initialised. During that step fillStringTable decodes
 * each entry with decryptString from a character array, a long key and an int seed.
 * registerBlockEntities then adds table entries 0 through 23 to the parent's block entity map, and
 * registerEntities adds entries 24 through 62 to the parent's entity map. Because the static
 * initializer fills the table, it is complete before any constructor or override can read it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.datafix.schemas.NamespacedSchema;

/**
 * Each instance stands for one data version. All instances share the same static id table, and the
 * class adds no per-instance state of its own.
 */
public class ExotelcraftSchema extends NamespacedSchema {

    /**
     * Holds the 63 decoded ids by position: indices 0 to 23 are block entity ids and 24 to 62 are
     * entity ids. Only fillStringTable writes it, so every schema instance reads the same values.
     */
    private static String[] stringTable;

    static {
        // The JVM finishes class initialisation before the first constructor runs, so the table is
        // filled before the parent constructor calls the register overrides.
        initStringTable();
    }

    /**
     * The DataFixerUpper Schema constructor builds its type templates by calling the register
     * overrides, so they run inside this super call. At that point no instance field of this class
     * would be set yet, which is why the ids sit in a static table.
     */
    public ExotelcraftSchema(int versionKey, Schema parent) {
        super(versionKey, parent);
    }

    @Override
    public Map<String, Supplier<TypeTemplate>> registerBlockEntities(Schema schema) {
        // Starting from the parent's map keeps every block entity id the parent already
        // registered. The calls below only add entries to it.
        Map<String, Supplier<TypeTemplate>> types = super.registerBlockEntities(schema);
        // registerSimple maps an id to a template with no nested types, so fixers do not descend
        // into data stored under that id. Block entity ids use indices 0 to 23, and the entity
        // range picks up at 24.
        schema.registerSimple(types, stringTable[0]);
        schema.registerSimple(types, stringTable[1]);
        schema.registerSimple(types, stringTable[2]);
        schema.registerSimple(types, stringTable[3]);
        schema.registerSimple(types, stringTable[4]);
        schema.registerSimple(types, stringTable[5]);
        schema.registerSimple(types, stringTable[6]);
        schema.registerSimple(types, stringTable[7]);
        schema.registerSimple(types, stringTable[8]);
        schema.registerSimple(types, stringTable[9]);
        schema.registerSimple(types, stringTable[10]);
        schema.registerSimple(types, stringTable[11]);
        schema.registerSimple(types, stringTable[12]);
        schema.registerSimple(types, stringTable[13]);
        schema.registerSimple(types, stringTable[14]);
        schema.registerSimple(types, stringTable[15]);
        schema.registerSimple(types, stringTable[16]);
        schema.registerSimple(types, stringTable[17]);
        schema.registerSimple(types, stringTable[18]);
        schema.registerSimple(types, stringTable[19]);
        schema.registerSimple(types, stringTable[20]);
        schema.registerSimple(types, stringTable[21]);
        schema.registerSimple(types, stringTable[22]);
        schema.registerSimple(types, stringTable[23]);

        // This is the same map object the parent returned, now holding the added ids, not a copy.
        return types;
    }

    @Override
    public Map<String, Supplier<TypeTemplate>> registerEntities(final Schema schema) {
        // The parent's entity map is kept as the base, and the ids below are added to it the same
        // way as the block entity ids.
        final Map<String, Supplier<TypeTemplate>> map = super.registerEntities(schema);
        // Entity ids take indices 24 to 62, right after the last block entity index 23. The final
        // index 62 is why the table holds 63 slots.
        schema.registerSimple(map, stringTable[24]);
        schema.registerSimple(map, stringTable[25]);
        schema.registerSimple(map, stringTable[26]);
        schema.registerSimple(map, stringTable[27]);
        schema.registerSimple(map, stringTable[28]);
        schema.registerSimple(map, stringTable[29]);
        schema.registerSimple(map, stringTable[30]);
        schema.registerSimple(map, stringTable[31]);
        schema.registerSimple(map, stringTable[32]);
        schema.registerSimple(map, stringTable[33]);
        schema.registerSimple(map, stringTable[34]);
        schema.registerSimple(map, stringTable[35]);
        schema.registerSimple(map, stringTable[36]);
        schema.registerSimple(map, stringTable[37]);
        schema.registerSimple(map, stringTable[38]);
        schema.registerSimple(map, stringTable[39]);
        schema.registerSimple(map, stringTable[40]);
        schema.registerSimple(map, stringTable[41]);
        schema.registerSimple(map, stringTable[42]);
        schema.registerSimple(map, stringTable[43]);
        schema.registerSimple(map, stringTable[44]);
        schema.registerSimple(map, stringTable[45]);
        schema.registerSimple(map, stringTable[46]);
        schema.registerSimple(map, stringTable[47]);
        schema.registerSimple(map, stringTable[48]);
        schema.registerSimple(map, stringTable[49]);
        schema.registerSimple(map, stringTable[50]);
        schema.registerSimple(map, stringTable[51]);
        schema.registerSimple(map, stringTable[52]);
        schema.registerSimple(map, stringTable[53]);
        schema.registerSimple(map, stringTable[54]);
        schema.registerSimple(map, stringTable[55]);
        schema.registerSimple(map, stringTable[56]);
        schema.registerSimple(map, stringTable[57]);
        schema.registerSimple(map, stringTable[58]);
        schema.registerSimple(map, stringTable[59]);
        schema.registerSimple(map, stringTable[60]);
        schema.registerSimple(map, stringTable[61]);
        schema.registerSimple(map, stringTable[62]);

        return map;
    }

    // Decodes one entry of the obfuscated string table in place.
    private static String decryptString(char[] charArray, long key, int seed) {
        // hash starts at the per-entry seed and changes only with the index, never with the
        // characters. So each position's mask depends on seed, key and index alone, and running
        // the same call on the output gives back the input.
        int hash = seed;
        for (int i = 0; i < charArray.length; i++) {
            // The compound ^= narrows the int result to char, so only the low 16 bits of the mask
            // take effect, and the (int) cast keeps only the low 32 bits of key. Worked at i = 0:
            // ~0 is -1, so the mask is the bitwise complement of seed ^ (int) key.
            charArray[i] ^= hash ^ (int) key ^ ~i;
            // The product i * 1850440538 wraps silently on int overflow. At i = 0 the product is
            // 0, so after the first character hash is just the seed rotated left by 3 bits.
            hash = Integer.rotateLeft(hash, 3) ^ i * 1850440538;
            // At i = 0 this leaves key unchanged and at i = 1 it flips bit 0. Later indices flip
            // other low bits, so the key part of the mask keeps shifting along the array.
            key ^= (long) i;
        }
        // The result comes from the array after it was changed in place. Callers pass a fresh
        // array from toCharArray, so no shared data is altered.
        return new String(charArray);
    }

    /**
     * Each entry is decoded from its own char array, key and seed. The key argument is the XOR of
     * two long literals, a compile-time constant expression. The array must already be allocated
     * by initStringTable, and each index from 0 to 62 is written exactly once, in order.
     */
    private static void fillStringTable() {
        stringTable[0] = decryptString(""
                .toCharArray(), 0xaa1713fe0f9b6490L ^ 0xc3cc083757234ddaL, -1127423090);
        stringTable[1] = decryptString(""
                .toCharArray(), 0x2c2aa77de09bf4beL ^ 0x3e3fd8a28ae994efL, -90115236);
        stringTable[2] = decryptString(""
                .toCharArray(), 0xc7b62666ba8b34c1L ^ 0x978b9c66f861b66dL, 466764881);
        stringTable[3] = decryptString(""
                .toCharArray(), 0xc122aeeddcef20b1L ^ 0xc8a370eb9d7bd1f2L, -1947801900);
        stringTable[4] = decryptString(""
                .toCharArray(), 0x3dd4cbcb348b7b03L ^ 0x97905facfb86ce58L, 573839534);
        stringTable[5] = decryptString(""
                .toCharArray(), 0x7e3b5b024f310181L ^ 0x60abae1fcc22e922L, 602239410);
        stringTable[6] = decryptString(""
                .toCharArray(), 0xe1ced48617182a2cL ^ 0xe4c6520a137c0e63L, 1253812568);
        stringTable[7] = decryptString(""
                .toCharArray(), 0x6902306647f1435bL ^ 0x5db387e246c2401aL, -1409033525);
        stringTable[8] = decryptString(""
                .toCharArray(), 0x7dbb44f61f7970e9L ^ 0x1bb36723d5948692L, 2006395463);
        stringTable[9] = decryptString(""
                .toCharArray(), 0x26319ad2cb0deaa1L ^ 0xd63dfc387e6dadfL, 442121569);
        stringTable[10] = decryptString(""
                .toCharArray(), 0x786926d1917728efL ^ 0x51634b840d99bbafL, 1247252949);
        stringTable[11] = decryptString(""
                .toCharArray(), 0x91eb9527ee71a8caL ^ 0x259db55e16768d13L, 2069072698);
        stringTable[12] = decryptString(""
                .toCharArray(), 0xe270f3bd67514029L ^ 0xd5206c7f4eb9b20bL, -2014257943);
        stringTable[13] = decryptString(""
                .toCharArray(), 0x4725946040a2c4c9L ^ 0xbc8a4298fd9fd303L, -1878965011);
        stringTable[14] = decryptString(""
                .toCharArray(), 0x8ffdbfc6399183acL ^ 0xfdf5e27b10753211L, 1549515035);
        stringTable[15] = decryptString(""
                .toCharArray(), 0x756c876794b7defaL ^ 0x1b76794a915d7534L, -1789832384);
        stringTable[16] = decryptString(""
                .toCharArray(), 0xed2d5fbcf9139c50L ^ 0xec12e5e09f6ab5a9L, -154813446);
        stringTable[17] = decryptString(""
                .toCharArray(), 0x209152d93ec51453L ^ 0x46ccfee74f106390L, -1959944819);
        stringTable[18] = decryptString(""
                .toCharArray(), 0x8b5dc9421d1267adL ^ 0xc7ed2ea6a0288ad1L, 706528988);
        stringTable[19] = decryptString(""
                .toCharArray(), 0x78ce5d1198fbbb1aL ^ 0xfe489355a058196fL, 482126969);
        stringTable[20] = decryptString(""
                .toCharArray(), 0x5d9e6d0994752e1dL ^ 0x614de3d0838e407dL, 1847396570);
        stringTable[21] = decryptString(""
                .toCharArray(), 0x7a9a3a25c2f1e5caL ^ 0xfd8b3acd09149cb2L, 1300999563);
        stringTable[22] = decryptString(""
                .toCharArray(), 0xfe670dc61867e9e6L ^ 0x32991cf59a7653c3L, 1451216110);
        stringTable[23] = decryptString(""
                .toCharArray(), 0x2c4f70b4fbc94451L ^ 0x50e8bff88f0b5466L, -1088826516);
        // From this index on, entries feed registerEntities rather than registerBlockEntities.
        stringTable[24] = decryptString(""
                .toCharArray(), 0xb41f0a7488fe4691L ^ 0xf75e3786c120c678L, -487131064);
        stringTable[25] = decryptString(""
                .toCharArray(), 0xc8a29acea0d247faL ^ 0xbf65e6e6de347bb7L, 97593294);
        stringTable[26] = decryptString(""
                .toCharArray(), 0x18099909cd30121cL ^ 0xbc44a1dd6f1cc9caL, -2040570543);
        stringTable[27] = decryptString(""
                .toCharArray(), 0xf126786e950bbc05L ^ 0x490bc15bb97d3f16L, -583811256);
        stringTable[28] = decryptString(""
                .toCharArray(), 0x3b4287ecbce98672L ^ 0x72141d89f7dd00a9L, 186573315);
        stringTable[29] = decryptString(""
                .toCharArray(), 0x6f87d333522111a3L ^ 0x831423fe0398dddaL, -197612363);
        stringTable[30] = decryptString(""
                .toCharArray(), 0xbce3609fc3ebb163L ^ 0x8b3c6ca7f5f230feL, 387808369);
        stringTable[31] = decryptString(""
                .toCharArray(), 0xcc602616de1b74d2L ^ 0xbff223c592209bcbL, -1248239408);
        stringTable[32] = decryptString(""
                .toCharArray(), 0x43b94fafd801df37L ^ 0x9c0daadd0b119487L, -1677834572);
        stringTable[33] = decryptString(""
                .toCharArray(), 0x5d2d47a0829380b8L ^ 0x9a3fea6f1f17e931L, -405396443);
        stringTable[34] = decryptString(""
                .toCharArray(), 0x796dab60e0cd0d69L ^ 0xafdc20f0d9c03d68L, -1494486105);
        stringTable[35] = decryptString(""
                .toCharArray(), 0x284f55be909db7c2L ^ 0x2eff9ce376f36b32L, -281322350);
        stringTable[36] = decryptString(""
                .toCharArray(), 0x81986151e758f58cL ^ 0x326efa315e00a61bL, -989868021);
        stringTable[37] = decryptString(""
                .toCharArray(), 0xf1ca8537e5bdad30L ^ 0x892ddbfeaf45b1ebL, -1509022491);
        stringTable[38] = decryptString(""
                .toCharArray(), 0x2aecdc98c92601afL ^ 0x130ac2ca19e17ad5L, -2098673659);
        stringTable[39] = decryptString(""
                .toCharArray(), 0xed2ab017dfae3453L ^ 0xd05eaae5af85dc02L, -2098285474);
        stringTable[40] = decryptString(""
                .toCharArray(), 0xdcf0d0162aace4b2L ^ 0x23e29fe124555940L, -815812825);
        stringTable[41] = decryptString(""
                .toCharArray(), 0x59b4c9e354df2541L ^ 0x8f52b596f8d38565L, -414450392);
        stringTable[42] = decryptString(""
                .toCharArray(), 0x71ba8071dbb83246L ^ 0x9e9f37cfe2b8a0b2L, 214227282);
        stringTable[43] = decryptString(""
                .toCharArray(), 0x3d514c7f951cbf7fL ^ 0xa9054170061331f6L, -974384138);
        stringTable[44] = decryptString(""
                .toCharArray(), 0x3cb08d0a30cdaf1eL ^ 0xb93c160e236958c7L, -1019675334);
        stringTable[45] = decryptString(""
                .toCharArray(), 0x86a5c38255d7e16bL ^ 0x56698eb8c08a7280L, -239652757);
        stringTable[46] = decryptString(""
                .toCharArray(), 0x6b3f545ff242341bL ^ 0x638a5f10bb6cae4aL, -2138641069);
        stringTable[47] = decryptString(""
                .toCharArray(), 0x32776859e30b0665L ^ 0xd8da5e4353ba4a9eL, 883602690);
        stringTable[48] = decryptString(""
                .toCharArray(), 0x8109b2ca1f1bb833L ^ 0xcf42a61d7d6586a5L, 745931372);
        stringTable[49] = decryptString(""
                .toCharArray(), 0x6f2ddf52bbcec2acL ^ 0x348eaace3c67c4a7L, 1700953729);
        stringTable[50] = decryptString(""
                .toCharArray(), 0x6a3ecddcaa56196eL ^ 0x19141c9470fdcd8aL, 56470348);
        stringTable[51] = decryptString(""
                .toCharArray(), 0x54a20a838e90e3c0L ^ 0x2d8dc25fbb64ec5cL, -1074721210);
        stringTable[52] = decryptString(""
                .toCharArray(), 0xbdc46134af51b16cL ^ 0x80de03f21d3a434bL, -2075949312);
        stringTable[53] = decryptString(""
                .toCharArray(), 0x7b8950c41847658bL ^ 0xc4b44801976f2dbeL, -1032075285);
        stringTable[54] = decryptString(""
                .toCharArray(), 0x3e590c54c248279cL ^ 0xa2a317678ecfb86aL, 580340678);
        stringTable[55] = decryptString(""
                .toCharArray(), 0xce2d6a67780ce976L ^ 0x6ec45699bd890603L, 1692713494);
        stringTable[56] = decryptString(""
                .toCharArray(), 0x9189bcd69342bd12L ^ 0x1fb0ef7a22ae0ad2L, -1425698123);
        stringTable[57] = decryptString(""
                .toCharArray(), 0x261cbe003de7ae3fL ^ 0x47403704865ab854L, 1655006061);
        stringTable[58] = decryptString(""
                .toCharArray(), 0xe4bf5b7f3890777aL ^ 0x54fde326391c4a3eL, 2113798289);
        stringTable[59] = decryptString(""
                .toCharArray(), 0x121446ebfe82124bL ^ 0x67bec17fecab536eL, 394690568);
        stringTable[60] = decryptString(""
                .toCharArray(), 0x8268f3074ad719aaL ^ 0x4a13ff63934875ecL, 902708846);
        stringTable[61] = decryptString(""
                .toCharArray(), 0xa4ec94762f9b7cdfL ^ 0xbf941c3c95b67159L, -1340688163);
        // Index 62 is the last slot of the array. Adding an entry means enlarging the array in
        // initStringTable and adding a matching registerSimple call in the right register method.
        stringTable[62] = decryptString(""
                .toCharArray(), 0xb0a49851e5e92a5bL ^ 0xcb3d321819aa4724L, 524572940);
    }

    private static void initStringTable() {
        // Allocation has to come before fillStringTable, which writes by index and would fail on
        // an unallocated array. The length 63 must cover the highest index used, 62.
        stringTable = new String[63];
        fillStringTable();
    }
}
