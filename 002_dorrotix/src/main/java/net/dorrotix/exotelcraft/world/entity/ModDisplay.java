/*
 * Animates a block display entity through a list of key frames and then places the real block at a
 * target position. The constructor reserves the target with a barrier if it is empty. Each key
 * frame's tick count is how long the move from that frame to the next one lasts, and the last
 * frame moves to the target. The tick method steps through the frames, places the block one tick
 * after the total frame time, then discards the entity a few ticks later.
 */
package net.dorrotix.exotelcraft.world.entity;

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

public class ModDisplay {
    public static class LinearlyInterpolatedBlockAnimator extends Display.BlockDisplay {
        private final BlockPos end;
        private final int ttl;
        private final int extraLife;
        private int tick;
        private final BlockState state;
        private final KeyFrame[] frames;
        private int currentFrame = 0;
        private int currentFrameTime = 0;
        private int currentTime = 0;
        public LinearlyInterpolatedBlockAnimator(Level level, BlockState state, BlockPos end, KeyFrame... frames) {
            super(EntityType.BLOCK_DISPLAY, level);
            this.setBlockState(state);
            this.frames = frames;
            // Total animation length: frames lasting 5, 10 and 3 ticks give 18.
            this.ttl = Stream.of(frames).mapToInt(KeyFrame::ticks).sum();
            // Random from 4 to 7, so the display lingers 4 to 7 ticks after the block lands.
            this.extraLife = this.random.nextInt(4) + 4;
            this.state = state;
            currentFrame = 0;
            currentTime = 0;
            this.end = end;
            this.tick = 0;
            directTo(0);
            this.setPos(frames[0].pos().getX(),frames[0].pos().getY(), frames[0].pos().getZ());
            // reserve the target position until the animation lands
            if(level.getBlockState(end).isAir()){
                level.setBlock(end,Blocks.BARRIER.defaultBlockState(),Block.UPDATE_CLIENTS);
            }
        }
        /**
         * Valid x runs from 0 to frames.length, where frames.length means the target block.
         * Translations are taken relative to frame 0 because the entity stays at frame 0's
         * position.
         */
        void directTo(int x){
            currentFrame = x;
            currentTime = 0;
            boolean start = x==0;
            boolean end = x==frames.length;
            BlockPos absolute = frames[0].pos();
            BlockPos blockPos = end?this.end:frames[x].pos();
            Vector3f vector3f = new Vector3f(blockPos.getX()-absolute.getX(),blockPos.getY()-absolute.getY(), blockPos.getZ()-absolute.getZ());
            float scale = end?0.995F:frames[currentFrame].scale();
            // offset that keeps the scaled block centred in its cell
            float f = (1 - scale) / 2;
            this.setTransformation(new Transformation(vector3f.add(f,f,f), null, new Vector3f(scale, scale, scale), null));
            // The duration comes from the previous frame's ticks. The hop to the target gets one
            // extra tick: 3 + 1 = 4 in the 5, 10, 3 example.
            currentFrameTime = start?0:frames[currentFrame-1].ticks();
            if(end){
                currentFrameTime += 1;
            }
            setTransformationInterpolationDuration(currentFrameTime);
            setTransformationInterpolationDelay(0);
        }

        @Override
        public void tick() {
            super.tick();

                // The first tick moves to frame 1 because both counters start at 0. With 5, 10, 3
                // the later steps fire at ticks 5 and 15, reaching the target around tick 19.
                if(currentTime == currentFrameTime){
                    if(currentFrame<frames.length){
                        directTo(currentFrame+1);
                    }
                }

                // At ttl + 1 (19 in the example) the target is filled. Anything other than the
                // reserved barrier is broken with drops first.
                if (this.tick == (this.ttl + 1)) {
                    if (this.level.getBlockState(this.end).getBlock() != Blocks.BARRIER) {
                        this.level.destroyBlock(this.end,true);
                    }
                    this.level.setBlock(this.end, this.state, Block.UPDATE_ALL);
                }

                if (this.tick > (this.ttl + this.extraLife)) {
                    this.discard();
                }

                ++this.tick;
            ++currentTime;
        }
    }
    public record KeyFrame(BlockPos pos,float scale,int ticks){}
}
