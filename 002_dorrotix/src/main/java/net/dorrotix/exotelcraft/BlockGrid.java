/*
 * Holds a box of block states that can be written to NBT, sent over the network, grown on demand
 * and stamped into a level. Blocks live in one flat array laid out by computeIndex, so the sizes
 * and the array must always change together. placeBlock calls trimToOrigin first, which may
 * enlarge the box and shift every block, block entity and tick position, so the coordinates a
 * caller holds can move after each placement. Block entity data and tick positions are keyed by
 * grid-relative coordinates, and tickFlyingBlocks and placeInLevel add a world origin to them.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;
import net.minecraft.util.ProblemReporter;
import net.minecraft.util.SimpleBitStorage;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.Vec3;

public class BlockGrid {
    /**
     * Grid-relative positions that tickFlyingBlocks visits each call; trimToOrigin shifts them
     * along with the blocks.
     */
    private List<BlockPos> tickPositions;
    private int sizeY;
    /**
     * Flat array of sizeX*sizeY*sizeZ states, with y varying fastest, then x, then z (see
     * computeIndex).
     */
    private BlockState[] blocks;
    /**
     * Saved block entity data keyed by grid-relative position; placeInLevel loads each entry into
     * the block entity at the matching world position.
     */
    private Map<BlockPos, CompoundTag> blockEntities;
    private int sizeZ;
    private int sizeX;
    private static final BlockState airState;
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockGrid> CODEC;
    private static final int INVALID_INDEX = -1;
    /**
     * Map keys used by save and load; each index names the same field in both methods, so they
     * must stay paired.
     */
    private static String[] stringTable = new String[9];

    static {
        // Must run before save or load are used, since both read stringTable.
        initStringTable();
        CODEC = new StreamCodec<RegistryFriendlyByteBuf, BlockGrid>() {
            @Override
            public BlockGrid decode(RegistryFriendlyByteBuf buf) {
                // Decoding reads fields in the exact order encode writes them: the three sizes,
                // the palette, the packed indices, the tick positions, then the block entity map.
                int sizeX = buf.readVarInt() ;
                int sizeY= buf.readVarInt();
                int sizeZ = buf.readVarInt();
                if (sizeX < 0 || sizeY < 0 || sizeZ < 0) {
                    throw new IllegalArgumentException("Invalid grid size " + sizeX + "x" + sizeY + "x" + sizeZ);
                }
                // multiplyExact throws ArithmeticException instead of wrapping, so a huge size
                // from the buffer cannot yield a small or negative array length.
                int volume = Math.multiplyExact(Math.multiplyExact(sizeX, sizeY), sizeZ);
                List<BlockState> palette = buf.readList((FriendlyByteBuf b) -> Block.stateById(b.readVarInt()));
                // Bit width must match encode: at least 1 bit, else ceil(log2(palette size)); for
                // example 5 palette entries need 3 bits.
                int bits = Math.max(1, Mth.ceillog2(palette.size()));
                SimpleBitStorage storage = new SimpleBitStorage(bits, volume, buf.readLongArray());
                BlockState[] blocks = new BlockState[volume];
                for(int n = 0 ; n < blocks.length; n++)
                {
                    int id = storage.get(n);
                    // Rejects packed values that point past the palette, which can happen when
                    // unused bit patterns in a wider field are read.
                    if (id < 0 || id >= palette.size()) {
                        throw new IndexOutOfBoundsException("Palette index " + id + " out of range " + palette.size());
                    }
                    blocks[n] = palette.get(id);
                }
                ArrayList<BlockPos> tickPositions = buf.readCollection(ArrayList<BlockPos>::new, BlockPos.STREAM_CODEC);
                BlockGrid blockGrid = new BlockGrid(blocks, tickPositions, sizeX, sizeY, sizeZ);
                // The constructor leaves blockEntities empty, so the decoded map is set
                // afterwards.
                blockGrid.blockEntities = buf.readMap(BlockPos.STREAM_CODEC, (FriendlyByteBuf b) -> b.readNbt());
                return blockGrid;
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buf, BlockGrid obj) {
                buf.writeVarInt(obj.sizeX);
                buf.writeVarInt(obj.sizeY);
                buf.writeVarInt(obj.sizeZ);
                // Builds a palette of distinct states; the map gives each state's palette index
                // and defaults to -1 for states not yet seen.
                Reference2IntOpenHashMap<BlockState> map = new Reference2IntOpenHashMap<>();
                ArrayList<BlockState> list = new ArrayList<>();
                map.defaultReturnValue(-1);
                BlockState[] states = obj.blocks;
                int count = states.length;

                for(int n = 0; n < count; ++n) {
                    BlockState state = states[n];
                    int size = list.size();
                    // putIfAbsent returns -1 only on the first sighting of a state, so list.add
                    // keeps list order equal to the assigned indices.
                    int ks = map.putIfAbsent(state, size);
                    if (ks == -1) {
                        list.add(state);
                    }
                }
                buf.writeCollection(list, (buffer, paletteState) -> {
                    buffer.writeVarInt(Block.getId(paletteState));
                });
                int bits = Math.max(1, Mth.ceillog2(list.size()));
                // Packs one palette index per block at the computed bit width; a palette of 1
                // still uses 1 bit per block.
                SimpleBitStorage storage = new SimpleBitStorage(bits, obj.sizeX*obj.sizeY*obj.sizeZ);
                int l = 0;
                for(BlockState state : obj.blocks) {
                    storage.set(l++, map.getInt(state));
                }
                buf.writeLongArray(storage.getRaw());
                buf.writeCollection(obj.tickPositions, BlockPos.STREAM_CODEC);
                buf.writeMap(obj.blockEntities, BlockPos.STREAM_CODEC, (FriendlyByteBuf b, CompoundTag tag) -> b.writeNbt(tag));
            }
        };
        airState = Blocks.AIR.defaultBlockState();
    }

    private int indexOf(int i, int j, int k) {
        return computeIndex(i, j, k, this.sizeX, this.sizeY);
    }

    public void placeInLevel(BlockPos blockPos, Level level) {
        // One mutable position is reused for every cell to avoid allocating a new one per block.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // First pass places every non-air block without neighbour updates, so half-built
        // structures do not trigger neighbour reactions.
        for (int k = 0; k < this.sizeZ; ++k) {
            for (int i = 0; i < this.sizeX; ++i) {
                for (int j = 0; j < this.sizeY; ++j) {
                    pos.setWithOffset(blockPos, i, j, k);
                    BlockState state = getStateAt(i, j, k);
                    if(state.isAir()) continue;
                    FluidState fluidState = level.getFluidState(pos);
                    // A block placed into water keeps the water if its state has a waterlogged
                    // property; trySetValue leaves other states unchanged.
                    if(fluidState.is(Fluids.WATER)){
                        state = state.trySetValue(BlockStateProperties.WATERLOGGED, true);
                    }
                    level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE);
                    // Block entity data is looked up by the grid-relative coordinate, not the
                    // world position in pos.
                    CompoundTag compoundTag = this.blockEntities.get(new BlockPos(i, j, k));
                    if(compoundTag != null)
                    {
                        BlockEntity blockEntity = level.getBlockEntity(pos);
                        if(blockEntity != null) {
                            blockEntity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), compoundTag));
                            blockEntity.setChanged();
                        }
                    }
                }
            }
        }

        // Second pass notifies neighbours of every cell, air included, only after the whole grid
        // is in place.
        for (int k = 0; k < this.sizeZ; ++k) {
            for (int i = 0; i < this.sizeX; ++i) {
                for (int j = 0; j < this.sizeY; ++j) {
                    pos.setWithOffset(blockPos, i, j, k);
                    level.updateNeighborsAt(pos, this.getStateAt(i, j, k).getBlock());
                }
            }
        }

    }

    public Map<BlockPos, CompoundTag> getBlockEntities()
    {
        return blockEntities;
    }

    /**
     * Writes the sizes, a palette of block states, one palette index per block, the tick positions
     * as packed longs, and a list of block entity entries; load reads the same keys back.
     */
    public CompoundTag save()
    {
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.putInt(stringTable[6],sizeX);
        compoundTag.putInt(stringTable[5],sizeY);
        compoundTag.putInt(stringTable[1],sizeZ);
        Reference2IntOpenHashMap<BlockState> map = new Reference2IntOpenHashMap<>();
        map.defaultReturnValue(-1);
        ListTag listTag = new ListTag();
        int[] states = new int[blocks.length];

        for(int i = 0; i < blocks.length; i++){
            BlockState blockState = blocks[i];
            int size = listTag.size();
            // As in the network encoder, a result of -1 means a new state whose index is the
            // current palette length.
            int id = map.putIfAbsent(blockState, size);
            if(id == -1)
            {
                listTag.add(NbtUtils.writeBlockState(blockState));
                states[i] = size;
            }
            else
            {
                states[i] =id;
            }
        }

        compoundTag.put(stringTable[4], listTag);
        compoundTag.put(stringTable[7], new IntArrayTag(states));
        compoundTag.putLongArray(stringTable[0], tickPositions.stream().mapToLong(BlockPos::asLong).toArray());
        ListTag blockEntitiesTag = new ListTag();
        blockEntities.forEach((pos,tag)->{
            CompoundTag t = new CompoundTag();
            // Each block entity entry stores its grid-relative position as a three-int array next
            // to its data tag.
            t.putIntArray(stringTable[3], new int[] {pos.getX(),pos.getY(),pos.getZ()});
            t.put(stringTable[8], tag);
            blockEntitiesTag.add(t);
        });
        compoundTag.put(stringTable[2], blockEntitiesTag);
        return compoundTag;
    }

    private static void initStringTable()
    {
        stringTable[0] = decodeString("".toCharArray(),  0x8f0492b3fcbe9481L ^0x8f0492b3fcbe4ce9L, 597816072 ^ 1637432008 );
        stringTable[1] = decodeString("".toCharArray(),  0x1a388fd1fd60a961L ^0x1a388fd1fd6096d4L, 496275780 ^ 1551922868 );
        stringTable[2] = decodeString("".toCharArray(),  0xc94e7fb447670b26L ^0xc94e7fb447677b5aL, 2026152455 ^ 808276966 );
        stringTable[3] = decodeString("".toCharArray(),  0xab69a0628b9a473L ^0xab69a0628b9c822L, -224125687 ^ 1541862952 );
        stringTable[4] = decodeString("".toCharArray(),  0x78542d17d144d77aL ^0x78542d17d144543cL, 1010825079 ^ -2060865463 );
        stringTable[5] = decodeString("".toCharArray(),  0x2c8118b023b3ab21L ^0x2c8118b023b29828L, 418308931 ^ -1283585939 );
        stringTable[6] = decodeString("".toCharArray(),  0xca4e4962ee4e21bfL ^0xca4e4962ee4e6aadL, -218396806 ^ -1192823767 );
        stringTable[7] = decodeString("".toCharArray(),  0x40ae5e1a93fb7c35L ^0x40ae5e1a93fa2120L, 1195924061 ^ 319693444 );
        stringTable[8] = decodeString("".toCharArray(),  0x449ef3d1942d78eaL ^0x449ef3d1942d5b03L, 94613814 ^ 1340343213 );
    }


    /**
     * Rebuilds a grid from the tag written by save; missing sizes default to 0, giving an empty
     * grid.
     */
    public static BlockGrid load(HolderGetter<Block> blocksGetter, CompoundTag blockData) {
        int sizeX = blockData.getIntOr(stringTable[6],0),
                sizeY = blockData.getIntOr(stringTable[5],0),
                sizeZ = blockData.getIntOr(stringTable[1],0);
        BlockState[] states = new BlockState[sizeX*sizeY*sizeZ];
        ListTag paletteTag = blockData.getListOrEmpty(stringTable[4]);
        ArrayList<BlockState> blockStateTag = new ArrayList<>();
        for(int i = 0 ; i < paletteTag.size(); i++)
        {
            blockStateTag.add(NbtUtils.readBlockState(blocksGetter,paletteTag.getCompoundOrEmpty(i)));
        }
        blockData.getIntArray(stringTable[7]).ifPresent(ints -> {
            // The index array is applied only when its length equals the grid volume; an index
            // outside the palette becomes air.
            if(ints.length == states.length)
                for(int i = 0 ; i < ints.length;i++)
                {
                    int id = ints[i];
                    states[i] = id >= 0 && id<blockStateTag.size() ? blockStateTag.get(id) : Blocks.AIR.defaultBlockState();

                }
        });
        ArrayList<BlockPos> tickPositions = new ArrayList<>();
        blockData.getLongArray(stringTable[0]).ifPresent((tickPos)->
        {
            Arrays.stream(tickPos).mapToObj(BlockPos::of).forEach(tickPositions::add);
        });
        BlockGrid blockGrid = new BlockGrid(states, tickPositions, sizeX, sizeY, sizeZ);
        Map<BlockPos,CompoundTag> blockEntityMap = new HashMap<>();
        ListTag blockEntitiesTag = blockData.getListOrEmpty(stringTable[2]);
        for(Tag blockEntity: blockEntitiesTag)
        {
            // Entries that are not compound tags, lack a three-int position or lack a data tag are
            // skipped.
            if(blockEntity instanceof CompoundTag blockEntityTag)
            {
                blockEntityTag.getIntArray(stringTable[3]).ifPresent((coords)->{
                    if(coords.length == 3)
                    {
                        BlockPos pos = new BlockPos(coords[0],coords[1],coords[2]);
                        blockEntityTag.getCompound(stringTable[8]).ifPresent((data)->{
                            blockEntityMap.put(pos, data);
                        });
                    }
                });
            }
        }
        blockGrid.blockEntities = blockEntityMap;
        return blockGrid;
    }

    /**
     * Creates an x by y by z grid filled with air and with no tick positions or block entity data.
     */
    public BlockGrid(int x, int y, int z) {
        this.blocks = new BlockState[x*y*z];
        Arrays.fill(this.blocks, airState);
        this.tickPositions = new ArrayList<>();
        this.sizeX = x;
        this.sizeY = y;
        this.sizeZ = z;
        this.blockEntities = new HashMap<>();
    }

    public int getSizeX() {
        return sizeX;
    }

    // Bounds are checked against the current grid size; out-of-range coordinates give INVALID_INDEX.
    private int computeIndex(int x, int y, int z, int sizeX, int sizeY)
    {
        if(x >= 0 && y >= 0 && z >= 0 && x < this.sizeX && y < this.sizeY && z < this.sizeZ) {
                // Example: in a 2x3x4 grid, (1,2,3) maps to (3*2+1)*3+2 = 23, the last of 24
                // cells.
                return ( z * sizeX + x ) * sizeY + y;
        } else return INVALID_INDEX ;
    }


    // Grows the grid so that pos fits inside it and returns the shift applied to the existing contents.
    private BlockPos trimToOrigin(BlockPos pos)
    {
        // Local copies keep the old sizes for the copy loop after the fields are replaced below.
        int sizeX = this.sizeX;
        int sizeY = this.sizeY;
        int sizeZ = this.sizeZ;
        int minx = Math.min(0, pos.getX()),
                miny = Math.min(0, pos.getY()),
                minz = Math.min(0, pos.getZ()),
                maxx = Math.max(sizeX-1,pos.getX()),
                maxy = Math.max(sizeY-1,pos.getY()),
                maxz = Math.max(sizeZ-1,pos.getZ());

        // Only grows the grid; when pos already lies inside, nothing moves and ZERO is returned.
        if(minx != 0 || miny != 0 || minz != 0 || maxx != sizeX-1 || maxy != sizeY-1 ||  maxz != sizeZ - 1 )
        {
            // ox, oy and oz each equal minus the new minimum, so the old origin moves to (-minx,
            // -miny, -minz). Example: a 2x1x1 grid and pos (-1,0,3) give ox=1, oz=0 and a new size
            // of 3x1x4, and old cell (0,0,0) moves to (1,0,0).
            int ox = ~(minx-1);
            int oy = ~(miny-1);
            int oz = ~minz+1;
            int sizeX2 = (maxx-minx+1 );
            int sizeY2 = (maxy - miny+1);
            int sizeZ2 = (maxz-minz+1);
            BlockState[] states = new BlockState[sizeX2 * sizeY2 * sizeZ2];
            Arrays.fill(states, airState);

            Map<BlockPos,CompoundTag> blockEntityMap = new HashMap<>();
            int i;
            int j;
            int k;
            for(i = 0; i < sizeX; i = i + 1) {
                for(j = 0; j < sizeY; j = j + 1) {
                    for(k = 0; k < sizeZ; k = k + 1) {
                        // Bounds here are checked against the old fields, which are not replaced
                        // until the copy is done.
                        BlockState state = this.blocks[computeIndex(i, j, k, sizeX, sizeY)];
                        int index = ((k + oz) * sizeX2 + i + ox) * sizeY2 + j + oy; // computeIndex would bound it by the old size
                        states[index] = state;
                    }
                }
            }
            // Block entity data and tick positions get the same shift as the blocks so they stay
            // attached to them.
            this.blockEntities.forEach((blockPos, tag)-> blockEntityMap.put(blockPos.offset(ox, oy, oz),tag));

            tickPositions = this.tickPositions.stream().map(p->p.offset(ox, oy, oz)).collect(Collectors.toList());
            this.blocks = states;
            this.blockEntities = blockEntityMap;
            this.sizeX = sizeX2;
            this.sizeY = sizeY2;
            this.sizeZ = sizeZ2;
            return new BlockPos(ox,oy,oz);
        }
        else return BlockPos.ZERO;
    }

    public void setBlockEntity(BlockPos blockPos, CompoundTag nbt)
    {
        blockEntities.put(blockPos, nbt);
    }

    /**
     * Takes the given array and list as they are and starts with no block entity data; callers set
     * blockEntities afterwards when needed.
     */
    BlockGrid(BlockState[] blocks, List<BlockPos> tickPositions, int sizeX,int  sizeY, int sizeZ) {
        this.blocks = blocks;
        this.tickPositions = tickPositions;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.blockEntities = new HashMap<>();
    }

    /**
     * Only tick positions holding an EngineBlock are ticked; each gets its grid-relative position
     * and the world position found by adding it to pos.
     */
    public void tickFlyingBlocks(Level level, Vec3 pos,Direction dir) {
        tickPositions.forEach((p)->{
            BlockState state = this.getStateAt(p.getX(),p.getY(), p.getZ());
            Block block = state.getBlock();
            if(block instanceof EngineBlock engineBlock)
            {
                engineBlock.flyingTick(level,this,state,p,pos.add(p.getX(),p.getY(),p.getZ()),dir);
            }
        });
    }

    // Decodes an obfuscated string table entry in place.
    private static String decodeString(char[] table, long key, int seed)
    {
        int lastK = 0xC5FED95F ^ seed;
        for(int index = 0; index < table.length; index++) {
            int mixed = lastK ^ (int) key ^ ~index;
            int step = seed - index * table.length;
            lastK = index + (-(mixed ^ step) * seed & ~index);
            table[index] ^= lastK;
            int shift = index & 0xFF;
            int carried = seed >>> -shift;
            seed = carried + (seed << shift & ~carried);
            key ^= shift;
        }
        return new String(table);
    }

    public int getSizeY() {
        return sizeY;
    }

    public BlockState getStateAt(int x, int y, int z){
        // Out-of-range coordinates read as air instead of failing.
        int index = indexOf(x, y, z);
        if(index == INVALID_INDEX)
            return airState;
        return blocks[index];
    }

    public void addTickPosition(BlockPos pos){
        tickPositions.add(pos);
    }

    public int getSizeZ() {
        return sizeZ;
    }

    /**
     * Places a state at any coordinate, growing the grid first if needed. The coordinates are
     * shifted by the same amount as the existing contents, so for the example in trimToOrigin x=-1
     * becomes 0. The returned value is the negated shift, (-1,0,0) in that example.
     */
    public BlockPos placeBlock(int x, int y, int z, BlockState state)  {
        BlockPos offset = trimToOrigin(new BlockPos(x,y,z));

        x+=offset.getX();
        y+=offset.getY();
        z+=offset.getZ();

        int index = indexOf(x,y, z);
        if(index != INVALID_INDEX) {
            BlockState oldState = this.blocks[index];
            // Block entity data is dropped only when a block that had a block entity is replaced
            // by a different block; placing the same block keeps its data.
            if (oldState != null && oldState.hasBlockEntity() && !state.is(oldState.getBlock())) {
                this.blockEntities.remove(new BlockPos(x, y, z));
            }
            this.blocks[index] = state;
        }
        return offset.multiply(-1);
    }

    public BlockGrid copy() {
        // The block array and tick list are copied, so each copy can grow or change on its own.
        BlockGrid blockGrid = new BlockGrid(Arrays.copyOf(this.blocks,this.blocks.length), new ArrayList<>(this.tickPositions), this.sizeX, this.sizeY, this.sizeZ);
        // The map is new but its CompoundTag values are the same objects as in this grid.
        blockGrid.blockEntities = new HashMap<>(this.blockEntities);
        return blockGrid;
    }

    public BlockState getBlockState(BlockPos blockPos) {
        return getStateAt(blockPos.getX(),blockPos.getY(), blockPos.getZ());
    }
}
