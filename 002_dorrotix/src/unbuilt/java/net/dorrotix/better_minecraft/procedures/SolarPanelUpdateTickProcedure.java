/*
 * Each call moves 100 energy units into the block directly below, through its Forge energy
 * capability on the upward face. It does so only when the given position sees the sky, the level
 * is in daytime and that storage says it can receive.
 */
package net.dorrotix.better_minecraft.procedures;

import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

public class SolarPanelUpdateTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z) {
        if (world.m_46861_(new BlockPos((int) x, (int) y, (int) z))
				&& world instanceof Level _lvl0 && _lvl0.m_46461_()
				&& new Object() {
					// The anonymous helper lets the check sit inside the condition; the result
					// stays false when there is no block entity or no energy capability.
					public boolean canReceiveEnergy(LevelAccessor level, BlockPos pos) {
						AtomicBoolean result = new AtomicBoolean(false);
						BlockEntity blockEntity = level.m_7702_(pos);
						if (blockEntity != null) {
							blockEntity.getCapability(ForgeCapabilities.ENERGY, Direction.UP).ifPresent(storage -> result.set(storage.canReceive()));
						}
						return result.get();
					}
				}.canReceiveEnergy(world, new BlockPos((int) x, (int) (y - 1), (int) z))) {
            BlockEntity blockEntity = world.m_7702_(new BlockPos((int) x, (int) (y - 1), (int) z));
            int amount = 100;
            if (blockEntity != null) {
                // simulate is false, so the energy is really stored; any part the storage refuses
                // is dropped.
                blockEntity.getCapability(ForgeCapabilities.ENERGY, Direction.UP).ifPresent(storage -> ((IEnergyStorage) storage).receiveEnergy(amount, false));
            }
        }
    }
}
