package net.dorrotix.exotelcraft.mixin.world.entity.projectile.throwableitemprojectile;

import net.dorrotix.exotelcraft.WandSettable;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Lets the ender pearl wand mark the pearl it fires (WandSettable).
 */
@Mixin(ThrownEnderpearl.class)
public class ThrownEnderpearlMixin implements WandSettable {

    /**
     * Defaults to false, so any pearl not passed through setWand stays unmarked.
     */
    @Unique private boolean wand;

    @Override
    public void setWand(boolean wand) {
        this.wand = wand;
    }
}
