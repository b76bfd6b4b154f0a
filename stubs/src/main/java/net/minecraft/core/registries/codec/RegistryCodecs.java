// Stand-in for Minecraft's RegistryCodecs: only the members this mod uses.
package net.minecraft.core.registries.codec;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;

public class RegistryCodecs {
    /**
     * Only plain lists decode in this stub, whereas the game's codec also accepts a tag or a
     * single entry.
     */
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
        Codec<Holder<E>> element = RegistryFixedCodec.create(registryKey);
        return element.listOf().xmap(HolderSet::direct, set -> set.stream().toList());
    }

    public static <E> Codec<HolderSet<E>> holderSet(ResourceKey<? extends Registry<E>> registryKey) { return homogeneousList(registryKey); }
}
