/*
 * Builds the mod's block entity types and registers them in the game's block entity type registry
 * while the class initializes. A static block fills a shared string table through fillStringTable
 * and decodeString. The later static fields then take their registry ids from slots 2 to 24, the
 * namespace from slot 1 and a warning pattern from slot 0. The first sixteen constants go through
 * registerBlockEntity, under the namespace in slot 1, and the last seven go through
 * registerVanillaBlockEntity, under the default namespace. The empty init method gives callers a
 * way to trigger all of this.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.slf4j.Logger;

public class ModBlockEntities<T extends BlockEntity> {
    /**
     * Shared table of 25 strings: slot 0 is the log pattern, slot 1 the namespace for
     * registerBlockEntity, and slots 2 to 24 hold one id for each constant below. Only
     * fillStringTable writes to it; everything else reads it.
     */
    private static String[] encodedStrings = new String[25];

    // The string table has to be filled before the block entity types below are registered
    static {
        // Java runs static initializers in textual order, so this block must stay above LOGGER and
        // the constants. If it were moved below them, the registrations would read null slots.
        ModBlockEntities.initStrings();
    }

    /**
     * Set after the string table but before the constants, so the warnings in both registration
     * helpers already have a logger to use.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each constant is built when its initializer runs. The constructor reference becomes the
     * factory, and the listed blocks become the set of blocks that may carry this type. Every
     * block field read here must already hold a block, because Set.of throws on a null element,
     * and it also throws if the same block appears twice in one call.
     */
    public static final BlockEntityType<CustomChestBlockEntity> CHEST_ENTITY = registerBlockEntity(encodedStrings[2], CustomChestBlockEntity::new, ModBlocks2.warpedChest, ModBlocks2.orangeChest, ModBlocks2.purpleChest, ModBlocks2.greenChest, ModBlocks2.lightBlueChest);
    public static final BlockEntityType<CustomChestBlockEntity2> SIGN_ENTITY = registerBlockEntity(encodedStrings[3], CustomChestBlockEntity2::new, ModBlocks2.lightBlueChestB);
    public static final BlockEntityType<CombinedBlockEntity> BEACON_ENTITY = registerBlockEntity(encodedStrings[4], CombinedBlockEntity::new, ExtraBlocks.woodVariant);
    public static final BlockEntityType<TrappedChestBlockEntity> FURNACE_ENTITY = registerBlockEntity(encodedStrings[5], TrappedChestBlockEntity::new, ModBlocks2.warpedSign, ModBlocks2.orangeSign, ModBlocks2.purpleSign, ModBlocks2.redSign, ModBlocks2.greenSign);
    public static final BlockEntityType<SmeltingFurnaceBlockEntity> HOPPER_ENTITY = registerBlockEntity(encodedStrings[6], SmeltingFurnaceBlockEntity::new, ModBlocks2.lightBlueLamp);
    public static final BlockEntityType<DispenserBlockEntity> DISPENSER_ENTITY = registerBlockEntity(encodedStrings[7], DispenserBlockEntity::new, ModBlocks2.dispenserBlock);
    public static final BlockEntityType<BrewingStandBlockEntity> BREWING_STAND_ENTITY = registerBlockEntity(encodedStrings[8], BrewingStandBlockEntity::new, ModBlocks2.brewingStand);
    public static final BlockEntityType<MobSpawnerBlockEntity> SHULKER_BOX_ENTITY = registerBlockEntity(encodedStrings[9], MobSpawnerBlockEntity::new, ExtraBlocks.stoneBlock);
    public static final BlockEntityType<BedBlockEntity> BED_ENTITY = registerBlockEntity(encodedStrings[10], BedBlockEntity::new, ModBlocks2.bedBlock);
    /**
     * Fourteen blocks share this one type, two of them from ExtraBlocks mixed in with the
     * ModBlocks2 ones. Set.of keeps no order, so a block's position in this list has no effect.
     */
    public static final BlockEntityType<CommandBlockEntity> COMMAND_BLOCK_ENTITY = registerBlockEntity(encodedStrings[11], CommandBlockEntity::new, ModBlocks2.commandBlockA, ModBlocks2.commandBlockB, ModBlocks2.commandBlockC, ModBlocks2.commandBlockD, ModBlocks2.commandBlockE, ModBlocks2.commandBlockF, ModBlocks2.commandBlockG, ModBlocks2.commandBlockH, ModBlocks2.commandBlockI, ModBlocks2.commandBlockJ, ExtraBlocks.standingSignBlock, ExtraBlocks.wallSignBlock, ModBlocks2.commandBlockK, ModBlocks2.commandBlockL);
    public static final BlockEntityType<JukeboxBlockEntity> JUKEBOX_ENTITY = registerBlockEntity(encodedStrings[12], JukeboxBlockEntity::new, ModBlocks2.jukeboxA, ModBlocks2.jukeboxB, ModBlocks2.jukeboxC, ModBlocks2.jukeboxD, ModBlocks2.jukeboxE, ModBlocks2.jukeboxF, ModBlocks2.jukeboxG, ModBlocks2.jukeboxH, ModBlocks2.jukeboxI, ModBlocks2.jukeboxJ, ModBlocks2.jukeboxK, ModBlocks2.jukeboxL);
    public static final BlockEntityType<ExoChiseledBookShelfEntity> LECTERN_ENTITY = registerBlockEntity(encodedStrings[13], ExoChiseledBookShelfEntity::new, ModBlocks2.warpedBookshelf, ModBlocks2.orangeBookshelf, ModBlocks2.purpleBookshelf, ModBlocks2.lightBlueBookshelf, ModBlocks2.greenBookshelf);
    public static final BlockEntityType<CounterBlockEntity> BELL_ENTITY = registerBlockEntity(encodedStrings[14], CounterBlockEntity::new, ModBlocks2.counterBlock);
    public static final BlockEntityType<CampfireBlockEntity2> CAMPFIRE_ENTITY = registerBlockEntity(encodedStrings[15], CampfireBlockEntity2::new, ExtraBlocks.woodPressurePlate);
    public static final BlockEntityType<CustomSkullBlockEntity> BANNER_ENTITY = registerBlockEntity(encodedStrings[16], CustomSkullBlockEntity::new, ModBlocks2.bannerA, ModBlocks2.bannerB);
    public static final BlockEntityType<SkullBlockEntity> SKULL_ENTITY = registerBlockEntity(encodedStrings[17], SkullBlockEntity::new, ModBlocks2.skullA, ModBlocks2.skullB, ModBlocks2.skullC, ModBlocks2.skullD, ModBlocks2.skullE);
    /**
     * From here on registration goes through registerVanillaBlockEntity, so these seven ids land
     * in the default namespace rather than the one in slot 1.
     */
    public static final BlockEntityType<CampfireBlockEntity> DAYLIGHT_DETECTOR_ENTITY = registerVanillaBlockEntity(encodedStrings[18], CampfireBlockEntity::new, ModBlocks2.daylightDetector);
    public static final BlockEntityType<ExperienceMagnetBlockEntity> ENCHANTING_TABLE_ENTITY = registerVanillaBlockEntity(encodedStrings[19], ExperienceMagnetBlockEntity::new, ModBlocks2.experienceMagnet);
    /**
     * This type is attached to the vanilla fletching table block rather than to a mod block.
     */
    public static final BlockEntityType<ResinFletchingBlockEntity> FLETCHING_TABLE_ENTITY = registerVanillaBlockEntity(encodedStrings[20], ResinFletchingBlockEntity::new, Blocks.FLETCHING_TABLE);
    public static final BlockEntityType<ChiselBlockEntity> CHISEL_ENTITY = registerVanillaBlockEntity(encodedStrings[21], ChiselBlockEntity::new, ModBlocks2.chisel);
    public static final BlockEntityType<DimensionBlockEntity2> SCULK_ENTITY = registerVanillaBlockEntity(encodedStrings[22], DimensionBlockEntity2::new, ModBlocks.DIMENSION_BLOCK);
    public static final BlockEntityType<XpStorageBlockEntity> CRAFTER_ENTITY = registerVanillaBlockEntity(encodedStrings[23], XpStorageBlockEntity::new, ModBlocks2.expCurveBlock);
    public static final BlockEntityType<ScaleRuleBlockEntity> VAULT_ENTITY = registerVanillaBlockEntity(encodedStrings[24], ScaleRuleBlockEntity::new, ModBlocks2.modBlockEntityBlock);

    /**
     * Registers one type under the namespace from slot 1 plus the given path. It returns the
     * object handed to the registry, so the calling field holds the registered instance, typed to
     * T by that field.
     */
    private static <T extends BlockEntity> BlockEntityType<T> registerBlockEntity(String string, BlockEntityType.BlockEntitySupplier<? extends T> blockEntitySupplier, Block ... blocks) {
        // An empty block list is allowed. It only logs the id through the pattern in slot 0, and
        // registration still goes ahead with an empty set.
        if (blocks.length == 0) {
            LOGGER.warn(encodedStrings[0], string);
        }
        // Looks up the data-fixer choice type for this id under the block entity reference before
        // registration happens.
        Util.fetchChoiceType(References.BLOCK_ENTITY, "" + string);
        // Set.of makes an immutable copy of the varargs array, so later changes to the array do
        // not reach the registered type.
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.fromNamespaceAndPath(encodedStrings[1], string), new BlockEntityType(blockEntitySupplier, Set.of(blocks)));
    }

    // Registers under the default (minecraft) namespace
    private static <T extends BlockEntity> BlockEntityType<T> registerVanillaBlockEntity(String string, BlockEntityType.BlockEntitySupplier<? extends T> blockEntitySupplier, Block ... blocks) {
        // Same rule for an empty block list as in registerBlockEntity: a warning is logged, then
        // registration goes ahead regardless.
        if (blocks.length == 0) {
            LOGGER.warn(encodedStrings[0], string);
        }
        Util.fetchChoiceType(References.BLOCK_ENTITY, string);
        // The id shares the game's own namespace, so it has to differ from every other id
        // registered there, including the built-in ones.
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace(string), new BlockEntityType(blockEntitySupplier, Set.of(blocks)));
    }

    /**
     * The first call to any static method initializes the class, which fills the string table and
     * runs every registration once. Later calls do nothing.
     */
    public static void init() {
    }

    // XOR-decodes an obfuscated string literal with a rolling key
    private static String decodeString(char[] arrc, long l, int n) {
        // n2 is the running int key. It starts at n and changes after each char.
        int n2 = n;
        for (int n3 = 0; n3 < arrc.length; n3++) {
            // Each char is XORed with the int key, the low 32 bits of l and the complement of its
            // index. The compound assignment narrows back to char, so only the low 16 bits of the
            // mask matter. For example, with n = 8 and l = 0, index 0 uses 8 ^ 0 ^ -1 = -9, whose
            // low bits are 0xFFF7.
            arrc[n3] ^= n2 ^ (int) l ^ ~n3;
            // Rolls the key forward for the next index. Continuing the example, rotateLeft(8, 3) =
            // 64 and 0 * 1850440538 = 0, so index 1 uses 64 ^ 0 ^ -2 = -66, whose low bits are
            // 0xFFBE.
            n2 = Integer.rotateLeft(n2, 3) ^ n3 * 1850440538;
            // l also changes with the index, so the same char at two positions gets different
            // masks. At index 0 the XOR with 0 leaves l unchanged.
            l ^= (long) n3;
        }
        // The caller's array is overwritten in place, and the returned String is built from its
        // decoded contents.
        return new String(arrc);
    }

    /**
     * Fills all 25 slots in index order. Each slot takes its own char data, a long formed by XOR
     * of two constants, and an int seed, all passed to decodeString.
     */
    private static void fillStringTable() {
        ModBlockEntities.encodedStrings[0] = ModBlockEntities.decodeString("".toCharArray(), 0x28e945a0d323553aL ^ 0xd8f32aec950e4251L, 1586508420);
        ModBlockEntities.encodedStrings[1] = ModBlockEntities.decodeString("".toCharArray(), 0x3a5c0b5084bc419eL ^ 0x520e18a472dc1326L, 1222872125);
        ModBlockEntities.encodedStrings[2] = ModBlockEntities.decodeString("".toCharArray(), 0xd3d32ed88cbaf346L ^ 0xf3c4d497dc8ee5b9L, 1597095553);
        ModBlockEntities.encodedStrings[3] = ModBlockEntities.decodeString("".toCharArray(), 0x28726a9d02e7db1fL ^ 0x6d2038293ad4cac1L, 531841611);
        ModBlockEntities.encodedStrings[4] = ModBlockEntities.decodeString("".toCharArray(), 0x23d50682e6b16fe8L ^ 0xf01fb12726b663a0L, -2144567869);
        ModBlockEntities.encodedStrings[5] = ModBlockEntities.decodeString("".toCharArray(), 0x92bd49ea0d7fd65aL ^ 0xaab77253cbc52aa3L, -1396836710);
        ModBlockEntities.encodedStrings[6] = ModBlockEntities.decodeString("".toCharArray(), 0x829ac630571e6051L ^ 0xfb884af37e16a039L, 1616069577);
        ModBlockEntities.encodedStrings[7] = ModBlockEntities.decodeString("".toCharArray(), 0xab905b1023160dc4L ^ 0x26e880a1a6536efbL, -1215315791);
        ModBlockEntities.encodedStrings[8] = ModBlockEntities.decodeString("".toCharArray(), 0xa75355ee0393c801L ^ 0x5f7a8210bde3f274L, -501910722);
        ModBlockEntities.encodedStrings[9] = ModBlockEntities.decodeString("".toCharArray(), 0x8468b20357e2a608L ^ 0xbe416c9cc7123a6dL, 2066441378);
        ModBlockEntities.encodedStrings[10] = ModBlockEntities.decodeString("".toCharArray(), 0x7a516cf36e057c5bL ^ 0x88f8a33d9f9b7cf9L, 1989175417);
        ModBlockEntities.encodedStrings[11] = ModBlockEntities.decodeString("".toCharArray(), 0xdadde72fe78a0959L ^ 0xf8e5431aa425213bL, 1848081281);
        ModBlockEntities.encodedStrings[12] = ModBlockEntities.decodeString("".toCharArray(), 0x876f181c6384fef3L ^ 0x9c763928e4a53953L, 866718839);
        ModBlockEntities.encodedStrings[13] = ModBlockEntities.decodeString("".toCharArray(), 0xff81f8cf76699342L ^ 0x6ffe3daa579f143aL, -233533678);
        ModBlockEntities.encodedStrings[14] = ModBlockEntities.decodeString("".toCharArray(), 0x9a4eebc78909b3bfL ^ 0x806f6abe306887feL, -1790550759);
        ModBlockEntities.encodedStrings[15] = ModBlockEntities.decodeString("".toCharArray(), 0x380691b4504331a1L ^ 0xbcc44e81d2763fd5L, 45035989);
        ModBlockEntities.encodedStrings[16] = ModBlockEntities.decodeString("".toCharArray(), 0xd09e07a65eff7f3aL ^ 0x8fbe20beb549ec65L, 881924280);
        ModBlockEntities.encodedStrings[17] = ModBlockEntities.decodeString("".toCharArray(), 0x815c08bb21039579L ^ 0x4e75be605c19ae4aL, -1611111205);
        ModBlockEntities.encodedStrings[18] = ModBlockEntities.decodeString("".toCharArray(), 0xbbd81cfb1c1a3c40L ^ 0x7748410690f297bbL, 7454269);
        ModBlockEntities.encodedStrings[19] = ModBlockEntities.decodeString("".toCharArray(), 0xea5a5d7a537170fcL ^ 0xff1b567acf003d94L, 1596833554);
        ModBlockEntities.encodedStrings[20] = ModBlockEntities.decodeString("".toCharArray(), 0x86f62a0ae9b87998L ^ 0xdbf880fa9bf37630L, 1565194346);
        ModBlockEntities.encodedStrings[21] = ModBlockEntities.decodeString("".toCharArray(), 0x78611f561e900f3aL ^ 0x347b930ea9628a7L, -1451862559);
        ModBlockEntities.encodedStrings[22] = ModBlockEntities.decodeString("".toCharArray(), 0x4902e5025ca55b1cL ^ 0xfa4d748734dd635L, 208437751);
        ModBlockEntities.encodedStrings[23] = ModBlockEntities.decodeString("".toCharArray(), 0xa0835dfd9bf6bc00L ^ 0x9748da49dafe0077L, 1587572044);
        ModBlockEntities.encodedStrings[24] = ModBlockEntities.decodeString("".toCharArray(), 0x981e1a70f9c4c2bdL ^ 0xc71f4f805dcb6be4L, -1965762138);
    }

    /**
     * Called only from the static block, so the table is filled once per class initialization,
     * before any constant reads it.
     */
    private static void initStrings() {
        ModBlockEntities.fillStringTable();
    }
}
