/*
 * Item bound to one DyeColor. A lime instance used on the top face of a LIME_DYE_TARGET block
 * spends one item, plays a sound and turns that block into LIME_DYE_RESULT's default state. Every
 * other use goes to the default Item behaviour, whether the color, the block or the face differs.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class DyeItem extends Item {
    public static final DyeColor LIME_COLOR = DyeColor.LIME;

    private final DyeColor color;

    public DyeItem(Properties properties, DyeColor color) {
        super(properties);
        this.color = color;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (this.color == LIME_COLOR) {
            Level level = context.getLevel();
            BlockPos pos = context.getClickedPos();
            BlockState state = level.getBlockState(pos);

            // Both the block type and the UP face are required; clicking a side of the target
            // falls through to super.useOn.
            if (state.is(ModBlocks.LIME_DYE_TARGET) && context.getClickedFace() == Direction.UP) {
                Player player = context.getPlayer();
                context.getItemInHand().shrink(1);

                // Pitch comes from RandomHelper.randomInRange with bounds 0.9 and 1.1.
                level.playSound(
                        player,
                        pos,
                        CustomSounds.customSound09,
                        SoundSource.BLOCKS,
                        1.0f,
                        RandomHelper.randomInRange(level.random, 0.9f, 1.1f)
                );

                level.setBlockAndUpdate(pos, ModBlocks.LIME_DYE_RESULT.defaultBlockState());
                return InteractionResult.SUCCESS;
            }
        }

        return super.useOn(context);
    }

}
