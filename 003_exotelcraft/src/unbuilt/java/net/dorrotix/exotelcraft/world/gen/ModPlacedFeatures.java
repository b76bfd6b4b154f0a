/*
 * Declares keys for placed features and, in bootstrap, wraps each configured feature from
 * ModConfiguredFeatures in an ordered chain of placement modifiers. The chain decides how many
 * positions are tried per chunk and which of them survive. Trees share one chain from
 * ExotelTreeCheckArea, prefixed by a count. The well, geode and dripstone entries spell their
 * chains out through the method_40370 helper.
 */
package net.dorrotix.exotelcraft.world.gen;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_5321;
import net.minecraft.class_5450;
import net.minecraft.class_5843;
import net.minecraft.class_5934;
import net.minecraft.class_6019;
import net.minecraft.class_6728;
import net.minecraft.class_6732;
import net.minecraft.class_6792;
import net.minecraft.class_6793;
import net.minecraft.class_6795;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_6799;
import net.minecraft.class_6817;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class ModPlacedFeatures {
    /**
     * These keys live in the placed-feature registry field_41245, separate from the
     * configured-feature keys. That is why names such as "exotel_dripstone_cluster" can be reused
     * without a clash.
     */
    public static final class_5321<class_6796> BLOGRE_PLACED = registerKey("blogre_placed");
    public static final class_5321<class_6796> REDIGRE_PLACED = registerKey("redigre_placed");
    public static final class_5321<class_6796> FLONRE_PLACED = registerKey("flonre_placed");
    public static final class_5321<class_6796> FIRSUN_PLACED = registerKey("firsun_placed");

    public static final class_5321<class_6796> WILD_CHERRY_PLACED = registerKey("cherry_placed");

    public static final class_5321<class_6796> ALPHA_PLACED = registerKey("alpha_placed");
    public static final class_5321<class_6796> EXOTEL_DRIPSTONE_CLUSTER = registerKey("exotel_dripstone_cluster");
    public static final class_5321<class_6796> EXOTEL_LARGE_DRIPSTONE = registerKey("exotel_large_dripstone");
    public static final class_5321<class_6796> EXOTEL_POINTED_DRIPSTONE = registerKey("exotel_pointed_dripstone");
    public static final class_5321<class_6796> SHADOW_DESERT_WELL = registerKey("shadow_desert_well");

    public static final class_5321<class_6796> BLUE_CRYSTAL_GEODE = registerKey("blue_crystal_geode");

    // Tree placement on dry surface where the given sapling could survive
    private static List<class_6797> ExotelTreeCheckArea(class_2680 sapling) {
        return List.of(
                class_5450.method_39639(),
                class_5934.method_39662(0),
                class_6817.field_36081,
                class_6817.method_40365(sapling.method_26204()),
                class_6792.method_39614()
        );
    }

    /**
     * The order matters, because each modifier acts on the positions the previous one produced.
     * The count first multiplies the starting position, and then come in-chunk spreading, the
     * water-depth filter, heightmap snapping, the sapling survival test and the biome check.
     * ImmutableList.of rejects null elements, so a null count fails here.
     */
    private static List<class_6797> ExotelTreeCheckArea(class_6797 count, class_2680 sapling) {
        return ImmutableList.of(
                count,
                class_5450.method_39639(),
                class_5934.method_39662(0),
                class_6817.field_36081,
                class_6817.method_40365(sapling.method_26204()),
                class_6792.method_39614()

        );
    }
    public static class_5321<class_6796> registerKey(String name) {
        return class_5321.method_29179(class_7924.field_41245, Exotelcraft.prefix(name));
    }

    /**
     * The configured-feature lookup is fetched once. Each ModConfiguredFeatures key is resolved
     * through method_46747 into the holder that the placed feature wraps.
     */
    public static void bootstrap(class_7891<class_6796> context) {
        class_7871<class_2975<?, ?>> holdergetter = context.method_46799(class_7924.field_41239);

        // method_39736(7, 0.1F, 2) gives 7 trees per chunk, or 7 + 2 = 9 on a one-in-ten roll. The
        // other trees keep the same chance and extra amount with base counts of 2, 6, 5, 5 and 4.
        context.method_46838(BLOGRE_PLACED, new class_6796(holdergetter.method_46747(ModConfiguredFeatures.BLOGRE),
                ExotelTreeCheckArea(class_6817.method_39736(7, 0.1F, 2), ModBlocks.BLOGRE_SAPLING.defaultBlockState())));

        context.method_46838(REDIGRE_PLACED, new class_6796(holdergetter.method_46747(ModConfiguredFeatures.REDIGRE),
                ExotelTreeCheckArea(class_6817.method_39736(2, 0.1F, 2), ModBlocks.REDIGRE_SAPLING.defaultBlockState())));

        context.method_46838(FLONRE_PLACED, new class_6796(holdergetter.method_46747(ModConfiguredFeatures.FLONRE),
                ExotelTreeCheckArea(class_6817.method_39736(6, 0.1F, 2), ModBlocks.FLONRE_SAPLING.defaultBlockState())));

        // The survival test reduces the sapling state to its block with method_26204, so only the
        // block, not its state, affects where trees may stand.
        context.method_46838(FIRSUN_PLACED, new class_6796(holdergetter.method_46747(ModConfiguredFeatures.FIRSUN),
                ExotelTreeCheckArea(class_6817.method_39736(5, 0.1F, 2), ModBlocks.FIRSUN_SAPLING.defaultBlockState())));

        context.method_46838(WILD_CHERRY_PLACED, new class_6796(holdergetter.method_46747(ModConfiguredFeatures.WILD_CHERRY),
                ExotelTreeCheckArea(class_6817.method_39736(5, 0.1F, 2), ModBlocks.WILD_CHERRY_SAPLING.defaultBlockState())));

        context.method_46838(ALPHA_PLACED, new class_6796(holdergetter.method_46747(ModConfiguredFeatures.ALPHA),
                ExotelTreeCheckArea(class_6817.method_39736(4, 0.1F, 2), class_2246.field_10394.method_9564())));

        // A rarity of 1000 keeps on average one chunk in a thousand. The surviving position is
        // spread within the chunk, snapped to the field_36081 heightmap and checked against the
        // biome last.
        class_6817.method_40370(context, SHADOW_DESERT_WELL, holdergetter.method_46747(ModConfiguredFeatures.SHADOW_DESERT_WELL),
                class_6799.method_39659(1000),
                class_5450.method_39639(),
                class_6817.field_36081,
                class_6792.method_39614()
        );

        // This runs in one chunk in 24. The height is picked uniformly between 6 blocks above the
        // world bottom and the absolute height 30.
        class_6817.method_40370(context,
                BLUE_CRYSTAL_GEODE,
                holdergetter.method_46747(ModConfiguredFeatures.BLUE_CRYSTAL_GEODE),
                class_6799.method_39659(24),
                class_5450.method_39639(),
                class_6795.method_39634(class_5843.method_33846(6), class_5843.method_33841(30)),
                class_6792.method_39614()
        );

        // field_36086 spreads positions over the whole height range, bottom to top, with 48 to 96
        // attempts per chunk. The cluster feature itself decides whether each spot fits.
        class_6817.method_40370(
                context,
                EXOTEL_DRIPSTONE_CLUSTER,
                holdergetter.method_46747(ModConfiguredFeatures.EXOTEL_DRIPSTONE_CLUSTER),
                class_6793.method_39624(class_6019.method_35017(48, 96)),
                class_5450.method_39639(),
                class_6817.field_36086,
                class_6792.method_39614()
        );
        // This is the same chain as the cluster with fewer attempts, 10 to 48 per chunk.
        class_6817.method_40370(
                context,
                EXOTEL_LARGE_DRIPSTONE,
                holdergetter.method_46747(ModConfiguredFeatures.EXOTEL_LARGE_DRIPSTONE),
                class_6793.method_39624(class_6019.method_35017(10, 48)),
                class_5450.method_39639(),
                class_6817.field_36086,
                class_6792.method_39614()
        );
        // The two count stages multiply: 192 to 256 positions each expand into 1 to 5 copies, for
        // example 200 × 3 = 600 attempts, with a range of 192 to 1280. Copies are nudged by
        // clamped normal offsets, horizontally with mean 0 and deviation 3 kept within -10..10,
        // and vertically with deviation 0.6 kept within -2..2, before the biome check.
        class_6817.method_40370(
                context,
                EXOTEL_POINTED_DRIPSTONE,
                holdergetter.method_46747(ModConfiguredFeatures.EXOTEL_POINTED_DRIPSTONE),
                class_6793.method_39624(class_6019.method_35017(192, 256)),
                class_5450.method_39639(),
                class_6817.field_36086,
                class_6793.method_39624(class_6019.method_35017(1, 5)),
                class_6732.method_39657(
                        class_6728.method_39156(0.0F, 3.0F, -10, 10),
                        class_6728.method_39156(0.0F, 0.6F, -2, 2)
                ),
                class_6792.method_39614()
        );
    }
}
