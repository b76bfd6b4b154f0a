/*
 * Draws the alpha chest block entity from one baked box model, choosing a single, left-half or
 * right-half box by the chest type in the block state. Three static layer builders define those
 * boxes. The constructor bakes each layer from the renderer context and keeps its "chest_shape"
 * child. Each frame, the render method reads the block state (or a default one when there is no
 * level) and pushes the pose, then turns and shifts it by facing and type. It eases the lid
 * openness, gets light through the block's combine result, picks a material, draws the chosen box
 * and pops the pose.
 */
package net.dorrotix.exotelcraft.mc_alpha.client.renderer.tileentity;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.dorrotix.exotelcraft.block.entity.alpha.AlphaChestBlockEntity;
import net.dorrotix.exotelcraft.client.ModModelLayers;
import net.dorrotix.exotelcraft.client.ModSheets;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaAbstractChestBlock;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.custom.AlphaChestBlock;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2618;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2769;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4730;
import net.minecraft.class_4732;
import net.minecraft.class_4737;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_5614;
import net.minecraft.class_630;
import net.minecraft.class_7833;
import net.minecraft.class_827;

public class AlphaChestRenderer<T extends class_2586 & class_2618> implements class_827<T> {
   /**
    * Box for a lone chest; the two fields below hold the left and right halves of a double chest.
    */
   private final class_630 bottom;

   private final class_630 doubleLeftBottom;
   private final class_630 doubleRightBottom;

   public AlphaChestRenderer(class_5614.class_5615 context) {
      class_630 singlePart = context.method_32140(ModModelLayers.ALPHA_CHEST);
      this.bottom = singlePart.method_32086("chest_shape");

      class_630 leftPart = context.method_32140(ModModelLayers.DOUBLE_ALPHA_CHEST_LEFT);
      this.doubleLeftBottom = leftPart.method_32086("chest_shape");

      class_630 rightPart = context.method_32140(ModModelLayers.DOUBLE_ALPHA_CHEST_RIGHT);
      this.doubleRightBottom = rightPart.method_32086("chest_shape");
   }

   public static class_5607 createSingleBodyLayer() {
      class_5609 mesh = new class_5609();
      class_5610 root = mesh.method_32111();
      // A 16-unit cube that starts one unit in on x and z, textured from offset 0,19 on a 64 by 64
      // sheet.
      root.method_32117("chest_shape", class_5606.method_32108().method_32101(0, 19).method_32097(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F),class_5603.field_27701);
      return class_5607.method_32110(mesh, 64, 64);
   }

   public static class_5607 createDoubleBodyRightLayer() {
      class_5609 mesh = new class_5609();
      class_5610 root = mesh.method_32111();
      // Same box as the single layer; only the left layer differs.
      root.method_32117("chest_shape", class_5606.method_32108().method_32101(0, 19).method_32097(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F),class_5603.field_27701);
      return class_5607.method_32110(mesh, 64, 64);
   }

   public static class_5607 createDoubleBodyLeftLayer() {
      class_5609 mesh = new class_5609();
      class_5610 root = mesh.method_32111();
      // Starts at x 0 rather than 1, which matches the zero net x shift the render method gives a
      // left half.
      root.method_32117("chest_shape", class_5606.method_32108().method_32101(0, 19).method_32097(0.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F),class_5603.field_27701);
      return class_5607.method_32110(mesh, 64, 64);
   }

