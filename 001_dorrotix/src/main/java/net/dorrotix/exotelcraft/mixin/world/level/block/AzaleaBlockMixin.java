/*
 * Reports the azalea bush's tree grower through the TreeGrowerHolder interface.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.TreeGrowerHolder;
import net.minecraft.world.level.block.AzaleaBlock;
import net.minecraft.world.level.block.grower.TreeGrower;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(AzaleaBlock.class)
public abstract class AzaleaBlockMixin implements TreeGrowerHolder {
	/**
	 * Returns the shared constant, so every azalea block gives the same grower.
	 */
	@Override
	public TreeGrower treeGrower() {
		return TreeGrower.AZALEA;
	}
}
