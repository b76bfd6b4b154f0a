/*
 * Takes over beehive tree decoration. After a probability roll, it picks a height on the trunk and
 * collects the positions beside logs at that height in the spawn directions. It places a bee nest
 * at a random one that is air and has air in front of it, then stores 2 or 3 bees in it. Every
 * path ends in cancellation, so the vanilla body never runs.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.feature.treedecorators;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.levelgen.feature.treedecorators.BeehiveDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = BeehiveDecorator.class, priority = 1)
public class BeehiveDecoratorMixin {
    /**
     * Chooses the height rule in place: true ties the nest to the first leaf or log, false draws a
     * random height strictly inside the trunk.
     */
    @Unique
    private boolean fixedHeight = true;

    @Shadow @Final private static Direction[] SPAWN_DIRECTIONS;

    @Shadow @Final private float probability;

    @Shadow @Final private static Direction WORLDGEN_FACING;

    @Inject(method = "place", at = @At(value = "HEAD"), cancellable = true)
    public void placeMixin(TreeDecorator.Context context, CallbackInfo ci) {
        RandomSource randomSource = context.random();
        // The roll must land below probability; with probability 0.25, a roll of 0.3 skips the
        // tree.
        if (randomSource.nextFloat() >= this.probability){
            ci.cancel();
            return;
        }

        ObjectArrayList<BlockPos> objectArrayList = context.leaves();
        ObjectArrayList<BlockPos> objectArrayList2 = context.logs();
        // Without logs there is no trunk to attach to, and the get(0) calls below would fail.
        if (objectArrayList2.isEmpty()) {
            ci.cancel();
            return;
        }

        // With leaves, the height is one below the first leaf but at least one above the first
        // log; for leaf y 68 and log y 64 this gives max(67, 65) = 67. Without leaves it is first
        // log + 1 + 0..2, capped at the last log; for logs 64..67 and a roll of 2 this gives
        // min(67, 67) = 67.
        int i = fixedHeight ?
                !objectArrayList.isEmpty() ?
                        Math.max(objectArrayList.get(0).getY() - 1, objectArrayList2.get(0).getY() + 1) :
                        Math.min(objectArrayList2.get(0).getY() + 1 + randomSource.nextInt(3), objectArrayList2.get(objectArrayList2.size() - 1).getY()) :
                randomSource.nextIntBetweenInclusive(objectArrayList2.get(0).getY() + 1, objectArrayList2.get(objectArrayList2.size() - 1).getY() - 1);
        // Each log at the chosen height contributes one neighbour per spawn direction, so
        // candidate positions sit beside the trunk.
        List<BlockPos> list = objectArrayList2.stream().filter(blockPos -> blockPos.getY() == i).flatMap(blockPos -> Stream.of(SPAWN_DIRECTIONS).map(blockPos::relative)).collect(Collectors.toList());
        // No log sits exactly at the chosen height, so there is nowhere to attach the nest.
        if (list.isEmpty()) {
            ci.cancel();
            return;
        }

        // The shuffle uses the JDK's default random source rather than the context's RandomSource.
        Collections.shuffle(list);
        // The front of the nest, one step in WORLDGEN_FACING, must also be air, so the opening is
        // not blocked.
        Optional<BlockPos> optional = list.stream().filter(blockPos -> context.isAir(blockPos) && context.isAir(blockPos.relative(WORLDGEN_FACING))).findFirst();
        if (optional.isEmpty()) {
            ci.cancel();
            return;
        }

        context.setBlock(optional.get(), Blocks.BEE_NEST.defaultBlockState().setValue(BeehiveBlock.FACING, WORLDGEN_FACING));
        context.level().getBlockEntity(optional.get(), BlockEntityTypes.BEEHIVE).ifPresent(beeHiveBlockEntity -> {
            // The bee count is 2 or 3, since nextInt(2) yields 0 or 1.
            int i2 = 2 + randomSource.nextInt(2);

            for (int j = 0; j < i2; j++) {
                // Each bee gets its own nextInt(599) value, from 0 to 598.
                beeHiveBlockEntity.storeBee(BeehiveBlockEntity.Occupant.create(randomSource.nextInt(599)));
            }
        });
        // Placement succeeded; cancelling still skips the vanilla decorator so no second nest is
        // added.
        ci.cancel();
    }
}
