/*
 * Intercepts client level events for two custom event type codes and cancels vanilla handling for
 * each, letting every other type pass through. Type 6969012 plays an eating sound at the position
 * and spawns destroy particles from eatParticleBlock, shaped by a PotatoPieBlock part shape that
 * the data value selects. Type 40009393 treats data as a numeric block registry id and spawns that
 * block's particles on the faces of the position.
 */
package net.dorrotix.exotelcraft.mixin.client.renderer;

import net.dorrotix.exotelcraft.DestroyParticleSpawner;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.PotatoPieBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelEventHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.ParticleUtils;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LevelEventHandler.class, priority = 1)
public class LevelEventHandlerMixin {
    @Shadow @Final private ClientLevel level;

    @Shadow @Final private Minecraft minecraft;

    @Inject(method = "levelEvent", at = @At("HEAD"), cancellable = true)
    public void exotelcraftLevelEvent(int eventType, BlockPos pos, int data, CallbackInfo ci) {
        if(eventType == 6969012) {
            // Clamping keeps any data value a valid index: on a 4-entry array, 7 becomes 3 and -2
            // becomes 0.
            VoxelShape shape = PotatoPieBlock.PART_SHAPES[Mth.clamp(data, 0, PotatoPieBlock.PART_SHAPES.length - 1)];
            this.level.playLocalSound(pos, SoundEvents.GENERIC_EAT.value(), SoundSource.BLOCKS, 1.0F, 1.0F, false);
            ((DestroyParticleSpawner)minecraft.particleEngine).spawnDestroyParticles(pos, ModBlocks2.eatParticleBlock.defaultBlockState(), shape);
            ci.cancel();
        }

        if(eventType == 40009393) {
            // A registry id with no block falls back to air's state, and the per-face particle
            // count is drawn uniformly from 3 to 5 inclusive.
            ParticleUtils.spawnParticlesOnBlockFaces(
                    this.level,
                    pos,
                    new BlockParticleOption(ParticleTypes.BLOCK, BuiltInRegistries.BLOCK.get(data).map(Holder::value).orElse(Blocks.AIR).defaultBlockState()),
                    UniformInt.of(3, 5)
            );
            ci.cancel();
        }
    }
}
