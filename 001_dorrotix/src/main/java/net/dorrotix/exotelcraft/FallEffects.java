package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

// Effects of an entity landing after a fall.
public class FallEffects {
    // Plays the fall sound of the block the entity landed on (the one just below its feet), unless the entity is silent.
    public static void playLanding(Entity entity) {
        if (!entity.isSilent()) {
            // Sampling 0.2 below the feet reaches the supporting block when the feet sit exactly
            // on its top face. For example, y 64.0 reads layer 63.
            BlockState blockState = entity.level().getBlockState(new BlockPos(Mth.floor(entity.getX()), Mth.floor(entity.getY() - 0.2), Mth.floor(entity.getZ())));
            if (!blockState.isAir()) {
                SoundType soundType = blockState.getSoundType();
                // The block's volume is halved and its pitch scaled by three quarters, so volume
                // 1.0 and pitch 1.0 play at 0.5 and 0.75.
                entity.playSound(soundType.getFallSound(), soundType.getVolume() * 0.5F, soundType.getPitch() * 0.75F);
            }
        }
    }
}
