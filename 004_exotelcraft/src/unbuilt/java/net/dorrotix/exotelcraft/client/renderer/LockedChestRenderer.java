/*
 * Renders locked chests with one model part per chest type, taken from three model layers. The
 * static create...Layer methods each define a part named "chest_shape", and the constructor
 * fetches that same name from each ModModelLayers layer, so the two names must stay in sync. Each
 * frame, method_3569 reads the entity's state, or builds a default state when there is no level.
 * It then applies the facing rotation and per-type offsets, merges openness and light across a
 * chest's neighbouring half, and draws the matching part with the material from getMaterial.
 */
package net.dorrotix.exotelcraft.client.renderer;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.custom.locked_chest.AbstractLockedChestBlock;
import net.dorrotix.exotelcraft.block.custom.locked_chest.LockedChestBlock;
import net.dorrotix.exotelcraft.block.entity.LockedChestBlockEntity;
import net.dorrotix.exotelcraft.client.ModModelLayers;
import net.dorrotix.exotelcraft.client.ModSheets;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2618;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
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

public class LockedChestRenderer<T extends class_2586 & class_2618> implements class_827<T> {
    /**
     * Part drawn for field_12569 chests; the next two are drawn for field_12574 and for the other
     * double type.
     */
    private final class_630 bottom;
    private final class_630 doubleLeftBottom;
    private final class_630 doubleRightBottom;

    public LockedChestRenderer(class_5614.class_5615 ctx) {

        //Single
        class_630 modelpart = ctx.method_32140(ModModelLayers.LOCKED_CHEST);
        this.bottom = modelpart.method_32086("chest_shape");

        //DoubleLeft
        class_630 modelpart1 = ctx.method_32140(ModModelLayers.DOUBLE_LOCKED_CHEST_LEFT);
        this.doubleLeftBottom = modelpart1.method_32086("chest_shape");

        //DoubleRight
        class_630 modelpart2 = ctx.method_32140(ModModelLayers.DOUBLE_LOCKED_CHEST_RIGHT);
        this.doubleRightBottom = modelpart2.method_32086("chest_shape");
    }

    /**
     * Each layer method defines one part named "chest_shape" on a 64 by 64 texture, and that is
     * the name the constructor looks up.
     */
    public static class_5607 createSingleBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();
        partdefinition.method_32117("chest_shape", class_5606.method_32108().method_32101(0, 19).method_32097(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F), class_5603.field_27701);
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    public static class_5607 createDoubleBodyRightLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();
        partdefinition.method_32117("chest_shape", class_5606.method_32108().method_32101(0, 19).method_32097(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F), class_5603.field_27701);
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    public static class_5607 createDoubleBodyLeftLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();
        // Identical to the single and right layers except that the box starts at 0.0F on the first
        // axis instead of 1.0F.
        partdefinition.method_32117("chest_shape", class_5606.method_32108().method_32101(0, 19).method_32097(0.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F), class_5603.field_27701);
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    public void method_3569(T blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        class_1937 level = blockEntity.method_10997();
        boolean flag = level != null;
        // With no level, a default LOCKED_CHEST state facing class_2350.field_11035 is used, so
        // the FACING read below always has a value.
        class_2680 blockstate = flag ? blockEntity.method_11010() : ModBlocks.LOCKED_CHEST.get().method_9564().method_11657(LockedChestBlock.FACING, class_2350.field_11035);
        // States without a TYPE property are drawn as field_12569.
        class_2745 chesttype = blockstate.method_28498(LockedChestBlock.TYPE) ? blockstate.method_11654(LockedChestBlock.TYPE) : class_2745.field_12569;
        class_2248 block = blockstate.method_26204();
        // Blocks that are not an AbstractLockedChestBlock draw nothing and leave the pose stack
        // untouched.
        if (block instanceof AbstractLockedChestBlock<?> abstractchestblock) {
            boolean flag1 = chesttype != class_2745.field_12569;
            // Paired with method_22909 at the end, which keeps the rotation and shifts below local
            // to this chest.
            poseStack.method_22903();
            float f = blockstate.method_11654(LockedChestBlock.FACING).method_10144();
            // Every type shifts by (0.5, 0.5625, 0.5), rotates by the negated facing value, then
            // shifts back, and only field_12574 shifts back by -0.5 in x. With f at 0, a single
            // chest ends at (-0.0625, 0, -0.0625) and a left half at (0, 0, -0.0625).
            poseStack.method_46416(0.5F, 0.5625F, 0.5F);

            if (chesttype == class_2745.field_12569){
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-f));
                poseStack.method_46416(-0.5625F, -0.5625F, -0.5625F);
            }
            if (chesttype == class_2745.field_12574){
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-f));
                poseStack.method_46416(-0.5F, -0.5625F, -0.5625F);
            }
            if (chesttype == class_2745.field_12571){
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-f));
                poseStack.method_46416(-0.5625F, -0.5625F, -0.5625F);
            }

            // With a level, combine links this half to its neighbour at the entity's position, and
            // without one the class_4732.class_3923 method reference is used, because combine
            // needs both.
            class_4732.class_4734<? extends LockedChestBlockEntity> neighborcombineresult;
            if (flag) {
                neighborcombineresult = abstractchestblock.combine(blockstate, level, blockEntity.method_11016(), true);
            } else {
                neighborcombineresult = class_4732.class_3923::method_24174;
            }

            // Openness is eased as 1 - (1 - x)^3, so x = 0.5 gives 1 - 0.125 = 0.875, while 0 and
            // 1 are unchanged.
            float f3 = neighborcombineresult.apply(LockedChestBlock.opennessCombiner(blockEntity)).get(partialTick);
            f3 = 1.0F - f3;
            f3 = 1.0F - f3 * f3 * f3;
            // Light is merged through the same combiner via class_4737, starting from packedLight.
            int i = neighborcombineresult.apply(new class_4737<>()).applyAsInt(packedLight);
            class_4730 material = this.getMaterial(blockEntity, chesttype);
            class_4588 vertexconsumer = material.method_24145(bufferSource, class_1921::method_23576);
            // field_12574 takes the left part, and any other type besides field_12569 falls
            // through to the right part.
            if (flag1) {
                if (chesttype == class_2745.field_12574) {
                    this.render(poseStack, vertexconsumer, this.doubleLeftBottom, f3, i, packedOverlay);
                } else {
                    this.render(poseStack, vertexconsumer, this.doubleRightBottom, f3, i, packedOverlay);
                }
            } else {
                this.render(poseStack, vertexconsumer, this.bottom, f3, i, packedOverlay);
            }
            poseStack.method_22909();
        }
    }

    /**
     * Draws the given part with the current pose, light and overlay through method_22698.
     */
    private void render(class_4587 poseStack, class_4588 vertexConsumer, class_630 model, float openness, int packedLight, int packedOverlay) {
        model.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);
    }

    /**
     * Protected, so a subclass can choose other materials; method_3569 passes it the resolved
     * chest type rather than the raw state.
     */
    protected class_4730 getMaterial(T blockEntity, class_2745 chestType) {
        return ModSheets.chooseAlphaChestMaterial(blockEntity, chestType);
    }

}
