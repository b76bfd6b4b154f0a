/*
 * Draws a locked chest block entity as one box model, choosing among three model parts by the
 * chest type in its block state. The constructor bakes three layers from the context and keeps the
 * "chest_shape" child of each. The static create*Layer methods describe those boxes. Each frame,
 * method_3569 reads the state, or a default when there is no level, then moves and rotates the
 * pose about the block centre by the facing. It gets the light through the block's combine result
 * and draws the chosen part with the texture from getMaterial.
 */
package net.dorrotix.exotelcraft.client.renderer.blockentity;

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
     * Part used when the chest is not double; the two fields below hold the left and right halves,
     * each the "chest_shape" child of its own layer.
     */
    private final class_630 bottom;
    private final class_630 doubleLeftBottom;
    private final class_630 doubleRightBottom;

    /**
     * Each baked layer must contain a child named "chest_shape", which is exactly the child the
     * create*Layer methods add.
     */
    public LockedChestRenderer(class_5614.class_5615 context) {
        class_630 alphaChest = context.method_32140(ModModelLayers.ALPHA_CHEST);
        this.bottom = alphaChest.method_32086("chest_shape");
        class_630 doubleLeftChest = context.method_32140(ModModelLayers.DOUBLE_ALPHA_CHEST_LEFT);
        this.doubleLeftBottom = doubleLeftChest.method_32086("chest_shape");
        class_630 doubleRightChest = context.method_32140(ModModelLayers.DOUBLE_ALPHA_CHEST_RIGHT);
        this.doubleRightBottom = doubleRightChest.method_32086("chest_shape");
    }

    /**
     * One 16x16x16 box at offset (1,0,1) with texture origin (0,19) on a 64x64 texture; the
     * 1-pixel x and z offsets are taken back out by the -0.5625 translations in method_3569.
     */
    public static class_5607 createSingleBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        partdefinition.method_32117("chest_shape", class_5606.method_32108().method_32101(0, 19).method_32097(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F), class_5603.field_27701);
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    /**
     * Same box as the single layer, so the right type is placed by the same -0.5625 translation as
     * a single chest.
     */
    public static class_5607 createDoubleBodyRightLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        partdefinition.method_32117("chest_shape",
                class_5606.method_32108().method_32101(0, 19).method_32097(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F),
                class_5603.field_27701);

        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    /**
     * Differs from the other two layers only in starting at x=0 instead of 1, which matches the
     * -0.5 x translation used for the left type.
     */
    public static class_5607 createDoubleBodyLeftLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();

        partdefinition.method_32117("chest_shape",
                class_5606.method_32108().method_32101(0, 19).method_32097(0, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F),
                class_5603.field_27701);

        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    /**
     * Nothing is drawn unless the state's block is an AbstractLockedChestBlock.
     */
    public void method_3569(T blockEntity, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        class_1937 level = blockEntity.method_10997();
        boolean hasLevel = level != null;

        // Without a level, the entity's own state is not read; a default locked chest state with a
        // fixed facing is used, so FACING is still present below.
        class_2680 blockstate = hasLevel ? blockEntity.method_11010() :
                ModBlocks.LOCKED_CHEST.defaultBlockState().method_11657(LockedChestBlock.FACING, class_2350.field_11035);

        // States lacking TYPE are treated as field_12569, the value that isDouble below counts as
        // not double.
        class_2745 chestType = blockstate.method_28498(LockedChestBlock.TYPE)
                ? blockstate.method_11654(LockedChestBlock.TYPE) : class_2745.field_12569;

        class_2248 block = blockstate.method_26204();
        if (block instanceof AbstractLockedChestBlock<?> abstractChestBlock) {
            boolean isDouble = chestType != class_2745.field_12569;

            // Pushed here and popped at the end of the branch, so the translations and rotation do
            // not carry over to whatever is drawn next.
            poseStack.method_22903();
            float yRot = ((class_2350) blockstate.method_11654(LockedChestBlock.FACING)).method_10144();
            poseStack.method_46416(0.5F, 0.5625F, 0.5F);

            if (chestType == class_2745.field_12569) {
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-yRot));
                // Worked x for a single chest: the box spans 1..17 pixels, or 0.0625..1.0625
                // blocks, so after -0.5625 it spans -0.5..0.5 around the pivot, rotates in place,
                // and the earlier +0.5 brings it back to 0..1; y nets to zero shift.
                poseStack.method_46416(-0.5625f, -0.5625F, -0.5625f);
            }

            if (chestType == class_2745.field_12574) {
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-yRot));
                // The left box starts at x=0, so shifting x by only 0.5 also gives -0.5..0.5; z
                // still uses 0.5625 because that box starts at z=1.
                poseStack.method_46416(-0.5f, -0.5625F, -0.5625f);
            }

            if (chestType == class_2745.field_12571) {
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(-yRot));
                poseStack.method_46416(-0.5625f, -0.5625F, -0.5625f);
            }

            class_4732.class_4734<? extends LockedChestBlockEntity> combineResult;
            if (hasLevel) {
                // With a level, the block's combine looks up this chest together with its other
                // half, and the same result is applied for both openness and light below.
                combineResult = abstractChestBlock.combine(blockstate, level, blockEntity.method_11016(), true);
            } else {
                // Without a level there is no neighbour to look up, so a method reference supplies
                // a combine result that the apply calls below accept the same way.
                combineResult = class_4732.class_3923::method_24174;
            }

            float openness = combineResult.apply(LockedChestBlock.opennessCombiner((class_2618) blockEntity)).get(partialTick);
            openness = 1.0F - openness;
            openness = 1.0F - openness * openness * openness;
            // Light goes through the combine result with a fresh combiner applied to packedLight,
            // so with a level it comes from the same pairing as openness.
            int light = combineResult.apply(new class_4737<>()).applyAsInt(packedLight);

            class_4730 material = this.getMaterial(blockEntity, chestType);
            // The material yields the vertex consumer, with class_1921::method_23576 choosing the
            // render type from the texture location.
            class_4588 vertexConsumer = material.method_24145(bufferSource, class_1921::method_23576);

            // field_12574 draws the left part and any other double type the right part; the
            // texture still varies by chestType through getMaterial.
            if (isDouble) {
                if (chestType == class_2745.field_12574) {
                    this.render(poseStack, vertexConsumer, doubleLeftBottom, openness, light, packedOverlay);
                } else {
                    this.render(poseStack, vertexConsumer, doubleRightBottom, openness, light, packedOverlay);
                }
            } else {
                this.render(poseStack, vertexConsumer, bottom, openness, light, packedOverlay);
            }

            poseStack.method_22909();
        }
    }

    private void render(class_4587 poseStack, class_4588 vertexConsumer, class_630 modelPart, float openness, int packedLight, int packedOverlay) {
        modelPart.method_22698(poseStack, vertexConsumer, packedLight, packedOverlay);
    }

    /**
     * Protected hook for subclasses; this class takes every material from
     * ModSheets.chooseAlphaChestMaterial using the entity and the chest type.
     */
    protected class_4730 getMaterial(T tile, class_2745 doubleBlockType) {
        return ModSheets.chooseAlphaChestMaterial(tile, doubleBlockType);
    }
}
