// Stand-in for Minecraft's BucketItem: only the members this mod uses.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;

public class BucketItem extends Item implements DispensibleContainerItem {
    protected final Fluid content;

    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public void checkExtraContent(LivingEntity entity, Level level, ItemStack stack, BlockPos pos) {
    }

    /**
     * Always false, placing nothing; Minecraft pours the bucket's fluid at the position.
     */
    @Override
    public boolean emptyContents(LivingEntity entity, Level level, BlockPos pos, BlockHitResult hitResult) {
        return false;
    }

    protected void playEmptySound(LivingEntity entity, LevelAccessor level, BlockPos pos) {
    }
}
