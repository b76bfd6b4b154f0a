/*
 * Takes over cocoa tree decoration. After a probability roll, it takes each log within two blocks
 * above the first log and tries every horizontal side with a 25% chance. It places a random-age
 * cocoa pod in that side's air block, facing back at the log. The vanilla body is always
 * cancelled.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.feature.treedecorators;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.levelgen.feature.treedecorators.CocoaDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CocoaDecorator.class, priority = 1)
public class CocoaDecoratorMixin {
    @Shadow @Final private float probability;

    @Inject(method = "place", at = @At(value = "HEAD"), cancellable = true)
    public void place(TreeDecorator.Context context, CallbackInfo ci) {
        RandomSource randomSource = context.random();
        if (randomSource.nextFloat() >= this.probability){
            ci.cancel();
            return;
        }

        ObjectArrayList<BlockPos> objectArrayList = context.logs();
        if (objectArrayList.isEmpty()) {
            ci.cancel();
            return;
        }

        // The base height is taken from the first log entry.
        int i = objectArrayList.get(0).getY();
        // Keeps logs whose height is within 2 of the base; with base 64, logs at 64, 65 and 66
        // qualify.
        objectArrayList.stream().filter(blockPos -> blockPos.getY() - i <= 2).forEach(blockPos -> {
            for (Direction direction : Direction.Plane.HORIZONTAL) {
                if (randomSource.nextFloat() <= 0.25F) {
                    Direction direction2 = direction.getOpposite();
                    // The pod goes one block toward the opposite of direction; for NORTH it sits
                    // south of the log and faces NORTH, back onto the trunk.
                    BlockPos blockPos2 = blockPos.offset(direction2.getStepX(), 0, direction2.getStepZ());
                    if (context.isAir(blockPos2)) {
                        // The age is drawn from 0..2, and the pod is only placed if the target is
                        // air.
                        context.setBlock(blockPos2, Blocks.COCOA.defaultBlockState().setValue(CocoaBlock.AGE, randomSource.nextInt(3)).setValue(CocoaBlock.FACING, direction));
                    }
                }
            }
        });

        ci.cancel();
    }
}
