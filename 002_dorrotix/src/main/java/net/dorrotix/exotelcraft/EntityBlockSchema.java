/*
 * Extends a namespaced data-fixer schema so that it knows a fixed set of entity and block-entity
 * ids, each registered as a simple type on top of what the parent chain registers. The ids sit in
 * a static table that a class initializer fills by running decodeString on each slot with its own
 * pair of keys. Slots 0 to 38 feed registerEntities and slots 39 to 61 feed registerBlockEntities,
 * and each slot is read exactly once. DataFixerUpper's Schema constructor calls both register
 * methods itself, so the table must be filled at class initialization, before any instance exists.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.templates.TypeTemplate;

import java.util.Map;

import net.minecraft.util.datafix.schemas.NamespacedSchema;

/**
 * Every instance registers the same names, because the table is static and filled once per class
 * load.
 */
public class EntityBlockSchema extends NamespacedSchema {
    /**
     * Write-once lookup indexed by slot. initStrings writes slots 0 to 61, so the length must stay
     * at least 62, or class initialization throws ArrayIndexOutOfBoundsException.
     */
    private static String[] stringTable;

    static {
        // The array has to exist before initStrings writes into it. Swapping these two steps would
        // throw NullPointerException during class initialization and leave the class unusable.
        stringTable = new String[62];
        initStrings();
    }

    /**
     * version is the data version key and parent is the previous schema. The superclass
     * constructor runs registerEntities and registerBlockEntities on this object, so the overrides
     * below take effect during this call, not after it.
     */
    public EntityBlockSchema(int version, Schema parent) {
        super(version, parent);
    }

    /**
     * Adds 23 names from slots 39 to 61 to the block-entity map built by the parent logic.
     * registerSimple puts each name into the map, so a name the parent already registered is
     * replaced, and a repeated name keeps one entry.
     */
    @Override
    public Map<String, java.util.function.Supplier<TypeTemplate>> registerBlockEntities(Schema schema) {
        // Calling super first keeps every inherited block-entity registration; starting from a new
        // map would drop them.
        Map<String, java.util.function.Supplier<TypeTemplate>> map = super.registerBlockEntities(schema);
        // The order of these calls only decides which put wins when two names clash; it has no
        // other effect on the map.
        schema.registerSimple(map, EntityBlockSchema.stringTable[56]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[55]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[41]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[40]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[53]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[42]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[60]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[54]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[43]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[49]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[46]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[52]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[51]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[57]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[61]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[39]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[59]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[45]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[44]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[58]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[50]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[47]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[48]);
        // The returned map holds the parent entries plus these 23, and the calling Schema builds
        // its block-entity type from it.
        return map;
    }

