/*
 * Makes RenderSectionRegion answer isPotato by casting its ClientLevel to ModBlockGetter and
 * delegating to it; the cast throws if the level does not implement ModBlockGetter.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.chunk;

import net.dorrotix.exotelcraft.ModBlockGetter;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = RenderSectionRegion.class, priority = 1)
public class RenderSectionRegionMixin implements ModBlockGetter {
    @Shadow @Final
    private ClientLevel level;

    @Override public boolean isPotato() {
        return ((ModBlockGetter)level).isPotato();
    }
}
