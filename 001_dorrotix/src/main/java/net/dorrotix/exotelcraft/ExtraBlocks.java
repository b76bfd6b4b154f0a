/*
 * Builds and registers a fixed set of blocks (stone, wood, sand and gravel, plants, two liquids,
 * flowers and their pots), each as a public static final field set when the class loads. Every
 * field passes three things to a BlockRegistrar method: a name read from the private strings
 * table, a factory that turns a BlockBehaviour.Properties into a block, and the properties chained
 * here. The static block fills that table first, through initStrings, populateStrings and
 * decodeString, because the field initializers index into it. Several fields read earlier fields
 * (woodBlock, standingSignBlock, the two flowers), so the order of declarations is part of the
 * contract.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.ColorRGBA;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.sounds.AmbientLeavesBlockSoundPlayer;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

/**
 * Holds only static state, so nothing here needs an instance; the block fields are public so that
 * callers can read them directly.
 */
public class ExtraBlocks {
    /**
     * Name table where strings[n] feeds one block field. It is null until initStrings runs and has
     * exactly 38 slots, so an index past 37 throws ArrayIndexOutOfBoundsException during class
     * initialization.
     */
    private static String[] strings;

    // the string table has to be filled before the block fields below are initialized
    static {
        // Java runs static blocks and static field initializers in source order, so this block has
        // to stay above the first block field; moved below, strings would still be null there and
        // class initialization would fail with a NullPointerException.
        initStrings();
    }