    /**
     * Fills all 62 slots in order. Each call gets a fresh char array plus a long key and an int
     * key, each written as a constant expression, so changing either constant of a pair changes
     * that slot's result. The slot numbers must match the ones read by the two register methods.
     */
    private static void initStrings() {
        EntityBlockSchema.stringTable[0] = decodeString("".toCharArray(), 0xce36580127938ebfL ^ 0xce3658012792ac45L, 442209181 ^ 0xf0718b58);
        EntityBlockSchema.stringTable[1] = decodeString("".toCharArray(), 0x4c47d0bbcebe87c8L ^ 0x4c47d0bbcebfeef4L, 547942254 ^ 0x2e2f988f);
        EntityBlockSchema.stringTable[2] = decodeString("".toCharArray(), 0xb402c930bbdce208L ^ 0xb402c930bbdd973dL, (int)((long)-2034383470 ^ -553939360L));
        EntityBlockSchema.stringTable[3] = decodeString("".toCharArray(), 0x8e2f29eee9f6e647L ^ 0x8e2f29eee9f66536L, (int)((long)-1088104936 ^ -174097901L));
        EntityBlockSchema.stringTable[4] = decodeString("".toCharArray(), 0xf3cd42f6133281e5L ^ 0xf3cd42f613321588L, (int)((long)-1727228454 ^ 39275946L));
        EntityBlockSchema.stringTable[5] = decodeString("".toCharArray(), 0x8f94b2ab456ad47fL ^ 0x8f94b2ab456be695L, -1759228044 ^ 0xd545bfe3);
        EntityBlockSchema.stringTable[6] = decodeString("".toCharArray(), 0x24983aab163667bbL ^ 0x24983aab1637234dL, -1133897140 ^ 0x74970125);
        EntityBlockSchema.stringTable[7] = decodeString("".toCharArray(), 0x76c3ded381ca2bdcL ^ 0x76c3ded381ca3015L, -46170590 ^ 0x631bae64);
        EntityBlockSchema.stringTable[8] = decodeString("".toCharArray(), 0x5c4666614c4ef509L ^ 0x5c4666614c4e0cafL, 759590974 ^ 0x7caacee);
        EntityBlockSchema.stringTable[9] = decodeString("".toCharArray(), 0xf8c2df7c6a4fea0dL ^ 0xf8c2df7c6a4e971eL, 1021763308 ^ 0x4cb0fc10);
        EntityBlockSchema.stringTable[10] = decodeString("".toCharArray(), 0x819498e904b9e3f2L ^ 0x819498e904b8f1e8L, 1428666500 ^ 0x93950a92);
        EntityBlockSchema.stringTable[11] = decodeString("".toCharArray(), 0x724d12c3f85d6c9dL ^ 0x724d12c3f85d8d99L, (int)((long)-890184439L ^ 2028071509L));
        EntityBlockSchema.stringTable[12] = decodeString("".toCharArray(), 0x2ba69225bbaf5cc1L ^ 0x2ba69225bbaf2deaL, 2055441043 ^ 0xa087d407);
        EntityBlockSchema.stringTable[13] = decodeString("".toCharArray(), 0xf5d6d78b15a9ef3bL ^ 0xf5d6d78b15a90306L, -886004780 ^ 0x92e4ab92);
        EntityBlockSchema.stringTable[14] = decodeString("".toCharArray(), 0xc8dfa835ac3fd3L ^ 0xc8dfa835accfa8L, 2830655 ^ 0x5c3d1775);
        EntityBlockSchema.stringTable[15] = decodeString("".toCharArray(), 0xe8a4aaf1fd25bd7L ^ 0xe8a4aaf1fd2baa5L, (int)((long)1329519148 ^ -1072754999L));
        EntityBlockSchema.stringTable[16] = decodeString("".toCharArray(), 0xb3898a480bde2a4fL ^ 0xb3898a480bdef6dbL, (int)((long)-1887836828 ^ -1137999538L));
        EntityBlockSchema.stringTable[17] = decodeString("".toCharArray(), 0xa4262162b9c03935L ^ 0xa4262162b9c13162L, -750605350 ^ 0xa68e95de);
        EntityBlockSchema.stringTable[18] = decodeString("".toCharArray(), 0x14ecf5d8487cf224L ^ 0x14ecf5d8487c411cL, -1961566444 ^ 0x6b00b52b);
        EntityBlockSchema.stringTable[19] = decodeString("".toCharArray(), 0xad0224d7d261d543L ^ 0xad0224d7d261c4afL, -286811811 ^ 0x8ce1a9de);
        EntityBlockSchema.stringTable[20] = decodeString("".toCharArray(), 0x64f7727da6e40ddcL ^ 0x64f7727da6e48eedL, (int)((long)-1226062162 ^ 727819130L));
        EntityBlockSchema.stringTable[21] = decodeString("".toCharArray(), 0x6c65b2a389199016L ^ 0x6c65b2a38919e9d3L, (int)((long)-1206873053 ^ -1978520995L));
        EntityBlockSchema.stringTable[22] = decodeString("".toCharArray(), 0x5e9a431d6768b0f4L ^ 0x5e9a431d676875adL, (int)((long)377769273 ^ 663406206L));
        EntityBlockSchema.stringTable[23] = decodeString("".toCharArray(), 0xf878f088d55c80a4L ^ 0xf878f088d55c236bL, (int)((long)1965204220 ^ 1212348414L));
        EntityBlockSchema.stringTable[24] = decodeString("".toCharArray(), 0x47fa68df991c959cL ^ 0x47fa68df991c8152L, 898609279 ^ 0x83d7a417);
        EntityBlockSchema.stringTable[25] = decodeString("".toCharArray(), 0xbab98a9fa5f96361L ^ 0xbab98a9fa5f9b015L, (int)((long)-2115912749 ^ -1273381993L));
        EntityBlockSchema.stringTable[26] = decodeString("".toCharArray(), 0x4d7409c685ddbde4L ^ 0x4d7409c685dce7a4L, 547817351 ^ 0x460c4fd8);
        EntityBlockSchema.stringTable[27] = decodeString("".toCharArray(), 0x6458074eecbccc94L ^ 0x6458074eecbce9deL, 1474949045 ^ 0x56732d86);
        EntityBlockSchema.stringTable[28] = decodeString("".toCharArray(), 0x39a5ee1b7c748d7fL ^ 0x39a5ee1b7c74eae3L, -408849171 ^ 0xe27f38b3);
        EntityBlockSchema.stringTable[29] = decodeString("".toCharArray(), 0xd20341de59556a8aL ^ 0xd20341de5955d7ccL, (int)((long)1157322818 ^ -317740625L));
        EntityBlockSchema.stringTable[30] = decodeString("".toCharArray(), 0xab8722b7f79fb79aL ^ 0xab8722b7f79f19f7L, 213819996 ^ 0x96b481f3);
        EntityBlockSchema.stringTable[31] = decodeString("".toCharArray(), 0xd32614dd1b6534e0L ^ 0xd32614dd1b652d63L, 1316182496 ^ 0xfd7d62d9);
        EntityBlockSchema.stringTable[32] = decodeString("".toCharArray(), 0x72d08a690d4411e9L ^ 0x72d08a690d447b5dL, (int)((long)1206384981 ^ -1683196538L));
        EntityBlockSchema.stringTable[33] = decodeString("".toCharArray(), 0xa847c0ec3dec3e9dL ^ 0xa847c0ec3dec743fL, (int)((long)463482774 ^ -138460736L));
        EntityBlockSchema.stringTable[34] = decodeString("".toCharArray(), 0x5b4a2de90cfa13e6L ^ 0x5b4a2de90cfa4c62L, (int)((long)994598044 ^ -774485516L));
        EntityBlockSchema.stringTable[35] = decodeString("".toCharArray(), 0xd242440f516d6690L ^ 0xd242440f516d9113L, 134286184 ^ 0x8e5f61d3);
        EntityBlockSchema.stringTable[36] = decodeString("".toCharArray(), 0x540ac993c2f02f58L ^ 0x540ac993c2f05593L, 845311719 ^ 0x11413507);
        EntityBlockSchema.stringTable[37] = decodeString("".toCharArray(), 0x6ff4e2c26f6849L ^ 0x6ff4e2c26ff977L, (int)((long)60811836 ^ 1392481872L));
        EntityBlockSchema.stringTable[38] = decodeString("".toCharArray(), 0xa80798da859427d3L ^ 0xa80798da859407aaL, (int)((long)798580535 ^ -139732521L));
        EntityBlockSchema.stringTable[39] = decodeString("".toCharArray(), 0x36d75b3653a217fbL ^ 0x36d75b3653a35a34L, (int)((long)1941929635 ^ -156526472L));
        EntityBlockSchema.stringTable[40] = decodeString("".toCharArray(), 0x8ec880a75cd9126dL ^ 0x8ec880a75cd99091L, (int)((long)1115674336 ^ -2019856593L));
        EntityBlockSchema.stringTable[41] = decodeString("".toCharArray(), 0xb4fb5265e15fe977L ^ 0xb4fb5265e15e84e9L, (int)((long)-1579037745 ^ 945661364L));
        EntityBlockSchema.stringTable[42] = decodeString("".toCharArray(), 0xa91f93a845f1fd75L ^ 0xa91f93a845f1eb1fL, (int)((long)1287337370 ^ 454328085L));
        EntityBlockSchema.stringTable[43] = decodeString("".toCharArray(), 0x677b8e118dfc36c9L ^ 0x677b8e118dfc8ec0L, (int)((long)604301666 ^ 2004182195L));
        EntityBlockSchema.stringTable[44] = decodeString("".toCharArray(), 0x98d7e8960a1ba211L ^ 0x98d7e8960a1aecb4L, (int)((long)-1887220174 ^ -1402950776L));
        EntityBlockSchema.stringTable[45] = decodeString("".toCharArray(), 0x2816ba05fcdb787dL ^ 0x2816ba05fcdbab3cL, -1376601205 ^ 0xa8b9bb91);
        EntityBlockSchema.stringTable[46] = decodeString("".toCharArray(), 0x571fda6ce0847f85L ^ 0x571fda6ce084f1feL, (int)((long)1452045306 ^ 808468257L));
        EntityBlockSchema.stringTable[47] = decodeString("".toCharArray(), 0x1148cb253670d175L ^ 0x1148cb2536704ee9L, -932499411 ^ 0x66ee80eb);
        EntityBlockSchema.stringTable[48] = decodeString("".toCharArray(), 0x5e5d3a8d756464fdL ^ 0x5e5d3a8d75642312L, -1337203028 ^ 0xfd4efe8c);
        EntityBlockSchema.stringTable[49] = decodeString("".toCharArray(), 0x464b70890e30ca84L ^ 0x464b70890e30ba1eL, (int)((long)-35965324 ^ 1494429071L));
        EntityBlockSchema.stringTable[50] = decodeString("".toCharArray(), 0x9d51eec7b38f6243L ^ 0x9d51eec7b38f671aL, -2054513133 ^ -1729742);
        EntityBlockSchema.stringTable[51] = decodeString("".toCharArray(), 0x95045dc643a55227L ^ 0x95045dc643a51792L, (int)((long)-685775860 ^ -626688614L));
        EntityBlockSchema.stringTable[52] = decodeString("".toCharArray(), 0x40c79cf6322afd82L ^ 0x40c79cf6322a5ac4L, (int)((long)23086770 ^ 1766439778L));
        EntityBlockSchema.stringTable[53] = decodeString("".toCharArray(), 0x146d79973ab2272bL ^ 0x146d79973ab34434L, (int)((long)848382807 ^ 9296467L));
        EntityBlockSchema.stringTable[54] = decodeString("".toCharArray(), 0x86b385314e533e17L ^ 0x86b385314e532242L, 245304031 ^ 0x58c3ed86);
        EntityBlockSchema.stringTable[55] = decodeString("".toCharArray(), 0xcc5576cb69c88929L ^ 0xcc5576cb69c99e5bL, -1908015310 ^ -2477001);
        EntityBlockSchema.stringTable[56] = decodeString("".toCharArray(), 0x45dda610a0dae445L ^ 0x45dda610a0da1917L, 87704660 ^ 0x59777789);
        EntityBlockSchema.stringTable[57] = decodeString("".toCharArray(), 0x8b5679d6f6df96ecL ^ 0x8b5679d6f6deb030L, (int)((long)-309258935 ^ 176914242L));
        EntityBlockSchema.stringTable[58] = decodeString("".toCharArray(), 0xd0ff652d32bd74e4L ^ 0xd0ff652d32bdd1d7L, 1846742761 ^ 0x1d430531);
        EntityBlockSchema.stringTable[59] = decodeString("".toCharArray(), 0xc83366a2936d3216L ^ 0xc83366a2936c4a05L, (int)((long)-920480204 ^ -1794827671L));
        EntityBlockSchema.stringTable[60] = decodeString("".toCharArray(), 0xf1d02d7739d2006eL ^ 0xf1d02d7739d218c3L, (int)((long)-485543876 ^ 1032185436L));
        EntityBlockSchema.stringTable[61] = decodeString("".toCharArray(), 0x43420e42f43f745fL ^ 0x43420e42f43f67f8L, 1010516064 ^ 0x9d79e74c);
    }

