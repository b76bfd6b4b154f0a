/*
 * When the bedrockLikeUI check passes, replaces the target screen's render with a background, the
 * shared BedrockLoadingScreenWidget centred on the screen, and a timed call to method_37064(true).
 * Otherwise the original render runs. The widget gets its progress value from
 * field_17406.method_17679().
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.gui.components.BedrockLoadingScreenWidget;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3928;
import net.minecraft.class_3953;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3928.class)
public abstract class LevelLoadingScreenMixin extends class_437 {

    protected LevelLoadingScreenMixin(class_2561 component) {
        super(component);
    }
    
    @Shadow @Final private class_3953 field_17406;
    
    @Shadow private long field_19101;
    
    @Inject(method = "render",at = @At("HEAD"),cancellable = true)
    public void render(class_332 guiGraphics, int i, int j, float f, CallbackInfo ci) {
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        this.method_25420(guiGraphics);
        // k and l are half of field_22789 and field_22790, the centre point passed to the widget.
        int k = this.field_22789/2;
        int l = this.field_22790/2;
        BedrockLoadingScreenWidget.getInstance().render(guiGraphics,k,l,class_2561.method_43471("menu.generatingLevel"),null,this.field_17406.method_17679());
        String string = class_3532.method_15340(this.field_17406.method_17679(), 0, 100) + "%";
        long m = class_156.method_658();
        // Timed gate: with field_19101 at 10000, m 12001 passes and resets it to 12001, while m
        // 12500 does not pass. method_37064(true) therefore runs at most once per 2000 of
        // class_156.method_658().
        if (m - this.field_19101 > 2000L) {
            this.field_19101 = m;
            this.method_37064(true);
        }
        ci.cancel();
    }
}
