/*
 * Builds and holds the mod's blocks as static constants, each made by the private block helper,
 * which passes a registry path, a factory and a fresh default Properties to BlockRegistrar. All of
 * this happens during class initialization: the Java runtime runs the field initializers and then
 * the static block in source order, so the calls reach BlockRegistrar in the order they appear in
 * this file. The first use of any member triggers the whole sequence, and calling noOp is enough
 * to cause it. Besides the named and numbered blocks, initialization fills a map with one block
 * per DyeColor and wraps eight bar blocks in a BlockGroup. The remaining static methods are
 * building blocks for block definitions: a light function that depends on the LIT property, fixed
 * predicates over block states and spawn checks, Properties presets, and helpers that derive stair
 * blocks or loot and name settings from an existing block.
 */
package net.dorrotix.exotelcraft;

import java.util.Map;
import java.util.EnumMap;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;

import org.jetbrains.annotations.NotNull;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;

/**
 * Every field and method here is static and no constructor is declared, so the class works as a
 * namespace. Its effect comes from class initialization, which creates the blocks, not from any
 * object of the class.
 */
@NotNull
public class ModBlocks2
{
    /**
     * These fields have no initializers. The compiler requires each blank static final to be
     * assigned exactly once in the static block below, so a field added to this list needs a
     * matching assignment there or the class will not compile. Those assignments run after the
     * initialized fields further down, because field initializers and static blocks execute in
     * source order.
     */
    public static final Block immovableGlass;
    /**
     * The named fields up to lightBlueStoneBricks are the first assignments in the static block,
     * in the order listed. Most use a plain Block, but the roots, flower and pillar entries pass
     * their own constructors as factories, so those blocks carry the behaviour of the matching
     * block class.
     */
    public static final Block lampBlock;
    public static final Block greenNyliumBlock;
    public static final Block warpedNyliumAlt;

    public static final Block warpedNyliumBlock;

    public static final Block purpleNyliumBlock;
    public static final Block warpedRootsBlock;
    public static final Block purpleHangingRoots;
    public static final Block purpleRoots;
    public static final Block lightBlueSporeBlossom;
    public static final Block warpedWartFlower;
    public static final Block lightBlueStoneTile;

    public static final Block orangeNyliumPillar;

    public static final Block lightBlueStoneBricks;


