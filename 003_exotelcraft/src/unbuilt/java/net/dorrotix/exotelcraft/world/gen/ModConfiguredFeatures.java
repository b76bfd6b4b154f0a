/*
 * Declares resource keys for this mod's configured features and, in bootstrap, binds each key to a
 * feature type plus its settings inside a registry bootstrap context. The keys are built when the
 * class initializes, through registerKey, before bootstrap runs. Bootstrap fetches a block lookup
 * for tag references, then registers the tree entries, the custom dripstone entries, the well and
 * the geode one after another. Custom feature types are read from Modfeatures registry objects
 * with get() while bootstrap runs. ModPlacedFeatures later resolves these same keys through its
 * own lookup and attaches placement rules.
 */
package net.dorrotix.exotelcraft.world.gen;

import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.ModTags;
import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3179;
import net.minecraft.class_3481;
import net.minecraft.class_4643;
import net.minecraft.class_4645;
import net.minecraft.class_4646;
import net.minecraft.class_4650;
import net.minecraft.class_4651;
import net.minecraft.class_4656;
import net.minecraft.class_4661;
import net.minecraft.class_5139;
import net.minecraft.class_5140;
import net.minecraft.class_5204;
import net.minecraft.class_5321;
import net.minecraft.class_5585;
import net.minecraft.class_5586;
import net.minecraft.class_5587;
import net.minecraft.class_5589;
import net.minecraft.class_5731;
import net.minecraft.class_5732;
import net.minecraft.class_5733;
import net.minecraft.class_5861;
import net.minecraft.class_5866;
import net.minecraft.class_5928;
import net.minecraft.class_5930;
import net.minecraft.class_6016;
import net.minecraft.class_6019;
import net.minecraft.class_6646;
import net.minecraft.class_6732;
import net.minecraft.class_6794;
import net.minecraft.class_6803;
import net.minecraft.class_6817;
import net.minecraft.class_6885;
import net.minecraft.class_7386;
import net.minecraft.class_7390;
import net.minecraft.class_7398;
import net.minecraft.class_7399;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

public class ModConfiguredFeatures {
   /**
    * Keys are created in declaration order while the class initializes. Each one pairs the
    * configured-feature registry key class_7924.field_41239 with the name passed through
    * Exotelcraft.prefix, so the string given here is the identifier that placed features and data
    * refer to.
    */
   public static final class_5321<class_2975<?, ?>> BLOGRE = registerKey("blogre");
   public static final class_5321<class_2975<?, ?>> REDIGRE = registerKey("redigre");
   public static final class_5321<class_2975<?, ?>> FLONRE = registerKey("flonre");

   public static final class_5321<class_2975<?, ?>> WILD_CHERRY = registerKey("wild_cherry");

   /**
    * ALPHA is built only from block states in class_2246 rather than ModBlocks, so it does not
    * depend on any of this mod's blocks being registered.
    */
   public static final class_5321<class_2975<?, ?>> ALPHA = registerKey("alpha");
   public static final class_5321<class_2975<?, ?>> FIRSUN = registerKey("firsun");

   /**
    * The three dripstone keys share their names with the Modfeatures feature types and the
    * ModPlacedFeatures keys. Each set lives in a different registry, so the identical names do not
    * collide.
    */
   public static final class_5321<class_2975<?, ?>> EXOTEL_DRIPSTONE_CLUSTER = registerKey("exotel_dripstone_cluster");
   public static final class_5321<class_2975<?, ?>> EXOTEL_LARGE_DRIPSTONE = registerKey("exotel_large_dripstone");
   public static final class_5321<class_2975<?, ?>> EXOTEL_POINTED_DRIPSTONE = registerKey("exotel_pointed_dripstone");
   /**
    * Unlike the other keys, this one is registered in bootstrap through a helper that takes no
    * settings object.
    */
   public static final class_5321<class_2975<?, ?>> SHADOW_DESERT_WELL = registerKey("shadow_desert_well");

   public static final class_5321<class_2975<?, ?>> BLUE_CRYSTAL_GEODE = registerKey("blue_crystal_geode");

   /**
    * Only builds the identifier and registers nothing, so bootstrap must still bind a value to
    * each key it creates.
    */
   public static class_5321<class_2975<?, ?>> registerKey(String name) {
      return class_5321.method_29179(class_7924.field_41239, Exotelcraft.prefix(name));
   }

