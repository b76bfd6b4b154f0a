/*
 * Hooks the tail of EntityDataSerializers' static initializer, so the game's own serializers are
 * already registered when the two mod helpers add their custom serializers, the custom-data ones
 * before the transform ones.
 */
package net.dorrotix.exotelcraft.mixin.specific.NeoForge.network.syncher;

import net.dorrotix.exotelcraft.CustomDataSerializers;
import net.dorrotix.exotelcraft.TransformSerializers;
import net.minecraft.network.syncher.EntityDataSerializers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntityDataSerializers.class, priority = 1)
public class EntityDataSerializersMixin {

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void clinit(CallbackInfo ci){
        CustomDataSerializers.registerSerializers();
        TransformSerializers.registerSerializers();
    }

}
