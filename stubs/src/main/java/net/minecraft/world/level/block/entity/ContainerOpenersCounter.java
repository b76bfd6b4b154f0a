// Stand-in for Minecraft's ContainerOpenersCounter: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ContainerOpenersCounter {
    protected void onOpen(Level level, BlockPos pos, BlockState state) {}
    protected void onClose(Level level, BlockPos pos, BlockState state) {}
    protected void openerCountChanged(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {}
    public boolean isOwnContainer(Player player) { return false; }
    /**
     * Does nothing here; Minecraft recounts the players that have the container open.
     */
    public void recheckOpeners(Level level, BlockPos pos, BlockState state) {}
}
