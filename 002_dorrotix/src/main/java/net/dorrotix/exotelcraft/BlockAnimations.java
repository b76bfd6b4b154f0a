/*
 * Animates a block display entity through a list of key frames, then sets the real block at a
 * target position. The constructor reserves an air target with a barrier, puts the entity at the
 * first frame and calls directTo(0). On each tick, once a segment's duration is used up, directTo
 * starts an interpolated move to the next frame, or to the target after the last frame. After the
 * summed frame durations the block is placed, and a few ticks later the entity is discarded.
 */
package net.dorrotix.exotelcraft;

import com.mojang.math.Transformation;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class BlockAnimations {
    public static class LinearlyInterpolatedBlockAnimator extends Display.BlockDisplay {
        /**
         * Set to 4 to 7 ticks: how long the entity stays after the block is placed.
         */
        private final int maxRandomLifetime;
        private int elapsedTicks;
        private int segmentTicks;
        /**
         * Ranges from 0 to keyFrames.length, where keyFrames.length means the final segment toward
         * targetPos.
         */
        private int keyFrameIndex;
        private final BlockState blockState;
        private final BlockPos targetPos;
        private int segmentDuration;
        private final KeyFrame[] keyFrames;
        private final int totalDuration;

        @Override
        public void tick() {
            super.tick();
            // The index check stops advancing once the target segment is running; a further
            // directTo call would read past the array.
            if (segmentTicks == segmentDuration && keyFrameIndex < keyFrames.length) {
                directTo(keyFrameIndex + 1);
            }
            // All key frames have played: place the real block at the target
            if (elapsedTicks == totalDuration + 1) {
                // A barrier here is the one the constructor reserved, and it is simply
                // overwritten; any other block is destroyed with drops first.
                if (level.getBlockState(targetPos).getBlock() != Blocks.BARRIER) level.destroyBlock(targetPos, true);
                level.setBlock(targetPos, blockState, Block.UPDATE_ALL);
            }
            // With frame ticks 5 and 3 the total is 8, so the block is set at elapsed 9 and the
            // entity is removed at 9 plus maxRandomLifetime.
            if (elapsedTicks > totalDuration + maxRandomLifetime) {
                discard();
            }
            elapsedTicks++;
            segmentTicks++;
        }

        void directTo(int index) {
            keyFrameIndex = index;
            segmentTicks = 0;

            boolean first = index == 0;
            boolean ending = index == keyFrames.length;

            // Offsets are relative to the first frame because the entity itself stays at that
            // frame's position.
            BlockPos startPos = keyFrames[0].getPos();
            BlockPos endPos = ending ? targetPos : keyFrames[index].getPos();

            Vector3f location = new Vector3f(
                    endPos.getX() - startPos.getX(),
                    endPos.getY() - startPos.getY(),
                    endPos.getZ() - startPos.getZ()
            );

            // Arriving at a frame uses that frame's scale.
            float scale = ending ? 0.995f : keyFrames[keyFrameIndex].scale;

            // Keeps the scaled block centered in its cell
            float scaleTranslation = (1.0f - scale) / 2;

            // For scale 0.5 the offset is 0.25 on each axis, which puts the half-size block in the
            // middle of the cell.
            setTransformation(new Transformation(
                    location.add(scaleTranslation, scaleTranslation, scaleTranslation),
                    null,
                    new Vector3f(scale, scale, scale),
                    null
            ));
            // A segment lasts as long as the frame it leaves. Index 0 gets 0, so the entity snaps
            // to the first frame and the first tick moves on at once. The extra tick on the final
            // segment makes it end exactly at elapsed totalDuration + 1.
            segmentDuration = first ? 0 : keyFrames[keyFrameIndex - 1].getTicks();
            if (ending) segmentDuration += 1;
            setTransformationInterpolationDuration(segmentDuration);
            setTransformationInterpolationDelay(0);
        }

        /**
         * Needs at least one key frame, since keyFrames[0] gives the start position.
         */
        public LinearlyInterpolatedBlockAnimator(Level level, BlockState state, BlockPos pos, KeyFrame... keyFrames) {
            super(EntityType.BLOCK_DISPLAY, level);
            keyFrameIndex = 0;
            segmentDuration = 0;
            segmentTicks = 0;
            setBlockState(state);
            this.keyFrames = keyFrames;
            this.totalDuration = Stream.of(keyFrames).mapToInt(KeyFrame::getTicks).sum();
            this.maxRandomLifetime = random.nextInt(4) + 4;
            this.blockState = state;
            this.keyFrameIndex = 0;
            this.segmentTicks = 0;
            this.targetPos = pos;
            this.elapsedTicks = 0;
            this.directTo(0);
            setPos(keyFrames[0].getPos().getX(), keyFrames[0].getPos().getY(), keyFrames[0].getPos().getZ());
            if (level.getBlockState(pos).isAir()) level.setBlock(pos, Blocks.BARRIER.defaultBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    /**
     * ticks is the length of the move that leaves this frame; scale applies on arrival at it.
     */
    public record KeyFrame(BlockPos pos, float scale, int ticks) {
        public int getTicks() {
            return ticks;
        }

        public float getScale() {
            return scale;
        }

        public BlockPos getPos() {
            return pos;
        }
    }
}
