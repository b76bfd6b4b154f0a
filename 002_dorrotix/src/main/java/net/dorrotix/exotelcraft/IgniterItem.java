/*
 * Item that, used on the top face of the mod's TNT block, spends one of itself and swaps that
 * block for the primable TNT block, with a sound and, in the overworld, an advancement.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class IgniterItem extends Item {
    public IgniterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState blockState = level.getBlockState(pos);
        if (blockState.is(ModBlocks.tntBlock)) {
            // Any other face, or any other block, falls through to the default item behaviour.
            if (context.getClickedFace() == Direction.UP) {
                Player player = context.getPlayer();
                context.getItemInHand().shrink(1);
                // The bounds 0.9 and 1.1 vary the pitch on each ignition.
                level.playSound(player, pos, CustomSounds.igniteSound, SoundSource.BLOCKS, 1.0F, RandomHelper.randomInRange(level.random, 0.9F,1.1F));
                level.setBlockAndUpdate(pos, ModBlocks.primableTntBlock.defaultBlockState());
                // useOn runs on both client and server; the ServerPlayer check keeps the
                // advancement trigger on the server, and a null player skips it.
                if (player instanceof ServerPlayer && player.level().dimension().equals(Level.OVERWORLD)) {
                    AdvancementTriggers.igniteTntInOverworld.trigger((ServerPlayer) player);
                }
                return InteractionResult.SUCCESS;
            }
        }
        return super.useOn(context);
    }
}
