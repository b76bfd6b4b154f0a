/*
 * Builds, from a block grid and a direction, the grid-relative positions where each run of solid
 * blocks begins when the grid is swept against that direction. It then checks those positions in a
 * world to decide whether the grid can be placed at an origin. fromRegion stores the offsets
 * packed as longs, together with the grid size, and isBlocked reads both.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PlacementArea {
    private final LongList offsets;
    private final BlockPos extent;
    // True when the area leaves the world's height range or any offset hits a non-replaceable block
    public boolean isBlocked(Level level, BlockPos blockPos){
        int y=blockPos.getY();
        // The top layer the area reaches: y=10 with height 4 gives endY 13, which must stay below
        // the level's max Y.
        int endY=y+extent.getY()-1;
        if (y>= level.getMinY() && endY< level.getMaxY()){
            BlockPos.MutableBlockPos mutableBlockPos=new BlockPos.MutableBlockPos();
            for (LongIterator iterator=this.offsets.longIterator();iterator.hasNext();){
                mutableBlockPos.set(iterator.nextLong());
                // Offsets are grid-relative, so adding the placement origin turns each one into a
                // world position.
                mutableBlockPos.move(blockPos);
                if (isBlocking(level.getBlockState(mutableBlockPos))){
                    return true;
                }
            }
            return false;
        }else return true;
    }
    private PlacementArea(LongList lst, BlockPos blockPos){
        this.offsets=lst;
        this.extent=blockPos;
    }
    private static boolean isBlocking(BlockState blockState){
        return !blockState.canBeReplaced();
    }
    private static Iterable<BlockPos> scanPositions(BlockGrid grid, Direction direction){
        // Start corner of the face at the far end of the direction. A positive step takes size-1
        // on that axis and any other step takes 0, so UP on a 3x4x5 grid gives (0,3,0).
        BlockPos blockPos=new BlockPos(Math.max(direction.getStepX(),0)*(grid.getSizeX()-1),Math.max(direction.getStepY(),0)*(grid.getSizeY()-1),Math.max(direction.getStepZ(),0)*(grid.getSizeZ()-1));
        // Spans the two axes that do not run along the direction, so UP on that grid ends at
        // (2,3,4), one 3x5 layer.
        BlockPos blockPos1=blockPos.offset(direction.getAxis()== Direction.Axis.X ? 0:grid.getSizeX()-1,direction.getAxis()==Direction.Axis.Y?0:grid.getSizeY()-1,direction.getAxis()==Direction.Axis.Z?0:grid.getSizeZ()-1);
        return BlockPos.betweenClosed(blockPos,blockPos1);
    }
    public static PlacementArea fromRegion(BlockGrid grid, Direction direction){
        LongArrayList longArrayList=new LongArrayList();
        BlockPos.MutableBlockPos mutableBlockPos=new BlockPos.MutableBlockPos();
        Direction direction1=direction.getOpposite();
        for (BlockPos blockPos : scanPositions(grid,direction)){
            mutableBlockPos.set(blockPos);
            boolean previousBlocking=false;
            int total=direction.getAxis().choose(grid.getSizeX(),grid.getSizeY(), grid.getSizeZ());
            for (int count=0;count<total;count++){
                BlockState blockState=grid.getBlockState(mutableBlockPos);
                if (isBlocking(blockState)){
                    // Only the first blocking position of each run is recorded
                    if (!previousBlocking){
                        longArrayList.add(mutableBlockPos.asLong());
                    }
                    previousBlocking=true;
                }else {
                    previousBlocking=false;
                }
                // Steps away from the start face, so each column covers the grid's whole depth
                // along the axis.
                mutableBlockPos.move(direction1);
            }
        }
        return new PlacementArea(longArrayList,new BlockPos(grid.getSizeX(), grid.getSizeY(), grid.getSizeZ()));
    }
}
