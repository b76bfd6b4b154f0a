// Stand-in for Minecraft's BucketItem: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item implements DispensibleContainerItem {
    protected final Fluid content;

    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
        this.content = content;
    }

    public void checkExtraContent(LivingEntity entity, Level level, ItemStack stack, BlockPos pos) {
    }

    protected void playEmptySound(LivingEntity entity, LevelAccessor level, BlockPos pos) {
    }
}