    /**
     * The numbered fields follow one naming pattern: block15 is registered under "block_15" and
     * block483 under "block_483", each with Block::new and default Properties. The field name and
     * the registry path carry the same number, so renumbering one without the other breaks that
     * link.
     */
    public static final Block block15;
    public static final Block block16;
    public static final Block block17;
    public static final Block block18;
    public static final Block block19;
    public static final Block block20;
    public static final Block block21;
    public static final Block block22;
    public static final Block block23;
    public static final Block block24;
    public static final Block block25;
    public static final Block block26;
    public static final Block block27;
    public static final Block block28;
    public static final Block block29;
    public static final Block block30;
    public static final Block block31;
    public static final Block block32;
    public static final Block block33;
    public static final Block block34;
    public static final Block block35;
    public static final Block block36;
    public static final Block block37;
    public static final Block block38;
    public static final Block block39;
    public static final Block block40;
    public static final Block block41;
    public static final Block block42;
    public static final Block block43;
    public static final Block block44;
    public static final Block block45;
    public static final Block block46;
    public static final Block block47;
    public static final Block block48;
    public static final Block block49;
    public static final Block block50;
    public static final Block block51;
    public static final Block block52;
    public static final Block block53;
    public static final Block block54;
    public static final Block block55;
    public static final Block block56;
    public static final Block block57;
    public static final Block block58;
    public static final Block block59;
    public static final Block block60;
    public static final Block block61;
    public static final Block block62;
    public static final Block block63;
    public static final Block block64;
    public static final Block block65;
    public static final Block block66;
    public static final Block block67;
    public static final Block block68;
    public static final Block block69;
    public static final Block block70;
    public static final Block block71;
    public static final Block block72;
    public static final Block block73;
    public static final Block block74;
    public static final Block block75;
    public static final Block block76;
    public static final Block block77;
    public static final Block block78;
    public static final Block block79;
    public static final Block block80;
    public static final Block block81;
    public static final Block block82;
    public static final Block block83;
    public static final Block block84;
    public static final Block block85;
    public static final Block block86;
    public static final Block block87;
    public static final Block block88;
    public static final Block block89;
    public static final Block block90;
    public static final Block block91;
    public static final Block block92;
    public static final Block block93;
    public static final Block block94;
    public static final Block block95;
    public static final Block block96;
    public static final Block block97;
    public static final Block block98;
    public static final Block block99;
    public static final Block block100;
    public static final Block block101;
    public static final Block block102;
    public static final Block block103;
    public static final Block block104;
    public static final Block block105;
    public static final Block block106;
    public static final Block block107;
    public static final Block block108;
    public static final Block block109;
    public static final Block block110;
    public static final Block block111;
    public static final Block block112;
    public static final Block block113;
    public static final Block block114;
    public static final Block block115;
    public static final Block block116;
    public static final Block block117;
    public static final Block block118;
    public static final Block block119;
    public static final Block block120;
    public static final Block block121;
    public static final Block block122;
    public static final Block block123;
    public static final Block block124;
    public static final Block block125;
    public static final Block block126;
    public static final Block block127;
    public static final Block block128;
    public static final Block block129;
    public static final Block block130;
    public static final Block block131;
    public static final Block block132;
    public static final Block block133;
    public static final Block block134;
    public static final Block block135;
    public static final Block block136;
    public static final Block block137;
    public static final Block block138;
    public static final Block block139;
    public static final Block block140;
    public static final Block block141;
    public static final Block block142;
    public static final Block block143;
    public static final Block block144;
    public static final Block block145;
    public static final Block block146;
    public static final Block block147;
    public static final Block block148;
    public static final Block block149;
    public static final Block block150;
    public static final Block block151;
    public static final Block block152;
    public static final Block block153;
    public static final Block block154;
    public static final Block block155;
    public static final Block block156;
    public static final Block block157;
    public static final Block block158;
    public static final Block block159;
    public static final Block block160;
    public static final Block block161;
    public static final Block block162;
    public static final Block block163;
    public static final Block block164;
    public static final Block block165;
    public static final Block block166;
    public static final Block block167;
    public static final Block block168;
    public static final Block block169;
    public static final Block block170;
    public static final Block block171;
    public static final Block block172;
    public static final Block block173;
    public static final Block block174;
    public static final Block block175;
    public static final Block block176;
    public static final Block block177;
    public static final Block block178;
    public static final Block block179;
    public static final Block block180;
    public static final Block block181;
    public static final Block block182;
    public static final Block block183;
    public static final Block block184;
    public static final Block block185;
    public static final Block block186;
    public static final Block block187;
    public static final Block block188;
    public static final Block block189;
    public static final Block block190;
    public static final Block block191;
    public static final Block block192;
    public static final Block block193;
    public static final Block block194;
    public static final Block block195;
    public static final Block block196;
    public static final Block block197;
    public static final Block block198;
    public static final Block block199;
    public static final Block block200;
    public static final Block block201;
    public static final Block block202;
    public static final Block block203;
    public static final Block block204;
    public static final Block block205;
    public static final Block block206;
    public static final Block block207;
    public static final Block block208;
    public static final Block block209;
    public static final Block block210;
    public static final Block block211;
    public static final Block block212;
    public static final Block block213;
    public static final Block block214;
    public static final Block block215;
    public static final Block block216;
    public static final Block block217;
    public static final Block block218;
    public static final Block block219;
    public static final Block block220;
    public static final Block block221;
    public static final Block block222;
    public static final Block block223;
    public static final Block block224;
    public static final Block block225;
    public static final Block block226;
    public static final Block block227;
    public static final Block block228;
    public static final Block block229;
    public static final Block block230;
    public static final Block block231;
    public static final Block block232;
    public static final Block block233;
    public static final Block block234;
    public static final Block block235;
    public static final Block block236;
    public static final Block block237;
    public static final Block block238;
    public static final Block block239;
    public static final Block block240;
    public static final Block block241;
    public static final Block block242;
    public static final Block block243;
    public static final Block block244;
    public static final Block block245;
    public static final Block block246;
    public static final Block block247;
    public static final Block block248;
    public static final Block block249;
    public static final Block block250;
    public static final Block block251;
    public static final Block block252;
    public static final Block block253;
    public static final Block block254;
    public static final Block block255;
    public static final Block block256;
    public static final Block block257;
    public static final Block block258;
    public static final Block block259;
    public static final Block block260;
    public static final Block block261;
    public static final Block block262;
    public static final Block block263;
    public static final Block block264;
    public static final Block block265;
    public static final Block block266;
    public static final Block block267;
    public static final Block block268;
    public static final Block block269;
    public static final Block block270;
    public static final Block block271;
    public static final Block block272;
    public static final Block block273;
    public static final Block block274;
    public static final Block block275;
    public static final Block block276;
    public static final Block block277;
    public static final Block block278;
    public static final Block block279;
    public static final Block block280;
    public static final Block block281;
    public static final Block block282;
    public static final Block block283;
    public static final Block block284;
    public static final Block block285;
    public static final Block block286;
    public static final Block block287;
    public static final Block block288;
    public static final Block block289;
    public static final Block block290;
    public static final Block block291;
    public static final Block block292;
    public static final Block block293;
    public static final Block block294;
    public static final Block block295;
    public static final Block block296;
    public static final Block block297;
    public static final Block block298;
    public static final Block block299;
    public static final Block block300;
    public static final Block block301;
    public static final Block block302;
    public static final Block block303;
    public static final Block block304;
    public static final Block block305;
    public static final Block block306;
    public static final Block block307;
    public static final Block block308;
    public static final Block block309;
    public static final Block block310;
    public static final Block block311;
    public static final Block block312;
    public static final Block block313;
    public static final Block block314;
    public static final Block block315;
    public static final Block block316;
    public static final Block block317;
    public static final Block block318;
    public static final Block block319;
    public static final Block block320;
    public static final Block block321;
    public static final Block block322;
    public static final Block block323;
    /**
     * This field is typed as LiquidBlock rather than Block, so callers get the liquid block API
     * without a cast; the static block does the cast once when it fills the field. It sits between
     * block323 and block324 in both declaration and assignment, so its registration falls between
     * those two.
     */
    public static final LiquidBlock liquidBlock;
    public static final Block block324;
    public static final Block block325;
    public static final Block block326;
    public static final Block block327;
    public static final Block block328;
    public static final Block block329;
    public static final Block block330;
    public static final Block block331;
    public static final Block block332;
    public static final Block block333;
    public static final Block block334;
    public static final Block block335;
    public static final Block block336;
    public static final Block block337;
    public static final Block block338;
    public static final Block block339;
    public static final Block block340;
    public static final Block block341;
    public static final Block block342;
    public static final Block block343;
    public static final Block block344;
    public static final Block block345;
    public static final Block block346;
    public static final Block block347;
    public static final Block block348;
    public static final Block block349;
    public static final Block block350;
    public static final Block block351;
    public static final Block block352;
    public static final Block block353;
    public static final Block block354;
    public static final Block block355;
    public static final Block block356;
    public static final Block block357;
    public static final Block block358;
    public static final Block block359;
    public static final Block block360;
    public static final Block block361;
    public static final Block block362;
    public static final Block block363;
    public static final Block block364;
    public static final Block block365;
    public static final Block block366;
    public static final Block block367;
    public static final Block block368;
    public static final Block block369;
    public static final Block block370;
    public static final Block block371;
    public static final Block block372;
    public static final Block block373;
    public static final Block block374;
    public static final Block block375;
    public static final Block block376;
    public static final Block block377;
    public static final Block block378;
    public static final Block block379;
    public static final Block block380;
    public static final Block block381;
    public static final Block block382;
    public static final Block block383;
    public static final Block block384;
    public static final Block block385;
    public static final Block block386;
    public static final Block block387;
    public static final Block block388;
    public static final Block block389;
    public static final Block block390;
    public static final Block block391;
    public static final Block block392;
    public static final Block block393;
    public static final Block block394;
    public static final Block block395;
    public static final Block block396;
    public static final Block block397;
    public static final Block block398;
    public static final Block block399;
    public static final Block block400;
    public static final Block block401;
    public static final Block block402;
    public static final Block block403;
    public static final Block block404;
    public static final Block block405;
    public static final Block block406;
    public static final Block block407;
    public static final Block block408;
    public static final Block block409;
    public static final Block block410;
    public static final Block block411;
    public static final Block block412;
    public static final Block block413;
    public static final Block block414;
    public static final Block block415;
    public static final Block block416;
    public static final Block block417;
    public static final Block block418;
    public static final Block block419;
    public static final Block block420;
    public static final Block block421;
    public static final Block block422;
    public static final Block block423;
    public static final Block block424;
    public static final Block block425;
    public static final Block block426;
    public static final Block block427;
    public static final Block block428;
    public static final Block block429;
    public static final Block block430;
    public static final Block block431;
    public static final Block block432;
    public static final Block block433;
    public static final Block block434;
    public static final Block block435;
    public static final Block block436;
    public static final Block block437;
    public static final Block block438;
    public static final Block block439;
    public static final Block block440;
    public static final Block block441;
    public static final Block block442;
    public static final Block block443;
    public static final Block block444;
    public static final Block block445;
    public static final Block block446;
    public static final Block block447;
    public static final Block block448;
    public static final Block block449;
    public static final Block block450;
    public static final Block block451;
    public static final Block block452;
    public static final Block block453;
    public static final Block block454;
    public static final Block block455;
    public static final Block block456;
    public static final Block block457;
    public static final Block block458;
    public static final Block block459;
    public static final Block block460;
    public static final Block block461;
    public static final Block block462;
    public static final Block block463;
    public static final Block block464;
    public static final Block block465;
    public static final Block block466;
    public static final Block block467;
    public static final Block block468;
    /**
     * Holds one block per DyeColor, keyed by the color. The backing EnumMap iterates in DyeColor
     * declaration order, and the loop in the static block puts an entry for every constant, so a
     * lookup by any DyeColor finds a block.
     */
    public static final Map<DyeColor, Block> blocksByDyeColor;
    public static final Block block469;
    public static final Block block470;
    public static final Block block471;
    public static final Block block472;
    public static final Block block473;
    public static final Block block474;
    public static final Block block475;
    public static final Block block476;
    public static final Block block477;
    public static final Block block478;
    public static final Block block479;
    public static final Block block480;
    public static final Block block481;
    public static final Block block482;
    public static final Block block483;
    /**
     * Wraps the eight bars_N blocks built at the end of the static block. It is the last blank
     * final assigned, so BlockGroup receives blocks that have already gone through block().
     */
    public static final BlockGroup blockGroup;

