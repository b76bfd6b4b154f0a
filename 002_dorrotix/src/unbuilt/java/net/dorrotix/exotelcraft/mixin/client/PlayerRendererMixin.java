/*
 * Adds vertex-consumer selection to PlayerRenderer, driven by two flags: the Rules.MIDAS_TOUCH
 * rule and the player's isGold() state read through LivingEntityMore. getVertexConsumer can fan
 * vertices out to a second buffer. getVertexConsumerLiving picks between a gold-block decal buffer
 * and the renderer's normal render type.
 */
package net.dorrotix.exotelcraft.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.SheetedDecalTextureGenerator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexMultiConsumer;

import net.dorrotix.exotelcraft.more.LivingEntityMore;
import net.dorrotix.exotelcraft.voting.rules.Rules;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = PlayerRenderer.class)
public class PlayerRendererMixin extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    @Unique
    private static final ResourceLocation GOLD_BLOCK = new ResourceLocation("textures/block/gold_block.png");

    /**
     * Present so the class compiles against LivingEntityRenderer's constructor.
     */
    public PlayerRendererMixin(EntityRendererProvider.Context context, PlayerModel<AbstractClientPlayer> model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    protected @Nullable VertexConsumer getVertexConsumer(AbstractClientPlayer livingEntity, PoseStack poseStack, MultiBufferSource bufferSource, boolean bodyVisible, boolean translucent, boolean glowing) {

        // With MIDAS_TOUCH on, each vertex is written to both the RenderType.m_110490_ buffer and
        // the living buffer through VertexMultiConsumer. If the living buffer is null, the whole
        // result is null, so the solid buffer gets nothing either.
        if(Rules.MIDAS_TOUCH.get()) {
            VertexConsumer solidConsumer = bufferSource.m_6299_(RenderType.m_110490_());
            VertexConsumer livingConsumer = getVertexConsumerLiving(livingEntity, poseStack, bufferSource, bodyVisible, translucent, glowing);
            if (livingConsumer == null) {
                return null;
            }
            return VertexMultiConsumer.m_86168_(solidConsumer, livingConsumer);
        } else {
            return getVertexConsumerLiving(livingEntity, poseStack, bufferSource, bodyVisible, translucent, glowing);
        }

    }

    @Unique
    protected @Nullable VertexConsumer getVertexConsumerLiving(AbstractClientPlayer livingEntity, PoseStack poseStack, MultiBufferSource bufferSource, boolean bodyVisible, boolean translucent, boolean glowing) {
        // The cast succeeds only for entities that implement LivingEntityMore; any other entity
        // throws ClassCastException here.
        LivingEntityMore livingEntityMore = (LivingEntityMore) livingEntity;
        if(livingEntityMore.isGold()) {
            // Wraps a buffer for the gold texture in SheetedDecalTextureGenerator, using two
            // matrices from poseStack.m_85850_() and scale 1.0F. The decal generator derives
            // texture coordinates from vertex positions instead of the model's own UVs.
            return new SheetedDecalTextureGenerator(bufferSource.m_6299_(RenderType.m_110446_(GOLD_BLOCK)), poseStack.m_85850_().m_252922_(), poseStack.m_85850_().m_252943_(), 1.0F);
        }
        else {
            // Falls back to the renderer's own render type from m_7225_. A null render type yields
            // a null consumer, which the MIDAS_TOUCH branch passes on.
            RenderType renderType = m_7225_(livingEntity, bodyVisible, translucent, glowing);
            return renderType != null ? bufferSource.m_6299_(renderType) : null;
        }
    }


    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return null;
    }
}
