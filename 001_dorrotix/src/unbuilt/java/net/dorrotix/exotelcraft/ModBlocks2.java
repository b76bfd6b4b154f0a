package net.dorrotix.exotelcraft;

import java.util.Map;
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
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;

/**
 * This annotation is on the type itself, not on any field. It does not mark the individual fields
 * below as non-null.
 */
@NotNull
public class ModBlocks2
{
    public static final Block immovableGlass;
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
     * The numbered fields run from block15 to block483 with no gaps. liquidBlock and
     * blocksByDyeColor sit between them without taking a number, so the next name after block323
     * is block324. Adding a field in the middle means renumbering or breaking this sequence.
     * Because the fields are public, callers refer to them by name, and a rename breaks every one
     * of those callers.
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
     * This field is declared as LiquidBlock rather than Block, so callers can use LiquidBlock
     * members without a cast. Widening it to Block would break those uses.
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
     * Keyed by the DyeColor enum. final fixes only the map reference, not which entries the map
     * holds. Looking up a color that has no entry returns null through Map.get, so callers must
     * handle a missing color.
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
     * The type here is BlockGroup, not Block. It is resolved from this package, since there is no
     * import for it.
     */
    public static final BlockGroup blockGroup;
    /**
     * This is the only private field and the only one that is not final. Only code inside this
     * class can reassign it, and it may be reassigned after class initialization.
     */
    private static String[] strings;

    /**
     * The returned function reads LIT, so it only works for blocks whose state includes that
     * property; otherwise getValue throws.
     */
    public static ToIntFunction<BlockState> lightWhenLit(int i) {
        return state -> state.getValue(BlockStateProperties.LIT) ? i : (0xe40332b3 | 0xe40332b3) & (0x1bfccd4c | 0x1bfccd4c);
    }

    public static boolean alwaysTrue(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return (0xafeecab7 & 0x50113549 | 0xafeecab6 & 0x50113548) != 0;
    }

    private static Boolean alwaysSpawn(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        return Boolean.TRUE;
    }

    private static Boolean neverSpawn(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        return Boolean.FALSE;
    }

    public static boolean alwaysFalse(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return (int) (0xbe49909572ae3ce4L ^ 0x72ae3ce4L) != 0;
    }

    /**
     * Only entity type identity is compared, so any other type, including subclasses or modded
     * mobs, takes the second branch.
     */
    public static Boolean spawnsOnlyOcelotOrParrot(BlockState state, BlockGetter blockGetter, BlockPos blockPos, EntityType<?> entityType) {
        return entityType == EntityTypes.OCELOT || entityType == EntityTypes.PARROT ? (0x6f999505 & 0x90666afb | 0x6f999504 & 0x90666afa) != 0 : (int) (0x6bdf1d7a7262a6f9L ^ 0x7262a6f9L) != 0;
    }

    private static Properties nonCollidingProperties() {
        return Properties.of()
                .noCollision()
                .strength(Float.intBitsToFloat(0xaad599fc ^ 0x95d599fc))
                .pushReaction(PushReaction.POPPED);
    }

    /**
     * Upright logs (Y axis) show the first map colour, and sideways ones show the second.
     */
    private static Properties axisMapColorProperties(MapColor mapColor, MapColor mapColor2) {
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
     * Same as axisMapColorProperties, but the caller picks the sound instead of it being fixed to
     * wood.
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

    private static Properties instantBreakProperties() {
        return Properties.of()
                .instabreak()
                .noOcclusion()
                .pushReaction(PushReaction.POPPED);
    }

    /**
     * The new stair block copies its properties from block2 and uses block2's default state as its
     * base state.
     */
    private static Block registerCopyBlock(String hen, Block block2) {
        return BlockRegistrar.registerNamespacedBlockWithItem(
                hen, p -> new ModStairBlock(block2.defaultBlockState(), p), Properties.ofLegacyCopy(block2)
        );
    }

    /**
     * Differs from registerCopyBlock only in the registry call used.
     */
    private static Block registerCopyBlockVariant(String hen, Block block2) {
        return BlockRegistrar.registerDefaultBlockWithItem(
                hen, p -> new ModStairBlock(block2.defaultBlockState(), p), Properties.ofLegacyCopy(block2)
        );
    }

    /**
     * The new properties take their loot table from block, and also take its description id when
     * bl is true.
     */
    public static Properties copyLootProperties(Block block, boolean bl) {
        // The result of this call is discarded.
        block.properties();
        Properties properties2 = Properties.of().overrideLootTable(block.getLootTable());
        if (bl) {
            properties2 = properties2.overrideDescription(block.getDescriptionId());
        }

        return properties2;
    }

    public static void noOp() {
    }

    /**
     * Reads LAYERS from LayeredBlock, so the state must have that property.
     */
    private static boolean layersAtLeast(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos, AABB aABB) {
        return (Integer)blockState.getValue(LayeredBlock.LAYERS) >= (0x599f63ad & 0xa6609c5a | 0x599f63a5 & 0xa6609c52) ? (0x58f62940 & 0xa709d6be | 0x58f62941 & 0xa709d6bf) != 0 : (int) (0x2ed2f361f546110L ^ 0x1f546110L) != 0;
    }

    // Decodes an obfuscated string constant in place.
    private static String decryptString(
            char[] encryptedContent, long salt1, int rotationAmount) {
        // The key and salt change after every character, so characters must be processed strictly
        // in order from index zero; decoding a slice on its own gives different output.
        int key = rotationAmount;
        for (int i = 0; i < encryptedContent.length; i++) {
            // This overwrites the caller's array, so the same array decoded twice does not give
            // the same text again.
            encryptedContent[i] ^= key ^ (int) salt1 ^ ~i;
            // Integer multiplication here wraps on overflow, which is part of the key schedule and
            // must stay int arithmetic.
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            // Only the low 32 bits of salt1 feed the XOR above, so changes to its high bits have
            // no effect.
            salt1 ^= i;
        }
        return new String(encryptedContent);
    }

}
