/*
 * Registers dynamic textures under generated names, keeping one counter per prefix; the counters
 * start again after the manager is closed.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.texture;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

import net.dorrotix.exotelcraft.DynamicTextureRegistrar;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = TextureManager.class, priority = 1)
public abstract class TextureManagerMixin implements DynamicTextureRegistrar {
    @Shadow public abstract void register(Identifier location, AbstractTexture texture);
    @Unique private final Map<String, Integer> prefixRegister = Maps.newHashMap();

    /**
     * Numbers start at 1 for a new prefix and rise by one with each call. For example, the first
     * two calls with prefix map give dynamic/map_1 and dynamic/map_2 in the default namespace, and
     * each texture is stored through the vanilla register method.
     */
    @Override
    public Identifier register(String prefix, DynamicTexture dynamicTexture) {
        int i;
        Integer integer = this.prefixRegister.get(prefix);
        if (integer == null) {
            i = 1;
        } else {
            i = integer + 1;
        }

        this.prefixRegister.put(prefix, i);
        // Locale.ROOT keeps the formatted number independent of the default locale.
        Identifier identifier1 = Identifier.withDefaultNamespace(String.format(Locale.ROOT, "dynamic/%s_%d", prefix, i));
        this.register(identifier1, dynamicTexture);
        return identifier1;
    }

    @Inject(method = "close", at = @At(value = "TAIL"))
    public void closeMixin(CallbackInfo ci) {
        // Clearing the counters at the end of close means later registrations reuse names from _1
        // onward.
        this.prefixRegister.clear();
    }
}
