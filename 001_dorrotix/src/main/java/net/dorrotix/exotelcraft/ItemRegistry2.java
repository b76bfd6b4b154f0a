/*
 * Builds a fixed set of items once, inside the class's static initializer. It first fills a
 * private string table by running each encoded character array through decryptString. It then
 * passes those strings, with factories and Item.Properties, to ItemRegistrar and stores the
 * results in public static final fields. Seventeen items take a name from the table. signItem is
 * built from a block instead. The order matters: the table must exist before any item is made, and
 * emptyFluidItem must exist before the items that name it as their craft remainder.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mc_alpha.world.item.custom.AlphaFoodItem;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.material.Fluids;

public class ItemRegistry2 {
    public static final Item emptyFluidItem;
    public static final Item fluidItemWithRemainder;
    public static final Item remainderFluidItem;
    public static final Item stackableBlockItem;
    public static final Item bigStackBlockItem;
    public static final Item simpleItemOne;
    public static final Item wrappedItem;
    public static final Item simpleItemTwo;
    public static final Item simpleItemThree;
    public static final Item defaultItem;
    public static final Item simpleItemFour;
    public static final Item simpleItemFive;
    public static final Item simpleItemSix;
    public static final Item simpleItemSeven;
    public static final Item simpleItemEight;
    public static final Item simpleItemNine;
    public static final Item musicDisc13;
    public static final Item signItem;

    /**
     * Null until initStrings runs; every read happens later in the static block, after the table
     * is filled.
     */
    private static String[] strings;

    /**
     * The empty body is enough: calling any static method makes the JVM run the static initializer
     * first, so callers choose when all items get created instead of waiting for a first field
     * access.
     */
    public static void ensureLoaded() {

    }

    // XOR-decodes an embedded string with a rolling key
    private static String decryptString(char[] chars, long secret, int seed) {
        // The rolling key starts from the seed, so the same characters with a different seed give
        // a different result.
        int hash = seed;

        for (int i = 0; i < chars.length; i++) {
            // The caller's array is changed in place. (int) secret keeps only the low 32 bits, and
            // ^= on a char narrows back to 16 bits. For i = 0, ~i is -1, so the first character is
            // XORed with the complement of seed ^ low32(secret).
            chars[i] ^= hash ^ (int) secret ^ ~i;

            // Rotates and mixes in i times a constant; int multiplication wraps on overflow, so
            // large i never throws. At i = 0 the new hash is just the seed rotated left by 3.
            hash = Integer.rotateLeft(hash, 3) ^ i * 1850440538;

            // At i = 0 secret is unchanged. From then on each position's key depends on every
            // earlier index.
            secret ^= (long) i;
        }

        return new String(chars);
    }

    /**
     * Each slot's key is the XOR of two long constants plus its own int seed, and each slot index
     * is written exactly once.
     */
    private static void initStrings0() {
        strings[0] = decryptString(
                ""
                        .toCharArray(),
                0xD296B671E2D6DA88L ^ 0x70DE2212B72597CL, 653930315
        );
        strings[1] = decryptString(
                ""
                        .toCharArray(),
                0x16A12BD4DAB3C304L ^ 0xDC1CEAA0D3165F72L, 617854055
        );
        strings[2] = decryptString(
                ""
                        .toCharArray(),
                0x7D62F2A1376A3DACL ^ 0xC4C647C731B01510L, 171110138
        );
        strings[3] = decryptString(
                "".toCharArray(),
                0xAFBF030BB07A0CF3L ^ 0xE28170E3EFC60127L, -1002290930
        );
        strings[4] = decryptString(
                ""
                        .toCharArray(),
                0xB1F8260E7E1FBA6BL ^ 0x619669344715B018L, 455705212
        );
        strings[5] = decryptString(
                ""
                        .toCharArray(),
                0x251D0EF3E24E04CL ^ 0x1B7524350758EE04L, 1583576998
        );
        strings[6] = decryptString(
                ""
                        .toCharArray(),
                0xA843C6A4BBBDEBAFL ^ 0xC4F0A2FE6EED9854L, 759470850
        );
        strings[7] = decryptString(
                ""
                        .toCharArray(),
                0x9B756CCB324D370EL ^ 0xDE47C84BE6C595DDL, 991511325
        );
        strings[8] = decryptString(
                "".toCharArray(),
                0xBAE4C00814697030L ^ 0xFED8CB095E6A8868L, 1904493437
        );
        strings[9] = decryptString(
                ""
                        .toCharArray(),
                0xC7D082FC919CF94CL ^ 0x7318C76855E93E27L, -329586509
        );
        strings[10] = decryptString(
                ""
                        .toCharArray(),
                0xA35FB55030C8A758L ^ 0x1ABF621C8B26AEFFL, 879054918
        );
        strings[11] = decryptString(
                "".toCharArray(),
                0x3FF0456CF775ED29L ^ 0x7E7D3E5907160C26L, -930049395
        );
        strings[12] = decryptString(
                ""
                        .toCharArray(),
                0xFFB78E8C31B79F75L ^ 0xFC1FEB58C4B6143AL, 306364808
        );
        strings[13] = decryptString(
                "".toCharArray(),
                0x7EA45E51496B195L ^ 0x419D84E815810C8EL, 680828009
        );
        strings[14] = decryptString(
                "".toCharArray(),
                0x587F740AB49E151CL ^ 0x8BABFE6AFF35C669L, 1832599760
        );
        strings[15] = decryptString(
                ""
                        .toCharArray(),
                0x74C03456CC244DEEL ^ 0xA74675E64AE6FC33L, -752400691
        );
        strings[16] = decryptString(
                ""
                        .toCharArray(),
                0xA0A599F15BD4BFEAL ^ 0x3C68BF1C617B705FL, -290104202
        );
    }

    /**
     * The length 17 must cover every index read in the static block. An out-of-range index throws
     * during class initialization and surfaces as ExceptionInInitializerError, leaving the class
     * unusable.
     */
    private static void initStrings() {
        strings = new String[17];
        initStrings0();
    }

    static {
        initStrings();
        // Must come first. The next two items read it in craftRemainder, and reading a blank
        // static final before it is assigned does not compile. The array index and the stack size
        // are constant bitwise expressions; each index must land in 0..16.
        emptyFluidItem = ItemRegistrar.createItemWithFactoryAndProperties(
                strings[(0xdda22782 | 0xdda22782) - (0xdda22782 & 0xdda22782)],
                (properties) -> new FluidBucketItem(Fluids.EMPTY, properties),
                (new Item.Properties())
                        .stacksTo(
                                (0x4FC2B077 & 0xB03D4F89 | 0x4FC2B076 & 0xB03D4F88)
                        )
        );
        // craftRemainder leaves emptyFluidItem in the crafting grid when this item is used.
        // ModFluids.lavaSource is read only when the factory lambda runs, not when it is written,
        // so that field must be set by then.
        fluidItemWithRemainder = ItemRegistrar.createItemWithFactoryAndProperties(
                strings[(int) (0x35215C15571E24DDL ^ 0x571E24DCL)],
                (properties) -> new FluidBucketItem(ModFluids.lavaSource, properties),
                (new Item.Properties())
                        .craftRemainder(emptyFluidItem)
                        .stacksTo((0x3BCAB730 | 0x3BCAB731) & (0xC43548CE | 0xC43548CF))
        );
        // Same pattern as the item above, but the lambda reads ModFluids.altSource.
        remainderFluidItem = ItemRegistrar.createItemWithFactoryAndProperties(
                strings[(0x69AE4C2F & 0x9651B3D2 | 0x69AE4C2D & 0x9651B3D0)],
                (properties) -> new FluidBucketItem(ModFluids.altSource, properties),
                (new Item.Properties())
                        .craftRemainder(emptyFluidItem).stacksTo(
                                (0x2A07B9A8 & 0xD5F84656 | 0x2A07B9A9 & 0xD5F84657)
                        )
        );
        // AlphaFoodItem gets the properties plus a second int made from a constant expression;
        // what that int means is defined in AlphaFoodItem.
        stackableBlockItem =
                ItemRegistrar.createItemWithFactoryAndProperties(
                        strings[(0x8FB2F838 | 0x8FB2F83B) & (0x704D07C4 | 0x704D07C7)],
                        (
                                properties) -> new AlphaFoodItem(
                                        properties, (0x42F96F22 | 0x42F96F27) & (0xBD0690D8 | 0xBD0690DD)
                                ),
                        (new Item.Properties())
                                .stacksTo((0x1EE59166 & 0xE11A6E98 | 0x1EE59167 & 0xE11A6E99))
                );
        bigStackBlockItem =
                ItemRegistrar.createItemWithFactoryAndProperties(
                        strings[(int) (0x40CDE838375615B1L ^ 0x375615B5L)],
                        (
                                properties) -> new AlphaFoodItem(
                                        properties,
                                        (int) (0x64E0F93926CB45FFL ^ 0x26CB45EBL)
                                ),
                        (new Item.Properties())
                                .stacksTo((0x40B87917 | 0x40B87916) & (0xBF4786E9 | 0xBF4786E8)));
        // Only a name is given here, with no factory or properties.
        simpleItemOne =
                ItemRegistrar.createItem(strings[(0xE21449FE | 0xE21449FB) - (0xE21449FE & 0xE21449FB)]);
        // Reading ExtraBlocks.deadBush here starts ExtraBlocks' own static initialization if it
        // has not run yet, so that class must not depend back on ItemRegistry2 being finished.
        wrappedItem = ItemRegistrar.createItemWithFactory(
                strings[(
                        0x36c567d1 | 0x36c567d7
                ) & (
                        0xc93a9828 | 0xc93a982e
                )],
                ItemRegistrar.blockItemFactory(
                        ExtraBlocks.deadBush
                )
        );
        simpleItemTwo =
                ItemRegistrar.createItem(strings[(int) (0x98EDD54BAC4ED0DFL ^ 0xFFFFFFFFAC4ED0D8L)]);
        simpleItemThree =
                ItemRegistrar.createItem(strings[(0x1D3A9833 & 0xE2C567C4 | 0x1D3A983B & 0xE2C567CC)]);
        // Item::new makes a plain Item whose only customization is the stack size in its
        // properties.
        defaultItem =
                ItemRegistrar.createItemWithFactoryAndProperties(
                        strings[(0xB05F5BF6 | 0xB05F5BFF) & (0x4FA0A400 | 0x4FA0A409)],
                        Item::new,
                        (new Item.Properties())
                                .stacksTo((0x63AD4DF6 & 0x9C52B208 | 0x63AD4DF7 & 0x9C52B209))
                );
        simpleItemFour =
                ItemRegistrar.createItem(strings[(0xF57B8C55 | 0xF57B8C5F) & (0xA8473A0 | 0xA8473AA)]);
        simpleItemFive =
                ItemRegistrar.createItem(strings[(0xDBA12FB | 0xDBA12F0) & (0xF245ED0F | 0xF245ED04)]);
        simpleItemSix = ItemRegistrar.createItem(
                strings[(0x23254C6C | 0x23254C60) & (0xDCDAB39F | 0xDCDAB393)]
        );
        simpleItemSeven =
                ItemRegistrar.createItem(strings[(int) (0xB8A3C564DB106EBBL ^ 0xFFFFFFFFDB106EB6L)]);
        simpleItemEight =
                ItemRegistrar.createItem(strings[(0x69443286 | 0x69443288) - (0x69443286 & 0x69443288)]);
        simpleItemNine = ItemRegistrar.createItem(
                strings[(int) (0xCAE4DB7EBF659852L ^ 0xFFFFFFFFBF65985DL)]
        );
        // ModRecordItem gets two constant ints around the vanilla MUSIC_DISC_13 sound event, and
        // Rarity.RARE colours its name like vanilla rare items.
        musicDisc13 =
                ItemRegistrar.createItemWithFactoryAndProperties(
                        strings[(
                                0xe6198859 | 0xe6198849
                        ) & (
                                0x19e677b6 | 0x19e677a6
                        )],
                        (
                                properties) -> new ModRecordItem(
                                        (
                                                0x10F2B0B9 & 0xEF0D4F47 | 0x10F2B0B8 & 0xEF0D4F46
                                        ),
                                        SoundEvents.MUSIC_DISC_13,
                                        properties,
                                        (
                                                0x53E4A467 & 0xAC1B5B2A | 0x53E4A4D5 & 0xAC1B5B98
                                        )
                                ),
                        (new Item.Properties())
                                .stacksTo((
                                        0xD0A7C870 | 0xD0A7C871
                                ) & (
                                        0x2F58378E | 0x2F58378F
                                ))
                                .rarity(Rarity.RARE)
                );
        // Uses createBlockItem with a two-argument factory and no table name. SignItem gets both
        // the standing and the wall block, so the one item can place either one, depending on the
        // face clicked.
        signItem =
                ItemRegistrar.createBlockItem(
                        ExtraBlocks.standingSignBlock,
                        (block, properties) -> new SignItem(
                                        block, ExtraBlocks.wallSignBlock, properties
                                ),
                        (new Item.Properties())
                                .stacksTo((0x25348326 & 0xDACB7CD8 | 0x25348327 & 0xDACB7CD9))
                );
    }
}
