// Stand-in for Minecraft's SimplePreparableReloadListener: only the members this mod uses.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T prepare(ResourceManager resourceManager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);
}
