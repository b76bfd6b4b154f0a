package net.dorrotix.exotelcraft;

import net.minecraft.world.phys.BlockHitResult;

/**
 * What MultiPlayerGameModeMixin adds to the client's game mode for the custom interaction mode.
 */
public interface MultiPlayerGameModeAccess {
    /**
     * Handles an attack that hit nothing; true means the held item took it and vanilla's miss
     * handling is skipped.
     */
    boolean attackNothing();

    /**
     * Picks the block from the full hit result rather than only its position.
     */
    void handlePickItemFromBlock(BlockHitResult result, boolean bl);
}
