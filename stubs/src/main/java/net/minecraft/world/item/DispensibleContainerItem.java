// Stand-in for Minecraft's DispensibleContainerItem: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public interface DispensibleContainerItem {
    default void checkExtraContent(LivingEntity entity, Level level, ItemStack stack, BlockPos pos) {
    }

    boolean emptyContents(LivingEntity entity, Level level, BlockPos pos, BlockHitResult hitResult);
}
