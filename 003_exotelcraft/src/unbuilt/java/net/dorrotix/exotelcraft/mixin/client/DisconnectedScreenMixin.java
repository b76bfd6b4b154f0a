/*
 * When the bedrockLikeUI check passes, replaces the target screen with a BedrockDisconnectedScreen
 * as soon as it renders. The new screen receives the shadowed field_2456 and field_2457 together
 * with field_22785. Otherwise the original render runs.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.BedrockDisconnectedScreen;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_419;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_419.class)
public class DisconnectedScreenMixin extends class_437 {

    @Shadow @Final private class_2561 field_2457;
    @Shadow @Final private class_437 field_2456;

    protected DisconnectedScreenMixin(class_2561 component) {
        super(component);
    }

    @Inject(method = "render",at = @At("HEAD"),cancellable = true)
    public void render(class_332 guiGraphics, int i, int j, float f, CallbackInfo ci) {
        if (!Exotelcraft.getInstance().options.bedrockLikeUI().method_41753()) return;
        // The new screen is handed to method_1507 on class_310.method_1551(), and cancelling stops
        // this screen's own render for that frame.
        class_310.method_1551().method_1507(new BedrockDisconnectedScreen(field_2456,this.field_22785,field_2457));
        ci.cancel();
    }
}
