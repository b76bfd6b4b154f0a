package net.dorrotix.exotelcraft.mixin.client.multiplayer;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.level.GameType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {
    @Shadow private GameType localPlayerMode;

    @Unique
    public float getBasePickRange(){
        // Creative mode reaches 5.0 blocks, and every other mode 4.5.
        return this.localPlayerMode.isCreative() ? 5.0F : 4.5F;
    }
}