   public static void bootstrap(class_7891<class_2975<?, ?>> context) {
      context.method_46799(class_7924.field_41239);
      // The block lookup turns the FIRSUN tag keys into holder sets through method_46735, because
      // the trunk and root placers below take block sets rather than tag keys.
      class_7871<class_2248> holderGetter = context.method_46799(class_7924.field_41254);


      // Each tree entry pairs the generic tree feature class_3031.field_24134 with a builder that
      // takes, in order, the log provider, trunk placer, leaf provider, foliage placer and a size
      // setting; method_27374 and method_23445 then finish it. The trunk range method_35017(2, 2)
      // has equal bounds, so it always yields 2.
      context.method_46838(BLOGRE,
              new class_2975<>(class_3031.field_24134,
                      new class_4643.class_4644(
                              class_4656.method_38433(ModBlocks.BLOGRE_LOG.defaultBlockState()),
                              new class_5930(2, 2, 2, 2, class_6019.method_35017(2, 2)),
                              class_4656.method_38433(ModBlocks.BLOGRE_LEAVES.defaultBlockState()),
                              new class_5928(class_6016.method_34998(3), class_6016.method_34998(1), class_6016.method_34998(2), 40),
                              new class_5204(2, 1, 1)
                      ).method_27374().method_23445()));

      // Logs and leaves use the ModBlocks default states. Every block this tree places therefore
      // has that one state, with no property variation.
      context.method_46838(REDIGRE,
              new class_2975<>(class_3031.field_24134,
                      new class_4643.class_4644(
                              class_4656.method_38433(ModBlocks.REDIGRE_LOG.defaultBlockState()),
                              new class_5139(5, 2, 2),
                              class_4656.method_38433(ModBlocks.REDIGRE_LEAVES.defaultBlockState()),
                              new class_4645(class_6016.method_34998(2), class_6016.method_34998(0)),
                              new class_5204(1, 0, 2)
                      ).method_27374().method_23445()));

      // Uniform ranges are inclusive. For example, method_35017(0, 2) can give 0, 1 or 2, so this
      // foliage placer's middle value varies from tree to tree.
      context.method_46838(FLONRE,
              new class_2975<>(class_3031.field_24134,
                      new class_4643.class_4644(
                              class_4656.method_38433(ModBlocks.FLONRE_LOG.defaultBlockState()),
                              new class_5140(5, 2, 1),
                              class_4656.method_38433(ModBlocks.FLONRE_LEAVES.defaultBlockState()),
                              new class_4650(class_6019.method_35017(2, 3), class_6019.method_35017(0, 2), class_6019.method_35017(1, 2)),
                              new class_5204(2, 0, 2)
                      ).method_27374().method_23445()));

      // Log and leaves come from vanilla default states via method_9564. The matching placed
      // feature checks survival against a vanilla sapling as well.
      context.method_46838(ALPHA,
              new class_2975<>(class_3031.field_24134,
                      new class_4643.class_4644(
                              class_4656.method_38433(class_2246.field_10431.method_9564()),
                              new class_5140(4, 2, 0),
                              class_4656.method_38433(class_2246.field_10503.method_9564()),
                              new class_4646(class_6016.method_34998(2), class_6016.method_34998(0), 3),
                              new class_5204(1, 0, 1)
                      ).method_27374().method_23445()));

      // FIRSUN uses the longer builder form, with an Optional root placer between the foliage
      // placer and the size setting, and adds a decorator list through method_27376 before
      // finishing. The root placer sets an above-root block with 0.5F chance and a rule that pairs
      // a tag-based holder set with a direct set. That direct set is built by mapping two blocks
      // through class_2248::method_40142 into holders.
      context.method_46838(FIRSUN,
              new class_2975<>(class_3031.field_24134,
                      new class_4643.class_4644(
                              class_4656.method_38433(ModBlocks.FIRSUN_LOG.defaultBlockState()),
                              new class_7390(2, 1, 4, class_6019.method_35017(1, 4), 0.5F, class_6019.method_35017(0, 1),
                                      holderGetter.method_46735(ModTags.FIRSUN_LOGS_CAN_GROW_THROUGH)),
                              class_4651.method_38432(ModBlocks.FIRSUN_LEAVES.get()),
                              new class_5928(class_6016.method_34998(3), class_6016.method_34998(0), class_6016.method_34998(2), 70),
                              Optional.of(new class_7386(class_6019.method_35017(1, 3),
                                      class_4651.method_38432(ModBlocks.FIRSUN_ROOTS.get()),
                                      Optional.of(new class_7398(class_4651.method_38432(class_2246.field_10124), 0.5F)),
                                      new class_7399(holderGetter.method_46735(ModTags.FIRSUN_ROOTS_CAN_GROW_THROUGH),
                                              class_6885.method_40245(class_2248::method_40142,
                                                      new class_2248[]{class_2246.field_37576, ModBlocks.MUDDY_FIRSUN_ROOTS.get()}),
                                              class_4651.method_38432(ModBlocks.FIRSUN_ROOTS.get()), 8, 15, 0.2F))),
                              new class_5204(2, 0, 2)
                      ).method_27376(List.of(new class_4661(0.125F))).method_27374().method_23445()));

      // The cluster settings go straight to the custom feature type from Modfeatures. All eleven
      // constructor arguments are positional, and several ints and floats sit side by side.
      // Swapping two of the same type still compiles but changes the generated shape.
      context.method_46838(EXOTEL_DRIPSTONE_CLUSTER,
              new class_2975<>(Modfeatures.EXOTEL_DRIPSTONE_CLUSTER.get(),
                      new class_5731(
                              12,
                              class_6019.method_35017(3, 6),
                              class_6019.method_35017(2, 8),
                              1,
                              3,
                              class_6019.method_35017(2, 4),
                              class_5866.method_33934(0.3F, 0.7F),
                              class_5861.method_33900(0.1F, 0.3F, 0.1F, 0.9F),
                              0.1F,
                              3,
                              8
                      )));

      // Nine positional arguments, four of them class_5866 ranges built by the same factory. Their
      // order must match the class_5732 constructor, since a swap between two of them is not
      // caught by the compiler.
      context.method_46838(EXOTEL_LARGE_DRIPSTONE,
              new class_2975<>(Modfeatures.EXOTEL_LARGE_DRIPSTONE.get(),
                      new class_5732(
                              30,
                              class_6019.method_35017(3, 19),
                              class_5866.method_33934(0.4F, 2.0F),
                              0.33F,
                              class_5866.method_33934(0.3F, 0.9F),
                              class_5866.method_33934(0.4F, 1.0F),
                              class_5866.method_33934(0.0F, 0.3F),
                              4,
                              0.6F
                      )));

      // Picks between a pointed dripstone hanging from a ceiling and one standing on a floor
      context.method_46838(EXOTEL_POINTED_DRIPSTONE,
              new class_2975<>(class_3031.field_13555,
                      new class_3179(
                              class_6885.method_40246(
                                      class_6817.method_40368(
                                              Modfeatures.EXOTEL_POINTED_DRIPSTONE.get(),
                                              new class_5733(0.2F, 0.7F, 0.5F, 0.5F),
                                              class_6794.method_39629(class_2350.field_11033, class_6646.method_39585(), class_6646.field_35697, 12),
                                              class_6732.method_39656(class_6016.method_34998(1))
                                      ),
                                      class_6817.method_40368(
                                              Modfeatures.EXOTEL_POINTED_DRIPSTONE.get(),
                                              new class_5733(0.2F, 0.7F, 0.5F, 0.5F),
                                              class_6794.method_39629(class_2350.field_11036, class_6646.method_39585(), class_6646.field_35697, 12),
                                              class_6732.method_39656(class_6016.method_34998(-1))
                                      )
                              ))));

      // The helper takes the feature without a settings object. This works because Modfeatures
      // types SHADOW_DESERT_WELL as a feature over class_3111, the settings class whose codec
      // builds it.
      class_6803.method_40364(context, SHADOW_DESERT_WELL, Modfeatures.SHADOW_DESERT_WELL.get());

      // The geode layer settings take five block providers in order (fill, inner, alternate inner,
      // middle, outer), then the list of bud states and two block tags. Thickness, crack and the
      // remaining numeric and range values follow positionally. List.of throws on a null element,
      // so every bud state must resolve before this line runs.
      context.method_46838(
              BLUE_CRYSTAL_GEODE,
              new class_2975<>(class_3031.field_27312,
                      new class_5589(
                              new class_5585(
                                      class_4651.method_38432(class_2246.field_10124),
                                      class_4651.method_38432(ModBlocks.BLUE_CRYSTAL_BLOCK.get()),
                                      class_4651.method_38432(ModBlocks.BUDDING_BLUE_CRYSTAL_BLOCK.get()),
                                      class_4651.method_38432(class_2246.field_23869),
                                      class_4651.method_38432(class_2246.field_29032),
                                      List.of(
                                              ModBlocks.SMALL_BLUE_CRYSTAL_BUD.defaultBlockState(),
                                              ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD.defaultBlockState(),
                                              ModBlocks.LARGE_BLUE_CRYSTAL_BUD.defaultBlockState(),
                                              ModBlocks.BLUE_CRYSTAL_CLUSTER.defaultBlockState()
                                      ),
                                      class_3481.field_33757,
                                      class_3481.field_33863
                              ),
                              new class_5587(1.7, 2.2, 3.2, 4.2),
                              new class_5586(0.95, 2.0, 2),
                              0.35,
                              0.083,
                              true,
                              class_6019.method_35017(4, 6),
                              class_6019.method_35017(3, 4),
                              class_6019.method_35017(1, 2),
                              -16,
                              16,
                              0.05,
                              1
                      )
              )
      );

   }

}
