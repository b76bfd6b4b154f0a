// Stand-in for Minecraft's IntProviderType: only the members this mod uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;

public interface IntProviderType<P extends IntProvider> {
    IntProviderType<UniformInt> UNIFORM = () -> UniformInt.CODEC.codec();

    Codec<P> codec();
}
