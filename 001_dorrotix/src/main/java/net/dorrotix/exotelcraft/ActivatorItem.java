/*
 * Item that, when used on the top face of a ModBlocks2.activatorBlock, uses up one of itself,
 * plays a sound, replaces the block with ModBlocks2.activatedBlock and fires
 * ModTriggers.playerTriggerF for a server player in the overworld. Any other block or face falls
 * through to the default Item behavior.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ActivatorItem extends Item {

    public ActivatorItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext useOnContext) {
        Level level = useOnContext.getLevel();
        BlockPos blockpos = useOnContext.getClickedPos();
        BlockState blockstate = level.getBlockState(blockpos);
        // Only the activator block is handled here; every other block returns whatever the base
        // Item returns.
        if (!blockstate.is(ModBlocks2.activatorBlock)) {
            return super.useOn(useOnContext);
        } else if (useOnContext.getClickedFace() == Direction.UP) {
            Player player = useOnContext.getPlayer();
            ItemStack itemstack = useOnContext.getItemInHand();
            // One item is taken from the held stack, so using the last one leaves the stack empty.
            itemstack.shrink(1);
            // Volume stays at 1 while pitch is drawn between 0.9 and 1.1.
            level.playSound(player, blockpos, CustomSounds.customSound23, SoundSource.BLOCKS, 1f, RandomHelper.randomInRange(level.getRandom(), 0.9F, 1.1F));
            level.setBlockAndUpdate(blockpos, ModBlocks2.activatedBlock.defaultBlockState());
            // The trigger needs a ServerPlayer, so uses with no player, or from the client side,
            // skip it, as do uses in any other dimension.
            if (player instanceof ServerPlayer serverPlayer && player.level().dimension().equals(Level.OVERWORLD))
                ModTriggers.playerTriggerF.trigger(serverPlayer);
            return InteractionResult.SUCCESS;
        } else
            return super.useOn(useOnContext);
    }
}
