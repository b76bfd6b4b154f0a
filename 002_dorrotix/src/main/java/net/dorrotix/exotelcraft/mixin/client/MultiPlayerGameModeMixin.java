/*
 * Adds a getBasePickRange method to the client game mode, read from the shadowed local player
 * mode: 5 in creative, 4.5 in any other mode.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.level.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {
    @Shadow private GameType localPlayerMode;

    @Unique
    public float getBasePickRange() {
        return this.localPlayerMode.isCreative() ? 5F : 4.5F;
    }

}
