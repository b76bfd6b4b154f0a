/*
 * Grows a tree of copper blocks outward from an origin in a server level, then decorates each
 * branch of it. growBranches keeps only the directions whose surrounding cells are air, lays
 * copper along them and returns child Branch records. advanceBranches grows the whole frontier one
 * generation at a time, recording every branch in branchByPos and childless ones in endpoints.
 * propagateLevels then gives each branch end a level, and buildBranch decorates by level. generate
 * runs all of this synchronously when delayTicks is zero, or spreads it over ServerThreadHost
 * scheduled tasks otherwise; triggerRitual plays a timed scene and then starts a generator at its
 * site.
 */
package net.dorrotix.exotelcraft;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraft.world.level.block.EndRodBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public class RustBranchGenerator {
    private static final int SPREAD_LIMIT = 4;
    /**
     * Filled in the constructor in the same stage order as waxedCutCopperBlocks, so pickBlockState
     * can index both arrays with one stage number from 0 to 3.
     */
    private final Block[] waxedCopperBlocks = new Block[4];
    private final Block[] waxedCutCopperBlocks = new Block[]{Blocks.WAXED_CUT_COPPER,Blocks.WAXED_EXPOSED_CUT_COPPER,Blocks.WAXED_WEATHERED_CUT_COPPER,Blocks.WAXED_OXIDIZED_CUT_COPPER};
    private final RandomSource random;
    private final ServerLevel level;
    private final BlockPos origin;
    /**
     * Level per branch end position, written by propagateLevels; generateInstant removes each
     * entry once that branch is built.
     */
    private final Map<BlockPos, Integer> levels = new HashMap<>();
    private final int maxDepth;
    /**
     * Takes the constructor's radius argument: zero selects instant generation, otherwise it is
     * the tick interval between growth steps and the animation length passed to growBranches.
     */
    private final int delayTicks;

    /**
     * Keyed by end position; because a child's startPos equals its parent's endPos, repeated
     * startPos lookups walk back toward the root. A later branch ending at the same cell replaces
     * the earlier entry.
     */
    private final Map<BlockPos, Branch> branchByPos = new HashMap<>();
    /**
     * End positions of branches that produced no children, the starting points for
     * propagateLevels.
     */
    private final List<BlockPos> endpoints = new ArrayList<>();
    /**
     * Current frontier of branches still to be grown; advanceBranches replaces its whole contents
     * each generation.
     */
    private final List<Branch> branches = new ArrayList<>();

    /**
     * Sets the state with full update flags only when the cell is air, so existing blocks are left
     * untouched.
     */
    private void placeIfAir(WorldGenLevel level, BlockPos pos0, BlockState state){
        if(level.getBlockState(pos0).isAir()){
            level.setBlock(pos0,state, Block.UPDATE_ALL);
        }
    }

    /**
     * The radius argument is stored as delayTicks; triggerRitual passes 20 for both radius and
     * maxDepth.
     */
    public RustBranchGenerator(ServerLevel level, BlockPos origin, RandomSource random, int radius, int maxDepth) {
        this.waxedCopperBlocks[0] = Blocks.WAXED_COPPER_BLOCK;
        this.waxedCopperBlocks[1] = Blocks.WAXED_EXPOSED_COPPER;
        this.waxedCopperBlocks[2] = Blocks.WAXED_WEATHERED_COPPER;
        this.waxedCopperBlocks[3] = Blocks.WAXED_OXIDIZED_COPPER;
        this.level = level;
        this.origin = origin;
        this.random = random;
        this.delayTicks = radius;
        this.maxDepth = maxDepth;
    }

    /**
     * Returns the children grown from pos, or an empty list when depth exceeds maxDepth,
     * rustLevelValue exceeds 100, or no direction passes the clearance check. With radius above
     * zero the blocks appear as animation entities, otherwise they are placed directly.
     */
    private List<Branch> growBranches(WorldGenLevel level, BlockPos pos, RandomSource random, int depth, int rustLevelValue, int radius) {
        if(depth>maxDepth) return List.of();
        if(rustLevelValue>100) {
            return List.of();
        }
        // Length chosen per direction inside the filter, so the placement loop and the Branch
        // records reuse the same value.
        Map<Direction, Integer> directions = new EnumMap<>(Direction.class);
        // UP gets length nextInt(3)+3 (3 to 5), other directions nextInt(4)+3 (3 to 6). A
        // direction is rejected if any cell of the 3x3x3 cube around steps 2..r is not air, or if
        // any cell two blocks away in any of the six directions from steps 3..r is not air; for
        // r=4 the cubes are centred on steps 2, 3 and 4.
        List<Direction> directionList = new ArrayList<>(pickDirections(depth, random).filter(direction -> {
            int range = direction == Direction.UP?3:4;
            int r = random.nextInt(range) + 3;
            directions.put(direction, r);
            for (int i = 2; i < r+1; i++) {
                for (int x = -1; x < 2; x++) {
                    for (int y = -1; y < 2; y++) {
                        for (int z = -1; z < 2; z++) {
                            if (!level.getBlockState(pos.relative(direction, i).offset(x, y, z)).isAir()) {
                                return false;
                            }
                        }
                    }
                }
            }
            for (int i = 3; i < r+1; i++) {
                for (Direction sourceDirection : Direction.values()) {
                    if (!level.getBlockState(pos.relative(direction, i).relative(sourceDirection,2)).isAir()) {
                        return false;
                    }
                }
            }
            return true;
        }).toList());

        // Randomises the order in which the accepted directions are placed.
        Util.shuffle(directionList, random);
        for (Direction direction : directionList) {
            int r = directions.get(direction);
            for (int i = 1; i <= r; i++) {
                // Step i uses rust value rustLevelValue+i, so copper ages along the branch. The
                // last step always gets the full waxed block; random.nextInt()==1 gives it
                // elsewhere only with about one chance in 2^32.
                BlockState state = pickBlockState(rustLevelValue+i, random, i==r || random.nextInt() == 1, direction);
                if(radius>0) level.addFreshEntity(new BlockAnimations.LinearlyInterpolatedBlockAnimator(level.getLevel(),state,pos.relative(direction,i),new BlockAnimations.KeyFrame[]{new BlockAnimations.KeyFrame(pos,.99F/i,radius)}));
                else placeIfAir(level,pos.relative(direction,i),state);
            }
        }
        // Sounds play only when at least one direction was kept.
        if(directionList.isEmpty()) return List.of();
        if(radius>0){
            level.getLevel().playSound(null,pos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, .3F, .3F + .3F * random.nextFloat());
            level.getLevel().playSound(null,pos, SoundEvents.BEACON_ACTIVATE, SoundSource.BLOCKS, .8F, 1.5F + .5F * random.nextFloat());
        }
        // Each child starts at pos, ends r blocks away, has depth+1 and adds r to the rust value;
        // from rust 10 with r=4 north, the child ends 4 blocks north with length 4 and rust 14.
        return directionList.stream().map(d->new Branch(pos,pos.relative(d,directions.get(d)),directions.get(d),depth+1,rustLevelValue+directions.get(d),d)).collect(Collectors.toList());
    }

    /**
     * UP is always chosen while depth is below 4, then with chance 2/(depth+1), for example 0.2 at
     * depth 9. Each horizontal chance is sin(depth*pi/20): 0 at depth 0, 1 at depth 10 and back to
     * 0 at 20. DOWN's chance (depth-10)/5 is not positive until depth 11 (0.2) and reaches 1 at
     * depth 15, so at depth 0 only UP can be picked.
     */
    private Stream<Direction> pickDirections(int depth, RandomSource random) {
        List<Direction> directions = new ArrayList<>();

        float verticalChance = depth < 4?1F:2F/(depth+1);
        float horizontalChance = (float) Math.sin(depth*Math.PI/20);
        float downwardsChance = (depth-10)/5F;
        if(random.nextFloat()<verticalChance) directions.add(Direction.UP);
        if(random.nextFloat()<horizontalChance) directions.add(Direction.NORTH);
        if(random.nextFloat()<horizontalChance) directions.add(Direction.SOUTH);
        if(random.nextFloat()<horizontalChance) directions.add(Direction.EAST);
        if(random.nextFloat()<horizontalChance) directions.add(Direction.WEST);
        if(random.nextFloat()<downwardsChance) directions.add(Direction.DOWN);
        return directions.stream();
    }

    /**
     * Used by each animator in triggerRitual; the three frames refer to points 50, 3 and 4 blocks
     * above pos0.
     */
    public static BlockAnimations.KeyFrame[] createFrames(BlockPos pos0) {
        return new BlockAnimations.KeyFrame[]{new BlockAnimations.KeyFrame(pos0.above(50),2.2f,50), new BlockAnimations.KeyFrame(pos0.above(3),1f,45), new BlockAnimations.KeyFrame(pos0.above(4),1.5f,5)};
    }

    /**
     * range is the branch's level from propagateLevels. Below zero the branch only gets buttons;
     * at zero the loop below runs no times and only the sound plays; levels 1 to 4 grow range
     * tendrils of up to range blocks each, and level 4 also places an end block.
     */
    private void buildBranch(WorldGenLevel level, Branch branch, RandomSource random, int range, boolean doPlaySounds) {
        if(range<0) {
            placeButtons(level, branch, random);
            if(doPlaySounds) level.getLevel().playSound(null,branch.endPos, SoundEvents.NETHER_WOOD_PLACE, SoundSource.BLOCKS, .6F, .6F + .2F * random.nextFloat());
        }
        else {
            if(doPlaySounds) level.getLevel().playSound(null,branch.endPos, SoundEvents.SCULK_BLOCK_SPREAD, SoundSource.BLOCKS, .6F, .5F + .2F * random.nextFloat());
            Direction.Axis axis1 = branch.branchDirection.getAxis();
            // Each tendril starts at a random offset p in [0, branchLength) along the branch,
            // stepped once toward a direction drawn from DirectionUtil for the branch axis. It
            // stops at the first cell that is not empty.
            for (int i = 0; i < range; i++) {
                int p = random.nextInt(branch.branchLength);
                Direction direction2 = Util.getRandom(DirectionUtil.getDirectionsByAxis(axis1),random);
                BlockPos.MutableBlockPos dynamicPos = branch.startPos.relative(branch.branchDirection,p).relative(direction2).mutable();
                for (int i2 = 0; i2 < range; i2++) {
                    if(!level.isEmptyBlock(dynamicPos)) break;
                    BlockState state = ModBlocks.BRANCH_GROWTH.defaultBlockState();
                    placeIfAir(level,dynamicPos,state);
                    Direction direction3;
                    int value = random.nextInt(6);
                    // Values 0 to 2 (half the cases) keep growing along the branch, 3 keeps the
                    // sideways direction, and 4 and 5 turn it clockwise or counter-clockwise about
                    // the branch axis; nextInt(6) only yields 0 to 5.
                    switch (value){
                        case 0,1,2->direction3 = branch.branchDirection;
                        case 3->direction3 = direction2;
                        case 4->direction3 = direction2.getClockWise(axis1);
                        case 5->direction3 = direction2.getCounterClockWise(axis1);
                        default->throw new IllegalStateException(RustBranchGenerator.resolveString(value));
                    }
                    dynamicPos.move(direction3);
                }
            }
            // Only level-4 branches, the leaves, get a block one step past endPos. isOnSurface
            // compares the WORLD_SURFACE heightmap y with endPos; UP ends become a chest on the
            // surface or a green shulker box elsewhere, and DOWN ends hang an end rod (1 in 10), a
            // soul lantern (2 in 10) or a chain (7 in 10).
            if(range==4){
                BlockPos endPos = branch.endPos.relative(branch.branchDirection);
                boolean isOnSurface = level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE,endPos).getY() == endPos.getY();
                BlockState endState = switch(branch.branchDirection){
                    case UP -> isOnSurface?Blocks.CHEST.defaultBlockState():Blocks.GREEN_SHULKER_BOX.defaultBlockState();
                    case DOWN -> switch(random.nextInt(10)){
                        case 0 -> Blocks.END_ROD.defaultBlockState().setValue(EndRodBlock.FACING,Direction.DOWN);
                        case 1,2 -> Blocks.SOUL_LANTERN.defaultBlockState().setValue(LanternBlock.HANGING,true);
                        default -> Blocks.IRON_CHAIN.defaultBlockState().setValue(ChainBlock.AXIS,Direction.Axis.Y);
                    };
                    default -> ModBlocks.BRANCH_GROWTH.defaultBlockState();
                };
                placeIfAir(level,endPos,endState);
                // Reads whatever block entity is at endPos, including one that was already there
                // when placeIfAir skipped the cell.
                BlockEntity blockEntity = level.getBlockEntity(endPos);
                if(blockEntity instanceof RandomizableContainerBlockEntity blockEntity1){
                    MessageReceiver receiver = (MessageReceiver) blockEntity1;
                    // Surface containers get lootTableKey16 and stringTable[1], the others
                    // lootTableKey09 and stringTable[2], each with a fresh random loot seed.
                    if(isOnSurface) {
                        blockEntity1.setLootTable(BuiltInLootTables2.lootTableKey16,random.nextLong());
                        receiver.receiveMessage(Component.translatable(stringTable[1]));
                    } else {
                        blockEntity1.setLootTable(BuiltInLootTables2.lootTableKey09,random.nextLong());
                        receiver.receiveMessage(Component.translatable(stringTable[2]));
                    }
                }
            }
        }
    }

    /**
     * For each step along the branch, c from nextInt(3) gives 2-c buttons (2, 1 or 0). Each goes
     * on a random side taken from DirectionUtil for the branch axis and is attached back toward
     * the branch.
     */
    private void placeButtons(WorldGenLevel level, Branch branch, RandomSource random) {
        Direction.Axis axis = branch.branchDirection.getAxis();
        for (int i = 0; i < branch.branchLength; i++) {
            int c = random.nextInt(3);
            for (int j = c; j < 2; j++) {
                Direction direction = Util.getRandom(DirectionUtil.getDirectionsByAxis(axis), random);
                BlockPos pos1 = branch.startPos.relative(branch.branchDirection,i).relative(direction);
                if(level.isEmptyBlock(pos1))  placeIfAir(level,pos1, net.dorrotix.exotelcraft.more.ButtonBlockMore.getValidAttachedState(Blocks.POLISHED_BLACKSTONE_BUTTON.defaultBlockState(),direction.getOpposite(),branch.branchDirection));
            }
        }
    }

    /**
     * Timed path: grows the root's children at once, animated over delayTicks, then schedules the
     * first tick.
     */
    private void scheduleGrowth() {
        ServerThreadHost lock = (ServerThreadHost) level.getServer();
        branches.addAll(growBranches(level, origin, random, 0, 0, delayTicks));
        lock.scheduleTask(delayTicks,this::tick);
    }

    /**
     * Each tick grows the frontier one generation and reschedules itself. Once the frontier is
     * empty it stops and hands off to scheduleBranches, so branchByPos and endpoints are complete
     * before levels are computed.
     */
    private void tick() {
        ServerThreadHost lock = (ServerThreadHost) level.getServer();
        if(branches.isEmpty()) scheduleBranches();
        else {
            advanceBranches();
            lock.scheduleTask(delayTicks,this::tick);
        }
    }

    private void scheduleBranches() {
        propagateLevels();
        levels.forEach((pos, value) -> {
            ServerThreadHost lock = (ServerThreadHost) level.getServer();
            // Delay is delayTicks*(4-value) plus jitter below delayTicks, so leaves start first
            // and each lower level one interval later; with delayTicks 20, level 4 runs at 0–19
            // ticks, level 2 at 40–59 and level -1 at 100–119.
            int delay = delayTicks * (4 - value) + random.nextInt(delayTicks);
            lock.scheduleTask(delay, () -> buildBranch(level, branchByPos.get(pos), random, value, true));
        });
    }

    // Leaves get level 4; each parent gets one less, keeping the lowest value found
    private int propagateLevels() {
        // layerCount tracks the smallest level assigned and starts at 4, so a tree of leaves only
        // returns 4; for a chain of three generations the levels are 4, 3 and 2 and 2 is returned.
        int layerCount = 4;
        for (BlockPos pos : endpoints) {
            Branch branch = branchByPos.get(pos);
            levels.put(branch.endPos, 4);
            int currentLevel = 4;
            // The walk ends at a first-generation branch, whose start is the origin and so is not
            // a key unless some branch ends there.
            while (branchByPos.containsKey(branch.startPos)) {
                branch = branchByPos.get(branch.startPos);
                currentLevel--;
                layerCount = Math.min(layerCount, currentLevel);
                // Taking the minimum means a branch shared by several leaves keeps the lowest
                // level any of them gives it, so a deeper subtree pushes it further down.
                levels.put(branch.endPos, Math.min(levels.getOrDefault(branch.endPos, currentLevel), currentLevel));
            }
        }
        return layerCount;
    }

    /**
     * Grows every frontier branch from its end with its own depth and rust value, registers each
     * processed branch by end position and marks childless ones as endpoints. Depth rises by one
     * each generation, so after at most maxDepth+1 generations growBranches returns nothing and
     * the frontier empties.
     */
    private void advanceBranches() {
        List<Branch> nextBranches = new ArrayList<>();
        Iterator<Branch> iterator = branches.iterator();
        while (iterator.hasNext()) {
            Branch branch = iterator.next();
            List<Branch> grown = growBranches(level, branch.endPos, random, branch.branchDepth,branch.rustLevelValue, delayTicks);
            nextBranches.addAll(grown);
            if (grown.isEmpty()) {
                endpoints.add(branch.endPos);
            }
            branchByPos.put(branch.endPos, branch);
        }
        branches.clear();
        branches.addAll(nextBranches);
    }

    /**
     * One grown segment. startPos is the parent's end, branchDepth is the depth used when growing
     * from its end, and rustLevelValue is the sum of the lengths from the root.
     */
    static class Branch {
        private final BlockPos startPos;
        private final BlockPos endPos;
        private final int branchLength;
        private final int branchDepth;
        private final Direction branchDirection;
        private final int rustLevelValue;

        Branch(BlockPos startPos, BlockPos endPos, int branchLength, int branchDepth, int rustLevelValue, Direction direction) {
            this.startPos = startPos;
            this.endPos = endPos;
            this.branchLength = branchLength;
            this.branchDepth = branchDepth;
            this.rustLevelValue = rustLevelValue;
            this.branchDirection = direction;
        }

        public BlockPos getStartPos() {
            return startPos;
        }

        public BlockPos getEndPos() {
            return endPos;
        }

        public int getBranchLength() {
            return branchLength;
        }

        public int getBranchDepth() {
            return branchDepth;
        }
        
        public int getRustLevel() {
            return rustLevelValue;
        }

        public Direction getDirection() {
            return branchDirection;
        }

    }
    /**
     * Adds nextInt(20) and subtracts nextInt(20), for noise from -19 to 19, then uses the
     * thresholds 40, 60 and 80 to pick stages 0 to 3; doPlaceAsWaxed picks the full block over the
     * cut one. For example, rust 45 with +5 and -12 gives 38, stage 0.
     */
    private BlockState pickBlockState(int range, RandomSource random, boolean doPlaceAsWaxed, Direction direction1) {
        BlockState state;
        int value1 = range + random.nextInt(20);
        value1 -= random.nextInt(20);
        Block[] waxedCutBlocks = this.waxedCutCopperBlocks;
        Block[] waxedBlocks = this.waxedCopperBlocks;
        if(value1<40){
            Block block;
            if (doPlaceAsWaxed) block = waxedBlocks[0];
            else block = waxedCutBlocks[0];
            state = block.defaultBlockState();
        } else if(value1<60){
            Block block;
            if (doPlaceAsWaxed) block = waxedBlocks[1];
            else block = waxedCutBlocks[1];
            state = block.defaultBlockState();
        } else if(value1<80){
            Block block;
            if (doPlaceAsWaxed) block = waxedBlocks[2];
            else block = waxedCutBlocks[2];
            state = block.defaultBlockState();
        } else {
            Block block;
            if (doPlaceAsWaxed) block = waxedBlocks[3];
            else block = waxedCutBlocks[3];
            state = block.defaultBlockState();
        }
        // Sets the axis only for states that have the pillar AXIS property.
        if(state.hasProperty(RotatedPillarBlock.AXIS)){
            state = state.setValue(RotatedPillarBlock.AXIS,direction1.getAxis());
        }
        return state;
    }

    /**
     * With delayTicks 0 everything finishes inside this call; otherwise the work is spread across
     * scheduled tasks.
     */
    public void generate() {
        if(delayTicks==0) generateInstant();
        else scheduleGrowth();
    }

    /**
     * Grows to completion, then builds from level 4 down to layerCount, so leaves are decorated
     * before their parents. Built entries are removed through the iterator, which is allowed
     * during iteration and shrinks later passes.
     */
    private void generateInstant() {
        branches.addAll(growBranches(level, origin, random, 0, 0, 0));
        while(!branches.isEmpty()){
            advanceBranches();
        }
        int layerCount = propagateLevels();
        for (int l = 4; l >= layerCount; l--) {
            Iterator<Map.Entry<BlockPos, Integer>> pos = levels.entrySet().iterator();
            while(pos.hasNext()){
                Map.Entry<BlockPos, Integer> i = pos.next();
                if(i.getValue()==l) {
                    buildBranch(level, branchByPos.get(i.getKey()), random, l, false);
                    pos.remove();
                }
            }
        }
    }

    /**
     * Filled by initStrings at class initialisation: entry 0 supplies the constant for
     * bootstrapConcat, and entries 1 and 2 are the translation keys for container messages.
     */
    private static String[] stringTable = new String[3];


    // Decodes a string table entry in place from its key and seed
    private static String decryptString(char[] chars, long key, int seed) {
        // Each character is XORed with a mask that is recomputed per index from the key, the seed,
        // the index and the array length; the seed rotates left by index&0xFF and the key is XORed
        // with the same amount, so each step depends on all earlier ones. The passed array is
        // overwritten.
        int mask = seed ^ 0xDCB64A73;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    /**
     * Explodes 50 blocks above the site with ExplosionInteraction.NONE and spawns animators for a
     * small copper structure: raw copper around and at the centre, inward-facing stairs above,
     * then raw copper and waxed copper stacked. Later scheduled tasks add smoke, rising flames,
     * lightning rods and corner pillars, and the last starts the generator.
     */
    public static void triggerRitual(ServerLevel level, BlockPos blockPos) {
        ServerThreadHost lock = (ServerThreadHost) level.getServer();
        level.explode(null,blockPos.getX(),blockPos.getY()+ 50.0D,blockPos.getZ(),15F, Level.ExplosionInteraction.NONE);
        Direction[] directions = {Direction.NORTH,Direction.SOUTH,Direction.EAST,Direction.WEST};
        for(Direction direction : directions) {
            level.addFreshEntity(new BlockAnimations.LinearlyInterpolatedBlockAnimator(level, Blocks.RAW_COPPER_BLOCK.defaultBlockState(), blockPos.relative(direction), createFrames(blockPos.relative(direction))));
        }
        level.addFreshEntity(new BlockAnimations.LinearlyInterpolatedBlockAnimator(level, Blocks.RAW_COPPER_BLOCK.defaultBlockState(), blockPos, createFrames(blockPos)));
        for(Direction direction : directions) {
            level.addFreshEntity(new BlockAnimations.LinearlyInterpolatedBlockAnimator(level, Blocks.WAXED_CUT_COPPER_STAIRS.defaultBlockState().setValue(StairBlock.FACING,direction.getOpposite()), blockPos.above().relative(direction), createFrames(blockPos.above().relative(direction))));
        }
        level.addFreshEntity(new BlockAnimations.LinearlyInterpolatedBlockAnimator(level, Blocks.RAW_COPPER_BLOCK.defaultBlockState(), blockPos.above(), createFrames(blockPos.above())));
        level.addFreshEntity(new BlockAnimations.LinearlyInterpolatedBlockAnimator(level, Blocks.WAXED_COPPER_BLOCK.defaultBlockState(), blockPos.above().above(), createFrames(blockPos.above().above())));
        // The outer task schedules 40 inner tasks with delays 0 to 39, each playing a sound and
        // 100 smoke particles three blocks above the site.
        lock.scheduleTask(50,()-> {
            for (int i = 0; i < 40; i++) {
                lock.scheduleTask(i, () -> {
                    level.playSound(null, blockPos.getX(), blockPos.getY() + 3.0D, blockPos.getZ(), SoundEvents.AMBIENT_BASALT_DELTAS_MOOD.value(), SoundSource.BLOCKS, 0.2f, 1.0f);
                    level.sendParticles(ParticleTypes.SMOKE, blockPos.getX(), blockPos.getY() + 3.0D, blockPos.getZ(), 100, 1.0D, 0.5D, 1.0D, 0.3D);
                });
            }
        });
        lock.scheduleTask(95,()-> {
            // n2 copies the loop index for the lambda; the five flame bursts climb from 3 to 7
            // blocks above the site.
            for (int i = 0; i < 5; i++) {
                int n2 = i;
                lock.scheduleTask(i,()->{
                    level.playSound(null, blockPos.getX(), blockPos.getY()+3.0D+n2, blockPos.getZ(), SoundEvents.FIRECHARGE_USE, SoundSource.BLOCKS, 0.4f, 1.4f);
                    level.sendParticles(ParticleTypes.FLAME,blockPos.getX(), blockPos.getY()+3.0D+n2, blockPos.getZ(), 100,.7d,.5d,.7d,0d);
                });
            }
        });
        lock.scheduleTask(100,()->{
            level.playSound(null, blockPos.getX(), blockPos.getY()+3.0D, blockPos.getZ(), SoundEvents.BEACON_POWER_SELECT, SoundSource.BLOCKS, 1.0f, 1.4f);
            for(Direction direction : directions) {
                BlockState state = Blocks.LIGHTNING_ROD.defaultBlockState().setValue(LightningRodBlock.FACING, direction.getOpposite());
                level.addFreshEntity(new BlockAnimations.LinearlyInterpolatedBlockAnimator(level,state, blockPos.above().above().relative(direction), new BlockAnimations.KeyFrame[]{new BlockAnimations.KeyFrame(blockPos.above(2),1f, 100)}));
            }
            BlockState state = Blocks.POLISHED_BASALT.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
            BlockState state1 = Blocks.IRON_CHAIN.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Y);
            // Basalt goes on all four diagonal corners, with chains above only the north-east and
            // south-west ones.
            level.setBlock(blockPos.north().east(),state, Block.UPDATE_ALL);
            level.setBlock(blockPos.north().east().above(),state1, Block.UPDATE_ALL);
            level.setBlock(blockPos.north().west(),state, Block.UPDATE_ALL);
            level.setBlock(blockPos.south().east(),state, Block.UPDATE_ALL);
            level.setBlock(blockPos.south().west().above(),state1, Block.UPDATE_ALL);
            level.setBlock(blockPos.south().west(),state, Block.UPDATE_ALL);
        });
        lock.scheduleTask(200,()->{
            // setLargeFeatureSeed derives the random sequence from the world seed and the chunk
            // coordinates (x>>4, z>>4), so sites in the same chunk of one world get the same tree.
            WorldgenRandom random = new WorldgenRandom(level.random);
            long l = level.getSeed();
            random.setLargeFeatureSeed(l,blockPos.getX()>>4,blockPos.getZ()>>4);
            RustBranchGenerator rustBranchGenerator = new RustBranchGenerator(level,blockPos.above().above(),random,20,20);
            rustBranchGenerator.generate();
        });
    }

    static {
        // Runs at class initialisation so stringTable is filled before buildBranch or
        // bootstrapConcat read it.
        RustBranchGenerator.initStrings();
    }

    private static void initStrings() {
        char[] chArray = "".toCharArray();
        RustBranchGenerator.stringTable[0] = RustBranchGenerator.decryptString(chArray, 0xE241L, 0x1CB46026);
        RustBranchGenerator.stringTable[1] = RustBranchGenerator.decryptString("".toCharArray(), 0x7246L, 0x8B3116AE);
        RustBranchGenerator.stringTable[2] = RustBranchGenerator.decryptString("".toCharArray(), 0x69A8L, 0x123A5B2A);
    }

    // Bootstrap for string concatenation call sites
    private static CallSite bootstrapConcat(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        // Passes stringTable[0] as the single constant to StringConcatFactory; any failure is
        // rethrown unchecked.
        try {
            Object[] constants = new Object[1];
            constants[0] = stringTable[0];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked generic cast lets a checked exception leave without a throws clause; the
     * RuntimeException return type allows callers to write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * On first use, links cell 0 by invoking the handle from resolveHandle through
     * CallSiteLinker.caller and caches either the call site or a LinkageError; later calls reuse
     * that result. The target is then called with invokeExact, which needs the exact (int)String
     * type from indexType.
     */
    private static String resolveString(int arg0) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.link(
                        0, CallSiteLinker.caller(
                                RustBranchGenerator.resolveHandle(), MethodHandles.lookup(), "", RustBranchGenerator.indexType(), ""), null);
            } catch (LinkageError linkageError) {
                linked = CallSiteLinker.link(0, null, linkageError);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(arg0);
        } catch (Throwable throwable) {
            throw CallSiteLinker.pass(throwable);
        }
    }

    /**
     * Cell 1 caches a handle to a static method of this class with bootstrapType's signature.
     * Reflective failures become LinkageErrors via failure and are cached too, so every later call
     * throws the same error.
     */
    private static MethodHandle resolveHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.link(
                        1, MethodHandles.lookup().findStatic(
                                RustBranchGenerator.class, "", RustBranchGenerator.bootstrapType()), null);
            } catch (ReflectiveOperationException exception) {
                linked = CallSiteLinker.link(
                        1, null, CallSiteLinker.failure(exception));
            } catch (LinkageError linkageError) {
                linked = CallSiteLinker.link(1, null, linkageError);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Matches bootstrapConcat's parameters: (Lookup, String, MethodType, String) returning
     * CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * (int)String, the exact type resolveString's invokeExact requires.
     */
    private static MethodType indexType() {
        Class<?>[] parameters = new Class[]{Integer.TYPE};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Holds either a linked value or the LinkageError from linking, in one of two shared slots.
     */
    private static final class CallSiteLinker {
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        static CallSiteLinker link(int n, Object object, LinkageError linkageError) {
            // compareAndSet keeps the first result if threads race, and the winner is returned, so
            // every caller sees the same value or error.
            cells.compareAndSet(n, null, new CallSiteLinker(object, linkageError));
            return cells.get(n);
        }

        /**
         * Rethrows a stored linkage error on every access instead of retrying the link.
         */
        Object get() {
            if (this.error != null) {
                throw error;
            }
            return this.value;
        }

        /**
         * Invokes the bootstrap handle, then requires a CallSite whose target type equals
         * arguments[2], the requested MethodType. Errors pass through unchanged and other
         * throwables are wrapped in BootstrapMethodError.
         */
        static Object caller(MethodHandle methodHandle, Object... arguments) {
            try {
                Object obj = methodHandle.invokeWithArguments(arguments);
                if (!(obj instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) obj).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return obj;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        static Object basic(MethodHandle methodHandle, Object... arguments) {
            try {
                // Requires at least two parameters with a Lookup first; invoking the identity
                // handle for the class in arguments[2] casts the result to that class.
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(methodHandle.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Reuses a LinkageError cause when present, otherwise maps the exception to the matching
         * LinkageError subtype, with IncompatibleClassChangeError as the default, and attaches the
         * cause.
         */
        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError) reflectiveOperationException.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                error = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            error.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as rethrow, used by resolveString.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