    // Blocks the callers name that had no field here
    public static final Block activatedBlock = block("activated_block", Block::new);
    /**
     * Names that differ only by a letter or word suffix, such as the command block, jukebox, skull
     * and sky block series further down, are independent registrations under separate paths. They
     * share nothing at runtime except the factory kind and default Properties.
     */
    public static final Block activatorBlock = block("activator_block", Block::new);
    public static final Block alternateDirtBlock = block("alternate_dirt_block", Block::new);
    public static final Block alternateGrassBlock = block("alternate_grass_block", Block::new);
    public static final Block altTillableBlockA = block("alt_tillable_block_a", Block::new);
    public static final Block altTillableBlockB = block("alt_tillable_block_b", Block::new);
    public static final Block altTillableBlockC = block("alt_tillable_block_c", Block::new);
    public static final Block altTillableBlockD = block("alt_tillable_block_d", Block::new);
    public static final Block altTilledBlock = block("alt_tilled_block", Block::new);
    public static final Block bannerA = block("banner_a", Block::new);
    public static final Block bannerB = block("banner_b", Block::new);
    public static final Block baseBlock = block("base_block", Block::new);
    public static final Block bedBlock = block("bed_block", Block::new);
    public static final Block blockFive = block("block_five", Block::new);
    public static final Block blockFour = block("block_four", Block::new);
    public static final Block blockOne = block("block_one", Block::new);
    public static final Block blockSix = block("block_six", Block::new);
    public static final Block blockThree = block("block_three", Block::new);
    public static final Block blockTwo = block("block_two", Block::new);
    public static final Block boostOneBlock = block("boost_one_block", Block::new);
    public static final Block boostTwoBlock = block("boost_two_block", Block::new);
    public static final Block branchBlock = block("branch_block", Block::new);
    public static final Block brewingStand = block("brewing_stand", Block::new);
    public static final Block CENTER_BLOCK = block("center_block", Block::new);
    public static final Block chisel = block("chisel", Block::new);
    public static final Block commandBlockA = block("command_block_a", Block::new);
    public static final Block commandBlockB = block("command_block_b", Block::new);
    public static final Block commandBlockC = block("command_block_c", Block::new);
    public static final Block commandBlockD = block("command_block_d", Block::new);
    public static final Block commandBlockE = block("command_block_e", Block::new);
    public static final Block commandBlockF = block("command_block_f", Block::new);
    public static final Block commandBlockG = block("command_block_g", Block::new);
    public static final Block commandBlockH = block("command_block_h", Block::new);
    public static final Block commandBlockI = block("command_block_i", Block::new);
    public static final Block commandBlockJ = block("command_block_j", Block::new);
    public static final Block commandBlockK = block("command_block_k", Block::new);
    public static final Block commandBlockL = block("command_block_l", Block::new);
    public static final Block COMMON_GROWTH = block("common_growth", Block::new);
    public static final Block constantBlock = block("constant_block", Block::new);
    public static final Block counterBlock = block("counter_block", Block::new);
    public static final Block daylightDetector = block("daylight_detector", Block::new);
    public static final Block DEEP_FLUID_BLOCK = block("deep_fluid_block", Block::new);
    public static final Block dispenserBlock = block("dispenser_block", Block::new);
    public static final Block edgeBlock = block("edge_block", Block::new);
    public static final Block excludedFloorBlock = block("excluded_floor_block", Block::new);
    public static final Block exitPortalBlock = block("exit_portal_block", Block::new);
    public static final Block expCurveBlock = block("exp_curve_block", Block::new);
    public static final Block experienceMagnet = block("experience_magnet", Block::new);
    public static final Block flattenedBlock = block("flattened_block", Block::new);
    public static final Block FLUID_A_BLOCK = block("fluid_a_block", Block::new);
    public static final Block fluidSculkBlock = block("fluid_sculk_block", Block::new);
    public static final Block foliageBlock = block("foliage_block", Block::new);
    public static final Block FOUNDATION_BLOCK = block("foundation_block", Block::new);
    public static final Block FURNACE_BLOCK = block("furnace_block", Block::new);
    public static final Block grassBlockVariant = block("grass_block_variant", Block::new);
    /**
     * CustomBookShelfBlock::new fits the Function<Properties, Block> factory only because that
     * constructor takes a single argument that accepts Properties. The same requirement holds for
     * every other constructor reference passed to block() here.
     */
    public static final Block greenBookshelf = block("green_bookshelf", CustomBookShelfBlock::new);
    public static final Block greenChest = block("green_chest", Block::new);
    public static final Block greenFlower = block("green_flower", FlowerBlock::new);
    public static final Block greenNyliumPillar = block("green_nylium_pillar", RotatedPillarBlock::new);
    public static final Block greenSign = block("green_sign", Block::new);
    public static final Block iconBlock = block("icon_block", Block::new);
    /**
     * IronBarsBlock::new gives this block the IronBarsBlock behaviour. Its Properties are still
     * the bare defaults from block(), not a preset.
     */
    public static final Block ironBarsAlt = block("iron_bars_alt", IronBarsBlock::new);
    public static final Block jukeboxA = block("jukebox_a", Block::new);
    public static final Block jukeboxB = block("jukebox_b", Block::new);
    public static final Block jukeboxC = block("jukebox_c", Block::new);
    public static final Block jukeboxD = block("jukebox_d", Block::new);
    public static final Block jukeboxE = block("jukebox_e", Block::new);
    public static final Block jukeboxF = block("jukebox_f", Block::new);
    public static final Block jukeboxG = block("jukebox_g", Block::new);
    public static final Block jukeboxH = block("jukebox_h", Block::new);
    public static final Block jukeboxI = block("jukebox_i", Block::new);
    public static final Block jukeboxJ = block("jukebox_j", Block::new);
    public static final Block jukeboxK = block("jukebox_k", Block::new);
    public static final Block jukeboxL = block("jukebox_l", Block::new);
    /**
     * The lambda adapts ParticlelessLeavesBlock's two-argument constructor to the one-argument
     * factory by fixing its first argument to 0.0F, so only the Properties supplied by block()
     * vary.
     */
    public static final Block leafBlock = block("leaf_block", p -> new ParticlelessLeavesBlock(0.0F, p));
    public static final Block lightBlueBookshelf = block("light_blue_bookshelf", CustomBookShelfBlock::new);
    public static final Block lightBlueChest = block("light_blue_chest", Block::new);
    public static final Block lightBlueChestB = block("light_blue_chest_b", Block::new);
    public static final Block lightBlueLamp = block("light_blue_lamp", Block::new);
    /**
     * This lambda adapts CustomDoorBlock the same way, fixing the block-set type to
     * ExoBlockSetTypes.NETHER_WOOD. That field is read only when the factory is applied, not when
     * this initializer builds the lambda.
     */
    public static final Block lockedDoor = block("locked_door", p -> new CustomDoorBlock(ExoBlockSetTypes.NETHER_WOOD, p));
    public static final Block modBlockEntityBlock = block("mod_block_entity_block", Block::new);
    public static final Block noSpreadBlock = block("no_spread_block", Block::new);
    public static final Block orangeBookshelf = block("orange_bookshelf", CustomBookShelfBlock::new);
    public static final Block orangeChest = block("orange_chest", Block::new);
    public static final Block orangeSign = block("orange_sign", Block::new);
    public static final Block portalBaseBlock = block("portal_base_block", Block::new);
    public static final Block portalMarkerBlock = block("portal_marker_block", Block::new);
    public static final Block potatoSoilBlock = block("potato_soil_block", Block::new);
    public static final Block potatoSpark = block("potato_spark", Block::new);
    public static final Block purpleBookshelf = block("purple_bookshelf", CustomBookShelfBlock::new);
    public static final Block purpleChest = block("purple_chest", Block::new);
    public static final Block purpleSign = block("purple_sign", Block::new);
    public static final Block RAISED_WALKWAY_BLOCK = block("raised_walkway_block", Block::new);
    public static final Block RARE_GROWTH = block("rare_growth", Block::new);
    public static final Block redSign = block("red_sign", Block::new);
    public static final Block RESEARCH_TABLE = block("research_table", Block::new);
    public static final Block rootBlock = block("root_block", Block::new);
    public static final Block rootedDirtVariant = block("rooted_dirt_variant", Block::new);
    public static final Block saturationFlower = block("saturation_flower", FlowerBlock::new);
    /**
     * sculkBlock and sculkVeinBlock pass GrowthBlock::new and SculkVeinBlock::new, so unlike their
     * neighbours they are not plain Block instances. Code that casts them to those types depends
     * on the factory kept here.
     */
    public static final Block sculkBlock = block("sculk_block", GrowthBlock::new);
    public static final Block sculkVeinBlock = block("sculk_vein_block", SculkVeinBlock::new);
    public static final Block skipRenderBlock = block("skip_render_block", Block::new);
    public static final Block skullA = block("skull_a", Block::new);
    public static final Block skullB = block("skull_b", Block::new);
    public static final Block skullC = block("skull_c", Block::new);
    public static final Block skullD = block("skull_d", Block::new);
    public static final Block skullE = block("skull_e", Block::new);
    public static final Block skyBlockA = block("sky_block_a", Block::new);
    public static final Block skyBlockB = block("sky_block_b", Block::new);
    public static final Block skyBlockC = block("sky_block_c", Block::new);
    public static final Block soilBlock = block("soil_block", Block::new);
    public static final Block sourceBlockA = block("source_block_a", Block::new);
    public static final Block sourceBlockB = block("source_block_b", Block::new);
    public static final Block sourceBlockC = block("source_block_c", Block::new);
    /**
     * The strippable and stripped logs, like trunkBlock and greenNyliumPillar, are
     * RotatedPillarBlock instances, so their states carry the AXIS property that
     * axisMapColorProperties and axisSoundProperties read. These fields receive the plain
     * Properties from block() rather than those presets.
     */
    public static final Block strippableLogA = block("strippable_log_a", RotatedPillarBlock::new);
    public static final Block strippableLogB = block("strippable_log_b", RotatedPillarBlock::new);
    public static final Block strippedLogA = block("stripped_log_a", RotatedPillarBlock::new);
    public static final Block strippedLogB = block("stripped_log_b", RotatedPillarBlock::new);
    public static final Block tillableBlockA = block("tillable_block_a", Block::new);
    public static final Block tillableBlockB = block("tillable_block_b", Block::new);
    public static final Block tillableBlockC = block("tillable_block_c", Block::new);
    public static final Block tillableBlockD = block("tillable_block_d", Block::new);
    /**
     * Built from FarmBlock, unlike the tillable blocks above, which are plain Block instances.
     */
    public static final Block tilledBlock = block("tilled_block", FarmBlock::new);
    public static final Block tintedBlock = block("tinted_block", Block::new);
    public static final Block transmuteBlock = block("transmute_block", Block::new);
    public static final Block trunkBlock = block("trunk_block", RotatedPillarBlock::new);
    public static final Block WALKWAY_BLOCK = block("walkway_block", Block::new);
    public static final Block warpedBookshelf = block("warped_bookshelf", CustomBookShelfBlock::new);
    public static final Block warpedChest = block("warped_chest", Block::new);
    public static final Block warpedSign = block("warped_sign", Block::new);
    public static final Block wetGrassBlock = block("wet_grass_block", Block::new);

