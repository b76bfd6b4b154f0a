/*
 * Lets callers register dynamic textures under generated identifiers that do not collide. A
 * per-name counter picks a numeric suffix, and the shadowed register method stores the texture
 * under the resulting identifier. Closing the manager resets every counter, so numbering restarts
 * at 1.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.texture;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

import net.dorrotix.exotelcraft.TextureRegistrar;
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

@Mixin(
        value = TextureManager.class,
        priority = 1
)
public abstract class TextureManagerMixin implements TextureRegistrar {
    @Unique
    private final Map<String, Integer> textureCounters = Maps.newHashMap();
    @Shadow
    public abstract void register(Identifier resourceLocation, AbstractTexture abstractTexture);

    @Override
    public Identifier registerTexture(String name, DynamicTexture dynamicTexture) {
        // The first call for "glow" stores 1 and yields dynamic/glow_1; the next call yields
        // dynamic/glow_2.
        Integer count = textureCounters.get(name);
        if (count == null) count = 1;
        else count++;
        textureCounters.put(name, count);

        // Locale.ROOT keeps the digits in the path the same under any system locale.
        Identifier resourceLocation = Identifier.withDefaultNamespace(String.format(Locale.ROOT,"dynamic/%s_%d", name, count));
        this.register(resourceLocation, dynamicTexture);
        return resourceLocation;
    }

    @Inject(method = "close", at = @At("TAIL"))
    public void closeMixin(CallbackInfo ci) {
        // Runs after the original close body. Identifiers handed out before close may be generated
        // again afterwards.
        textureCounters.clear();
    }
}
