/*
 * Adds a long salt to each NoiseGeneratorSettings, read and written through SaltHolder; it stays 0
 * until setSalt is called.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen;

import net.dorrotix.exotelcraft.SaltHolder;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(NoiseGeneratorSettings.class)
public class NoiseGeneratorSettingsMixin implements SaltHolder {

    @Unique
    private long salt = 0L;

    @Override
    public long getSalt() {return this.salt;}

    @Override
    public void setSalt(long salt) { this.salt = salt; }

}