    static {
        // This block runs after every initialized field above. If block() throws at any point,
        // initialization stops with an ExceptionInInitializerError, every later registration is
        // skipped, and further access to the class throws NoClassDefFoundError.
        immovableGlass = block("immovable_glass", Block::new);
        lampBlock = block("lamp_block", Block::new);
        greenNyliumBlock = block("green_nylium_block", Block::new);
        warpedNyliumAlt = block("warped_nylium_alt", Block::new);
        warpedNyliumBlock = block("warped_nylium_block", Block::new);
        purpleNyliumBlock = block("purple_nylium_block", Block::new);
        // warpedRootsBlock and purpleRoots both use WarpedRootsBlock::new with default Properties,
        // so only their paths tell them apart. purpleHangingRoots uses
        // WaterloggedHangingRootsBlock instead.
        warpedRootsBlock = block("warped_roots_block", WarpedRootsBlock::new);
        purpleHangingRoots = block("purple_hanging_roots", WaterloggedHangingRootsBlock::new);
        purpleRoots = block("purple_roots", WarpedRootsBlock::new);
        lightBlueSporeBlossom = block("light_blue_spore_blossom", Block::new);
        warpedWartFlower = block("warped_wart_flower", FlowerBlock::new);
        lightBlueStoneTile = block("light_blue_stone_tile", Block::new);
        orangeNyliumPillar = block("orange_nylium_pillar", RotatedPillarBlock::new);
        lightBlueStoneBricks = block("light_blue_stone_bricks", Block::new);
        // The numbered run starts here and continues to block_483. Only liquid_block and the
        // dye-colour loop interrupt it, and those interruptions decide where these blocks fall in
        // the registration order.
        block15 = block("block_15", Block::new);
        block16 = block("block_16", Block::new);
        block17 = block("block_17", Block::new);
        block18 = block("block_18", Block::new);
        block19 = block("block_19", Block::new);
        block20 = block("block_20", Block::new);
        block21 = block("block_21", Block::new);
        block22 = block("block_22", Block::new);
        block23 = block("block_23", Block::new);
        block24 = block("block_24", Block::new);
        block25 = block("block_25", Block::new);
        block26 = block("block_26", Block::new);
        block27 = block("block_27", Block::new);
        block28 = block("block_28", Block::new);
        block29 = block("block_29", Block::new);
        block30 = block("block_30", Block::new);
        block31 = block("block_31", Block::new);
        block32 = block("block_32", Block::new);
        block33 = block("block_33", Block::new);
        block34 = block("block_34", Block::new);
        block35 = block("block_35", Block::new);
        block36 = block("block_36", Block::new);
        block37 = block("block_37", Block::new);
        block38 = block("block_38", Block::new);
        block39 = block("block_39", Block::new);
        block40 = block("block_40", Block::new);
        block41 = block("block_41", Block::new);
        block42 = block("block_42", Block::new);
        block43 = block("block_43", Block::new);
        block44 = block("block_44", Block::new);
        block45 = block("block_45", Block::new);
        block46 = block("block_46", Block::new);
        block47 = block("block_47", Block::new);
        block48 = block("block_48", Block::new);
        block49 = block("block_49", Block::new);
        block50 = block("block_50", Block::new);
        block51 = block("block_51", Block::new);
        block52 = block("block_52", Block::new);
        block53 = block("block_53", Block::new);
        block54 = block("block_54", Block::new);
        block55 = block("block_55", Block::new);
        block56 = block("block_56", Block::new);
        block57 = block("block_57", Block::new);
        block58 = block("block_58", Block::new);
        block59 = block("block_59", Block::new);
        block60 = block("block_60", Block::new);
        block61 = block("block_61", Block::new);
        block62 = block("block_62", Block::new);
        block63 = block("block_63", Block::new);
        block64 = block("block_64", Block::new);
        block65 = block("block_65", Block::new);
        block66 = block("block_66", Block::new);
        block67 = block("block_67", Block::new);
        block68 = block("block_68", Block::new);
        block69 = block("block_69", Block::new);
        block70 = block("block_70", Block::new);
        block71 = block("block_71", Block::new);
        block72 = block("block_72", Block::new);
        block73 = block("block_73", Block::new);
        block74 = block("block_74", Block::new);
        block75 = block("block_75", Block::new);
        block76 = block("block_76", Block::new);
        block77 = block("block_77", Block::new);
        block78 = block("block_78", Block::new);
        block79 = block("block_79", Block::new);
        block80 = block("block_80", Block::new);
        block81 = block("block_81", Block::new);
        block82 = block("block_82", Block::new);
        block83 = block("block_83", Block::new);
        block84 = block("block_84", Block::new);
        block85 = block("block_85", Block::new);
        block86 = block("block_86", Block::new);
        block87 = block("block_87", Block::new);
        block88 = block("block_88", Block::new);
        block89 = block("block_89", Block::new);
        block90 = block("block_90", Block::new);
        block91 = block("block_91", Block::new);
        block92 = block("block_92", Block::new);
        block93 = block("block_93", Block::new);
        block94 = block("block_94", Block::new);
        block95 = block("block_95", Block::new);
        block96 = block("block_96", Block::new);
        block97 = block("block_97", Block::new);
        block98 = block("block_98", Block::new);
        block99 = block("block_99", Block::new);
        block100 = block("block_100", Block::new);
        block101 = block("block_101", Block::new);
        block102 = block("block_102", Block::new);
        block103 = block("block_103", Block::new);
        block104 = block("block_104", Block::new);
        block105 = block("block_105", Block::new);
        block106 = block("block_106", Block::new);
        block107 = block("block_107", Block::new);
        block108 = block("block_108", Block::new);
        block109 = block("block_109", Block::new);
        block110 = block("block_110", Block::new);
        block111 = block("block_111", Block::new);
        block112 = block("block_112", Block::new);
        block113 = block("block_113", Block::new);
        block114 = block("block_114", Block::new);
        block115 = block("block_115", Block::new);
        block116 = block("block_116", Block::new);
        block117 = block("block_117", Block::new);
        block118 = block("block_118", Block::new);
        block119 = block("block_119", Block::new);
        block120 = block("block_120", Block::new);
        block121 = block("block_121", Block::new);
        block122 = block("block_122", Block::new);
        block123 = block("block_123", Block::new);
        block124 = block("block_124", Block::new);
        block125 = block("block_125", Block::new);
        block126 = block("block_126", Block::new);
        block127 = block("block_127", Block::new);
        block128 = block("block_128", Block::new);
        block129 = block("block_129", Block::new);
        block130 = block("block_130", Block::new);
        block131 = block("block_131", Block::new);
        block132 = block("block_132", Block::new);
        block133 = block("block_133", Block::new);
        block134 = block("block_134", Block::new);
        block135 = block("block_135", Block::new);
        block136 = block("block_136", Block::new);
        block137 = block("block_137", Block::new);
        block138 = block("block_138", Block::new);
        block139 = block("block_139", Block::new);
        block140 = block("block_140", Block::new);
        block141 = block("block_141", Block::new);
        block142 = block("block_142", Block::new);
        block143 = block("block_143", Block::new);
        block144 = block("block_144", Block::new);
        block145 = block("block_145", Block::new);
        block146 = block("block_146", Block::new);
        block147 = block("block_147", Block::new);
        block148 = block("block_148", Block::new);
        block149 = block("block_149", Block::new);
        block150 = block("block_150", Block::new);
        block151 = block("block_151", Block::new);
        block152 = block("block_152", Block::new);
        block153 = block("block_153", Block::new);
        block154 = block("block_154", Block::new);
        block155 = block("block_155", Block::new);
        block156 = block("block_156", Block::new);
        block157 = block("block_157", Block::new);
        block158 = block("block_158", Block::new);
        block159 = block("block_159", Block::new);
        block160 = block("block_160", Block::new);
        block161 = block("block_161", Block::new);
        block162 = block("block_162", Block::new);
        block163 = block("block_163", Block::new);
        block164 = block("block_164", Block::new);
        block165 = block("block_165", Block::new);
        block166 = block("block_166", Block::new);
        block167 = block("block_167", Block::new);
        block168 = block("block_168", Block::new);
        block169 = block("block_169", Block::new);
        block170 = block("block_170", Block::new);
        block171 = block("block_171", Block::new);
        block172 = block("block_172", Block::new);
        block173 = block("block_173", Block::new);
        block174 = block("block_174", Block::new);
        block175 = block("block_175", Block::new);
        block176 = block("block_176", Block::new);
        block177 = block("block_177", Block::new);
        block178 = block("block_178", Block::new);
        block179 = block("block_179", Block::new);
        block180 = block("block_180", Block::new);
        block181 = block("block_181", Block::new);
        block182 = block("block_182", Block::new);
        block183 = block("block_183", Block::new);
        block184 = block("block_184", Block::new);
        block185 = block("block_185", Block::new);
        block186 = block("block_186", Block::new);
        block187 = block("block_187", Block::new);
        block188 = block("block_188", Block::new);
        block189 = block("block_189", Block::new);
        block190 = block("block_190", Block::new);
        block191 = block("block_191", Block::new);
        block192 = block("block_192", Block::new);
        block193 = block("block_193", Block::new);
        block194 = block("block_194", Block::new);
        block195 = block("block_195", Block::new);
        block196 = block("block_196", Block::new);
        block197 = block("block_197", Block::new);
        block198 = block("block_198", Block::new);
        block199 = block("block_199", Block::new);
        block200 = block("block_200", Block::new);
        block201 = block("block_201", Block::new);
        block202 = block("block_202", Block::new);
        block203 = block("block_203", Block::new);
        block204 = block("block_204", Block::new);
        block205 = block("block_205", Block::new);
        block206 = block("block_206", Block::new);
        block207 = block("block_207", Block::new);
        block208 = block("block_208", Block::new);
        block209 = block("block_209", Block::new);
        block210 = block("block_210", Block::new);
        block211 = block("block_211", Block::new);
        block212 = block("block_212", Block::new);
        block213 = block("block_213", Block::new);
        block214 = block("block_214", Block::new);
        block215 = block("block_215", Block::new);
        block216 = block("block_216", Block::new);
        block217 = block("block_217", Block::new);
        block218 = block("block_218", Block::new);
        block219 = block("block_219", Block::new);
        block220 = block("block_220", Block::new);
        block221 = block("block_221", Block::new);
        block222 = block("block_222", Block::new);
        block223 = block("block_223", Block::new);
        block224 = block("block_224", Block::new);
        block225 = block("block_225", Block::new);
        block226 = block("block_226", Block::new);
        block227 = block("block_227", Block::new);
        block228 = block("block_228", Block::new);
        block229 = block("block_229", Block::new);
        block230 = block("block_230", Block::new);
        block231 = block("block_231", Block::new);
        block232 = block("block_232", Block::new);
        block233 = block("block_233", Block::new);
        block234 = block("block_234", Block::new);
        block235 = block("block_235", Block::new);
        block236 = block("block_236", Block::new);
        block237 = block("block_237", Block::new);
        block238 = block("block_238", Block::new);
        block239 = block("block_239", Block::new);
        block240 = block("block_240", Block::new);
        block241 = block("block_241", Block::new);
        block242 = block("block_242", Block::new);
        block243 = block("block_243", Block::new);
        block244 = block("block_244", Block::new);
        block245 = block("block_245", Block::new);
        block246 = block("block_246", Block::new);
        block247 = block("block_247", Block::new);
        block248 = block("block_248", Block::new);
        block249 = block("block_249", Block::new);
        block250 = block("block_250", Block::new);
        block251 = block("block_251", Block::new);
        block252 = block("block_252", Block::new);
        block253 = block("block_253", Block::new);
        block254 = block("block_254", Block::new);
        block255 = block("block_255", Block::new);
        block256 = block("block_256", Block::new);
        block257 = block("block_257", Block::new);
        block258 = block("block_258", Block::new);
        block259 = block("block_259", Block::new);
        block260 = block("block_260", Block::new);
        block261 = block("block_261", Block::new);
        block262 = block("block_262", Block::new);
        block263 = block("block_263", Block::new);
        block264 = block("block_264", Block::new);
        block265 = block("block_265", Block::new);
        block266 = block("block_266", Block::new);
        block267 = block("block_267", Block::new);
        block268 = block("block_268", Block::new);
        block269 = block("block_269", Block::new);
        block270 = block("block_270", Block::new);
        block271 = block("block_271", Block::new);
        block272 = block("block_272", Block::new);
        block273 = block("block_273", Block::new);
        block274 = block("block_274", Block::new);
        block275 = block("block_275", Block::new);
        block276 = block("block_276", Block::new);
        block277 = block("block_277", Block::new);
        block278 = block("block_278", Block::new);
        block279 = block("block_279", Block::new);
        block280 = block("block_280", Block::new);
        block281 = block("block_281", Block::new);
        block282 = block("block_282", Block::new);
        block283 = block("block_283", Block::new);
        block284 = block("block_284", Block::new);
        block285 = block("block_285", Block::new);
        block286 = block("block_286", Block::new);
        block287 = block("block_287", Block::new);
        block288 = block("block_288", Block::new);
        block289 = block("block_289", Block::new);
        block290 = block("block_290", Block::new);
        block291 = block("block_291", Block::new);
        block292 = block("block_292", Block::new);
        block293 = block("block_293", Block::new);
        block294 = block("block_294", Block::new);
        block295 = block("block_295", Block::new);
        block296 = block("block_296", Block::new);
        block297 = block("block_297", Block::new);
        block298 = block("block_298", Block::new);
        block299 = block("block_299", Block::new);
        block300 = block("block_300", Block::new);
        block301 = block("block_301", Block::new);
        block302 = block("block_302", Block::new);
        block303 = block("block_303", Block::new);
        block304 = block("block_304", Block::new);
        block305 = block("block_305", Block::new);
        block306 = block("block_306", Block::new);
        block307 = block("block_307", Block::new);
        block308 = block("block_308", Block::new);
        block309 = block("block_309", Block::new);
        block310 = block("block_310", Block::new);
        block311 = block("block_311", Block::new);
        block312 = block("block_312", Block::new);
        block313 = block("block_313", Block::new);
        block314 = block("block_314", Block::new);
        block315 = block("block_315", Block::new);
        block316 = block("block_316", Block::new);
        block317 = block("block_317", Block::new);
        block318 = block("block_318", Block::new);
        block319 = block("block_319", Block::new);
        block320 = block("block_320", Block::new);
        block321 = block("block_321", Block::new);
        block322 = block("block_322", Block::new);
        block323 = block("block_323", Block::new);
        // The factory builds a ModLiquidBlock around ModFluids.waterFlowing, which the lambda
        // reads only when it is applied. The cast succeeds only if block() returns a LiquidBlock;
        // otherwise a ClassCastException ends class initialization here, and the blocks after this
        // line are never created.
        liquidBlock = (LiquidBlock) block("liquid_block", p -> new ModLiquidBlock(ModFluids.waterFlowing, p));
        block324 = block("block_324", Block::new);
        block325 = block("block_325", Block::new);
        block326 = block("block_326", Block::new);
        block327 = block("block_327", Block::new);
        block328 = block("block_328", Block::new);
        block329 = block("block_329", Block::new);
        block330 = block("block_330", Block::new);
        block331 = block("block_331", Block::new);
        block332 = block("block_332", Block::new);
        block333 = block("block_333", Block::new);
        block334 = block("block_334", Block::new);
        block335 = block("block_335", Block::new);
        block336 = block("block_336", Block::new);
        block337 = block("block_337", Block::new);
        block338 = block("block_338", Block::new);
        block339 = block("block_339", Block::new);
        block340 = block("block_340", Block::new);
        block341 = block("block_341", Block::new);
        block342 = block("block_342", Block::new);
        block343 = block("block_343", Block::new);
        block344 = block("block_344", Block::new);
        block345 = block("block_345", Block::new);
        block346 = block("block_346", Block::new);
        block347 = block("block_347", Block::new);
        block348 = block("block_348", Block::new);
        block349 = block("block_349", Block::new);
        block350 = block("block_350", Block::new);
        block351 = block("block_351", Block::new);
        block352 = block("block_352", Block::new);
        block353 = block("block_353", Block::new);
        block354 = block("block_354", Block::new);
        block355 = block("block_355", Block::new);
        block356 = block("block_356", Block::new);
        block357 = block("block_357", Block::new);
        block358 = block("block_358", Block::new);
        block359 = block("block_359", Block::new);
        block360 = block("block_360", Block::new);
        block361 = block("block_361", Block::new);
        block362 = block("block_362", Block::new);
        block363 = block("block_363", Block::new);
        block364 = block("block_364", Block::new);
        block365 = block("block_365", Block::new);
        block366 = block("block_366", Block::new);
        block367 = block("block_367", Block::new);
        block368 = block("block_368", Block::new);
        block369 = block("block_369", Block::new);
        block370 = block("block_370", Block::new);
        block371 = block("block_371", Block::new);
        block372 = block("block_372", Block::new);
        block373 = block("block_373", Block::new);
        block374 = block("block_374", Block::new);
        block375 = block("block_375", Block::new);
        block376 = block("block_376", Block::new);
        block377 = block("block_377", Block::new);
        block378 = block("block_378", Block::new);
        block379 = block("block_379", Block::new);
        block380 = block("block_380", Block::new);
        block381 = block("block_381", Block::new);
        block382 = block("block_382", Block::new);
        block383 = block("block_383", Block::new);
        block384 = block("block_384", Block::new);
        block385 = block("block_385", Block::new);
        block386 = block("block_386", Block::new);
        block387 = block("block_387", Block::new);
        block388 = block("block_388", Block::new);
        block389 = block("block_389", Block::new);
        block390 = block("block_390", Block::new);
        block391 = block("block_391", Block::new);
        block392 = block("block_392", Block::new);
        block393 = block("block_393", Block::new);
        block394 = block("block_394", Block::new);
        block395 = block("block_395", Block::new);
        block396 = block("block_396", Block::new);
        block397 = block("block_397", Block::new);
        block398 = block("block_398", Block::new);
        block399 = block("block_399", Block::new);
        block400 = block("block_400", Block::new);
        block401 = block("block_401", Block::new);
        block402 = block("block_402", Block::new);
        block403 = block("block_403", Block::new);
        block404 = block("block_404", Block::new);
        block405 = block("block_405", Block::new);
        block406 = block("block_406", Block::new);
        block407 = block("block_407", Block::new);
        block408 = block("block_408", Block::new);
        block409 = block("block_409", Block::new);
        block410 = block("block_410", Block::new);
        block411 = block("block_411", Block::new);
        block412 = block("block_412", Block::new);
        block413 = block("block_413", Block::new);
        block414 = block("block_414", Block::new);
        block415 = block("block_415", Block::new);
        block416 = block("block_416", Block::new);
        block417 = block("block_417", Block::new);
        block418 = block("block_418", Block::new);
        block419 = block("block_419", Block::new);
        block420 = block("block_420", Block::new);
        block421 = block("block_421", Block::new);
        block422 = block("block_422", Block::new);
        block423 = block("block_423", Block::new);
        block424 = block("block_424", Block::new);
        block425 = block("block_425", Block::new);
        block426 = block("block_426", Block::new);
        block427 = block("block_427", Block::new);
        block428 = block("block_428", Block::new);
        block429 = block("block_429", Block::new);
        block430 = block("block_430", Block::new);
        block431 = block("block_431", Block::new);
        block432 = block("block_432", Block::new);
        block433 = block("block_433", Block::new);
        block434 = block("block_434", Block::new);
        block435 = block("block_435", Block::new);
        block436 = block("block_436", Block::new);
        block437 = block("block_437", Block::new);
        block438 = block("block_438", Block::new);
        block439 = block("block_439", Block::new);
        block440 = block("block_440", Block::new);
        block441 = block("block_441", Block::new);
        block442 = block("block_442", Block::new);
        block443 = block("block_443", Block::new);
        block444 = block("block_444", Block::new);
        block445 = block("block_445", Block::new);
        block446 = block("block_446", Block::new);
        block447 = block("block_447", Block::new);
        block448 = block("block_448", Block::new);
        block449 = block("block_449", Block::new);
        block450 = block("block_450", Block::new);
        block451 = block("block_451", Block::new);
        block452 = block("block_452", Block::new);
        block453 = block("block_453", Block::new);
        block454 = block("block_454", Block::new);
        block455 = block("block_455", Block::new);
        block456 = block("block_456", Block::new);
        block457 = block("block_457", Block::new);
        block458 = block("block_458", Block::new);
        block459 = block("block_459", Block::new);
        block460 = block("block_460", Block::new);
        block461 = block("block_461", Block::new);
        block462 = block("block_462", Block::new);
        block463 = block("block_463", Block::new);
        block464 = block("block_464", Block::new);
        block465 = block("block_465", Block::new);
        block466 = block("block_466", Block::new);
        block467 = block("block_467", Block::new);
        block468 = block("block_468", Block::new);
        // The EnumMap keeps its keys in DyeColor ordinal order and does not accept null keys. That
        // matches the loop below, which puts exactly one entry for each constant.
        Map<DyeColor, Block> byColor = new EnumMap<>(DyeColor.class);
        // The loop walks DyeColor.values() in declaration order, so the coloured blocks register
        // in that order, after block468 and before block469.
        for (DyeColor color : DyeColor.values()) {
            // The path is the colour's getName() plus "_block", so DyeColor.RED gives "red_block".
            // The enhanced for creates a fresh effectively final color on each pass, so every
            // DyeColoredBlock gets its own colour even if the registrar applies the factory later.
            byColor.put(color, block(color.getName() + "_block", p -> new DyeColoredBlock(p, color)));
        }
        // The map is assigned to the final field only after the loop ends, so the field never
        // refers to a partly filled map.
        blocksByDyeColor = byColor;
        block469 = block("block_469", Block::new);
        block470 = block("block_470", Block::new);
        block471 = block("block_471", Block::new);
        block472 = block("block_472", Block::new);
        block473 = block("block_473", Block::new);
        block474 = block("block_474", Block::new);
        block475 = block("block_475", Block::new);
        block476 = block("block_476", Block::new);
        block477 = block("block_477", Block::new);
        block478 = block("block_478", Block::new);
        block479 = block("block_479", Block::new);
        block480 = block("block_480", Block::new);
        block481 = block("block_481", Block::new);
        block482 = block("block_482", Block::new);
        block483 = block("block_483", Block::new);
        // Eight bar blocks, filled in index order.
        Block[] bars = new Block[8];
        // For i from 0 through 7 the path is "bars_" + i, giving "bars_0" up to "bars_7". The
        // array length bounds both the loop and the names, so changing the size changes how many
        // paths are registered.
        for (int i = 0; i < bars.length; i++) {
            bars[i] = block("bars_" + i, IronBarsBlock::new);
        }
        // The array reaches BlockGroup only after every slot is filled, so it holds no null entry.
        blockGroup = new BlockGroup(bars);
    }

