/*
 * Creates the alpha-style block set and registers each block through BlockRegister as a static
 * constant, so every registration runs once, when the class is first initialised. Each block gets
 * a BlockBehaviour.Properties chain that sets its map color, strength, sound, ticking and
 * collision. Java runs static initialisers from top to bottom. Because of that, blocks that read
 * another field (the planks, the sign, the two flowers) must be declared after it, or they would
 * see null. Calling loadClass triggers that initialisation; it has no other effect.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.level.block;

import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.CustomDoorBlock;
import net.dorrotix.exotelcraft.ModLiquidBlock;
import net.dorrotix.exotelcraft.CustomPressurePlateBlock;
import net.dorrotix.exotelcraft.block.custom.ModSaplingBlock;
import net.minecraft.world.level.block.StairBlock;
import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.dorrotix.exotelcraft.block.state.properties.ModBlockSetType;
import net.dorrotix.exotelcraft.block.state.properties.ModWoodType;
import net.dorrotix.exotelcraft.core.registries.type.BlockRegister;
import net.dorrotix.exotelcraft.fluids.ModFluids;
import net.dorrotix.exotelcraft.mc_alpha.client.sound.AlphaSoundType;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaCactusBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaChestBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaCraftingTableBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaGrassBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaJukeboxBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaMushroomBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaRedStoneWireBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaRedstoneOreBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaReedsBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaSpawnerBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaStandingSignBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaWallSignBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.grower.AlphaTreeGrower;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/**
 * Holds only static registrations and the empty loadClass hook, so it never needs an instance.
 */
public class AlphaBlocks {

