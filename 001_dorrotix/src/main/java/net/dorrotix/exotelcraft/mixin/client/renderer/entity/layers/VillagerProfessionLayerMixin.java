/*
 * Takes over villager profession-layer drawing for render states flagged as selected, drawing the
 * type texture, then the profession texture swapped for a "_potato" variant, then the level badge.
 * It reuses the layer's shadowed hat caches, hat-free models, level texture table and identifier
 * helpers, so hat data is cached in the same maps the target class owns. For selected, visible
 * entities the original submit is always cancelled; unselected or invisible ones fall through to
 * the original code.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import net.dorrotix.exotelcraft.ToggleableLabelled;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.VillagerLikeModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.VillagerProfessionLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.VillagerDataHolderRenderState;
import net.minecraft.client.resources.metadata.animation.VillagerMetadataSection.Hat;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Priority 1 puts this mixin ahead of mixins on the same class that use the default priority when
 * injections are applied.
 */
@Mixin(value = {VillagerProfessionLayer.class},priority = 1)
public abstract class VillagerProfessionLayerMixin<S extends LivingEntityRenderState & VillagerDataHolderRenderState, M extends EntityModel<S> & VillagerLikeModel> extends RenderLayer<S, M> {
    @Shadow @Final
    private Object2ObjectMap<ResourceKey<VillagerType>, Hat> typeHatCache;

    @Shadow @Final private Object2ObjectMap<ResourceKey<VillagerProfession>, Hat> professionHatCache;

    @Shadow @Final private static Int2ObjectMap<Identifier> LEVEL_LOCATIONS;

    // Looks up and caches the hat setting per type or profession key in the passed map, so both
    // calls below share the layer's own caches.
    @Shadow public abstract <K> Hat getHatData(Object2ObjectMap<ResourceKey<K>, Hat> hatCache, String folder, Holder<K> holder);

    @Shadow private  @Final
    M noHatBabyModel;

    @Shadow private @Final M noHatModel;

    @Shadow protected abstract Identifier getIdentifier(String folder, Identifier location);

    @Shadow protected abstract Identifier getIdentifier(String folder, Holder<?> holder);

    public VillagerProfessionLayerMixin(RenderLayerParent<S, M> parent) {
        super(parent);
    }

    @Inject(method = "submit(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;FF)V",at = @At("HEAD"),cancellable = true)
    public void renderMixin(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot, CallbackInfo ci) {
        ToggleableLabelled potatoState = (ToggleableLabelled) state;
        // Invisible or unselected entities leave the original method to run, so it handles those
        // states on its own.
        if (!state.isInvisible && potatoState.isSelected()) {
            VillagerData villagerData = ((VillagerDataHolderRenderState)state).getVillagerData();
            // With no villager data nothing is drawn, yet the cancel below still runs, so the
            // layer renders nothing for that entity.
            if (villagerData != null) {
                Holder<VillagerType> type = villagerData.type();
                Holder<VillagerProfession> profession = villagerData.profession();
                Hat typeHat = this.getHatData(this.typeHatCache, "type", type);
                Hat professionHat = this.getHatData(this.professionHatCache, "profession", profession);
                M parentModel = this.getParentModel();
                Identifier typeLocation = this.getIdentifier("type", type);
                // && binds tighter than ||, so the hat stays if the profession has no hat, or has
                // a partial hat while the type hat isn't full. Example: profession PARTIAL with
                // type FULL gives false, so the hat-free model is used.
                boolean keepHat = professionHat == Hat.NONE || professionHat == Hat.PARTIAL && typeHat != Hat.FULL;
                // Picks the hat-free model matching the entity's age, used only when the hat must
                // be hidden.
                M noHatModelForAge = state.isBaby ? noHatBabyModel : noHatModel;
                // The type texture always goes first with colour -1; the final integers differ
                // across the three passes (1, 2, 3).
                this.renderColoredCutoutModel(keepHat ? parentModel : noHatModelForAge, typeLocation, poseStack, collector, packedLight, state, -1, 1);
                // Babies and entities with no profession get only the type texture.
                if (!profession.is(VillagerProfession.NONE) && !state.isBaby) {
                    // Only the profession texture is potato-swapped; type and level textures keep
                    // their normal paths.
                    Identifier professionLocation = potatoify(this.getIdentifier("profession", profession));
                    this.renderColoredCutoutModel(parentModel, professionLocation, poseStack, collector, packedLight, state, -1, 2);
                    if (!profession.is(VillagerProfession.NITWIT)) {
                        // The level is clamped into 1..size of the table, so a level of 0 uses
                        // entry 1 and a level above the table's size uses the last entry.
                        Identifier levelLocation = this.getIdentifier("profession_level", (Identifier)LEVEL_LOCATIONS.get(Mth.clamp(villagerData.level(), 1, LEVEL_LOCATIONS.size())));
                        this.renderColoredCutoutModel(parentModel, levelLocation, poseStack, collector, packedLight, state, -1, 3);
                    }
                }
            }

            // Cancelling after drawing stops the original submit from drawing the overlays a
            // second time.
            ci.cancel();
        }
    }

    // swaps a texture path's ".png" ending for "_potato.png"
    @Unique
    private static Identifier potatoify(Identifier identifier){
        // replaceFirst takes a regular expression anchored at the end, so only a trailing suffix
        // changes: "farmer.png" becomes "farmer_potato.png", and a path without that ending is
        // returned unchanged.
        return identifier.withPath(s -> s.replaceFirst(".png$","_potato.png"));
    }
}
