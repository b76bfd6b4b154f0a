/*
 * Item carrying a dye color; only the lime instance does anything special. Right-clicking the top
 * face of the target block uses up one item, plays a sound and turns the block into the dyed
 * block. Any other color, block or face falls back to the default item behavior.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DyeActivatorItem extends Item {
    private final DyeColor color;
    public static final DyeColor requiredColor = DyeColor.LIME;

    public DyeActivatorItem(Properties properties, DyeColor dyeColor) {
        super(properties);
        color = dyeColor;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // requiredColor is compared by identity with the color given to the constructor.
        if(color == requiredColor) {
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            BlockState state = level.getBlockState(pos);
            // Only a click on the upward face counts; clicks on the sides or bottom of the target
            // block do nothing.
            if(state.is(ModBlocks.dyeTargetBlock) && context.getClickedFace() == Direction.UP) {
                Player player = context.getPlayer();
                ItemStack dyeActivatorStack = context.getItemInHand();
                // One item is used up before the block changes.
                dyeActivatorStack.shrink(1);
                // The pitch is drawn from 0.9 to 1.1 so repeated uses do not sound identical.
                level.playSound(player, pos, CustomSounds.customSound09, SoundSource.BLOCKS, 1.0F, RandomHelper.randomInRange(level.getRandom(), 0.9F, 1.1F));
                level.setBlockAndUpdate(pos, ModBlocks.dyedBlock.defaultBlockState());
                return InteractionResult.SUCCESS;
            }
        }
        return super.useOn(context);
    }
}
