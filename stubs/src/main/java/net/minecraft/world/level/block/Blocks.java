// Stand-in for Minecraft's Blocks: only the members this mod uses.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    /**
     * Most constants here are plain Block instances, unlike Minecraft, where many use their own
     * subclass (CHEST is a ChestBlock, for example), so instanceof checks and subclass behaviour
     * differ from the game.
     */
    public static final Block ACACIA_SAPLING = new Block(BlockBehaviour.Properties.of());
    public static final Block AIR = new AirBlock(BlockBehaviour.Properties.of());
    public static final Block AMETHYST_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block AMETHYST_CLUSTER = new Block(BlockBehaviour.Properties.of());
    public static final Block ANCIENT_DEBRIS = new Block(BlockBehaviour.Properties.of());
    public static final Block ANDESITE = new Block(BlockBehaviour.Properties.of());
    public static final Block ANVIL = new Block(BlockBehaviour.Properties.of());
    public static final Block AZALEA = new Block(BlockBehaviour.Properties.of());
    public static final Block BARREL = new Block(BlockBehaviour.Properties.of());
    public static final Block BARRIER = new Block(BlockBehaviour.Properties.of());
    public static final Block BASALT = new Block(BlockBehaviour.Properties.of());
    public static final Block BEDROCK = new Block(BlockBehaviour.Properties.of());
    public static final Block BEETROOTS = new Block(BlockBehaviour.Properties.of());
    public static final Block BEE_NEST = new Block(BlockBehaviour.Properties.of());
    public static final Block BIRCH_SAPLING = new Block(BlockBehaviour.Properties.of());
    public static final Block BLACKSTONE = new Block(BlockBehaviour.Properties.of());
    public static final Block BLACK_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block BLAST_FURNACE = new Block(BlockBehaviour.Properties.of());
    public static final Block BLUE_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block BONE_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block BOOKSHELF = new Block(BlockBehaviour.Properties.of());
    public static final Block BROWN_MUSHROOM = new Block(BlockBehaviour.Properties.of());
    public static final Block BROWN_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block BUDDING_AMETHYST = new Block(BlockBehaviour.Properties.of());
    public static final Block CACTUS = new Block(BlockBehaviour.Properties.of());
    public static final Block CAKE = new Block(BlockBehaviour.Properties.of());
    public static final Block CALCITE = new Block(BlockBehaviour.Properties.of());
    public static final Block BUBBLE_COLUMN = new Block(BlockBehaviour.Properties.of());
    public static final Block CAMPFIRE = new Block(BlockBehaviour.Properties.of());
    public static final Block CARROTS = new Block(BlockBehaviour.Properties.of());
    public static final Block CARVED_PUMPKIN = new Block(BlockBehaviour.Properties.of());
    public static final Block JACK_O_LANTERN = new Block(BlockBehaviour.Properties.of());
    public static final Block CAVE_AIR = new AirBlock(BlockBehaviour.Properties.of());
    public static final Block CHERRY_SAPLING = new Block(BlockBehaviour.Properties.of());
    public static final Block CHEST = new Block(BlockBehaviour.Properties.of());
    public static final Block CLAY = new Block(BlockBehaviour.Properties.of());
    public static final Block COAL_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block COARSE_DIRT = new Block(BlockBehaviour.Properties.of());
    public static final Block COCOA = new Block(BlockBehaviour.Properties.of());
    public static final ColorSet CONCRETE = new ColorSet();
    public static final ColorSet CONCRETE_POWDER = new ColorSet();
    public static final WeatheringSet COPPER_BARS = new WeatheringSet();
    public static final Block COPPER_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block COPPER_TORCH = new Block(BlockBehaviour.Properties.of());
    public static final Block CRAFTER = new Block(BlockBehaviour.Properties.of());
    public static final Block CRAFTING_TABLE = new Block(BlockBehaviour.Properties.of());
    public static final Block CREEPER_HEAD = new Block(BlockBehaviour.Properties.of());
    public static final Block CRIMSON_BUTTON = new Block(BlockBehaviour.Properties.of());
    public static final Block CRIMSON_NYLIUM = new Block(BlockBehaviour.Properties.of());
    public static final Block CRYING_OBSIDIAN = new Block(BlockBehaviour.Properties.of());
    public static final Block CYAN_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block DARK_OAK_SAPLING = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_COAL_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_COPPER_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_DIAMOND_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_EMERALD_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_GOLD_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_IRON_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_LAPIS_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DEEPSLATE_REDSTONE_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DIAMOND_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block DIAMOND_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block DIORITE = new Block(BlockBehaviour.Properties.of());
    public static final Block DIRT = new Block(BlockBehaviour.Properties.of());
    public static final Block DISPENSER = new Block(BlockBehaviour.Properties.of());
    public static final Block DRIPSTONE_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block DROPPER = new Block(BlockBehaviour.Properties.of());
    public static final Block EMERALD_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block ENCHANTING_TABLE = new Block(BlockBehaviour.Properties.of());
    public static final Block ENDER_CHEST = new Block(BlockBehaviour.Properties.of());
    public static final Block END_GATEWAY = new Block(BlockBehaviour.Properties.of());
    public static final Block END_PORTAL = new Block(BlockBehaviour.Properties.of());
    public static final Block END_PORTAL_FRAME = new Block(BlockBehaviour.Properties.of());
    public static final Block END_ROD = new Block(BlockBehaviour.Properties.of());
    public static final Block END_STONE = new Block(BlockBehaviour.Properties.of());
    public static final Block FARMLAND = new Block(BlockBehaviour.Properties.of());
    public static final Block FERN = new Block(BlockBehaviour.Properties.of());
    public static final Block FIRE = new FireBlock(BlockBehaviour.Properties.of());
    public static final Block FIREFLY_BUSH = new Block(BlockBehaviour.Properties.of());
    public static final Block FLETCHING_TABLE = new Block(BlockBehaviour.Properties.of());
    public static final Block FLOWERING_AZALEA = new Block(BlockBehaviour.Properties.of());
    public static final Block FROSTED_ICE = new Block(BlockBehaviour.Properties.of());
    public static final Block FURNACE = new Block(BlockBehaviour.Properties.of());
    public static final Block GLASS = new Block(BlockBehaviour.Properties.of());
    public static final Block GLOWSTONE = new Block(BlockBehaviour.Properties.of());
    public static final Block GOLD_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block GOLD_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block GRANITE = new Block(BlockBehaviour.Properties.of());
    public static final Block GRASS_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block GRAVEL = new Block(BlockBehaviour.Properties.of());
    public static final Block GRAY_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block GREEN_SHULKER_BOX = new Block(BlockBehaviour.Properties.of());
    public static final Block GREEN_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block HONEY_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block ICE = new Block(BlockBehaviour.Properties.of());
    public static final Block IRON_BARS = new Block(BlockBehaviour.Properties.of());
    public static final Block IRON_CHAIN = new Block(BlockBehaviour.Properties.of());
    public static final Block IRON_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block IRON_TRAPDOOR = new Block(BlockBehaviour.Properties.of());
    public static final Block JUNGLE_SAPLING = new Block(BlockBehaviour.Properties.of());
    public static final Block LANTERN = new Block(BlockBehaviour.Properties.of());
    public static final Block LAPIS_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block LARGE_AMETHYST_BUD = new Block(BlockBehaviour.Properties.of());
    public static final Block LARGE_FERN = new DoublePlantBlock(BlockBehaviour.Properties.of());
    public static final Block LAVA_CAULDRON = new Block(BlockBehaviour.Properties.of());
    public static final Block LAVA = new LiquidBlock(Fluids.LAVA, BlockBehaviour.Properties.of());
    public static final Block LEVER = new Block(BlockBehaviour.Properties.of());
    public static final Block LIGHT = new Block(BlockBehaviour.Properties.of());
    public static final LightningRods LIGHTNING_ROD = new LightningRods();
    public static final Block LIGHT_BLUE_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block LIGHT_GRAY_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block LIGHT_WEIGHTED_PRESSURE_PLATE = new Block(BlockBehaviour.Properties.of());
    public static final Block LIME_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block MAGENTA_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block MAGMA_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block MANGROVE_PROPAGULE = new Block(BlockBehaviour.Properties.of());
    public static final Block MEDIUM_AMETHYST_BUD = new Block(BlockBehaviour.Properties.of());
    public static final Block MELON = new Block(BlockBehaviour.Properties.of());
    public static final Block MOVING_PISTON = new Block(BlockBehaviour.Properties.of());
    public static final Block MUD = new Block(BlockBehaviour.Properties.of());
    public static final Block MYCELIUM = new Block(BlockBehaviour.Properties.of());
    public static final Block NETHERITE_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block NETHERRACK = new Block(BlockBehaviour.Properties.of());
    public static final Block NETHER_GOLD_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block NETHER_PORTAL = new Block(BlockBehaviour.Properties.of());
    public static final Block NETHER_QUARTZ_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block NETHER_WART_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block OAK_BUTTON = new Block(BlockBehaviour.Properties.of());
    public static final Block OAK_SAPLING = new Block(BlockBehaviour.Properties.of());
    public static final Block OBSIDIAN = new Block(BlockBehaviour.Properties.of());
    public static final Block ORANGE_TERRACOTTA = new Block(BlockBehaviour.Properties.of());
    public static final Block ORANGE_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block PACKED_ICE = new Block(BlockBehaviour.Properties.of());
    public static final Block PALE_OAK_SAPLING = new Block(BlockBehaviour.Properties.of());
    public static final Block PINK_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block PODZOL = new Block(BlockBehaviour.Properties.of());
    public static final Block POINTED_DRIPSTONE = new Block(BlockBehaviour.Properties.of());
    public static final Block POLISHED_BASALT = new Block(BlockBehaviour.Properties.of());
    public static final Block POLISHED_BLACKSTONE_BUTTON = new Block(BlockBehaviour.Properties.of());
    public static final Block POTATOES = new Block(BlockBehaviour.Properties.of());
    public static final Block POWDER_SNOW = new Block(BlockBehaviour.Properties.of());
    public static final Block PUMPKIN = new Block(BlockBehaviour.Properties.of());
    public static final Block PURPLE_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block RAW_COPPER_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block RAW_GOLD_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block RAW_IRON_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block REDSTONE_ORE = new Block(BlockBehaviour.Properties.of());
    public static final Block RED_CONCRETE_POWDER = new Block(BlockBehaviour.Properties.of());
    public static final Block RED_MUSHROOM = new Block(BlockBehaviour.Properties.of());
    public static final Block RED_SAND = new Block(BlockBehaviour.Properties.of());
    public static final Block RED_SANDSTONE = new Block(BlockBehaviour.Properties.of());
    public static final Block RED_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block REINFORCED_DEEPSLATE = new Block(BlockBehaviour.Properties.of());
    public static final Block RESPAWN_ANCHOR = new Block(BlockBehaviour.Properties.of());
    public static final Block SEAGRASS = new Block(BlockBehaviour.Properties.of());
    public static final Block SANDSTONE = new Block(BlockBehaviour.Properties.of());
    public static final Block SHORT_GRASS = new Block(BlockBehaviour.Properties.of());
    public static final Block SHROOMLIGHT = new Block(BlockBehaviour.Properties.of());
    public static final Block SLIME_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block SMALL_AMETHYST_BUD = new Block(BlockBehaviour.Properties.of());
    public static final Block SMOKER = new Block(BlockBehaviour.Properties.of());
    public static final Block SMOOTH_QUARTZ_SLAB = new Block(BlockBehaviour.Properties.of());
    public static final Block SNOW = new Block(BlockBehaviour.Properties.of());
    public static final Block SNOW_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block SOUL_CAMPFIRE = new Block(BlockBehaviour.Properties.of());
    public static final Block SOUL_LANTERN = new Block(BlockBehaviour.Properties.of());
    public static final Block IRON_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block SOUL_SAND = new Block(BlockBehaviour.Properties.of());
    public static final Block SOUL_SOIL = new Block(BlockBehaviour.Properties.of());
    public static final Block SOUL_TORCH = new Block(BlockBehaviour.Properties.of());
    public static final Block SPAWNER = new Block(BlockBehaviour.Properties.of());
    public static final Block SPONGE = new Block(BlockBehaviour.Properties.of());
    public static final Block SPRUCE_SAPLING = new Block(BlockBehaviour.Properties.of());
    public static final Block STICKY_PISTON = new Block(BlockBehaviour.Properties.of());
    public static final Block TALL_SEAGRASS = new DoublePlantBlock(BlockBehaviour.Properties.of());
    public static final Block TERRACOTTA = new Block(BlockBehaviour.Properties.of());
    public static final Block TNT = new Block(BlockBehaviour.Properties.of());
    public static final Block TORCH = new Block(BlockBehaviour.Properties.of());
    public static final Block TUFF = new Block(BlockBehaviour.Properties.of());
    public static final Block WALL_TORCH = new Block(BlockBehaviour.Properties.of());
    public static final Block WARPED_BUTTON = new Block(BlockBehaviour.Properties.of());
    public static final Block WARPED_NYLIUM = new Block(BlockBehaviour.Properties.of());
    public static final Block WARPED_WART_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block WATER_CAULDRON = new Block(BlockBehaviour.Properties.of());
    public static final Block WATER = new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.of());
    public static final Block WAXED_COPPER_BLOCK = new Block(BlockBehaviour.Properties.of());
    public static final Block WAXED_CUT_COPPER = new Block(BlockBehaviour.Properties.of());
    public static final Block WAXED_CUT_COPPER_STAIRS = new Block(BlockBehaviour.Properties.of());
    public static final Block WAXED_EXPOSED_COPPER = new Block(BlockBehaviour.Properties.of());
    public static final Block WAXED_EXPOSED_CUT_COPPER = new Block(BlockBehaviour.Properties.of());
    public static final Block WAXED_OXIDIZED_COPPER = new Block(BlockBehaviour.Properties.of());
    public static final Block WAXED_OXIDIZED_CUT_COPPER = new Block(BlockBehaviour.Properties.of());
    public static final Block WAXED_WEATHERED_COPPER = new Block(BlockBehaviour.Properties.of());
    public static final Block WAXED_WEATHERED_CUT_COPPER = new Block(BlockBehaviour.Properties.of());
    public static final Block WET_SPONGE = new Block(BlockBehaviour.Properties.of());
    public static final Block WHEAT = new Block(BlockBehaviour.Properties.of());
    public static final Block WHITE_TERRACOTTA = new Block(BlockBehaviour.Properties.of());
    public static final Block WHITE_WOOL = new Block(BlockBehaviour.Properties.of());
    public static final Block WITHER_SKELETON_SKULL = new Block(BlockBehaviour.Properties.of());
    public static final ColorSet WOOL = new ColorSet();
    public static final Block YELLOW_WOOL = new Block(BlockBehaviour.Properties.of());

    public static boolean postProcessSelf(BlockState state, BlockGetter level, BlockPos pos) { return false; }

    public static final class ColorSet {
        private final List<Block> blocks = new ArrayList<>();

        ColorSet() {
            for (int i = 0; i < 16; i++) this.blocks.add(new Block(BlockBehaviour.Properties.of()));
        }

        public Block white() { return this.blocks.get(0); }
        public Block orange() { return this.blocks.get(1); }
        public Block magenta() { return this.blocks.get(2); }
        public Block lightBlue() { return this.blocks.get(3); }
        public Block yellow() { return this.blocks.get(4); }
        public Block lime() { return this.blocks.get(5); }
        public Block pink() { return this.blocks.get(6); }
        public Block gray() { return this.blocks.get(7); }
        public Block lightGray() { return this.blocks.get(8); }
        public Block cyan() { return this.blocks.get(9); }
        public Block purple() { return this.blocks.get(10); }
        public Block blue() { return this.blocks.get(11); }
        public Block brown() { return this.blocks.get(12); }
        public Block green() { return this.blocks.get(13); }
        public Block red() { return this.blocks.get(14); }
        public Block black() { return this.blocks.get(15); }
        public List<Block> asList() { return this.blocks; }
    }

    public static final class WeatheringSet {
        private final List<Block> blocks = new ArrayList<>();

        WeatheringSet() {
            for (int i = 0; i < 4; i++) this.blocks.add(new Block(BlockBehaviour.Properties.of()));
        }

        WeatheringSet(Block unaffected) {
            this.blocks.add(unaffected);
        }

        public Block unaffected() { return this.blocks.get(0); }
        public List<Block> asList() { return this.blocks; }
    }

    public static final class LightningRods extends LightningRodBlock {
        private final WeatheringSet weathering = new WeatheringSet(this);

        LightningRods() {
            super(BlockBehaviour.Properties.of());
        }

        public WeatheringSet weathering() { return this.weathering; }
    }
}