    /**
     * A single strength value sets both destroy time and explosion resistance to 5. noOcclusion
     * stops the block from hiding the faces of its neighbours.
     */
    public static final Block ALPHA_SPAWNER = BlockRegister.registerBlock("alpha_spawner", new AlphaSpawnerBlock(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(5.0F).sound(AlphaSoundType.METAL).noOcclusion()));
    /**
     * The tile entity type is passed as a lambda, so ModTileEntities.ALPHA_CHEST is read only when
     * the chest calls the supplier, not while this field is being initialised.
     */
    public static final Block ALPHA_CHEST = BlockRegister.registerBlock("alpha_chest", new AlphaChestBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).instrument(NoteBlockInstrument.BASS).strength(2.5F).sound(AlphaSoundType.WOOD).noOcclusion(), () -> ModTileEntities.ALPHA_CHEST));
    public static final Block ALPHA_WOOD = BlockRegister.registerBlock("alpha_wood", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(AlphaSoundType.WOOD)));
    public static final Block ALPHA_BOOKSHELF = BlockRegister.registerBlock("alpha_bookshelf", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(1.5F).sound(AlphaSoundType.WOOD)));

    /**
     * Destroy time 2 and explosion resistance 5. The stairs, pressure plate, door and both signs
     * below read this field, so it must stay above them.
     */
    public static final Block ALPHA_WOODEN_PLANKS = BlockRegister.registerBlock("alpha_wooden_planks", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 5.0F).sound(AlphaSoundType.WOOD)));
    /**
     * The stairs take the planks' default state as their base state and copy the planks'
     * properties with ofLegacyCopy, so their strength and sound follow the planks.
     */
    public static final Block ALPHA_WOODEN_STAIRS = BlockRegister.registerBlock("alpha_wooden_stairs", new StairBlock(ALPHA_WOODEN_PLANKS.defaultBlockState(), BlockBehaviour.Properties.ofLegacyCopy(ALPHA_WOODEN_PLANKS)));
    /**
     * The map color is taken from the planks rather than set directly. The ALPHA block set type is
     * shared with the door below.
     */
    public static final Block ALPHA_PRESSURE_PLATE = BlockRegister.registerBlock("alpha_pressure_plate", new CustomPressurePlateBlock(ModBlockSetType.ALPHA, BlockBehaviour.Properties.of().mapColor(ALPHA_WOODEN_PLANKS.defaultMapColor()).noCollission().strength(0.5F).sound(AlphaSoundType.WOOD)));
    public static final Block ALPHA_JUKEBOX = BlockRegister.registerBlock("alpha_jukebox", new AlphaJukeboxBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 10.0F).sound(AlphaSoundType.WOOD)));
    public static final Block ALPHA_WORKBENCH = BlockRegister.registerBlock("alpha_workbench", new AlphaCraftingTableBlock(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(AlphaSoundType.WOOD)));
    /**
     * This block uses the vanilla SoundType.WOOD, while the other wooden blocks here use
     * AlphaSoundType.WOOD.
     */
    public static final Block ALPHA_WOODEN_DOOR = BlockRegister.registerBlock("alpha_wooden_door", new CustomDoorBlock(ModBlockSetType.ALPHA, BlockBehaviour.Properties.of().mapColor(ALPHA_WOODEN_PLANKS.defaultMapColor()).strength(3.0F).sound(SoundType.WOOD).noOcclusion()));

    /**
     * ColoredFallingBlock drops when nothing supports it, and the given color tints its
     * falling-dust particles.
     */
    public static final Block ALPHA_SAND = BlockRegister.registerBlock("alpha_sand", new ColoredFallingBlock(new ColorRGBA(0xDBD3A0), BlockBehaviour.Properties.of().mapColor(MapColor.SAND).strength(0.5F).sound(AlphaSoundType.SAND)));
    /**
     * registerOnlyBlock receives a factory and the properties separately; the lambda builds the
     * standing sign from whatever properties it is handed.
     */
    public static final Block ALPHA_SIGN = BlockRegister.registerOnlyBlock("alpha_sign", properties -> new AlphaStandingSignBlock(ModWoodType.ALPHA, properties), BlockBehaviour.Properties.of().mapColor(ALPHA_WOODEN_PLANKS.defaultMapColor()).forceSolidOn().instrument(NoteBlockInstrument.BASS).noCollission().strength(1.0F));
    /**
     * The wall sign's properties start from ModBlocks2.copyLootProperties(ALPHA_SIGN, true), so
     * ALPHA_SIGN must already be initialised when this line runs.
     */
    public static final Block ALPHA_WALL_SIGN = BlockRegister.registerOnlyBlock("alpha_wall_sign", properties -> new AlphaWallSignBlock(ModWoodType.ALPHA, properties), ModBlocks2.copyLootProperties(ALPHA_SIGN, true).mapColor(ALPHA_WOODEN_PLANKS.defaultMapColor()).forceSolidOn().instrument(NoteBlockInstrument.BASS).noCollission().strength(1.0F));
    public static final Block ALPHA_CLAY = BlockRegister.registerBlock("alpha_clay", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.CLAY).instrument(NoteBlockInstrument.FLUTE).strength(0.6F).sound(AlphaSoundType.GRAVEL)));
    /**
     * randomTicks lets the sapling receive random ticks, and AlphaTreeGrower decides which tree it
     * grows into. instabreak makes it break in one hit.
     */
    public static final Block ALPHA_SAPLING = BlockRegister.registerBlock("alpha_sapling", new ModSaplingBlock(new AlphaTreeGrower(), BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(AlphaSoundType.GRASS)));
    /**
     * isSuffocating is tied to ModBlocks2::alwaysFalse, and spawning on the leaves goes through
     * ModBlocks2::spawnsOnlyOcelotOrParrot.
     */
    public static final Block ALPHA_LEAVES = BlockRegister.registerBlock("alpha_leaves", new LeavesBlock(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks().noOcclusion().isValidSpawn(ModBlocks2::spawnsOnlyOcelotOrParrot).isSuffocating(ModBlocks2::alwaysFalse).sound(AlphaSoundType.GRASS)));

    /**
     * requiresCorrectToolForDrops means breaking this block without a suitable tool drops nothing.
     * The coal, iron, gold and diamond ores below share this rule and their 3.0/5.0 strengths.
     */
    public static final Block ALPHA_STONE = BlockRegister.registerBlock("alpha_stone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0F, 10.0F).sound(AlphaSoundType.STONE).requiresCorrectToolForDrops()));
    public static final Block ALPHA_COAL_ORE = BlockRegister.registerBlock("alpha_coal_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 5.0F).sound(AlphaSoundType.STONE).requiresCorrectToolForDrops()));
    public static final Block ALPHA_IRON_ORE = BlockRegister.registerBlock("alpha_iron_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 5.0F).sound(AlphaSoundType.STONE).requiresCorrectToolForDrops()));
    public static final Block ALPHA_GOLD_ORE = BlockRegister.registerBlock("alpha_gold_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 5.0F).sound(AlphaSoundType.STONE).requiresCorrectToolForDrops()));
    public static final Block ALPHA_DIAMOND_ORE = BlockRegister.registerBlock("alpha_diamond_ore", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(3.0F, 5.0F).sound(AlphaSoundType.STONE).requiresCorrectToolForDrops()));

    /**
     * The light level is worked out per state by ModBlocks2.lightWhenLit(9), and randomTicks gives
     * the block the random ticks its state changes rely on.
     */
    public static final Block ALPHA_REDSTONE_ORE = BlockRegister.registerBlock("alpha_redstone_ore", new AlphaRedstoneOreBlock(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().randomTicks().lightLevel(ModBlocks2.lightWhenLit(9)).strength(3.0F, 5.0F)));

    /**
     * A destroy time of -1 makes the block unbreakable by mining, and a resistance of 6,000,000
     * keeps explosions from removing it.
     */
    public static final Block ALPHA_BEDROCK = BlockRegister.registerBlock("alpha_bedrock", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 6000000.0F).sound(AlphaSoundType.STONE)));
    /**
     * randomTicks is what lets AlphaGrassBlock run its periodic updates.
     */
    public static final Block ALPHA_GRASS_BLOCK = BlockRegister.registerBlock("alpha_grass_block", new AlphaGrassBlock(BlockBehaviour.Properties.of().mapColor(MapColor.GRASS).randomTicks().strength(0.6F).sound(AlphaSoundType.GRASS)));
    public static final Block ALPHA_DIRT = BlockRegister.registerBlock("alpha_dirt", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).strength(0.6F).sound(AlphaSoundType.GRAVEL)));
    /**
     * Uses the same falling behaviour as the sand, with its own particle color and a gray map
     * color.
     */
    public static final Block ALPHA_GRAVEL = BlockRegister.registerBlock("alpha_gravel", new ColoredFallingBlock(new ColorRGBA(0xFF807C7B), BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_GRAY).strength(0.6F).sound(AlphaSoundType.GRAVEL)));

    public static final Block ALPHA_COBBLESTONE = BlockRegister.registerBlock("alpha_cobblestone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0F, 10.0F).sound(AlphaSoundType.STONE).requiresCorrectToolForDrops()));
    public static final Block ALPHA_MOSSY_COBBLESTONE = BlockRegister.registerBlock("alpha_mossy_cobblestone", new Block(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(2.0F, 10.0F).sound(AlphaSoundType.STONE).requiresCorrectToolForDrops()));


    /**
     * registerBlock returns a Block, and the cast to LiquidBlock depends on ModLiquidBlock being a
     * LiquidBlock. replaceable lets placed blocks overwrite the fluid, DESTROY makes pistons break
     * it instead of pushing it, and noLootTable means it drops nothing.
     */
    public static final LiquidBlock ALPHA_WATER = (LiquidBlock) BlockRegister.registerBlock("alpha_water", new ModLiquidBlock(ModFluids.ALPHA_WATER, BlockBehaviour.Properties.of().mapColor(MapColor.WATER).replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY)));
    /**
     * Unlike the water, the lava random-ticks and emits light level 15 in every state, whatever
     * its fluid level.
     */
    public static final LiquidBlock ALPHA_LAVA = (LiquidBlock) BlockRegister.registerBlock("alpha_lava", new ModLiquidBlock(ModFluids.ALPHA_LAVA, BlockBehaviour.Properties.of().mapColor(MapColor.FIRE).replaceable().noCollission().randomTicks().strength(100.0F).lightLevel(state -> 15).pushReaction(PushReaction.DESTROY).noLootTable().liquid().sound(SoundType.EMPTY)));

    /**
     * FlowerBlock takes a mob effect and a duration in seconds, here night vision for 5 seconds.
     * The dandelion below uses saturation for 7 seconds.
     */
    public static final Block ALPHA_ROSE = BlockRegister.registerBlock("alpha_rose", new FlowerBlock(MobEffects.NIGHT_VISION, 5.0F, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollission().sound(AlphaSoundType.GRASS).instabreak()));
    public static final Block ALPHA_DANDELION = BlockRegister.registerBlock("alpha_dandelion", new FlowerBlock(MobEffects.SATURATION, 7.0F, BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollission().sound(AlphaSoundType.GRASS).instabreak()));
    /**
     * The cactus random-ticks, and pistons destroy it instead of moving it.
     */
    public static final Block ALPHA_CACTUS = BlockRegister.registerBlock("alpha_cactus", new AlphaCactusBlock(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).randomTicks().strength(0.4F).sound(AlphaSoundType.WOOL).pushReaction(PushReaction.DESTROY)));
    public static final Block ALPHA_REEDS = BlockRegister.registerBlock("alpha_reeds", new AlphaReedsBlock(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(AlphaSoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    /**
     * hasPostProcess returns true for every state, which flags the mushroom for post-processing
     * after world generation places it. Only the brown mushroom emits light, at level 1.
     */
    public static final Block ALPHA_BROWN_MUSHROOM = BlockRegister.registerBlock("alpha_brown_mushroom", new AlphaMushroomBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BROWN).noCollission().instabreak().sound(AlphaSoundType.GRASS).lightLevel(state -> 1).hasPostProcess(ModBlocks2::alwaysTrue).pushReaction(PushReaction.DESTROY)));
    public static final Block ALPHA_RED_MUSHROOM = BlockRegister.registerBlock("alpha_red_mushroom", new AlphaMushroomBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_RED).noCollission().instabreak().sound(AlphaSoundType.GRASS).hasPostProcess(ModBlocks2::alwaysTrue).pushReaction(PushReaction.DESTROY)));
    /**
     * The properties start from BlockBehaviour.Properties.of() with no mapColor call, so the wire
     * keeps the builder's default map color.
     */
    public static final Block ALPHA_REDSTONE_WIRE = BlockRegister.registerBlock("alpha_redstone_wire", new AlphaRedStoneWireBlock(BlockBehaviour.Properties.of().noCollission().instabreak().pushReaction(PushReaction.DESTROY)));


    /**
     * These two fields are declared without a value and assigned in the static block below, which
     * runs after ALPHA_ROSE and ALPHA_DANDELION exist. Because they are final, each is assigned
     * exactly once.
     */
    public static final Block POTTED_ALPHA_ROSE;
    public static final Block POTTED_ALPHA_DANDELION;

    static {
        // Each pot is tied to the flower block it holds and is registered through
        // registerOnlyBlock with an already-built block. noOcclusion keeps the pot from hiding the
        // faces of neighbouring blocks.
        POTTED_ALPHA_ROSE = BlockRegister.registerOnlyBlock("potted_alpha_rose", new FlowerPotBlock(ALPHA_ROSE, BlockBehaviour.Properties.of().instabreak().noOcclusion()));
        POTTED_ALPHA_DANDELION = BlockRegister.registerOnlyBlock("potted_alpha_dandelion", new FlowerPotBlock(ALPHA_DANDELION, BlockBehaviour.Properties.of().instabreak().noOcclusion()));
    }

    /**
     * The body is empty on purpose. The first call loads and initialises the class, which runs
     * every registration above, so it must be called before any of these blocks are needed.
     */
    public static void loadClass() {
    }
}
