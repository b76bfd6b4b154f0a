/*
 * Adds the mod's own ModPackRepositorySource to every PackRepository as its construction finishes,
 * so its pack is offered alongside the sources passed in.
 */
package net.dorrotix.exotelcraft.mixin.specific.Fabric.loading;

import java.util.LinkedHashSet;
import java.util.Set;

import net.dorrotix.exotelcraft.ModPackRepositorySource;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.RepositorySource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PackRepository.class)
public abstract class PackRepositoryMixin {
    @Shadow @Final @Mutable private Set<RepositorySource> sources;

    /**
     * Every pack repository also lists the mod's own pack, after the sources it was given.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void addModPackSource(RepositorySource[] repositorySources, CallbackInfo ci) {
        // The sources are copied into a LinkedHashSet, which is mutable and keeps insertion order,
        // so the mod source ends up last.
        this.sources = new LinkedHashSet<>(this.sources);
        this.sources.add(new ModPackRepositorySource());
    }
}