    /**
     * The array is declared without an initializer and is not written anywhere in this class, so
     * until something assigns it, the field holds null.
     */
    private static String[] strings;

    /**
     * Builds a light-level function for states that have the LIT property. A lit state yields i,
     * and an unlit one yields the fixed value of the constant expression on the else branch. For
     * example, lightWhenLit(15) returns 15 for any state whose LIT is true. The property is read
     * with getValue, so applying the function to a state without LIT throws instead of returning a
     * default. i is passed through unchecked, so the caller must keep it within the game's light
     * range of 0 to 15.
     */
    public static ToIntFunction<BlockState> lightWhenLit(int i) {
        // The lambda captures i, so each call to lightWhenLit yields an independent function. The
        // unlit branch ignores i entirely.
        return state -> state.getValue(BlockStateProperties.LIT) ? i : (0xe40332b3 | 0xe40332b3) & (0x1bfccd4c | 0x1bfccd4c);
    }

    /**
     * The signature matches a block-state predicate taking BlockState, BlockGetter and BlockPos,
     * but all three arguments are ignored. The result comes only from a constant expression, so it
     * is the same for every state, level and position.
     */
    public static boolean alwaysTrue(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return (0xafeecab7 & 0x50113549 | 0xafeecab6 & 0x50113548) != 0;
    }

