package net.dorrotix.exotelcraft;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

/**
 * Implements interaction behavior for a lever carried by a block entity.
 * Toggles the lever state when main hand interaction occurs.
 *
 */
public class LeverInteraction implements PlayerInteraction {

    /**
     * {@inheritDoc}
     * <p>
     * Toggles the lever state if the player interacts with the main hand.
     * Plays lever sound effect upon toggling.
     *
     * @param player The player interacting with the lever.
     * @param hand The hand being used.
     * @param location The precise location of interaction.
     * @param block The entity representing the lever.
     * @return {@link InteractionResult#SUCCESS_SERVER} if successful, {@link InteractionResult#FAIL} otherwise.
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 location, CarriedBlockEntity block) {
        if (hand == InteractionHand.MAIN_HAND) {
            block.setBlockState(block.getBlockState2().cycle(BlockStateProperties.POWERED));
            LeverBlock.playSound(player, block.level(), block.blockPosition(), block.getBlockState2());
            return InteractionResult.SUCCESS_SERVER;
        } else return InteractionResult.FAIL;
    }
}
