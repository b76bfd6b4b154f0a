/*
 * Replaces the sheep wool drawing with the potato wool texture for render states whose
 * ToggleableLabelled isSelected() flag is set. The injected code runs at the head of submit. For
 * selected states it cancels the vanilla submit, so only the potato drawing is made. Unselected
 * states return early and fall through to the vanilla code untouched. The colour comes from
 * PotatoColors: usually from the sheep's woolColor, or, under a "jeb_" label, from a blend that
 * cycles through the dye colours.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dorrotix.exotelcraft.PotatoColors;
import net.dorrotix.exotelcraft.ToggleableLabelled;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.sheep.SheepModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.SheepWoolLayer;
import net.minecraft.client.renderer.entity.state.SheepRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SheepWoolLayer.class)
public abstract class SheepWoolLayerMixin
    extends RenderLayer<SheepRenderState, SheepModel>
{

    /**
     * Shadowed wool models of the target layer; one of them is chosen for each state by its baby
     * flag.
     */
    @Shadow
    @Final
    private EntityModel<SheepRenderState> babyModel;
    @Shadow
    @Final
    private EntityModel<SheepRenderState> adultModel;
    @Unique
    private static final Identifier potatoWoolTexture = Identifier.withDefaultNamespace("textures/entity/sheep/sheep_fur_potato.png");

    public SheepWoolLayerMixin(final RenderLayerParent<SheepRenderState, SheepModel> renderLayerParent) { super(renderLayerParent); }

    @Inject(method="submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/SheepRenderState;FF)V",at=@At("HEAD"),cancellable=true)

    public void renderMixin(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, SheepRenderState renderState, float yRot, float xRot, CallbackInfo callbackInfo)
    {
        final var entityRenderStateMore = (ToggleableLabelled)renderState;
        // Returning without cancelling leaves vanilla wool rendering in place for unselected
        // states.
        if(!entityRenderStateMore.isSelected()){ return; }
        if(!renderState.isSheared)
        {

            final EntityModel<SheepRenderState> entityModel = renderState.isBaby?(this.babyModel):(this.adultModel);
            // An invisible sheep only gets a glow outline, drawn with the potato texture and the
            // state's outlineColor; if it is not glowing, nothing is drawn and vanilla is still
            // cancelled.
            if(renderState.isInvisible)
            {
                if(!renderState.appearsGlowing()||(!renderState.appearsGlowing())){

                    callbackInfo.cancel();
                    return;

                }
                collector.submitModel(entityModel,renderState,poseStack,RenderTypes.outline(potatoWoolTexture),packedLight,LivingEntityRenderer.getOverlayCoords(renderState,0.0F),-16777216,null,renderState.outlineColor,null);
                callbackInfo.cancel();
                return;

            }

            final int color;
            // Only a label whose text is exactly "jeb_" cycles colours; a null label takes the
            // plain woolColor branch.
            if(((ToggleableLabelled)renderState).getLabel() != null && "jeb_".equals(((ToggleableLabelled)renderState).getLabel().getString()))
            {
                final int ticksPerColor=25;
                final int ticks=Mth.floor(renderState.ageInTicks);
                // getLevel() shifts the cycle, so sheep with different levels show different
                // colours at the same age. Example: ageInTicks 60.5 and level 3 with 16 dye
                // colours gives ticks 60 and colorIndex 2+3=5, blending from colour 5 to colour 6
                // at progress (10+0.5)/25 = 0.42.
                final int colorIndex=ticks/25+((ToggleableLabelled)renderState).getLevel();
                final int colorCount=DyeColor.values().length;
                final int fromIndex=colorIndex%colorCount;
                final int toIndex=(colorIndex+1)%colorCount;
                final float progress=(ticks%25+Mth.frac(renderState.ageInTicks))/25.0F;
                final int fromColor=PotatoColors.getPotatoColorArray(DyeColor.byId(fromIndex));
                final int toColor=PotatoColors.getPotatoColorArray(DyeColor.byId(toIndex));
                // At progress 0 this gives fromColor, and it approaches toColor as each 25-tick
                // step ends.
                color=ARGB.srgbLerp(progress,fromColor,toColor);

            }

            else
            {

                color=PotatoColors.getPotatoColorArray(renderState.woolColor);

            }

            coloredCutoutModelCopyLayerRender(entityModel,potatoWoolTexture,poseStack,collector,packedLight,renderState,color,0);

        }
        // Also reached for sheared selected sheep, so they show no wool at all.
        callbackInfo.cancel();

    }

}
