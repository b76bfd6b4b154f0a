/*
 * Registry of int-provider types under the exotelcraft namespace, where each type only supplies a
 * codec. OLD_UNIFORM is registered when the interface initializes.
 */
package net.dorrotix.exotelcraft.util.valueproviders;

import com.mojang.serialization.Codec;

import net.dorrotix.exotelcraft.core.registries.ModBuiltInRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.IntProvider;

public interface OldIntProviderType<P extends IntProvider> {
    OldIntProviderType<OldUniformInt> OLD_UNIFORM = register("old_uniform", OldUniformInt.CODEC);

    Codec<P> codec();

    static <P extends IntProvider> OldIntProviderType<P> register(String id, Codec<P> codec) {
        // The registered value is a lambda that implements codec() by returning the captured
        // codec.
        return Registry.register(ModBuiltInRegistries.INT_PROVIDER_TYPE, new ResourceLocation("exotelcraft", id), () -> codec);
    }

    /**
     * Calling it only initializes the interface, which runs the OLD_UNIFORM registration.
     */
    public static void init(){

    }
}
