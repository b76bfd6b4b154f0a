/*
 * Makes RenderSectionRegion implement ModBlockGetter by forwarding isPotato to the level it holds.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer.chunk;

import net.dorrotix.exotelcraft.ModBlockGetter;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = RenderSectionRegion.class, priority = 1)
public class RenderSectionRegionMixin implements ModBlockGetter {

    @Shadow @Final private Level level;

    @Override
    public boolean isPotato() {
        // The cast throws ClassCastException unless that level also implements ModBlockGetter.
        ModBlockGetter modBlockGetter = (ModBlockGetter) level;
        return modBlockGetter.isPotato();
    }
}
