/*
 * Places one procedurally shaped tree as a world-generation feature. place draws a height from its
 * own random source, checks the ground block and the column above it, then fills a TreeInfo with
 * the trunk offset and branch points before writing leaves, trunk and connecting wood lines.
 * generateBranches samples points on rings at descending heights and keeps those whose column and
 * link back to the trunk hold no shimmer leaves. All block work goes through one 3D line walker
 * (traceObstruction reads, drawLine writes) that steps along the axis of largest change and
 * interpolates the other two. A new TreeInfo is made per call, so no tree state carries over
 * between placements.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Takes no configuration, so every shape value comes from the constants here and the per-placement
 * random source.
 */
public class BranchingTreeFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * place adds this to 5 through nextInt, so heights run from 5 to 16 inclusive.
     */
    private static final int HEIGHT_RANGE = 12;
    // For an axis index a, entries [a] and [a + 3] are the two other axes
    private static final byte[] AXIS_OFFSETS;
    private static final BlockState LEAVES_STATE;
    /**
     * Matching is by exact block state, so a farmland block whose properties differ from the
     * default is not accepted; Set.of also requires the four states to be distinct or class
     * initialisation fails.
     */
    private static final Set<BlockState> VALID_GROUND = Set.of(
            ModBlockStates.stateH,
            ModBlockStates.stateK,
            ModBlockStates.PODZOL,
            Blocks.FARMLAND.defaultBlockState()
    );
    /**
     * Each branch point gets this many stacked leaf discs, and getLeafRadius uses it as its upper
     * bound.
     */
    private static final int LEAF_LAYERS = 5;

    static {
        AXIS_OFFSETS = new byte[] {2, 0, 0, 1, 2, 1};
        // The leaves distance property is fixed at 1, the value vanilla leaves carry when directly
        // next to a log.
        LEAVES_STATE = ExotelBlocks.shimmerLeavesBlock.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1);
    }

    /**
     * Draws a vertical line from the origin up by trunkOffset, so generateBranches must run first;
     * an offset of 0 gives a zero-length line and places nothing.
     */
    private void placeTrunk(WorldGenLevel level, BlockPos originPos, TreeInfo tree) {
        int[] trunkStart = new int[3];
        trunkStart[0] = originPos.getX();
        trunkStart[1] = originPos.getY();
        trunkStart[2] = originPos.getZ();
        int[] trunkEnd = new int[3];
        trunkEnd[0] = originPos.getX();
        trunkEnd[1] = originPos.getY() + tree.getTrunkOffset();
        trunkEnd[2] = originPos.getZ();
        drawLine(level, trunkStart, trunkEnd, ModBlockStates.stateA);
    }

    /**
     * Besides computing branch points, this may overwrite the block under the origin, sets
     * trunkOffset on the TreeInfo, and stores the trimmed branch array that the leaf and root-line
     * passes read.
     */
    private void generateBranches(WorldGenLevel level, BlockPos originPos, RandomSource rand, TreeInfo tree) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        // Flag 0 sets the block without sending neighbour or client updates.
        if (VALID_GROUND.contains(level.getBlockState(mutable.set(originPos.getX(), originPos.getY() - 1, originPos.getZ()))))
            level.setBlock(mutable, ModBlockStates.stateH, 0);

        // Clamping keeps the trunk top at least one block below the tree's full height.
        tree.setTrunkOffset((int) (tree.getHeight() * Double.longBitsToDouble(0x9c850e804bda14b1L ^ 0xa366c827a447a69cL)));
        if (tree.getTrunkOffset() >= tree.getHeight())
            tree.setTrunkOffset(tree.getHeight() - 1);

        int branchCount = (int) (Double.longBitsToDouble(0xd05fc794900898b7L ^ 0xefa9db389839be5eL) + 
                Math.pow(tree.getHeight() / Double.longBitsToDouble(0xf79443e5bcc5afcaL ^ 0xb7be43e5bcc5afcaL), 
                        Double.longBitsToDouble(0x561b3dc0cf25baa0L ^ 0x161b3dc0cf25baa0L)));
        // Guarantees at least one sampling attempt per height level.
        if (branchCount <= 0)
            branchCount = 1;

        // Branch levels run from 5 below the tree top down to the origin height, so a height-5
        // tree has a single level at yOffset 0.
        int branchingY = originPos.getY() + tree.getHeight() - 5;
        int trunkEndY = originPos.getY() + tree.trunkOffset;
        int yOffset = branchingY - originPos.getY();

        // Entry 0 is the top of the trunk; each entry holds x, y, z and the height where the branch joins the trunk
        int[][] clusterBranches = new int[branchCount * tree.getHeight()][4];
        // i counts filled rows; the levels number height - 4 and each accepts at most branchCount
        // points, so at most 1 + branchCount * (height - 4) rows are used, which always fits the
        // branchCount * height rows allocated.
        int i = 1;
        clusterBranches[0][0] = originPos.getX();
        clusterBranches[0][1] = branchingY;
        clusterBranches[0][2] = originPos.getZ();
        clusterBranches[0][3] = trunkEndY;

        int candidate = branchingY - 1;
        while (yOffset >= 0) {
            int candidates = 0;
            float branchingRadii = computeBranchRadius(yOffset, tree);

            // A negative radius skips the whole level without drawing from the random source.
            if (branchingRadii >= 0.0F) {
                while (candidates < branchCount) {
                    // The radius is scaled by a random factor and the angle is random, giving a
                    // point on a ring around the trunk axis.
                    double rd = branchingRadii * (rand.nextFloat() + Double.longBitsToDouble(0x117713237d49dbc4L ^ 0x2ea3eed0cb0c7a0fL));
                    double pi = rand.nextFloat() * Double.longBitsToDouble(0x842450f7153eeaafL ^ 0xc42450f7153eeaafL) * 
                            Double.longBitsToDouble(0xee5e591e1f6ed6dbL ^ 0xae5778e7ef7550b5L);

                    // The int cast truncates toward zero, so points on opposite sides of the axis
                    // round in opposite directions.
                    int ex = (int) (rd * Math.sin(pi) + originPos.getX() + Double.longBitsToDouble(0xad856f24f1e3be56L ^ 0x92656f24f1e3be56L));
                    int ez = (int) (rd * Math.cos(pi) + originPos.getZ() + Double.longBitsToDouble(0x4ad9892b68dd447L ^ 0x3b4d9892b68dd447L));

                    int[] branchPosA = new int[3];
                    branchPosA[0] = ex;
                    branchPosA[1] = candidate;
                    branchPosA[2] = ez;
                    int[] branchPosB = new int[3];
                    branchPosB[0] = ex;
                    branchPosB[1] = candidate + 5;
                    branchPosB[2] = ez;

                    // Checks the six blocks from the candidate height up for shimmer leaves
                    // already in the level; only a clear column is considered further.
                    int obstruction = traceObstruction(level, branchPosA, branchPosB);
                    if (obstruction == -1) {
                        int[] lineTop = new int[3];
                        lineTop[0] = originPos.getX();
                        lineTop[1] = originPos.getY();
                        lineTop[2] = originPos.getZ();

                        // Horizontal distance from the trunk to the point, scaled, used to slope
                        // the connecting line downward toward the trunk.
                        double groundDistE = Math.sqrt(Math.pow(Math.abs(originPos.getX() - branchPosA[0]), 
                                Double.longBitsToDouble(0x6c6be7ebc5f6936cL ^ 0x2c6be7ebc5f6936cL)) +
                                Math.pow(Math.abs(originPos.getZ() - branchPosA[2]), 
                                        Double.longBitsToDouble(0x3fc1054196f23fcL ^ 0x43fc1054196f23fcL))) * 
                                Double.longBitsToDouble(0x369b24c2d073ffb1L ^ 0x943468f0282564dL);

                        // With candidate 70, trunkEndY 68 and a scaled distance of 4, 70 - 4 = 66
                        // is not above 68, so the line joins at 66; with a distance of 1, 69 is
                        // above 68, so it joins at 68.
                        if (branchPosA[1] - groundDistE > trunkEndY)
                            lineTop[1] = trunkEndY;
                        else
                            lineTop[1] = (int) (branchPosA[1] - groundDistE);

                        // The branch is kept only if the line from the joining point to the branch
                        // end also passes no shimmer leaves.
                        if (traceObstruction(level, lineTop, branchPosA) == -1) {
                            clusterBranches[i][0] = ex;
                            clusterBranches[i][1] = candidate;
                            clusterBranches[i][2] = ez;
                            clusterBranches[i][3] = lineTop[1];
                            i++;
                        }
                    }
                    candidates++;
                }
            }
            candidate--;
            yOffset--;
        }

        // Trims the oversized buffer to the filled rows, so later passes never see unused zero
        // rows.
        int[][] finalBranches = new int[i][4];
        System.arraycopy(clusterBranches, 0, finalBranches, 0, i);

        tree.setBranches(finalBranches);
    }

    // Walks the line from start to end; returns -1 if no leaves block lies on it, else the distance to the first one
    private int traceObstruction(WorldGenLevel level, int[] start, int[] end) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        int[] pathDelta = new int[3];
        pathDelta[0] = 0;
        pathDelta[1] = 0;
        pathDelta[2] = 0;
        int dominantAxis = 0;
        int maxDelta = 0;
        // Ties keep the lower axis index; for delta (3, 5, 2) the y axis wins.
        for (byte i = 0; i < 3; i = (byte) (i + 1)) {
            pathDelta[i] = end[i] - start[i];
            if (Math.abs(pathDelta[i]) > Math.abs(pathDelta[dominantAxis]))
                dominantAxis = i;
        }

        // A zero-length line is reported as clear.
        if (pathDelta[dominantAxis] == 0) return -1;

        byte otherAxisA = AXIS_OFFSETS[dominantAxis];
        byte otherAxisB = AXIS_OFFSETS[dominantAxis + 3];
        int direction = pathDelta[dominantAxis] > 0 ? 1 : -1;
        // Per-step change of the two minor axes; stepping along the major axis keeps every
        // major-axis cell visited exactly once.
        double otherAB = (double) pathDelta[otherAxisA] / pathDelta[dominantAxis];

        double otherAC = (double) pathDelta[otherAxisB] / pathDelta[dominantAxis];

        int[] path3 = new int[3];
        path3[0] = 0;
        path3[1] = 0;
        path3[2] = 0;

        int e = 0;
        // Going one step past the delta makes both endpoints inclusive; from (0,0,0) to (4,1,0)
        // the walk visits five cells, the minor axis floor(0.25*e) giving 0,0,0,0,1.
        int eEnd = pathDelta[dominantAxis] + direction;
        while (e != eEnd) {
            int[] currentPos = path3;
            currentPos[dominantAxis] = start[dominantAxis] + e;
            currentPos[otherAxisA] = Mth.floor(start[otherAxisA] + e * otherAB);
            currentPos[otherAxisB] = Mth.floor(start[otherAxisB] + e * otherAC);

            BlockState currentBlock = level.getBlockState(mutable.set(currentPos[0], currentPos[1], currentPos[2]));

            if (!currentBlock.isAir() && currentBlock.getBlock().equals(ExotelBlocks.shimmerLeavesBlock)) break;
            e += direction;
        }
        // A break at e returns |e|, the step count from start, so leaves at the start block return
        // 0 and leaves three cells along return 3.
        return e == eEnd ? -1 : Math.abs(e);
    }

    /**
     * Sets every cell of the same inclusive walk as traceObstruction to the given state, replacing
     * whatever is there.
     */
    private void drawLine(WorldGenLevel level, int[] start, int[] end, BlockState state) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        int[] pathDelta = new int[3];
        pathDelta[0] = 0;
        pathDelta[1] = 0;
        pathDelta[2] = 0;
        int maxDelta = 0;
        int dominantAxis = 0;
        boolean alignToAxis = false;
        for (byte i = 0; i < 3; i += 1) {
            pathDelta[i] = end[i] - start[i];
            if (Math.abs(pathDelta[i]) > Math.abs(pathDelta[dominantAxis]))
                dominantAxis = i;
        }

        if (pathDelta[dominantAxis] == 0) return;

        byte otherAxisA = AXIS_OFFSETS[dominantAxis];
        byte otherAxisB = AXIS_OFFSETS[dominantAxis + 3];
        int direction = pathDelta[dominantAxis] > 0 ? 1 : -1;
        double otherAB = (double) pathDelta[otherAxisA] / pathDelta[dominantAxis];

        double otherAC = (double) pathDelta[otherAxisB] / pathDelta[dominantAxis];

        int[] path3 = new int[3];
        path3[0] = 0;
        path3[1] = 0;
        path3[2] = 0;

        int e = 0;
        int eEnd = pathDelta[dominantAxis] + direction;
        while (e != eEnd) {
            int[] currentPos = path3;
            // A fixed offset is added to each coordinate before flooring, so cell choice can
            // differ slightly from traceObstruction's for the same endpoints.
            currentPos[dominantAxis] = Mth.floor(start[dominantAxis] + e + Double.longBitsToDouble(0x86e928d26c22d0bfL ^ 0xb90928d26c22d0bfL));
            currentPos[otherAxisA] = Mth.floor(start[otherAxisA] + e * otherAB + Double.longBitsToDouble(0xd0999acfe99b1c33L ^ 0xef799acfe99b1c33L));
            currentPos[otherAxisB] = Mth.floor(start[otherAxisB] + e * otherAC + Double.longBitsToDouble(0xb469ade9ba2c07d0L ^ 0x8b89ade9ba2c07d0L));

            if (alignToAxis)
                state = state.trySetValue(RotatedPillarBlock.AXIS, getAxis(start, currentPos));

            // Flags 19 combine the vanilla update-neighbours, send-to-client and known-shape bits.
            level.setBlock(mutable.set(currentPos[0], currentPos[1], currentPos[2]), state, 19);
            e += direction;
        }
    }

    /**
     * For levels above the threshold the radius is half the cross-section of a sphere of radius
     * height/2; with height 10, y = 8 gives diffY -3, sqrt(25 - 9) = 4, halved to 2; y = 10 gives
     * 0.
     */
    private float computeBranchRadius(int y, TreeInfo tree) {
        float radius;
        // Levels below this fraction of the height get one fixed radius instead of the sphere
        // profile.
        if (y < (float) tree.getHeight() * Double.longBitsToDouble(0xf80162e071bb6d79L ^ 0xc7d251d342885e4aL)) {
            radius = Float.intBitsToFloat(0x74d580e6 ^ 0xcb1a9a46);
        } else {
            float clusterTop = tree.getHeight() / 2.0F;
            float diffY = clusterTop - y;

            if (diffY == 0.0F) {
                radius = clusterTop;
            } else if (Math.abs(diffY) >= clusterTop) {
                radius = 0.0F;
            } else {
                radius = (float) Math.sqrt(clusterTop * clusterTop - diffY * diffY);
            }
            float clusterRadiusFactor = 0.5F;
            radius *= clusterRadiusFactor;
        }
        return radius;
    }

    /**
     * Fills a disc of cells whose offset-adjusted distance from the centre is within radius.
     */
    private void placeLeafDisc(WorldGenLevel level, int x, int y, int z, float radius, byte previousAxis, BlockState state) {
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        int maxRadiusInt = (int) (radius + Double.longBitsToDouble(0xaeb3b8727408eb4bL ^ 0x91507ed59b955966L));

        byte otherAxis1 = AXIS_OFFSETS[previousAxis];
        byte otherAxis2 = AXIS_OFFSETS[previousAxis + 3];

        int[] origin = new int[3];
        origin[0] = x;
        origin[1] = y;
        origin[2] = z;
        int[] currentPosition = new int[3];
        currentPosition[0] = 0;
        currentPosition[1] = 0;
        currentPosition[2] = 0;

        for (int i = -maxRadiusInt; i <= maxRadiusInt; ++i) {
            for (int j = -maxRadiusInt; j <= maxRadiusInt; ++j) {
                double distance = Math.sqrt(
                        Math.pow(Math.abs(i) + Double.longBitsToDouble(0x7ca1176d17ac6918L ^ 0x4341176d17ac6918L),
                                Double.longBitsToDouble(0xd8b993e93a3cdc5aL ^ 0x98b993e93a3cdc5aL)) +
                                Math.pow(Math.abs(j) + Double.longBitsToDouble(0x704d8f12b09ec1f9L ^ 0x4fad8f12b09ec1f9L),
                                        Double.longBitsToDouble(0x842047bf27d98ceL ^ 0x4842047bf27d98ceL))
                );
                if (distance > radius) continue;

                currentPosition[otherAxis1] = origin[otherAxis1] + i;
                // y is always forced to the centre's y, so with the Y axis every caller passes the
                // disc is horizontal in x and z.
                currentPosition[1] = origin[1];
                currentPosition[otherAxis2] = origin[otherAxis2] + j;

                BlockState blockState = level.getBlockState(mutable.set(currentPosition[0], currentPosition[1], currentPosition[2]));

                // Only air or existing shimmer leaves are replaced, so leaves never overwrite
                // other blocks.
                if (blockState.isAir() || blockState.getBlock().equals(ExotelBlocks.shimmerLeavesBlock)) {
                    level.setBlock(mutable.set(
                                    currentPosition[0],
                                    currentPosition[1],
                                    currentPosition[2]),
                            state,
                            19);
                }
            }
        }
    }

    /**
     * Only x and z are compared; ties go to X, and a purely vertical or zero change stays Y, e.g.
     * deltas 3 and 2 give X.
     */
    private Direction.Axis getAxis(int[] start, int[] end) {
        Direction.Axis axis = Direction.Axis.Y;
        int deltaX = Math.abs(end[0] - start[0]);
        int deltaZ = Math.abs(end[2] - start[2]);
        int largestDelta = Math.max(deltaX, deltaZ);

        if (largestDelta > 0) {
            if (deltaX == largestDelta) {
                axis = Direction.Axis.X;
            } else if (deltaZ == largestDelta) {
                axis = Direction.Axis.Z;
            }
        }
        return axis;
    }

    /**
     * Includes entry 0, so the trunk top also gets a leaf stack.
     */
    private void placeLeafLayers(WorldGenLevel level, BlockPos originPos, TreeInfo tree) {
        int[][] branches = tree.getBranches();

        for (int i = 0; i < branches.length; i++) {
            int x = branches[i][0];
            int topCandidate = branches[i][1];
            int z = branches[i][2];

            placeLeafLayer(level, x, topCandidate, z);
        }
    }

    private void placeLeafLayer(WorldGenLevel level, int x, int topCandidate, int z) {
        // Stacks discs from the branch height upward, one per layer.
        for (int y = topCandidate; y < topCandidate + LEAF_LAYERS; y++) {
            int layer = y - topCandidate;

            float radius = getLeafRadius(layer);

            placeLeafDisc(level, x, y, z, radius, (byte) Direction.Axis.Y.ordinal(), LEAVES_STATE);

        }
    }

    // Connects the trunk, at each branch's joining height, to the branch end
    private void placeRootLines(WorldGenLevel level, BlockPos originPos, TreeInfo tree) {
        // The same array is reused for every branch, with only y rewritten each pass.
        int[] origin = new int[3];
        origin[0] = originPos.getX();
        origin[1] = originPos.getY();
        origin[2] = originPos.getZ();

        int[][] branches = tree.getBranches();

        for (int i = 0; i < branches.length; i++) {
            int[] branch = branches[i];
            int[] end = new int[3];
            end[0] = branch[0];
            end[1] = branch[1];
            end[2] = branch[2];

            // The line starts on the trunk axis at the joining height stored in column 3.
            origin[1] = branch[3];

            int heightAboveOrigin = origin[1] - originPos.getY();

            // Lines that join the trunk below this fraction of the height are not drawn.
            if (heightAboveOrigin >= tree.getHeight() * Double.longBitsToDouble(0x22f5182754b568b3L ^ 0x1d3c81becd2cf129L))
                drawLine(level, origin, end, ModBlockStates.stateA);
        }
    }

    /**
     * Layers 0 and 4 get radius 2 and layers 1 to 3 get radius 3, tapering the stack at both ends.
     */
    private float getLeafRadius(int layer) {
        float radius;

        if (layer >= 0 && layer < LEAF_LAYERS) {
            if (layer == 0 || layer == LEAF_LAYERS - 1)
                radius = 2.0F;
            else
                radius = 3.0F;
        } else {
            // -1 marks an out-of-range layer.
            radius = -1.0F;
        }
        return radius;
    }

    @Override
    public final boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos originPos = context.origin();
        RandomSource original = context.random();

        // Taking one long from the context random and seeding a local source makes the tree's
        // whole shape depend only on that seed.
        RandomSource rand = new SingleThreadedRandomSource(original.nextLong());

        TreeInfo tree = new TreeInfo();

        tree.setHeight(5 + rand.nextInt(HEIGHT_RANGE));

        if (canGenerate(level, originPos, tree)) {
            generateBranches(level, originPos, rand, tree);

            // Leaves go first; trunk and root lines are then drawn unconditionally, so wood
            // replaces any leaves in its path.
            placeLeafLayers(level, originPos, tree);
            placeTrunk(level, originPos, tree);
            placeRootLines(level, originPos, tree);

            return true;
        }
        return false;
    }

    /**
     * Requires a ground block from VALID_GROUND, then scans the origin column, height blocks
     * inclusive, for shimmer leaves.
     */
    private boolean canGenerate(WorldGenLevel level, BlockPos originPos, TreeInfo tree) {
        int[] treeStart = new int[3];
        treeStart[0] = originPos.getX();
        treeStart[1] = originPos.getY();
        treeStart[2] = originPos.getZ();
        int[] treeEnd = new int[3];
        treeEnd[0] = originPos.getX();
        treeEnd[1] = originPos.getY() + tree.getHeight() - 1;
        treeEnd[2] = originPos.getZ();
        BlockPos groundPos = new BlockPos(originPos.getX(), originPos.getY() - 1, originPos.getZ());
        BlockState groundState = level.getBlockState(groundPos);

        if (!VALID_GROUND.contains(groundState)) {
            return false;
        }

        int height = traceObstruction(level, treeStart, treeEnd);

        if (height == -1) {
            // With height 12, first leaves 4 blocks up fail; at 8 blocks up they pass.
            return true;
        } else return height >= 6;
    }

    /**
     * Fields start at -1 or null until place and generateBranches set them, so getters are
     * meaningful only after those steps.
     */
    private class TreeInfo {
        private int trunkOffset;
        private int height;
        private int[][] branches;

        private TreeInfo() {
            height = -1;
            trunkOffset = -1;
            branches = null;
        }

        private int getHeight() {
            return height;
        }

        private void setHeight(int height) {
            this.height = height;
        }

        private void setTrunkOffset(int trunkOffset) {
            this.trunkOffset = trunkOffset;
        }

        private void setBranches(int[][] branches) {
            this.branches = branches;
        }

        private int[][] getBranches() {
            return branches;
        }

        private int getTrunkOffset() {
            return trunkOffset;
        }
    }

    /**
     * The codec is handed to Feature for the empty configuration.
     */
    public BranchingTreeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }
}
