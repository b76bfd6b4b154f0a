/*
 * Draws a locked chest block entity using only its body cube, picking one of three model parts for
 * a single chest or the left or right half of a double chest. The three static layer builders
 * define those parts, and the constructor reads each back by the part name "chest_shape", so
 * builder and lookup names must stay in step. Each frame the render method reads the block state,
 * positions and rotates the pose from FACING, and merges lid openness and light across both halves
 * of a double chest through the block's combiner. It then draws with a material chosen per chest
 * type.
 */
package net.dorrotix.exotelcraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.custom.locked_chest.AbstractLockedChestBlock;
import net.dorrotix.exotelcraft.block.custom.locked_chest.LockedChestBlock;
import net.dorrotix.exotelcraft.block.entity.LockedChestBlockEntity;
import net.dorrotix.exotelcraft.client.ModModelLayers;
import net.dorrotix.exotelcraft.client.ModSheets;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BrightnessCombiner;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;

public class LockedChestRenderer<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T>{
    /**
     * Body part for a single chest. The two fields below hold the left and right halves of a
     * double chest.
     */
    private final ModelPart bottom;
    private final ModelPart doubleLeftBottom;
    private final ModelPart doubleRightBottom;

    /**
     * Each layer must have been built with a "chest_shape" child, which all three static builders
     * below add.
     */
    public LockedChestRenderer(BlockEntityRendererProvider.Context context){
        ModelPart modelpart = context.m_173582_(ModModelLayers.LOCKED_CHEST);
        bottom = modelpart.m_171324_("chest_shape");

        ModelPart modelpart1 = context.m_173582_(ModModelLayers.DOUBLE_LOCKED_CHEST_LEFT);
        doubleLeftBottom = modelpart1.m_171324_("chest_shape");

        ModelPart modelpart2 = context.m_173582_(ModModelLayers.DOUBLE_LOCKED_CHEST_RIGHT);
        doubleRightBottom = modelpart2.m_171324_("chest_shape");
    }

    /**
     * Builds one 16x16x16 cube starting at 1 on each axis, with texture offset (0, 19) on a 64x64
     * sheet. The right-half builder below is identical.
     */
    public static LayerDefinition createSingleBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("chest_shape", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171481_(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    public static LayerDefinition createDoubleBodyRightLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("chest_shape", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171481_(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Differs from the single and right layers only in starting the cube at x 0 instead of 1. This
     * lines up with the smaller -0.5 x shift the render method applies to LEFT halves.
     */
    public static LayerDefinition createDoubleBodyLeftLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("chest_shape", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171481_(0.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Level level = blockEntity.m_58904_();
        boolean hasLevel = level != null;
        // Without a level (e.g. item rendering) fall back to a south-facing default chest
        BlockState blockstate = hasLevel ? blockEntity.m_58900_() : ModBlocks.LOCKED_CHEST.get().m_49966_().m_61124_(LockedChestBlock.FACING, Direction.SOUTH);
        // States without a TYPE property are treated as single chests.
        ChestType chesttype = blockstate.m_61138_(LockedChestBlock.TYPE) ? blockstate.m_61143_(LockedChestBlock.TYPE) : ChestType.SINGLE;
        Block block = blockstate.m_60734_();
        // Any other block draws nothing, and the pose stack is left untouched.
        if (block instanceof AbstractLockedChestBlock) {
            AbstractLockedChestBlock<?> abstractchestblock = (AbstractLockedChestBlock)block;
            boolean isDouble = chesttype != ChestType.SINGLE;
            poseStack.m_85836_();
            float angle = blockstate.m_61143_(LockedChestBlock.FACING).m_122435_();
            // The chest is rotated by the negated FACING angle about the pivot (0.5, 0.5625, 0.5)
            // and then shifted back. SINGLE and RIGHT shift back 0.5625 on every axis, while LEFT
            // shifts only 0.5 on x.
            poseStack.m_252880_(0.5F, 0.5625F, 0.5F);
            if (chesttype == ChestType.SINGLE) {
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-angle));
                poseStack.m_252880_(-0.5625F, -0.5625F, -0.5625F);
            }
            if (chesttype == ChestType.LEFT) {
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-angle));
                poseStack.m_252880_(-0.5F, -0.5625F, -0.5625F);
            }
            if (chesttype == ChestType.RIGHT) {
                poseStack.m_252781_(Axis.f_252436_.m_252977_(-angle));
                poseStack.m_252880_(-0.5625F, -0.5625F, -0.5625F);
            }

            // With a level, the combiner looks up the neighbouring half of a double chest. Without
            // one there is no neighbour, so a method reference on the combiner interface stands in
            // for the lookup.
            net.minecraft.world.level.block.DoubleBlockCombiner.NeighborCombineResult<? extends LockedChestBlockEntity> tmp;
            if (hasLevel)
                tmp = abstractchestblock.combine(blockstate, level, blockEntity.m_58899_(), true);
            else
                tmp = net.minecraft.world.level.block.DoubleBlockCombiner.Combiner::m_6502_;
            // Openness is read through the combiner, so both halves of a double chest get the same
            // lid value at this partial tick.
            float openness = tmp.m_5649_(LockedChestBlock.opennessCombiner((LidBlockEntity) blockEntity)).get(partialTick);
            openness = 1.0F - openness;
            // Eases the value as 1 - (1 - o)^3. For example, o = 0.5 gives 1 - 0.5 = 0.5, cubed
            // 0.125, result 0.875.
            openness = 1.0F - openness * openness * openness;
            // The light value is combined across both halves too, so a double chest does not show
            // a seam in brightness.
            int light = tmp.<Int2IntFunction>m_5649_(new BrightnessCombiner<>()).applyAsInt(packedLight);
            // The material depends on the chest type, so each half can use its own texture.
            Material material = this.getMaterial(blockEntity, chesttype);
            VertexConsumer vertexconsumer = material.m_119194_(bufferSource, RenderType::m_110452_);
            if (isDouble) {
                if (chesttype == ChestType.LEFT) {
                    this.render(poseStack, vertexconsumer, this.doubleLeftBottom, openness, light, packedOverlay);
                } else {
                    this.render(poseStack, vertexconsumer, this.doubleRightBottom, openness, light, packedOverlay);
                }
            } else {
                this.render(poseStack, vertexconsumer, this.bottom, openness, light, packedOverlay);
            }
            poseStack.m_85849_();
        }
    }

    /**
     * Draws only the given body part with the passed light and overlay.
     */
    private void render(PoseStack poseStack, VertexConsumer consumer, ModelPart bottomPart, float open, int packedLight, int packedOverlay) {
        bottomPart.m_104301_(poseStack, consumer, packedLight, packedOverlay);
    }

    /**
     * Overridable hook that picks the texture. It passes straight through to ModSheets with the
     * block entity and chest type.
     */
    protected Material getMaterial(T blockEntity, ChestType chestType) {
        return ModSheets.chooseAlphaChestMaterial(blockEntity, chestType);
    }
}
