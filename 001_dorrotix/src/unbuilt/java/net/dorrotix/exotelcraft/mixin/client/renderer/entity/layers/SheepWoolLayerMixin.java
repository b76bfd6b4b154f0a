/*
 * Replaces the wool pass of SheepWoolLayer for render states marked as potato, drawing a potato
 * fur texture on the layer's adult model or on an extra baby model baked when the layer is built.
 * Sheared sheep draw no wool, invisible ones get only an outline pass when glowing, and visible
 * ones are tinted by their wool colour or, when the custom name is exactly "jeb_", by a colour
 * blending through every dye colour in turn. Potato states always cancel the original method; all
 * other states fall through to it.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dorrotix.exotelcraft.DyeColorUtil;
import net.dorrotix.exotelcraft.ModelLayerRegistry;
import net.dorrotix.exotelcraft.PotatoStateAccess;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.sheep.SheepFurModel;
import net.minecraft.client.model.animal.sheep.SheepModel;
import net.minecraft.client.model.geom.EntityModelSet;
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

@Mixin({SheepWoolLayer.class})
public abstract class SheepWoolLayerMixin extends RenderLayer<SheepRenderState, SheepModel> {
    // Baked in the constructor hook; it is null until then and is used only for baby potato sheep.
    @Unique
    private EntityModel<SheepRenderState> legacyBabyModel;
    @Shadow @Final private EntityModel<SheepRenderState> adultModel;

    @Unique
    private static final Identifier SHEEP_FUR_LOCATION_POTATO = Identifier.withDefaultNamespace("textures/entity/sheep/sheep_fur_potato.png");

    public SheepWoolLayerMixin(RenderLayerParent<SheepRenderState, SheepModel> parent) {
        super(parent);
    }

    @Inject(method = "<init>",at = @At("RETURN"))
    private void initLegacyBabyModel(RenderLayerParent parent, EntityModelSet modelSet, CallbackInfo ci){
        // Runs at RETURN so the model set is available and the layer is fully built before the
        // extra baby fur model is baked from the registry layer.
        this.legacyBabyModel = new SheepFurModel(modelSet.bakeLayer(ModelLayerRegistry.layerUndenary));
    }

    @Inject(method = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/SheepRenderState;FF)V",at = @At("HEAD"),cancellable = true)
    public void renderMixin(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, SheepRenderState state, float yRot, float xRot, CallbackInfo ci) {
        if (((PotatoStateAccess)state).isPotato()){
            // Sheared sheep skip all drawing but still reach the cancel below, so no wool appears
            // at all.
            if (!state.isSheared){
                // Baby states use the separately baked model; adults share the layer's shadowed
                // adult model.
                EntityModel<SheepRenderState> model = state.isBaby ? this.legacyBabyModel : this.adultModel;
                if (state.isInvisible) {
                    if (state.appearsGlowing() && state.appearsGlowing()) {
                        // Only the outline render type is submitted, so an invisible glowing sheep
                        // shows its wool silhouette and nothing else.
                        collector.submitModel(model, state, poseStack, RenderTypes.outline(SHEEP_FUR_LOCATION_POTATO), packedLight, LivingEntityRenderer.getOverlayCoords(state, 0.0F), -16777216, null, state.outlineColor);
                    }
                } else {
                    int color;
                    // The name must equal "jeb_" exactly, case and formatting included.
                    if (((PotatoStateAccess)state).getCustomName() != null && "jeb_".equals(((PotatoStateAccess)state).getCustomName().getString())) {
                        // cycle through all dye colors, 25 ticks per color
                        int ticks = Mth.floor(state.ageInTicks);
                        // Adding the entity id offsets the cycle per sheep, so several "jeb_"
                        // sheep born together don't all show the same colour.
                        int colorStep = ticks / 25 + ((PotatoStateAccess)state).getId();
                        int colorCount = DyeColor.values().length;
                        int fromIndex = colorStep % colorCount;
                        int toIndex = (colorStep + 1) % colorCount;
                        // Example with the 16 dye colours: ageInTicks 60.5 and id 3 give ticks 60,
                        // step 2+3=5, from index 5, to index 6, progress (10+0.5)/25 = 0.42.
                        float progress = (ticks % 25 + Mth.frac(state.ageInTicks)) / 25.0F;
                        int fromColor = DyeColorUtil.getColor(DyeColor.byId(fromIndex));
                        int toColor = DyeColorUtil.getColor(DyeColor.byId(toIndex));
                        // Blends in sRGB between the current and next dye colour, so the tint
                        // changes smoothly across each 25-tick window.
                        color = ARGB.srgbLerp(progress, fromColor, toColor);
                    } else {
                        color = DyeColorUtil.getColor(state.woolColor);
                    }

                    // The chosen colour tints the potato fur texture on the age-appropriate model,
                    // the same for named and unnamed sheep.
                    this.coloredCutoutModelCopyLayerRender(model, SHEEP_FUR_LOCATION_POTATO, poseStack, collector, packedLight, state, color, 0);
                }
            }

            // Cancelling for every potato state keeps the original wool layer from drawing over or
            // beside the potato fur.
            ci.cancel();
        }
    }
}