    /**
     * The one-argument strength sets hardness and blast resistance both to 5.0; noOcclusion stops
     * neighbouring faces from being culled against this block.
     */
    public static final Block stoneBlock = BlockRegistrar.registerNamespacedBlockWithItem(strings[0], TickingEntityBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .instrument(NoteBlockInstrument.BASEDRUM)
            .requiresCorrectToolForDrops()
            .strength(5.0F)
            .sound(ModBlockSounds.heavyStone)
            .noOcclusion());
    /**
     * The factory hands WoodVariantBlock a supplier rather than ModBlockEntities.BEACON_ENTITY
     * itself, so that field is read only when the supplier is called, not while this class
     * initializes.
     */
    public static final Block woodVariant = BlockRegistrar.registerNamespacedBlockWithItem(strings[1], properties -> new WoodVariantBlock(properties, () -> ModBlockEntities.BEACON_ENTITY), BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOD)
            .instrument(NoteBlockInstrument.BASS)
            .strength(2.5F)
            .sound(ModBlockSounds.wood)
            .noOcclusion());
    public static final Block woodPlanks = BlockRegistrar.registerNamespacedBlockWithItem(strings[2], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOD)
            .strength(2.0F)
            .sound(ModBlockSounds.wood));
    public static final Block woodLog = BlockRegistrar.registerNamespacedBlockWithItem(strings[3], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOD)
            .strength(1.5F)
            .sound(ModBlockSounds.wood));
    /**
     * The two-argument strength gives hardness 2.0 but blast resistance 5.0, unlike the
     * single-value strengths on woodPlanks and woodLog.
     */
    public static final Block woodBlock = BlockRegistrar.registerNamespacedBlockWithItem(strings[4], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOD)
            .strength(2.0F, 5.0F)
            .sound(ModBlockSounds.wood));
    /**
     * Both the stair's base state and its properties come from woodBlock, so woodBlock must be
     * declared above; ofLegacyCopy copies woodBlock's settings instead of chaining new ones here.
     */
    public static final Block woodStairs = BlockRegistrar.registerNamespacedBlockWithItem(strings[5], properties -> new StairBlock(woodBlock.defaultBlockState(), properties), BlockBehaviour.Properties.ofLegacyCopy(woodBlock));
    /**
     * Builds a CustomPressurePlateBlock with the WOODEN_SET block set type; its map colour is
     * taken from woodBlock's default, and noCollision lets entities pass through it.
     */
    public static final Block woodFence = BlockRegistrar.registerNamespacedBlockWithItem(strings[6], properties -> new CustomPressurePlateBlock(BlockSetTypes.WOODEN_SET, properties), BlockBehaviour.Properties.of()
            .mapColor(woodBlock.defaultMapColor())
            .noCollision()
            .strength(0.5F)
            .sound(ModBlockSounds.wood));
    public static final Block woodPressurePlate = BlockRegistrar.registerNamespacedBlockWithItem(strings[7], WoodPressurePlateBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOD)
            .strength(2.0F, 10.0F)
            .sound(ModBlockSounds.wood));
    public static final Block woodButton = BlockRegistrar.registerNamespacedBlockWithItem(strings[8], WoodButtonBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.WOOD)
            .strength(2.5F)
            .sound(ModBlockSounds.wood));
    /**
     * Built by CustomDoorBlock with the same WOODEN_SET; unlike its neighbours it uses the vanilla
     * SoundType.WOOD rather than ModBlockSounds.wood.
     */
    public static final Block woodTrapdoor = BlockRegistrar.registerNamespacedBlockWithItem(strings[9], properties -> new CustomDoorBlock(BlockSetTypes.WOODEN_SET, properties), BlockBehaviour.Properties.of()
            .mapColor(woodBlock.defaultMapColor())
            .strength(3.0F)
            .sound(SoundType.WOOD)
            .noOcclusion());
    /**
     * ColoredFallingBlock, the vanilla base for sand-like blocks, keeps this ColorRGBA as its dust
     * colour.
     */
    public static final Block coloredSand = BlockRegistrar.registerNamespacedBlockWithItem(strings[10], properties -> new ColoredFallingBlock(new ColorRGBA(0xDBD3A0), properties), BlockBehaviour.Properties.of()
            .mapColor(MapColor.SAND)
            .strength(0.5F)
            .sound(ModBlockSounds.sand));
    /**
     * Goes through createNamespacedBlock instead of the WithItem methods most fields use, as do
     * wallSignBlock and both pots; forceSolidOn marks its states solid even though noCollision
     * removes its collision shape.
     */
    public static final Block standingSignBlock = BlockRegistrar.createNamespacedBlock(strings[11], properties -> new CustomStandingSignBlock(ModWoodTypes.WOOD_TYPE_5, properties), BlockBehaviour.Properties.of()
            .mapColor(woodBlock.defaultMapColor())
            .forceSolidOn()
            .instrument(NoteBlockInstrument.BASS)
            .noCollision()
            .strength(1.0F));
    /**
     * Starts from the properties that ModBlocks2.copyLootProperties returns for standingSignBlock
     * and true, then chains the same colour, solidity, instrument, collision and strength as the
     * standing sign, so standingSignBlock must be initialized first.
     */
    public static final Block wallSignBlock = BlockRegistrar.createNamespacedBlock(strings[12], properties -> new CustomWallSignBlock(ModWoodTypes.WOOD_TYPE_5, properties), ModBlocks2.copyLootProperties(standingSignBlock, true)
            .mapColor(woodBlock.defaultMapColor())
            .forceSolidOn()
            .instrument(NoteBlockInstrument.BASS)
            .noCollision()
            .strength(1.0F));
    public static final Block clayBlock = BlockRegistrar.registerNamespacedBlockWithItem(strings[13], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.CLAY)
            .instrument(NoteBlockInstrument.FLUTE)
            .strength(0.6F)
            .sound(ModBlockSounds.gravel));
    /**
     * Each construction gets a fresh WeightedFeatureSelector; randomTicks turns on the random-tick
     * callback, without which the block's randomTick is never invoked.
     */
    public static final Block plantBlock = BlockRegistrar.registerNamespacedBlockWithItem(strings[14], properties -> new TreeSaplingBlock(new WeightedFeatureSelector(), properties), BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .noCollision()
            .randomTicks()
            .instabreak()
            .sound(ModBlockSounds.grass));
    /**
     * Leaves with no ambient sound; the spawn and suffocation checks are delegated to ModBlocks2
     * method references, and noOcclusion lets faces behind the leaves render.
     */
    public static final Block leavesBlock = BlockRegistrar.registerNamespacedBlockWithItem(strings[15], properties -> new LeavesBlock(AmbientLeavesBlockSoundPlayer.noAmbientSound(), properties), BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .strength(0.2F)
            .randomTicks()
            .noOcclusion()
            .isValidSpawn(ModBlocks2::spawnsOnlyOcelotOrParrot)
            .isSuffocating(ModBlocks2::alwaysTrue)
            .sound(ModBlockSounds.grass));
    /**
     * The lettered stone variants A to E, G and H share stone colour and sound and all need the
     * correct tool to drop; A, G and H use hardness 2.0 with resistance 10.0, while B to E use 3.0
     * and 5.0.
     */
    public static final Block stoneVariantA = BlockRegistrar.registerNamespacedBlockWithItem(strings[16], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(2.0F, 10.0F)
            .sound(ModBlockSounds.stone)
            .requiresCorrectToolForDrops());
    public static final Block stoneVariantB = BlockRegistrar.registerNamespacedBlockWithItem(strings[17], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(3.0F, 5.0F)
            .sound(ModBlockSounds.stone)
            .requiresCorrectToolForDrops());
    public static final Block stoneVariantC = BlockRegistrar.registerNamespacedBlockWithItem(strings[18], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(3.0F, 5.0F)
            .sound(ModBlockSounds.stone)
            .requiresCorrectToolForDrops());
    public static final Block stoneVariantD = BlockRegistrar.registerNamespacedBlockWithItem(strings[19], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(3.0F, 5.0F)
            .sound(ModBlockSounds.stone)
            .requiresCorrectToolForDrops());
    public static final Block stoneVariantE = BlockRegistrar.registerNamespacedBlockWithItem(strings[20], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(3.0F, 5.0F)
            .sound(ModBlockSounds.stone)
            .requiresCorrectToolForDrops());
    /**
     * Light is computed per block state by the function that ModBlocks2.lightWhenLit(9) returns,
     * and randomTicks lets the block receive random ticks.
     */
    public static final Block lightStone = BlockRegistrar.registerNamespacedBlockWithItem(strings[21], NoXpRedstoneOreBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .instrument(NoteBlockInstrument.BASEDRUM)
            .requiresCorrectToolForDrops()
            .randomTicks()
            .lightLevel(ModBlocks2.lightWhenLit(9))
            .strength(3.0F, 5.0F));
    /**
     * A hardness of -1 makes the block unbreakable by mining in Minecraft, and the blast
     * resistance is 6000000; unlike the other stone variants it sets no tool requirement.
     */
    public static final Block stoneVariantF = BlockRegistrar.registerNamespacedBlockWithItem(strings[22], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(-1.0F, 6000000.0F)
            .sound(ModBlockSounds.stone));
    public static final Block grassPlant = BlockRegistrar.registerNamespacedBlockWithItem(strings[23], ModGrassBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.GRASS)
            .randomTicks()
            .strength(0.6F)
            .sound(ModBlockSounds.grass));
    /**
     * Same ColoredFallingBlock construction as coloredSand, with its own colour constant, a gray
     * map colour and strength 0.6.
     */
    public static final Block coloredGravel = BlockRegistrar.registerNamespacedBlockWithItem(strings[24], properties -> new ColoredFallingBlock(new ColorRGBA(0xFF807C7B), properties), BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_GRAY)
            .strength(0.6F)
            .sound(ModBlockSounds.gravel));
    public static final Block stoneVariantG = BlockRegistrar.registerNamespacedBlockWithItem(strings[25], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(2.0F, 10.0F)
            .sound(ModBlockSounds.stone)
            .requiresCorrectToolForDrops());
    public static final Block stoneVariantH = BlockRegistrar.registerNamespacedBlockWithItem(strings[26], Block::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(2.0F, 10.0F)
            .sound(ModBlockSounds.stone)
            .requiresCorrectToolForDrops());
    /**
     * The registrar returns a Block, so the cast needs the built block to be a LiquidBlock;
     * otherwise a ClassCastException aborts this class's initialization. replaceable lets other
     * blocks be placed into it, noLootTable means it drops nothing, and POPPED breaks it when a
     * piston pushes it.
     */
    public static final LiquidBlock liquidBlockA = (LiquidBlock) BlockRegistrar.registerNamespacedBlockWithItem(strings[27], properties -> new ModLiquidBlock(ModFluids.lavaSource, properties), BlockBehaviour.Properties.of()
            .mapColor(MapColor.WATER)
            .replaceable()
            .noCollision()
            .strength(100.0F)
            .pushReaction(PushReaction.POPPED)
            .noLootTable()
            .liquid()
            .sound(SoundType.EMPTY));
    /**
     * Same construction as liquidBlockA but on ModFluids.altSource, with randomTicks and light
     * level 15, the maximum, returned for every state.
     */
    public static final LiquidBlock liquidBlockB = (LiquidBlock) BlockRegistrar.registerNamespacedBlockWithItem(strings[28], properties -> new ModLiquidBlock(ModFluids.altSource, properties), BlockBehaviour.Properties.of()
            .mapColor(MapColor.FIRE)
            .replaceable()
            .noCollision()
            .randomTicks()
            .strength(100.0F)
            .lightLevel(state -> 15)
            .pushReaction(PushReaction.POPPED)
            .noLootTable()
            .liquid()
            .sound(SoundType.EMPTY));
    /**
     * The only field registered through registerDefaultBlockWithItem and the only one given its
     * own Item.Properties, here compostable with COMPOSTABLE_MEDIUM; FlowerBlock receives the
     * night-vision effect and 5.0 as the effect duration.
     */
    public static final Block nightVisionFlower = BlockRegistrar.registerDefaultBlockWithItem(strings[29], properties -> new FlowerBlock(MobEffects.NIGHT_VISION, 5.0F, properties), BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .noCollision()
            .sound(ModBlockSounds.grass)
            .instabreak(), new Item.Properties().compostable(ContextIntProviders.COMPOSTABLE_MEDIUM));
    public static final Block saturationFlower = BlockRegistrar.registerNamespacedBlockWithItem(strings[30], properties -> new FlowerBlock(MobEffects.SATURATION, 7.0F, properties), BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .noCollision()
            .sound(ModBlockSounds.grass)
            .instabreak());
    /**
     * CactusBlock factory with wool sound; POPPED makes a piston push break the block instead of
     * moving it.
     */
    public static final Block plantCrop = BlockRegistrar.registerNamespacedBlockWithItem(strings[31], CactusBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .randomTicks()
            .strength(0.4F)
            .sound(ModBlockSounds.wool)
            .pushReaction(PushReaction.POPPED));
    public static final Block plantDouble = BlockRegistrar.registerNamespacedBlockWithItem(strings[32], SugarCaneBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.PLANT)
            .noCollision()
            .randomTicks()
            .instabreak()
            .sound(ModBlockSounds.grass)
            .pushReaction(PushReaction.POPPED));
    /**
     * Both mushrooms use LowLightPlantBlock and postProcessSelf; only this brown one sets a light
     * level, 1 for every state.
     */
    public static final Block mushroomBrown = BlockRegistrar.registerNamespacedBlockWithItem(strings[33], LowLightPlantBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_BROWN)
            .noCollision()
            .instabreak()
            .sound(ModBlockSounds.grass)
            .lightLevel(state -> 1)
            .postProcess(Blocks::postProcessSelf)
            .pushReaction(PushReaction.POPPED));
    public static final Block mushroomRed = BlockRegistrar.registerNamespacedBlockWithItem(strings[34], LowLightPlantBlock::new, BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_RED)
            .noCollision()
            .instabreak()
            .sound(ModBlockSounds.grass)
            .postProcess(Blocks::postProcessSelf)
            .pushReaction(PushReaction.POPPED));
    /**
     * Sets no map colour, sound or strength beyond instabreak, so those keep the Properties.of()
     * defaults.
     */
    public static final Block deadBush = BlockRegistrar.registerNamespacedBlockWithItem(strings[35], ModDeadBushBlock::new, BlockBehaviour.Properties.of()
            .noCollision()
            .instabreak()
            .pushReaction(PushReaction.POPPED));
    /**
     * FlowerPotBlock receives the already built nightVisionFlower instance, so this field must
     * stay below it; declared earlier, it would be handed null.
     */
    public static final Block pottedNightVisionFlower = BlockRegistrar.createNamespacedBlock(strings[36], properties -> new FlowerPotBlock(nightVisionFlower, properties), BlockBehaviour.Properties.of()
            .instabreak()
            .noOcclusion());
    /**
     * Same pot construction for saturationFlower, with the same ordering requirement.
     */
    public static final Block pottedSaturationFlower = BlockRegistrar.createNamespacedBlock(strings[37], properties -> new FlowerPotBlock(saturationFlower, properties), BlockBehaviour.Properties.of()
            .instabreak()
            .noOcclusion());

    /**
     * Calling this static method triggers ExtraBlocks' class initialization if it has not run yet,
     * so every block field above is built before ModBlocks.register is invoked.
     */
    public static void initRenderLayers() {
        ModBlocks.register();
    }

    /**
     * Changes chars in place and wraps the result in a new String. At each index i the char is
     * XORed with the running seed, the low 32 bits of initialValue and ~i; the compound ^= narrows
     * that int back to char, keeping only its low 16 bits. Example: at i = 0, ~i is -1 (all bits
     * set) and initialValue stays unchanged afterwards, since XOR with 0 does nothing; at i = 1,
     * ~i is -2 and bit 0 of initialValue flips.
     */
    private static String decodeString(char[] chars, long initialValue, int seed) {
        int value = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= value ^ (int) initialValue ^ ~i;
            // i * 1850440538 is int arithmetic, so from i = 2 on the product overflows and wraps;
            // at i = 0 it is 0 and the step is a pure three-bit rotation.
            value = (Integer.rotateLeft(value, 3)) ^ (i * 1850440538);
            // i is a non-negative int, so this XOR only touches the low 31 bits, and only the low
            // 32 bits are read back through the cast above.
            initialValue ^= i;
        }
        return new String(chars);
    }

    /**
     * Fills slots 0 to 37 with one call each, each with its own long key written as the XOR of two
     * constants and its own int seed; a slot's index must match the strings[n] read by the field
     * it names.
     */
    private static void populateStrings() {
        strings[0] = decodeString("".toCharArray(), 0xA35049D94370B00EL^0xC252E82EFD923508L, -2131711680);
        strings[1] = decodeString("".toCharArray(), 0x11B2B110AF6098B1L^0xA1AC918952331336L, -1737964712);
        strings[2] = decodeString("".toCharArray(), 0x7ED55CD7498E908AL^0xFD7AC14D6E980F23L, 97222792);
        strings[3] = decodeString("".toCharArray(), 0x6321FB0A6D0944A1L^0x36EFA9E294406E07L, 1850763309);
        strings[4] = decodeString("".toCharArray(), 0xDBA1CA1AC4119933L^0x8142C55FDCD91E5DL, 1101331808);
        strings[5] = decodeString("".toCharArray(), 0x6DB1F4E9BAAB4513L^0xF845C2518A7590E5L, -1175518104);
        strings[6] = decodeString("".toCharArray(), 0x2B285D0E615BED83L^0x414AA5647B5943CFL, -989408637);
        strings[7] = decodeString("".toCharArray(), 0x6DADA0AF4E7C5381L^0x43A1C3AF020E24A2L, 435473841);
        strings[8] = decodeString("".toCharArray(), 0x43265639941C7B2AL^0x45D4C02356B45485L, 1576420945);
        strings[9] = decodeString("".toCharArray(), 0xC17EA26ED3873510L^0xA2C3A4D2D6F1361AL, 1879983043);
        strings[10] = decodeString("".toCharArray(), 0x7902D020C0C34FC1L^0xE0EA5B8EA5FC4BDL, 1563175029);
        strings[11] = decodeString("".toCharArray(), 0x1B43EF5AE6752B9AL^0x6635CEC335FC7DC2L, -984577816);
        strings[12] = decodeString("".toCharArray(), 0xF946ED8C705EF143L^0x7B1653A589237C12L, 376246348);
        strings[13] = decodeString("".toCharArray(), 0xECC401A5D9F98464L^0x49D41255F5BB3C14L, 1358594285);
        strings[14] = decodeString("".toCharArray(), 0x57C76F6C62CA7113L^0x766AAB42A8B79502L, 248959688);
        strings[15] = decodeString("".toCharArray(), 0x521D54C84173DE6L^0xF08F6CA727551574L, 1696338362);
        strings[16] = decodeString("".toCharArray(), 0xC86CE734665AE5A3L^0x1C7ADE423489C83CL, 1858924519);
        strings[17] = decodeString("".toCharArray(), 0x37418C9F8C3E5D0DL^0xB09F0A90BF778434L, 1951496428);
        strings[18] = decodeString("".toCharArray(), 0xA2E52DA44CCD179DL^0x961CA36FABDF6D75L, 1587809022);
        strings[19] = decodeString("".toCharArray(), 0x7E52867C267905BAL^0xFA16C8A7F9A17879L, 1626184745);
        strings[20] = decodeString("".toCharArray(), 0x7FDAD0ECB904E846L^0x48328A3A81067861L, -168483230);
        strings[21] = decodeString("".toCharArray(), 0x909F32303DB707C8L^0x3510F1FC7ADF499FL, -1227614713);
        strings[22] = decodeString("".toCharArray(), 0x63B26E43A34101A7L^0x3AA5B463295A64C3L, -2042518995);
        strings[23] = decodeString("".toCharArray(), 0xA84D014DE9266E1EL^0xF0A6BCC98A19881CL, 1378195382);
        strings[24] = decodeString("".toCharArray(), 0xD284D4C85E165EEDL^0x209008BF7648F5D0L, -1288259776);
        strings[25] = decodeString("".toCharArray(), 0xB24565892C430231L^0x3A63B8C19CB35D12L, 1541445584);
        strings[26] = decodeString("".toCharArray(), 0xC8A649EA051F6071L^0xDE81FA9E4EB23799L, 1360306858);
        strings[27] = decodeString("".toCharArray(), 0x2E7FA9BA4617E395L^0x43FD86095B79B19CL, -702988029);
        strings[28] = decodeString("".toCharArray(), 0xE4E2F9077B2F4C10L^0xF30D0F5F3455CC67L, 1551745817);
        strings[29] = decodeString("".toCharArray(), 0xD87AE0C8686B843CL^0x2DC0265780021DE6L, -669468827);
        strings[30] = decodeString("".toCharArray(), 0x7D860FE06832F96DL^0x175E20FCEBCEFB33L, 272357636);
        strings[31] = decodeString("".toCharArray(), 0xC9C45417DB6B684BL^0x7D7A2A7CF9096BFDL, -1826477639);
        strings[32] = decodeString("".toCharArray(), 0x811994D84FF8B088L^0x15775013FF0571BAL, 1882536878);
        strings[33] = decodeString("".toCharArray(), 0x6D1C1F2CC8074BBEL^0x26D77D71473207A5L, -980464654);
        strings[34] = decodeString("".toCharArray(), 0xA357C4D7DAEA6DADL^0x27E573DD396E111EL, -1250068428);
        // The underscore is only a digit separator; the literal is still an ordinary long
        // constant.
        strings[35] = decodeString("".toCharArray(), 0x15D464C58DB569CEL^0x1268_00A1E6706744L, -1455170901);
        strings[36] = decodeString("".toCharArray(), 0x85AA5D9E68C4A019L^0x739DA3654F7D2315L, -1398192835);
        strings[37] = decodeString("".toCharArray(), 0x40CFCA38B58A5BF7L^0x5BF2963A3B93D09DL, -1383255175);
    }

    /**
     * Allocates the table before populating it, because populateStrings writes straight into
     * strings and would throw NullPointerException on a null array.
     */
    private static void initStrings() {
        // 38 is the highest index written, 37, plus one.
        strings = new String[38];
        populateStrings();
    }
}
