/*
 * Adds rendering for ModSkullBlock items to renderByItem. At the start of each
 * onResourceManagerReload, it rebuilds a skull-model map keyed by skull type from field_27739,
 * along with opalShieldModel. renderByItem works in four steps: it looks up the model for the
 * block's type, resolves an optional GameProfile from the stack's SkullOwner tag, draws through
 * ModSkullBlockRenderer.renderSkull, and cancels the original. Other items pass through untouched.
 * exotelcraftSkullModels starts null, so the skull path needs a reload to have run first.
 */
package net.dorrotix.exotelcraft.mixin.client;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.UUID;

import net.dorrotix.exotelcraft.block.custom.ModSkullBlock;
import net.dorrotix.exotelcraft.block.entity.ModSkullBlockEntity;
import net.dorrotix.exotelcraft.client.renderer.blockentity.ModSkullBlockRenderer;
import net.minecraft.class_156;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2484;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_3300;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5598;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_600;
import net.minecraft.class_756;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_756.class)
public class BlockEntityWithoutLevelRendererMixin {
    @Shadow @Final private class_5599 field_27739;
    /**
     * Reassigned as a whole on every reload, and read only by renderByItem.
     */
    @Unique private Map<class_2484.class_2485, class_5598> exotelcraftSkullModels;
    @Unique private class_600 opalShieldModel;
    @Inject(method = "onResourceManagerReload", at = @At("HEAD"))
    public void onResourceManagerReload(class_3300 resourceManager, CallbackInfo callbackInfo){
        exotelcraftSkullModels = ModSkullBlockRenderer.createSkullRenderers(field_27739);
        opalShieldModel = new class_600(field_27739.method_32072(class_5602.field_27595));
    }
    @Inject(method = "renderByItem", at = @At("HEAD"), cancellable = true)
    public void renderByItem(class_1799 itemStack, class_811 itemDisplayContext, class_4587 poseStack, class_4597 multiBufferSource, int packedLight, int packedOverlay, CallbackInfo callbackInfo){
        class_1792 item = itemStack.method_7909();
        if (item instanceof class_1747 blockItem) {
            class_2248 block = blockItem.method_7711();
            if (block instanceof ModSkullBlock blockSkull) {
                // The profile stays null when the stack has no tag or SkullOwner has neither
                // accepted type. Both method_3578 and the model path then receive null.
                GameProfile gameprofile = null;
                if (itemStack.method_7985()) {
                    class_2487 compoundtag = itemStack.method_7969();
                    // An entry of type id 10 is decoded straight into a full profile through
                    // class_2512.method_10683.
                    if (compoundtag.method_10573("SkullOwner", 10)) {
                        gameprofile = class_2512.method_10683(compoundtag.method_10562("SkullOwner"));
                    } else if (compoundtag.method_10573("SkullOwner", 8) && !class_156.method_51894(compoundtag.method_10558("SkullOwner"))) {
                        gameprofile = new GameProfile((UUID)null, compoundtag.method_10558("SkullOwner"));
                        // The string entry is removed before the lookup starts. The callback then
                        // writes the completed profile back under SkullOwner as a compound, and
                        // until it runs, this draw uses the name-only profile.
                        compoundtag.method_10551("SkullOwner");
                        ModSkullBlockEntity.method_11335(gameprofile, (itemProfile) -> {
                            compoundtag.method_10566("SkullOwner", class_2512.method_10684(new class_2487(), itemProfile));
                        });
                    }
                }
                class_2484.class_2485 skullType = blockSkull.method_9327();
                // get returns null for any skull type that createSkullRenderers did not put in the
                // map.
                class_5598 skullmodelbase = this.exotelcraftSkullModels.get(skullType);
                class_1921 rendertype = ModSkullBlockRenderer.method_3578(skullType, gameprofile);
                ModSkullBlockRenderer.renderSkull((class_2350)null, 180.0F, 0.0F, poseStack, multiBufferSource, packedLight, skullmodelbase, rendertype);
                // Cancelling stops the original renderByItem body from running for skull items.
                callbackInfo.cancel();
            }
        }
    }
}
