// Stand-in for Minecraft's BootstrapContext: only the members this mod uses.
package net.minecraft.data.worldgen;

import com.mojang.serialization.Lifecycle;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface BootstrapContext<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value, Lifecycle lifecycle);

    default Holder.Reference<T> register(ResourceKey<T> key, T value) { return register(key, value, Lifecycle.stable()); }

    <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key);
}
