/*
 * Builds and registers every block of the mod once, when the class is first initialized, and keeps
 * each result in a public static final field. The static block first fills a table of registry
 * names and then calls one of two BlockRegistrar helpers for each block. Each call pairs a name
 * from the table, a factory that takes block properties, and a property set. Some blocks read
 * blocks made earlier in the same block, so the statement order is a hard requirement. initClient
 * forces this initialization before any client-side setup runs.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.ColorRGBA;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class ExotelBlocks {
    /**
     * Each block field is assigned exactly once in the static block, and only after the name table
     * is filled, so none of them may be read from another class's static initializer that runs
     * earlier.
     */
    public static final Block heavyStoneBlock;
    public static final Block woodenBassBlock;
    public static final Block plainWoodBlock;
    public static final Block woodPlankBlock;
    public static final Block woodBaseBlock;
    public static final Block woodStairsBlock;
    public static final Block hangingWoodBlock;
    public static final Block woodenPillarBlock;
    public static final Block woodenChestBlock;
    public static final Block woodenDoorBlock;
    public static final Block sandFallingBlock;
    public static final Block solidLampBlock;
    public static final Block conditionalBulbBlock;
    public static final Block clayBlock;
    public static final Block randomTickPlantBlock;
    public static final Block shimmerLeavesBlock;
    public static final Block stoneTileBlock;
    public static final Block stoneVariantBlock;
    public static final Block cobbledStoneBlock;
    public static final Block graniteBlock;
    public static final Block stoneOreBlock;
    public static final Block glowingStoneBlock;
    public static final Block stoneRockBlock;
    public static final Block grassBlock;
    public static final Block grayFallingBlock;
    public static final Block stoneBrickBlock;
    public static final Block cavernStoneBlock;
    public static final LiquidBlock waterLiquidBlock;
    public static final LiquidBlock fireLiquidBlock;
    public static final Block nightVisionFlowerBlock;
    public static final Block saturationFlowerBlock;
    public static final Block plantRandomTickBlock;
    public static final Block sproutBlock;
    public static final Block brownLightFlowerBlock;
    public static final Block redFlowerBlock;
    public static final Block instantPlantBlock;
    public static final Block nightVisionFlowerPotBlock;
    public static final Block saturationFlowerPotBlock;
    /**
     * Holds 38 registry names, written once by initStringTable. Blocks take their names by index,
     * and the indices do not follow field order: heavyStoneBlock uses 5 and woodenBassBlock uses
     * 14.
     */
    private static String[] stringTable;

    /**
     * Calling any static method of this class first runs its static initializer, so every block
     * below exists before DirtBlocks.bootstrap starts.
     */
    public static void initClient(){
        DirtBlocks.bootstrap();
    }

    static {
        // The array has to exist and be filled before the first registration, because every
        // registration call reads a name from it.
        stringTable = new String[38];
        initStringTable();
        // A single strength value sets both destroy time and explosion resistance to 5.0.
        heavyStoneBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[5], TickingEntityBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F).sound(CustomSounds2.STONE_ALT).noOcclusion());
        woodenBassBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[14], (properties) -> {
            // Passes a supplier instead of the value itself, so
            // BlockEntityTypes.DAYLIGHT_DETECTOR_TYPE is read when the block asks for it, not
            // while this block is being registered.
            return new WoodVariantBlock(properties, () -> {
                return BlockEntityTypes.DAYLIGHT_DETECTOR_TYPE;
            });
        }, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).instrument(NoteBlockInstrument.BASS).strength(2.5F).sound(CustomSounds2.WOOD).noOcclusion());
        plainWoodBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[30], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(CustomSounds2.WOOD));
        woodPlankBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[9], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(1.5F).sound(CustomSounds2.WOOD));
        // Must be registered before the stairs, hanging, door and sign-style blocks below, because
        // they read its default state or map color. With two arguments, destroy time is 2.0 and
        // resistance is 5.0.
        woodBaseBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[6], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 5.0F).sound(CustomSounds2.WOOD));
        woodStairsBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[15], (properties) -> {
            // The stairs take the base block's default state, and ofLegacyCopy starts the stairs'
            // properties from the base block's properties.
            return new StairBlock(woodBaseBlock.defaultBlockState(), properties);
        }, BlockBehaviour.Properties.ofLegacyCopy(woodBaseBlock));
        // Uses woodBaseBlock's map color so it matches the base block, and has no collision box.
        hangingWoodBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[11], (properties) -> {
            return new CustomPressurePlateBlock(ExoBlockSetTypes.WOODEN, properties);
        }, BlockBehaviour.Properties.of().mapColor(woodBaseBlock.defaultMapColor()).noCollision().strength(0.5F).sound(CustomSounds2.WOOD));
        woodenPillarBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[12], WoodPressurePlateBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 10.0F).sound(CustomSounds2.WOOD));
        woodenChestBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[16], WoodButtonBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(CustomSounds2.WOOD));
        woodenDoorBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[13], (properties) -> {
            return new CustomDoorBlock(ExoBlockSetTypes.WOODEN, properties);
        }, BlockBehaviour.Properties.of().mapColor(woodBaseBlock.defaultMapColor()).strength(3.0F).sound(SoundType.WOOD).noOcclusion());
        sandFallingBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[21], (properties) -> {
            return new ColoredFallingBlock(new ColorRGBA(0xDBD3A0), properties);
        }, BlockBehaviour.Properties.of().mapColor(MapColor.SAND).strength(0.5F).sound(CustomSounds2.SAND));
        // Registered through createNamespacedBlock instead of registerNamespacedBlockWithItem, as
        // are conditionalBulbBlock and both flower pots.
        solidLampBlock = BlockRegistrar.createNamespacedBlock(stringTable[18], (properties) -> {
            return new CustomStandingSignBlock(WoodTypes.SIXTH, properties);
        }, BlockBehaviour.Properties.of().mapColor(woodBaseBlock.defaultMapColor()).forceSolidOn().instrument(NoteBlockInstrument.BASS).noCollision().strength(1.0F));
        // The properties start from ModBlocks2.copyLootProperties(solidLampBlock, true), so
        // solidLampBlock must already be assigned at this point.
        conditionalBulbBlock = BlockRegistrar.createNamespacedBlock(stringTable[26], (properties) -> {
            return new WoodTypeInteractiveBlock(WoodTypes.SIXTH, properties);
        }, ModBlocks2.copyLootProperties(solidLampBlock, true).mapColor(woodBaseBlock.defaultMapColor()).forceSolidOn().instrument(NoteBlockInstrument.BASS).noCollision().strength(1.0F));
        clayBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[37], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).instrument(NoteBlockInstrument.FLUTE).strength(0.6F).sound(CustomSounds2.GRAVEL));
        randomTickPlantBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[3], (properties) -> {
            // Each sapling gets its own new WeightedFeatureSelector, and randomTicks lets it
            // receive random ticks.
            return new TreeSaplingBlock(new WeightedFeatureSelector(), properties);
        }, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollision().randomTicks().instabreak().sound(CustomSounds2.GRASS));
        shimmerLeavesBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[25], (properties) -> {
            // Passes 0.0F as ParticlelessLeavesBlock's declay argument. The properties make these
            // leaves suffocate in every state and allow spawning only where
            // ModBlocks2.spawnsOnlyOcelotOrParrot approves.
            return new ParticlelessLeavesBlock(0.0F, properties);
        }, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks().noOcclusion().isValidSpawn(ModBlocks2::spawnsOnlyOcelotOrParrot).isSuffocating(ModBlocks2::alwaysTrue).sound(CustomSounds2.GRASS));
        stoneTileBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[32], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0F, 10.0F).sound(CustomSounds2.STONE).requiresCorrectToolForDrops());
        stoneVariantBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[27], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 5.0F).sound(CustomSounds2.STONE).requiresCorrectToolForDrops());
        cobbledStoneBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[31], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 5.0F).sound(CustomSounds2.STONE).requiresCorrectToolForDrops());
        graniteBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[33], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 5.0F).sound(CustomSounds2.STONE).requiresCorrectToolForDrops());
        stoneOreBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[2], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 5.0F).sound(CustomSounds2.STONE).requiresCorrectToolForDrops());
        // Light output comes from ModBlocks2.lightWhenLit(9), and randomTicks lets the block
        // receive random ticks.
        glowingStoneBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[7], NoXpRedstoneOreBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().randomTicks().lightLevel(ModBlocks2.lightWhenLit(9)).strength(3.0F, 5.0F));
        // A destroy time of -1 makes the block unbreakable in vanilla. The resistance of 6000000
        // keeps it from being destroyed by explosions.
        stoneRockBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[22], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 6000000.0F).sound(CustomSounds2.STONE));
        grassBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[35], ExotelBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.GRASS).randomTicks().strength(0.6F).sound(CustomSounds2.GRASS));
        grayFallingBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[20], (properties) -> {
            // ColorRGBA takes a packed int, so a negative literal is still a valid packed color.
            return new ColoredFallingBlock(new ColorRGBA(-8356741), properties);
        }, BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_GRAY).strength(0.6F).sound(CustomSounds2.GRAVEL));
        stoneBrickBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[1], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0F, 10.0F).sound(CustomSounds2.STONE).requiresCorrectToolForDrops());
        cavernStoneBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[17], Block::new, BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0F, 10.0F).sound(CustomSounds2.STONE).requiresCorrectToolForDrops());
        // The cast succeeds only if the registrar returns a LiquidBlock. Otherwise it throws
        // ClassCastException during class initialization, and then no block in this class can be
        // used.
        waterLiquidBlock = (LiquidBlock) BlockRegistrar.registerNamespacedBlockWithItem(stringTable[8], (properties) -> {
            return new ModLiquidBlock(ModFluids.lavaSource, properties);
        }, BlockBehaviour.Properties.of().mapColor(MapColor.WATER).replaceable().noCollision().strength(100.0F).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY));
        fireLiquidBlock = (LiquidBlock) BlockRegistrar.registerNamespacedBlockWithItem(stringTable[36], (properties) -> {
            return new ModLiquidBlock(ModFluids.altSource, properties);
        }, BlockBehaviour.Properties.of().mapColor(MapColor.FIRE).replaceable().noCollision().randomTicks().strength(100.0F).lightLevel((state) -> {
            return 15;
        }).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY));
        // The effect and the float value are passed to the vanilla FlowerBlock constructor: 5.0
        // here and 7.0 for the saturation flower.
        nightVisionFlowerBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[0], (properties) -> {
            return new FlowerBlock(MobEffects.NIGHT_VISION, 5.0F, properties);
        }, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollision().sound(CustomSounds2.GRASS).instabreak());
        saturationFlowerBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[23], (properties) -> {
            return new FlowerBlock(MobEffects.SATURATION, 7.0F, properties);
        }, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollision().sound(CustomSounds2.GRASS).instabreak());
        plantRandomTickBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[34], CactusBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).randomTicks().strength(0.4F).sound(CustomSounds2.WOOL).pushReaction(PushReaction.DESTROY));
        sproutBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[19], SugarCaneBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollision().randomTicks().instabreak().sound(CustomSounds2.GRASS).pushReaction(PushReaction.DESTROY));
        // Gives light level 1 in every state, while redFlowerBlock below gives none.
        brownLightFlowerBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[29], LowLightPlantBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN).noCollision().instabreak().sound(CustomSounds2.GRASS).lightLevel((state) -> {
            return 1;
        }).hasPostProcess(ModBlocks2::alwaysTrue).pushReaction(PushReaction.DESTROY));
        redFlowerBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[10], LowLightPlantBlock::new, BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_RED).noCollision().instabreak().sound(CustomSounds2.GRASS).hasPostProcess(ModBlocks2::alwaysTrue).pushReaction(PushReaction.DESTROY));
        instantPlantBlock = BlockRegistrar.registerNamespacedBlockWithItem(stringTable[28], ModDeadBushBlock::new, BlockBehaviour.Properties.of().noCollision().instabreak().pushReaction(PushReaction.DESTROY));
        // Each pot wraps a flower created earlier in this block, so the flowers must be assigned
        // first, or the pot would get a null plant.
        nightVisionFlowerPotBlock = BlockRegistrar.createNamespacedBlock(stringTable[24], (properties) -> {
            return new FlowerPotBlock(nightVisionFlowerBlock, properties);
        }, BlockBehaviour.Properties.of().instabreak().noOcclusion());
        saturationFlowerPotBlock = BlockRegistrar.createNamespacedBlock(stringTable[4], (properties) -> {
            return new FlowerPotBlock(saturationFlowerBlock, properties);
        }, BlockBehaviour.Properties.of().instabreak().noOcclusion());
    }

    /**
     * Fills all 38 slots, 0 through 37, each from its own key and seed pair, and must run before
     * any registration reads the table.
     */
    private static void initStringTable() {
        stringTable[0] = decode("".toCharArray(), 0x831BL, 0xDB338576);
        stringTable[1] = decode("".toCharArray(), 0x9EF7L, 0x6DC8CF66);
        stringTable[2] = decode("".toCharArray(), 0x657BL, 0xD9161F04);
        stringTable[3] = decode("".toCharArray(), 0x14DCL, 0xF605DFDB);
        stringTable[4] = decode("".toCharArray(), 0xE705L, 0xB40E83E9);
        stringTable[5] = decode("".toCharArray(), 0x694DL, 0x6AB309AE);
        stringTable[6] = decode("".toCharArray(), 0xEF9DL, 0x674DA86E);
        stringTable[7] = decode("".toCharArray(), 0x17EF7L, 0xA08F4872);
        stringTable[8] = decode("".toCharArray(), 0x3290L, 0xDD4B5318);
        stringTable[9] = decode("".toCharArray(), 0xDE1BL, 0xB636EE5C);
        stringTable[10] = decode("".toCharArray(), 0xFC22L, 0xD9A540EC);
        stringTable[11] = decode("".toCharArray(), 0xA5DEL, 0xC288088A);
        stringTable[12] = decode("".toCharArray(), 0x95D8L, 0x5848BAC5);
        stringTable[13] = decode("".toCharArray(), 0xC5A4L, 0x6A51293A);
        stringTable[14] = decode("".toCharArray(), 0xAB9CL, 0x840E9E80);
        stringTable[15] = decode("".toCharArray(), 0x88AAL, 0x33C6A877);
        stringTable[16] = decode("".toCharArray(), 0xD152L, 0xE6769A16);
        stringTable[17] = decode("".toCharArray(), 0x73BBL, 0xBD9F2B06);
        stringTable[18] = decode("".toCharArray(), 0x9562L, 0xCB4CD344);
        stringTable[19] = decode("".toCharArray(), 0x32A8L, 0x1338702C);
        stringTable[20] = decode("".toCharArray(), 0x377FL, 0xD05FC2C2);
        stringTable[21] = decode("".toCharArray(), 0xF85FL, 0x79760580);
        stringTable[22] = decode("".toCharArray(), 0x5A14L, 0x12690DBF);
        stringTable[23] = decode("".toCharArray(), 0x133DCL, 0x3ADA6011);
        stringTable[24] = decode("".toCharArray(), 0x76F2L, 0xECADEF51);
        stringTable[25] = decode("".toCharArray(), 0x96FBL, 0xD7D6C02A);
        stringTable[26] = decode("".toCharArray(), 0xC2D6L, 0x95B33E50);
        stringTable[27] = decode("".toCharArray(), 0x4581L, 0xC08DEEBF);
        stringTable[28] = decode("".toCharArray(), 0x10448L, 0x5F55EA2C);
        stringTable[29] = decode("".toCharArray(), 0x12730L, 0x22C118A3);
        stringTable[30] = decode("".toCharArray(), 0x1918L, 0x3F761137);
        stringTable[31] = decode("".toCharArray(), 0xB0EFL, 0xB766CDCA);
        stringTable[32] = decode("".toCharArray(), 0xAE9BL, 0x77F5367C);
        stringTable[33] = decode("".toCharArray(), 0x140A0L, 0x702489C3);
        stringTable[34] = decode("".toCharArray(), 0xDADAL, 0x37CDF46C);
        stringTable[35] = decode("".toCharArray(), 0x2843L, 0xCE2F04CE);
        stringTable[36] = decode("".toCharArray(), 0x13030L, 0xC49B51A2);
        stringTable[37] = decode("".toCharArray(), 0x2A8EL, 0x92FB1748);
    }

    // Decodes an obfuscated string in place using the given key and seed.
    private static String decode(char[] chars, long key, int seed) {
        // The first mask mixes the seed with a fixed constant. Each later mask is derived from the
        // one before it, so every character depends on all earlier steps.
        int mask = seed ^ 0xC07F2519;
        for (int i = 0; i < chars.length; i++) {
            // Casting the key to int drops its upper 32 bits, and ~i makes each position mix in a
            // different value.
            int mixed = mask ^ (int) key ^ ~i;
            // Both the multiplication and the subtraction wrap around on int overflow, and the
            // result depends on the array length as well as on the position.
            int factor = seed - i * chars.length;
            // Precedence makes this i + (((-(mixed ^ factor)) * seed) & ~i). The & ~i clears every
            // bit that is set in i before i is added back.
            mask = i + (-(mixed ^ factor) * seed & ~i);
            // The cast to char keeps only the low 16 bits of the mask, and the result is written
            // back into the caller's array.
            chars[i] = (char) (chars[i] ^ mask);
            int shift = i & 0xFF;
            // Integer.rotateLeft uses only the low five bits of the distance. Position 33 gives
            // shift 33, which rotates by 1, and position 32 does not rotate at all.
            seed = Integer.rotateLeft(seed, shift);
            // Changes only the low eight bits of the key, so the next position's mixed value
            // changes as well.
            key ^= shift;
        }
        return new String(chars);
    }
}
