/*
 * Builds a fixed set of tag keys for blocks, items, one painting variant and two structures, held
 * as static constants. The first access to the class runs the static initializer, which fills a
 * 30-slot string table by passing each stored char sequence through decodeString. It then hands
 * slots from that table to the create helpers here or to helpers in ModBlockTags and ItemTags2.
 * The block and item helpers read their namespace from slots 0 and 1 of the table, so the table
 * must be filled before any key is made.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Reading any one field of this class starts the static initializer, which builds every key below
 * at once.
 */
@Deprecated
public class ExotelcraftTags {
    /**
     * Block keys 1 to 13 take their paths from slots 2 to 14 in order. blockTag9 and blockTag12
     * come from ModBlockTags.vanillaTag, and blockTag13 is the only one placed under the slot 1
     * namespace.
     */
    public static final TagKey<Block> blockTag1;
    public static final TagKey<Block> blockTag2;
    public static final TagKey<Block> blockTag3;
    public static final TagKey<Block> blockTag4;
    public static final TagKey<Block> blockTag5;
    public static final TagKey<Block> blockTag6;
    public static final TagKey<Block> blockTag7;
    public static final TagKey<Block> blockTag8;
    public static final TagKey<Block> blockTag9;
    public static final TagKey<Block> blockTag10;
    public static final TagKey<Block> blockTag11;
    public static final TagKey<Block> blockTag12;
    public static final TagKey<Block> blockTag13;

    /**
     * Item keys 1 to 12 take their paths from slots 15 to 26 in order. Keys 4, 5 and 9 to 12 are
     * built by ItemTags2.createItemTag, and the rest are built by this class's createItemTag.
     */
    public static final TagKey<Item> itemTag1;
    public static final TagKey<Item> itemTag2;
    public static final TagKey<Item> itemTag3;
    public static final TagKey<Item> itemTag4;
    public static final TagKey<Item> itemTag5;
    public static final TagKey<Item> itemTag6;
    public static final TagKey<Item> itemTag7;
    public static final TagKey<Item> itemTag8;
    public static final TagKey<Item> itemTag9;
    public static final TagKey<Item> itemTag10;
    public static final TagKey<Item> itemTag11;
    public static final TagKey<Item> itemTag12;
    // Items the mod's piglins love (named by PiglinBehaviors2).
    public static final TagKey<Item> PIGLIN_LOVED_ITEMS;
    // Blocks an animal standing above prefers as a walk target (AnimalMixin).
    public static final TagKey<Block> animalWalkTargetBlocks;

    /**
     * The painting path comes from slot 27.
     */
    public static final TagKey<PaintingVariant> paintingVariantTag;

    public static final TagKey<Structure> structureTag1;
    public static final TagKey<Structure> structureTag2;

    // Obfuscation globals
    private static String[] encodedStrings;

