/*
 * Gives a PathNavigationRegion the isPotato answer of the Level it was built from, by casting that
 * level to ModBlockGetter, which LevelMixin adds to every Level.
 */
package net.dorrotix.exotelcraft.mixin.world.level;

import net.dorrotix.exotelcraft.ModBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = PathNavigationRegion.class, priority = 1)
public class PathNavigationRegionMixin implements ModBlockGetter {

    @Shadow @Final protected Level level;

    @Override
    public boolean isPotato() {
        return ((ModBlockGetter) this.level).isPotato();
    }
}