   public void method_3569(T blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
      class_1937 level = blockEntity.method_10997();
      boolean hasLevel = level != null;
      // With no level the block entity has no real state, so a default alpha chest state with a
      // fixed facing is built instead.
      class_2680 blockState = hasLevel ? blockEntity.method_11010() : (class_2680) AlphaBlocks.ALPHA_CHEST.defaultBlockState().method_11657((class_2769) AlphaChestBlock.FACING, class_2350.field_11035);
      // A state without the TYPE property counts as a single chest.
      class_2745 chestType = blockState.method_28498(AlphaChestBlock.TYPE) ? (class_2745) blockState.method_11654(AlphaChestBlock.TYPE) : class_2745.field_12569;
      class_2248 block = blockState.method_26204();
      // Any other block draws nothing and leaves the pose stack untouched.
      if (block instanceof AlphaAbstractChestBlock<?> chestBlock) {
         boolean isDouble = chestType != class_2745.field_12569;
         // Pushed here and popped at the end of this branch; the two must stay paired or later
         // renders inherit this transform.
         poseStack.method_22903();
         float angle = ((class_2350) blockState.method_11654((class_2769) AlphaChestBlock.FACING)).method_10144();
         // The pose turns about this point and then shifts back to place the box. For a single
         // chest, x and z end at 0.5 − 0.5625 = −0.0625, one sixteenth, which cancels the box's
         // one-unit start; y ends at 0.5625 − 0.5625 = 0.
         poseStack.method_46416(0.5F, 0.5625F, 0.5F);
         if (chestType == class_2745.field_12569) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-angle));
            poseStack.method_46416(-0.5625F, -0.5625F, -0.5625F);
         }
         if (chestType == class_2745.field_12574) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-angle));
            // A left half shifts x back by only 0.5, so net x is 0, matching its layer's box that
            // starts at x 0.
            poseStack.method_46416(-0.5F, -0.5625F, -0.5625F);
         }

         // A right half uses the same offsets as a single chest because its box matches the single
         // one.
         if (chestType == class_2745.field_12571) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-angle));
            poseStack.method_46416(-0.5625F, -0.5625F, -0.5625F);
         }


         class_4732.class_4734<? extends AlphaChestBlockEntity> combineResult;
         // With a level, the block's combine call can take this chest's other half into account
         // for openness and light.
         if (hasLevel) {
            combineResult = chestBlock.combine(blockState, level, blockEntity.method_11016(), true);
         } else {
            // Without a level there is no neighbour to look up, so the result comes from
            // method_24174.
            combineResult = class_4732.class_3923::method_24174;
         }

         // Ease the lid openness with a cubic curve
         float openness = ((Float2FloatFunction) combineResult.apply(AlphaChestBlock.opennessCombiner((class_2618)blockEntity))).get(partialTick);
         // Worked example: a raw openness of 0.5 becomes 1 − 0.5 = 0.5, then 1 − 0.5³ = 0.875, so
         // the value rises fast at first and slows near fully open.
         openness = 1.0F - openness;
         openness = 1.0F - openness * openness * openness;
         // Light goes through the same combine result with a class_4737 combiner, and the function
         // it returns is applied to the incoming packedLight.
         int light = ((Int2IntFunction) combineResult.apply((class_4732.class_3923) new class_4737())).applyAsInt(packedLight);

         class_4730 material = this.getMaterial(blockEntity, chestType);
         // Goes through getMaterial, so a subclass can change the texture without touching this
         // method.
         class_4588 vertexConsumer = material.method_24145(bufferSource, class_1921::method_23576);
         if (isDouble) {
            // The left type draws the left box; the other double type draws the right box.
            if (chestType == class_2745.field_12574) {
               this.render(poseStack, vertexConsumer, this.doubleLeftBottom, openness, light, packedOverlay);
            } else {
               this.render(poseStack, vertexConsumer, this.doubleRightBottom, openness, light, packedOverlay);
            }
         } else {
            this.render(poseStack, vertexConsumer, this.bottom, openness, light, packedOverlay);
         }

         poseStack.method_22909();
      }
   }

   private void render(class_4587 poseStack, class_4588 vertexConsumer, class_630 part, float openness, int packedLight, int packedOverlay) {
      // Draws the given part with the pose as the caller left it, after its push, turn and shift.
      part.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);
   }

   /**
    * Protected, so a subclass may override it and return a different material for a block entity
    * and chest type.
    */
   protected class_4730 getMaterial(T blockEntity, class_2745 chestType) {
      return ModSheets.chooseAlphaChestMaterial(blockEntity, chestType);
   }
}