    /**
     * This spawn check has an extra entity-type argument and returns Boolean.TRUE for every input,
     * so any entity type passes at any state and position.
     */
    private static Boolean alwaysSpawn(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        return Boolean.TRUE;
    }

    /**
     * The counterpart of alwaysSpawn: it returns Boolean.FALSE for every combination of arguments.
     * The boxed Boolean return type lets it fill the same spawn-check slot.
     */
    private static Boolean neverSpawn(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        return Boolean.FALSE;
    }

    /**
     * Like alwaysTrue, it ignores all three arguments. The boolean comes from a constant
     * expression that XORs two longs, narrows the result to int and compares it with zero, so the
     * answer never depends on game state.
     */
    public static boolean alwaysFalse(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return (int) (0xbe49909572ae3ce4L ^ 0x72ae3ce4L) != 0;
    }

    /**
     * Tests the entity type by identity against EntityTypes.OCELOT and EntityTypes.PARROT. Either
     * match selects the first constant expression; any other type, null included, selects the
     * second. State, level and position are ignored, so the answer depends only on the entity
     * type.
     */
    public static Boolean spawnsOnlyOcelotOrParrot(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        // Because the check uses ==, only those exact EntityType instances select the first
        // branch. Each branch's boolean is fixed by its own constant expression rather than by the
        // comparison result.
        return entityType == EntityTypes.OCELOT || entityType == EntityTypes.PARROT ? (0x6f999505 & 0x90666afb | 0x6f999504 & 0x90666afa) != 0 : (int) (0x6bdf1d7a7262a6f9L ^ 0x7262a6f9L) != 0;
    }

