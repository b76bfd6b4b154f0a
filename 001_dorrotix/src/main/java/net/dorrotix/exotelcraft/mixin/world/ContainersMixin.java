/*
 * Replaces item dropping when the mod's flagOg is set: the stack becomes CarriedBlockEntity
 * objects, each launched with random velocity. Otherwise vanilla Containers.dropItemStack runs.
 */
package net.dorrotix.exotelcraft.mixin.world;

import net.dorrotix.exotelcraft.CarriedBlockEntity;
import net.dorrotix.exotelcraft.ExotelMod;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Containers.class)
public class ContainersMixin {
    @Inject(method = "dropItemStack",
            at = @At(value = "HEAD"),
            cancellable = true)
    private static void dropItemStack(Level level, double x, double y, double z, ItemStack stack, CallbackInfo ci) {
        // The flag is read from the mod singleton on every call, so toggling it takes effect on
        // the next drop.
        if (ExotelMod.getInstance().flagOg) {
            RandomSource random = level.getRandom();
            // BlockPos.containing floors each coordinate. The added offsets stay below 1, so the
            // point always resolves to the block at floor(x), floor(y), floor(z).
            for (CarriedBlockEntity block : CarriedBlockEntity.scatterStack(level, BlockPos.containing(
                    Math.floor(x) + random.nextDouble()*0.75 + 0.125,
                    Math.floor(y) + random.nextDouble()*0.75,
                    Math.floor(z) + random.nextDouble()*0.75 + 0.125), null, stack)) {
                // RandomSource.triangle(mode, spread) returns a value in mode ±spread. Horizontal
                // speed is centred on 0, and vertical speed is centred on 0.2 upward.
                block.setDeltaMovement(random.triangle(0.0, 0.11485000171139836), random.triangle(0.2, 0.11485000171139836), random.triangle(0.0, 0.11485000171139836));
            }
            // Cancelling only after scattering means vanilla never also drops the same stack.
            ci.cancel();
        }
    }
}
