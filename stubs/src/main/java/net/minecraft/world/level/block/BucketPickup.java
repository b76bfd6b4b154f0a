// Stand-in for Minecraft's BucketPickup: only the members this mod uses.
package net.minecraft.world.level.block;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Here pickupBlock gives null and getPickupSound gives no sound; Minecraft leaves both methods
 * abstract.
 */
public interface BucketPickup {
    default ItemStack pickupBlock(LivingEntity entity, LevelAccessor level, BlockPos pos, BlockState state) { return null; }
    default Optional<SoundEvent> getPickupSound() { return Optional.empty(); }
}