    /**
     * Puts the given path under the namespace in slot 0. createItemTag and the two tags built from
     * literal paths share that namespace.
     */
    private static TagKey<Block> createBlockTag(String name) {
        return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(encodedStrings[0], name));
    }

    /**
     * Uses slot 1 as the namespace, so its keys differ from createBlockTag's keys even when the
     * paths match.
     */
    private static TagKey<Block> createOtherBlockTag(String name) {
        return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(encodedStrings[1], name));
    }

    private static TagKey<Item> createItemTag(String name) {
        return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(encodedStrings[0], name));
    }

    /**
     * Uses the default namespace and reads nothing from the string table.
     */
    private static TagKey<PaintingVariant> createPaintingVariantTag(String name) {
        return TagKey.create(Registries.PAINTING_VARIANT, Identifier.withDefaultNamespace(name));
    }

    private static TagKey<Structure> createStructureTag(String name) {
        return TagKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace(name));
    }

    // XOR-decodes a string with a rolling key
    private static String decodeString(char[] data, long k, int l) {
        // Each char is XORed with n ^ (int)k ^ ~index, and the char cast keeps only the low 16
        // bits. After each char, n is rotated left by 3 and XORed with index * 1850440538, and k
        // is XORed with the index. At index 0, ~0 is -1, so the mask is the complement of n ^
        // (int)k. k ^= 0 leaves k as it was, so k first changes at index 1. The array passed in is
        // overwritten in place before the String is made from it.
        int n = l;
        for (int k2 = 0; k2 < data.length; k2++) {
            data[k2] ^= (char) (n ^ (int) k ^ ~k2);
            n = (Integer.rotateLeft(n, 3) ^ (k2 * 1850440538));
            k ^= k2;
        }
        return new String(data);
    }

    /**
     * Each slot is decoded from a char sequence, a long key made by XORing two literals, and an
     * int seed. Slots 0 and 1 hold namespaces, 2 to 14 hold block paths, 15 to 26 hold item paths,
     * 27 holds the painting path and 28 and 29 hold structure paths.
     */
    private static void populateStringTable() {
        encodedStrings[0] = decodeString("".toCharArray(), 0xbea19a809eeda5e2L ^ 0xc509b0c95e061a36L, -1924168975);
        encodedStrings[1] = decodeString("".toCharArray(), 0xec7eaf0cd44b1993L ^ 0x8f692e0c8d4f539aL, -744760990);
        encodedStrings[2] = decodeString("".toCharArray(), 0x8cdbcac7518a8100L ^ 0x3e705705d7e69c89L, -1591614050);
        encodedStrings[3] = decodeString("".toCharArray(), 0xbe46dace4bd1a540L ^ 0x6e13e5960d1069dfL, -978208086);
        encodedStrings[4] = decodeString("".toCharArray(), 0xc2e4956508fe6c45L ^ 0xed3ee4b2969a696L, 1789946933);
        encodedStrings[5] = decodeString("".toCharArray(), 0x9651e5f3af706b39L ^ 0x9c08c063fab9f488L, -898283877);
        encodedStrings[6] = decodeString("".toCharArray(), 0x693cf3ff6ace3e9bL ^ 0x979a97cbeeebda38L, -410866344);
        encodedStrings[7] = decodeString("".toCharArray(), 0x25e8e0448777c699L ^ 0x52b37601615a56b1L, 625863744);
        encodedStrings[8] = decodeString("".toCharArray(), 0x150d0f276b625659L ^ 0xfd78736c2944d47L, -217710948);
        encodedStrings[9] = decodeString("".toCharArray(), 0xbc81cd93e381fd94L ^ 0x766c086c43ba3c9eL, 1418274214);
        encodedStrings[10] = decodeString("".toCharArray(), 0x16ec088761d9d453L ^ 0x1ca3290fd3455e2eL, 1677453343);
        encodedStrings[11] = decodeString("".toCharArray(), 0x5ef684bf32c5edc0L ^ 0x6b6768833816653fL, 1272601723);
        encodedStrings[12] = decodeString("".toCharArray(), 0xe0bcbc8e48e77432L ^ 0x5d53dc96f4b0ca06L, 1152889666);
        encodedStrings[13] = decodeString("".toCharArray(), 0x8bbf3123a4efef20L ^ 0x48c3c0e5d703cb30L, 1488598187);
        encodedStrings[14] = decodeString("".toCharArray(), 0x2500a6e43bea94eaL ^ 0x2ed69689c42bd6bcL, 222095092);
        encodedStrings[15] = decodeString("".toCharArray(), 0xaf624dc73a46c885L ^ 0x26f67d8f3d68f537L, 465703118);
        encodedStrings[16] = decodeString("".toCharArray(), 0x92ed868463a7a1dbL ^ 0x66b01e9cc60cc6ecL, -356033691);
        encodedStrings[17] = decodeString("".toCharArray(), 0xfdcf4590b6fc2fe0L ^ 0x780052b66bf1b8e3L, 1025362590);
        encodedStrings[18] = decodeString("".toCharArray(), 0x1f3c046a40b143abL ^ 0x45279ce8621458f9L, 1902925867);
        encodedStrings[19] = decodeString("".toCharArray(), 0x70180e689787c972L ^ 0xd255c7e338678420L, -276772406);
        encodedStrings[20] = decodeString("".toCharArray(), 0x44ca4d66b73e642L ^ 0x7b9969cdccb5192fL, 1497971477);
        encodedStrings[21] = decodeString("".toCharArray(), 0x911554f304359f06L ^ 0x54e65d3304701be3L, -2079527448);
        encodedStrings[22] = decodeString("".toCharArray(), 0xa9b013ae45a195ecL ^ 0x83e42b74a95a8d16L, 133579582);
        encodedStrings[23] = decodeString("".toCharArray(), 0xa450cec4dabbd3b5L ^ 0x2f31cb78d5bea840L, 2114434135);
        encodedStrings[24] = decodeString("".toCharArray(), 0xc83d697bf36f4945L ^ 0x9db39f98934d8f85L, 104241959);
        encodedStrings[25] = decodeString("".toCharArray(), 0x650c06a8025caf5aL ^ 0x4811de57beede6a7L, -1310871226);
        encodedStrings[26] = decodeString("".toCharArray(), 0x56f2ada874674316L ^ 0x6acb6f28d0f398acL, -451056163);
        encodedStrings[27] = decodeString("".toCharArray(), 0xafb98797c02d8a7eL ^ 0x33245034e6c5454dL, 1994746689);
        encodedStrings[28] = decodeString("".toCharArray(), 0x1f5c5252def758d6L ^ 0x7637d80caf5f5ce9L, -1249704337);
        encodedStrings[29] = decodeString("".toCharArray(), 0x1da34a4c3152f401L ^ 0x129dbce6a5c36c57L, 1255865073);
    }

    private static void initStringTable() {
        // The size 30 is one more than the highest slot index, 29. A new slot needs a larger
        // array, or class initialization fails with ArrayIndexOutOfBoundsException.
        encodedStrings = new String[30];
        populateStringTable();
    }

    // on initialize
    static {
        // This call must come first, because createBlockTag, createOtherBlockTag and createItemTag
        // read slots 0 and 1 and the array is null until this call runs.
        initStringTable();

        blockTag1 = createBlockTag(encodedStrings[2]);
        blockTag2 = createBlockTag(encodedStrings[3]);
        blockTag3 = createBlockTag(encodedStrings[4]);
        blockTag4 = createBlockTag(encodedStrings[5]);
        blockTag5 = createBlockTag(encodedStrings[6]);
        blockTag6 = createBlockTag(encodedStrings[7]);
        blockTag7 = createBlockTag(encodedStrings[8]);
        blockTag8 = createBlockTag(encodedStrings[9]);
        blockTag9 = ModBlockTags.vanillaTag(encodedStrings[10]);
        blockTag10 = createBlockTag(encodedStrings[11]);
        blockTag11 = createBlockTag(encodedStrings[12]);
        blockTag12 = ModBlockTags.vanillaTag(encodedStrings[13]);
        blockTag13 = createOtherBlockTag(encodedStrings[14]);

        itemTag1 = createItemTag(encodedStrings[15]);
        itemTag2 = createItemTag(encodedStrings[16]);
        itemTag3 = createItemTag(encodedStrings[17]);
        itemTag4 = ItemTags2.createItemTag(encodedStrings[18]);
        itemTag5 = ItemTags2.createItemTag(encodedStrings[19]);
        itemTag6 = createItemTag(encodedStrings[20]);
        itemTag7 = createItemTag(encodedStrings[21]);
        itemTag8 = createItemTag(encodedStrings[22]);
        itemTag9 = ItemTags2.createItemTag(encodedStrings[23]);
        itemTag10 = ItemTags2.createItemTag(encodedStrings[24]);
        itemTag11 = ItemTags2.createItemTag(encodedStrings[25]);
        itemTag12 = ItemTags2.createItemTag(encodedStrings[26]);
        // These two paths are written as literals rather than read from the table, and they still
        // use the slot 0 namespace.
        PIGLIN_LOVED_ITEMS = createItemTag("piglin_loved_items");
        animalWalkTargetBlocks = createBlockTag("animal_walk_target_blocks");

        paintingVariantTag = createPaintingVariantTag(encodedStrings[27]);

        // Slots 28 and 29 are the last slots read. Structure keys use the default namespace, so
        // slots 0 and 1 play no part in them.
        structureTag1 = createStructureTag(encodedStrings[28]);
        structureTag2 = createStructureTag(encodedStrings[29]);
    }
}
