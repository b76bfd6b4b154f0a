/*
 * Exposes the sapling block's tree grower through the TreeGrowerHolder interface by shadowing the
 * grower field the sapling already holds and returning it unchanged.
 */
package net.dorrotix.exotelcraft.mixin.world.level.block;

import net.dorrotix.exotelcraft.TreeGrowerHolder;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(SaplingBlock.class)
public abstract class SaplingBlockMixin implements TreeGrowerHolder {

    @Shadow @Final protected TreeGrower treeGrower;

    @Override
    public TreeGrower treeGrower() {
        return treeGrower;
    }
}