    /**
     * Adds 39 names from slots 0 to 38 to the entity map from the parent logic. The rules are the
     * same as for block entities: parent entries are kept, and a clashing name is overwritten by
     * the later put.
     */
    @Override
    public Map<String, java.util.function.Supplier<TypeTemplate>> registerEntities(Schema schema) {
        Map<String, java.util.function.Supplier<TypeTemplate>> map = super.registerEntities(schema);
        // As with block entities, call order matters only for names that occur twice.
        schema.registerSimple(map, EntityBlockSchema.stringTable[29]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[12]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[38]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[9]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[6]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[25]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[24]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[19]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[13]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[28]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[11]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[17]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[10]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[2]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[8]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[20]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[4]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[5]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[1]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[23]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[21]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[0]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[15]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[34]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[26]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[31]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[3]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[32]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[16]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[18]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[30]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[14]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[7]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[37]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[36]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[33]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[22]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[35]);
        schema.registerSimple(map, EntityBlockSchema.stringTable[27]);
        // Returns the parent entity entries plus these 39 for the calling Schema to use.
        return map;
    }

    // Decodes the characters in place with a key stream derived from both keys.
    private static String decodeString(char[] str, long keyChain, int keyIndex) {
        // The starting state is a fixed constant mixed with the caller's keyIndex, so the key
        // stream depends on keyIndex from the first character on.
        int seed = -757364406 ^ 0x359db4f;
        int state = seed ^ keyIndex;
        // For a zero-length array the loop body is skipped, no key state advances, and the array
        // is returned unchanged as a String.
        for (int index = 0; index < str.length; index++) {
            // The int cast means only the low 32 bits of keyChain enter the mix. ~index equals
            // -index-1, so at index 0 it is -1 and flips every bit of the other two terms.
            int mixed = state ^ (int) keyChain ^ ~index;
            // spread ties the stream to the array length, so the same keys on arrays of different
            // lengths give different streams. index * length wraps on int overflow without error.
            int spread = keyIndex - index * str.length;
            // Unary minus applies first, then the multiply by keyIndex, then & ~index clears
            // index's bits, and adding index sets them again with no carry. So state always has
            // every bit of index set; at index 3, for example, its two low bits are 1. The new
            // state uses keyIndex and keyChain before this iteration's update below, so reordering
            // these steps changes every output.
            state = index + (-(mixed ^ spread) * keyIndex & ~index);
            char current = str[index];
            // The char cast keeps only the low 16 bits of current ^ state. The stream never
            // depends on the characters, so running the same keys over the output restores the
            // input.
            str[index] = (char) (current ^ state);
            // shift runs from 0 to 255, but Java masks an int shift distance to its low five bits,
            // so it acts as index mod 32. As a distance, -shift equals 32 - shift for shift from 1
            // to 31.
            int shift = index & 0xFF;
            int rotated = keyIndex >>> -shift;
            // rotated holds the top shift bits moved to the bottom, and the left shift leaves
            // those bits zero, so & ~rotated changes nothing and the sum is a left rotation by
            // shift. Example: at index 1, keyIndex 0x80000001 becomes 0x00000003. At index 0 and
            // every multiple of 32, rotated equals keyIndex and the other term is 0, so keyIndex
            // is unchanged.
            keyIndex = rotated + (keyIndex << shift & ~rotated);
            // shift is at most 255, so this flips only bits 0 to 7 of keyChain. For example, index
            // 1 flips bit 0 and index 2 flips bit 1, so after both steps the low bits of keyChain
            // are XORed with 3.
            keyChain ^= (long) shift;
        }
        // The caller's array is left holding the output too. The callers here pass a fresh
        // toCharArray copy each time, so no other data is touched.
        return new String(str);
    }
}