    /**
     * A preset for blocks that can be walked through. noCollision removes the collision shape,
     * strength with one argument sets both destroy time and explosion resistance to the same
     * value, and PushReaction.POPPED makes a piston destroy the block instead of moving it.
     */
    private static Properties nonCollidingProperties() {
        // Properties.of() starts a new builder on each call, so callers can chain further settings
        // onto the result without affecting blocks built from other calls.
        return Properties.of()
                .noCollision()
                .strength(Float.intBitsToFloat(0xaad599fc ^ 0x95d599fc))
                .pushReaction(PushReaction.POPPED);
    }

    /**
     * Properties for axis-oriented blocks whose map colour depends on orientation: a state with
     * AXIS Y shows mapColor, and one lying along X or Z shows mapColor2. For example, an upright
     * pillar uses mapColor, while the same block placed sideways uses mapColor2. The colour
     * function calls getValue on RotatedPillarBlock.AXIS, so these Properties suit only blocks
     * whose states carry that property.
     */
    private static Properties axisMapColorProperties(MapColor mapColor, MapColor mapColor2) {
        // The colour lambda is evaluated per state, not once. The preset also sets the bass
        // note-block instrument, wooden sounds, a fixed strength, and lets lava set the block on
        // fire.
        return Properties.of()
                .mapColor(
                        (Function<BlockState, MapColor>)blockState -> blockState.getValue(RotatedPillarBlock.AXIS) == Direction.Axis.Y ? mapColor : mapColor2
                )
                .instrument(NoteBlockInstrument.BASS)
                .strength(Float.intBitsToFloat(0x992e3384 ^ 0xd92e3384))
                .sound(SoundType.WOOD)
                .ignitedByLava();
    }

    /**
     * This preset matches axisMapColorProperties except that the caller picks the SoundType, and
     * its strength comes from its own constant expression. The two presets stay consistent only if
     * they are edited together.
     */
    private static Properties axisSoundProperties(MapColor mapColor, MapColor mapColor2, SoundType soundType) {
        return Properties.of()
                .mapColor(
                        (Function<BlockState, MapColor>)blockState -> blockState.getValue(RotatedPillarBlock.AXIS) == Direction.Axis.Y ? mapColor : mapColor2
                )
                .instrument(NoteBlockInstrument.BASS)
                .strength(Float.intBitsToFloat(0xe3288762 ^ 0xa3288762))
                .sound(soundType)
                .ignitedByLava();
    }

    /**
     * A preset for fragile blocks. instabreak makes the block break at once, noOcclusion stops it
     * from hiding the faces of neighbouring blocks, and PushReaction.POPPED makes pistons destroy
     * it rather than move it. A new Properties is returned on each call.
     */
    private static Properties instantBreakProperties() {
        return Properties.of()
                .instabreak()
                .noOcclusion()
                .pushReaction(PushReaction.POPPED);
    }

    /**
     * Builds a StairBlock registered under hen that copies block2. Properties.ofLegacyCopy(block2)
     * is evaluated at call time, while the stair's base state, block2.defaultBlockState(), is read
     * only when the factory is applied. block2 must therefore be constructed before this call.
     * Registration goes through registerNamespacedBlockWithItem, the same registrar method that
     * block() uses.
     */
    private static Block registerCopyBlock(String hen, Block block2) {
        // The base state is block2's default state, not any particular variant of it, so the stair
        // takes its behaviour from block2's unmodified default state.
        return BlockRegistrar.registerNamespacedBlockWithItem(
                hen, p -> new StairBlock(block2.defaultBlockState(), p), Properties.ofLegacyCopy(block2)
        );
    }

    /**
     * Builds the same stair as registerCopyBlock, but registers it through
     * registerDefaultBlockWithItem. The two helpers differ only in which registrar method receives
     * the path, factory and copied Properties.
     */
    private static Block registerCopyBlockVariant(String hen, Block block2) {
        return BlockRegistrar.registerDefaultBlockWithItem(
                hen, p -> new StairBlock(block2.defaultBlockState(), p), Properties.ofLegacyCopy(block2)
        );
    }

    /**
     * Creates fresh Properties that reuse block's loot table and, when bl is true, its description
     * id. A block built from them therefore drops what block drops and, with bl set, shows under
     * the same translation key. Nothing else is copied: strength, sound, colour and shape start
     * from defaults. For example, copyLootProperties(x, false) gives default Properties plus x's
     * loot table, and copyLootProperties(x, true) also takes x's description id.
     */
    public static Properties copyLootProperties(Block block, boolean bl) {
        block.properties();
        // The loot table key is taken from block when this method runs.
        Properties properties2 = Properties.of().overrideLootTable(block.getLootTable());
        // With bl false the description id stays at its default, so the new block keeps its own
        // name while still sharing block's drops.
        if (bl) {
            properties2 = properties2.overrideDescription(block.getDescriptionId());
        }

        // The result is the builder after the optional override, so callers can keep chaining
        // settings onto it.
        return properties2;
    }

    // Registers a block of the mod under the given path, with its block item.
    private static Block block(String path, Function<Properties, Block> factory) {
        // Properties.of() yields a new instance per call, so no two blocks made through this
        // helper share one Properties object. Nothing beyond the defaults is set here; any
        // per-block setting has to come from the factory or the registrar.
        return BlockRegistrar.registerNamespacedBlockWithItem(path, factory, Properties.of());
    }

    /**
     * The body is empty, but the first call still has an effect: invoking a static method
     * initializes ModBlocks2, which runs every field initializer and the static block and so
     * creates all the blocks above. Later calls do nothing.
     */
    public static void noOp() {
    }

    /**
     * The signature matches a state predicate with an extra AABB argument, which is ignored along
     * with the level and position. The method reads the LAYERS property, whose values run from 1
     * to 8 in the game, and returns one of two constant booleans depending on whether the layer
     * count reaches a threshold set by a constant expression. The state must carry
     * SnowLayerBlock.LAYERS, or getValue throws.
     */
    private static boolean layersAtLeast(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, AABB aABB) {
        // The Integer cast unboxes getValue's result for the >= comparison. The threshold and both
        // outcomes are constant expressions, so only the layer count changes the result.
        return (Integer)blockState.getValue(SnowLayerBlock.LAYERS) >= (0x599f63ad & 0xa6609c5a | 0x599f63a5 & 0xa6609c52) ? (0x58f62940 & 0xa709d6be | 0x58f62941 & 0xa709d6bf) != 0 : (int) (0x2ed2f361f546110L ^ 0x1f546110L) != 0;
    }

    // Decodes an obfuscated string constant in place.
    private static String decryptString(
            char[] encryptedContent, long salt1, int rotationAmount) {
        // key starts as rotationAmount and changes after every character, so the mask for each
        // position depends on all positions before it. The loop must therefore run from index 0
        // upward over the whole array to reproduce the same sequence.
        int key = rotationAmount;
        // An empty array skips the loop and produces an empty String.
        for (int i = 0; i < encryptedContent.length; i++) {
            // Each char is XORed in place with the low 16 bits of key ^ (int) salt1 ^ ~i, so the
            // caller's array is modified. The mask sequence does not depend on the contents, so
            // running the same arguments over the result a second time restores the original
            // chars.
            encryptedContent[i] ^= key ^ (int) salt1 ^ ~i;
            // The key is rotated left by 3 bits and mixed with i times a fixed multiplier. The int
            // multiplication overflows and wraps as Java defines, so the sequence is identical on
            // every JVM.
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            // salt1 is a local copy of the long argument, and the change does not reach the
            // caller. Only its low 32 bits feed the mask, through the (int) cast above.
            salt1 ^= i;
        }
        // The String is built from the already transformed array, so the returned text matches the
        // array's contents at this point.
        return new String(encryptedContent);
    }

}
