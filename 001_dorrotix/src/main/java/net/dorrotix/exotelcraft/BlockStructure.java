/*
 * Holds a box of block states sized sizeX by sizeY by sizeZ in one flat array, plus trigger
 * positions and block-entity NBT keyed by local position. placeBlock grows the box through
 * expandToInclude when a position falls outside it, shifting the stored blocks, tags and triggers
 * so local coordinates stay non-negative. The same data moves along three paths: CODEC writes and
 * reads a network buffer, save and load map it to NBT, and placeInWorld copies it into a Level and
 * then fires neighbor updates. Both serialized forms replace each state with an index into a
 * palette of distinct states.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;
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
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.Vec3;

public class BlockStructure {
    /**
     * Writes sizes, a palette of distinct states as raw block-state ids, packed palette indices,
     * triggers and the block-entity map; decode must read these back in exactly the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockStructure> CODEC = new StreamCodec<>() {
        @Override
        public final void encode(RegistryFriendlyByteBuf buf, BlockStructure v) {
            buf.writeVarInt(v.sizeX);
            buf.writeVarInt(v.sizeY);
            buf.writeVarInt(v.sizeZ);
            // Palette of distinct states, then packed palette indices
            Reference2IntMap<BlockState> paletteMap = new Reference2IntOpenHashMap<>();
            List<BlockState> palette = new ArrayList<>();
            // With -1 as the default, putIfAbsent returns -1 only for a state not seen before, so
            // the candidate id palette.size() is kept just when the state is appended. For
            // example, states A, B, A give palette [A, B] and indices 0, 1, 0.
            paletteMap.defaultReturnValue(-1);
            for(BlockState state : v.blockStates) {
                int id = palette.size();
                if(paletteMap.putIfAbsent(state, id) == -1) {
                    palette.add(state);
                }
            }
            ((PacketBufExtensions) buf).exotelcraft$writeCollection(palette, (b, state) -> b.writeVarInt(Block.getId(state)));
            // Bits per index is the ceiling of log2 of the palette size, raised to at least 1
            // because a one-entry palette would give 0. Five distinct states need 3 bits.
            int bits = Math.max(1, Mth.ceillog2(palette.size()));
            SimpleBitStorage data = new SimpleBitStorage(bits, v.sizeX * v.sizeY * v.sizeZ);
            int i = 0;
            for(BlockState state : v.blockStates) data.set(i++, paletteMap.getInt(state));
            // Only the raw longs are sent, so the decoder has to rebuild the storage with the same
            // bit width and entry count.
            buf.writeLongArray(data.getRaw());
            ((PacketBufExtensions) buf).exotelcraft$writeCollection(v.triggers, BlockPos.STREAM_CODEC);
            ((PacketBufExtensions) buf).exotelcraft$writeMap(v.blockEntityTags, BlockPos.STREAM_CODEC, (FriendlyByteBuf::writeNbt));
        }
        @Override
        public final BlockStructure decode(RegistryFriendlyByteBuf buf) {
            int sizeX = buf.readVarInt();
            int sizeY = buf.readVarInt();
            int sizeZ = buf.readVarInt();
            List<BlockState> palette = ((PacketBufExtensions) buf).exotelcraft$readList(b -> Block.stateById(b.readVarInt()));
            // Recomputed with the same formula as encode, so the long array is read at the width
            // it was written with.
            int bits = Math.max(1, Mth.ceillog2(palette.size()));
            BlockState[] blocks = new BlockState[sizeX * sizeY * sizeZ];
            SimpleBitStorage data = new SimpleBitStorage(bits, blocks.length, buf.readLongArray());
            for(int i = 0; i < blocks.length; i++) {
                blocks[i] = palette.get(data.get(i));
            }
            List<BlockPos> triggers = ((PacketBufExtensions) buf).exotelcraft$readCollection(ArrayList::new, BlockPos.STREAM_CODEC);
            // The constructor starts an empty block-entity map, so the decoded map is assigned
            // afterwards.
            BlockStructure v = new BlockStructure(blocks, triggers, sizeX, sizeY, sizeZ);
            v.blockEntityTags = ((PacketBufExtensions) buf).exotelcraft$readMap(BlockPos.STREAM_CODEC, FriendlyByteBuf::readNbt);
            return v;
        }
    };

    /**
     * Fills new cells and is returned for reads outside the bounds.
     */
    private static final BlockState AIR_STATE = Blocks.AIR.defaultBlockState();
    /**
     * Flattened by flatIndex using the current sizes.
     */
    BlockState[] blockStates;
    List<BlockPos> triggers;
    /**
     * Keys are local positions, shifted together with the blocks whenever the box grows.
     */
    Map<BlockPos, CompoundTag> blockEntityTags;
    int sizeX;
    int sizeY;
    int sizeZ;

    /**
     * Takes the given array and list as they are and starts an empty block-entity map, which
     * decode, load and copy then replace.
     */
    BlockStructure(BlockState[] blockStates, List<BlockPos> triggers, int sizeX, int sizeY, int sizeZ) {
        this.blockStates = blockStates;
        this.triggers = triggers;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.blockEntityTags = new HashMap<>();
    }

    /**
     * Starts with every cell set to air and no triggers or block entities.
     */
    public BlockStructure(int sizeX, int sizeY, int sizeZ) {
        this.blockStates = new BlockState[sizeX * sizeY * sizeZ];
        Arrays.fill(this.blockStates, AIR_STATE);
        this.triggers = new ArrayList<>();
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.blockEntityTags = new HashMap<>();
    }

    /**
     * Returns the live map, so changes made by the caller change this structure.
     */
    public Map<BlockPos, CompoundTag> getBlockEntities() {
        return this.blockEntityTags;
    }

    public void putBlockEntity(BlockPos pos, CompoundTag tag) {
        this.blockEntityTags.put(pos, tag);
    }

    // Grows the structure to fit the position; returns the negated shift applied to existing contents
    public BlockPos placeBlock(int x, int y, int z, BlockState state) {
        // Example: in a 3x3x3 box, placeBlock(-2, 0, 5) gets offset (2, 0, 0), the box becomes
        // 5x3x6, the block lands at local (0, 0, 5), and the call returns (-2, 0, 0).
        BlockPos offset = this.expandToInclude(new BlockPos(x, y, z));
        x += offset.getX();
        y += offset.getY();
        z += offset.getZ();
        int index = this.indexOf(x, y, z);
        // After expansion the shifted position lies inside the bounds.
        if (index != -1) {
            BlockState previous = this.blockStates[index];
            // A block-entity tag is dropped only when the replaced state had a block entity and
            // the new state is a different block; writing the same block again keeps the tag.
            if(previous != null && previous.hasBlockEntity() && !state.is(previous.getBlock())) {
                this.blockEntityTags.remove(new BlockPos(x, y, z));
            }
            this.blockStates[index] = state;
        }

        return offset.multiply(-1);
    }

    /**
     * The new bounds are the union of the current box (0 to size-1 on each axis) and the position;
     * if they match the old bounds nothing changes.
     */
    private BlockPos expandToInclude(BlockPos blockPos) {
        int sx = sizeX;
        int sy = sizeY;
        int sz = sizeZ;
        int minX = Math.min(0, blockPos.getX());
        int minY = Math.min(0, blockPos.getY());
        int minZ = Math.min(0, blockPos.getZ());
        int maxX = Math.max(sx - 1, blockPos.getX());
        int maxY = Math.max(sy - 1, blockPos.getY());
        int maxZ = Math.max(sz - 1, blockPos.getZ());
        if (minX != 0 || minY != 0 || minZ != 0 || maxX != sx - 1 || maxY != sy - 1 || maxZ != sz - 1) {
            int x = -minX;
            int y = -minY;
            int z = -minZ;
            // offsetX, offsetY and offsetZ hold the new dimensions, not a shift.
            int offsetX = maxX - minX + 1;
            int offsetY = maxY - minY + 1;
            int offsetZ = maxZ - minZ + 1;
            BlockState[] newBlocks = new BlockState[offsetX * offsetY * offsetZ];
            Arrays.fill(newBlocks, AIR_STATE);
            Map<BlockPos, CompoundTag> newBlockEntitiesTags = new HashMap<>();

            // Each cell is read with the old dimensions and written with the new ones, moved by
            // (x, y, z) so that the old minimum corner lands at the shift.
            for (int xx = 0; xx < sx; xx++) {
                for (int yy = 0; yy < sy; yy++) {
                    for (int zz = 0; zz < sz; zz++) {
                        BlockState block = this.blockStates[this.flatIndex(xx, yy, zz, sx, sy)];
                        newBlocks[this.flatIndex(xx + x, yy + y, zz + z, offsetX, offsetY)] = block;
                    }
                }
            }

            this.blockEntityTags.forEach((pos, tag) -> newBlockEntitiesTags.put(pos.offset(x, y, z), tag));
            // The trigger list is replaced by a new list, so a list passed to the constructor is
            // no longer the one held.
            this.triggers = this.triggers.stream().map(pos -> pos.offset(x, y, z)).collect(Collectors.toList());
            this.blockStates = newBlocks;
            this.blockEntityTags = newBlockEntitiesTags;
            this.sizeX = offsetX;
            this.sizeY = offsetY;
            this.sizeZ = offsetZ;
            return new BlockPos(x, y, z);
        }
        // The position was already inside, so no shift is applied.
        return BlockPos.ZERO;
    }

    public void addTrigger(BlockPos pos) {
        this.triggers.add(pos);
    }

    /**
     * The world hit position for each trigger is pos plus the trigger's local coordinates, and
     * onHit is called only when the block implements BlockHitCallback.
     */
    public void triggerAll(Level level, Vec3 pos, Direction dir) {
        triggers.forEach(v -> {
            BlockState state = getState(v.getX(), v.getY(), v.getZ());
            Block block = state.getBlock();
            if(block instanceof BlockHitCallback cb) {
                cb.onHit(level, this, state, v, pos.add(v.getX(), v.getY(), v.getZ()), dir);
            }
        });
    }

    /**
     * Positions outside the bounds read as air instead of throwing.
     */
    public BlockState getState(int x, int y, int z) {
        int index = this.indexOf(x, y, z);
        return index == -1 ? AIR_STATE : this.blockStates[index];
    }

    public BlockState getStateAt(BlockPos pos) {
        return getState(pos.getX(), pos.getY(), pos.getZ());
    }

    // Returns -1 for positions outside the current bounds
    private int indexOf(int x, int y, int z) {
        return x >= 0 && y >= 0 && z >= 0 && x < this.sizeX && y < this.sizeY && z < this.sizeZ ? flatIndex(x, y, z, sizeX, sizeY) : -1;
    }

    // Layout: z outermost, then x, then y
    private int flatIndex(int x, int y, int z, int sx, int sy) {
        // Example: with sx = 3 and sy = 4, position (1, 2, 1) maps to (1*3+1)*4+2 = 18;
        // neighboring y values sit next to each other.
        return (z * sx + x) * sy + y;
    }

    public int getSizeX() {
        return sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    public int getSizeZ() {
        return sizeZ;
    }

    /**
     * The state array, trigger list and block-entity map are fresh containers, but the CompoundTag
     * values in the map are shared with the original.
     */
    public BlockStructure copy() {
        BlockStructure copy = new BlockStructure(Arrays.copyOf(blockStates, blockStates.length), new ArrayList<>(triggers), sizeX, sizeY, sizeZ);
        copy.blockEntityTags = new HashMap<>(this.blockEntityTags);
        return copy;
    }

    /**
     * Runs in two passes: the first sets each non-air cell and loads its block-entity data, and
     * the second updates neighbors only after every block is present.
     */
    public void placeInWorld(BlockPos pos, Level level) {
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

        for(int z = 0; z < this.sizeZ; z++) {
            for(int x = 0; x < this.sizeX; x++) {
                for(int y = 0; y < this.sizeY; y++) {
                    mutableBlockPos.setWithOffset(pos, x, y, z);
                    BlockState state = getState(x, y, z);
                    if (!state.isAir()) {
                        // If the target already holds water, the state is made waterlogged;
                        // trySetValue lets states without that property pass through.
                        if (level.getFluidState(mutableBlockPos).is(Fluids.WATER)) {
                            state = state.trySetValue(BlockStateProperties.WATERLOGGED, true);
                        }

                        level.setBlock(mutableBlockPos, state, 18);
                        // Tags are looked up by local position, not by world position.
                        CompoundTag blockEntityData = blockEntityTags.get(new BlockPos(x, y, z));
                        if (blockEntityData != null) {
                            BlockEntity blockEntity = level.getBlockEntity(mutableBlockPos);
                            if (blockEntity != null) {
                                // Load problems go to a discarding reporter, and setChanged marks
                                // the block entity as changed after loading.
                                blockEntity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), blockEntityData));
                                blockEntity.setChanged();
                            }
                        }
                    }
                }
            }
        }

        // Covers every cell, including air, so neighbors of cleared spots are also told.
        for(int zz = 0; zz < this.sizeZ; ++zz) {
            for(int x = 0; x < this.sizeX; ++x) {
                for(int y = 0; y < this.sizeY; ++y) {
                    mutableBlockPos.setWithOffset(pos, x, y, zz);
                    level.updateNeighborsAt(mutableBlockPos, this.getState(x, y, zz).getBlock());
                }
            }
        }
    }

    /**
     * Reads NBT laid out by save, using the keys in FSTR; missing sizes default to 0, and missing
     * lists are treated as empty.
     */
    public static BlockStructure load(HolderGetter<Block> blockLookup, CompoundTag input) {
        int sizeX = input.getIntOr(FSTR[0], 0);
        int sizeY = input.getIntOr(FSTR[1], 0);
        int sizeZ = input.getIntOr(FSTR[2], 0);
        BlockState[] blocks = new BlockState[sizeX * sizeY * sizeZ];
        ListTag paletteTag = input.getListOrEmpty(FSTR[3]);
        List<BlockState> palette = new ArrayList<>();

        for(int i = 0; i < paletteTag.size(); ++i) {
            palette.add(NbtUtils.readBlockState(blockLookup, paletteTag.getCompoundOrEmpty(i)));
        }

        input.getIntArray(FSTR[4]).ifPresent(blocksArr -> {
            // The index array is applied only when its length equals the volume.
            if (blocksArr.length == blocks.length) {
                for(int i = 0; i < blocksArr.length; i++) {
                    int block = blocksArr[i];
                    // An index at or past the palette size becomes air; with a two-entry palette,
                    // index 5 reads as air.
                    blocks[i] = block < palette.size() ? palette.get(block) : Blocks.AIR.defaultBlockState();
                }
            }
        });

        List<BlockPos> triggers = new ArrayList<>();
        // Triggers are stored as packed longs from BlockPos.asLong and unpacked with BlockPos.of.
        input.getLongArray(FSTR[5]).ifPresent((longsArr) -> Arrays.stream(longsArr).mapToObj(BlockPos::of).forEach(triggers::add));

        BlockStructure v = new BlockStructure(blocks, triggers, sizeX, sizeY, sizeZ);

        Map<BlockPos, CompoundTag> blockEntitiesTags = new HashMap<>();
        ListTag entitiesTags = input.getListOrEmpty(FSTR[6]);

        // An entry counts only if it is a compound with a three-int position array and a compound
        // tag; every other entry is skipped.
        for(Tag tt : entitiesTags) {
            if (tt instanceof CompoundTag tag) {
                tag.getIntArray(FSTR[7]).ifPresent(arr -> {
                    if(arr.length == 3) {
                        BlockPos pos = new BlockPos(arr[0], arr[1], arr[2]);
                        tag.getCompound(FSTR[8]).ifPresent(t -> blockEntitiesTags.put(pos, t));
                    }
                });
            }
        }
        v.blockEntityTags = blockEntitiesTags;
        return v;
    }

    /**
     * Builds the palette in first-seen order with an identity map, so [stone, air, stone] saves
     * palette [stone, air] and indices [0, 1, 0].
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putInt(FSTR[0], this.sizeX);
        tag.putInt(FSTR[1], this.sizeY);
        tag.putInt(FSTR[2], this.sizeZ);
        Reference2IntMap<BlockState> paletteMap = new Reference2IntOpenHashMap<>();
        paletteMap.defaultReturnValue(-1);
        ListTag palette = new ListTag();
        int[] blocks = new int[blockStates.length];

        for(int i = 0; i < blockStates.length; i++) {
            BlockState state = blockStates[i];
            int id = palette.size();
            int index = paletteMap.putIfAbsent(state, id);
            if(index == -1) {
                palette.add(NbtUtils.writeBlockState(state));
                blocks[i] = id;
            } else blocks[i] = index;
        }
        tag.put(FSTR[3], palette);
        tag.put(FSTR[4], new IntArrayTag(blocks));
        tag.putLongArray(FSTR[5], triggers.stream().mapToLong(BlockPos::asLong).toArray());

        ListTag entityTags = new ListTag();
        // Each block entity becomes a compound with its local position as a three-int array and
        // its stored tag.
        this.blockEntityTags.forEach((pos, tag1) -> {
            CompoundTag compound;
            (compound = new CompoundTag()).putIntArray(FSTR[7], new int[] {pos.getX(), pos.getY(), pos.getZ()});
            compound.put(FSTR[8], tag1);
            entityTags.add(compound);
        });
        tag.put(FSTR[6], entityTags);
        return tag;
    }

    /**
     * Holds the nine NBT key names used by save and load, filled by the static block below.
     */
    private static final String[] FSTR = new String[9];
    static {
        decode(0, "", 0xd849b9fa547070L ^ 0x790a68b060722e3cL, 1763466434);
        decode(1, "", 0xeb854f7c2e3fbdacL ^ 0x23e83f8dc1d0ddeL, -761410722);
        decode(2, "", 0x63108a2867f2045eL ^ 0x48002725e2cea488L, 1330055823);
        decode(3, "", 0xff6d5357353fcb9bL ^ 0x3195a472e9f8c0e5L, -604046036);
        decode(4, "", 0xda9778cc4e1fa9dcL ^ 0xdb5db91efb8a894aL, -564649254);
        decode(5, "", 0x2836ce66c6e2f82L ^ 0x270ff2a1afd3bf30L, -2065590738);
        decode(6, "", 0xe058de09ad432927L ^ 0x6cf655fce6ad1d70L, 1182329217);
        decode(7, "", 0xb56ce1b03b97ce34L ^ 0xd6667beb61248615L, 380495098);
        decode(8, "", 0xccbcf60bc1e3a2c0L ^ 0x12c95a5c05b7cec0L, -1859529414);
    }
    // XOR-decodes an entry of the string table
    private static void decode(int i, String v, long l, int seed) {
        char[] chars = v.toCharArray();
        int k = seed;

        for(int j = 0; j < chars.length; j++) {
            // Each char is XORed with the running key k, the low 32 bits of l and the complement
            // of its index, so the same seed and long always give the same result.
            chars[j] ^= k ^ (int) l ^ ~j;
            // The key changes after every char by rotating left by 3 and mixing in the index times
            // a constant.
            k = Integer.rotateLeft(k, 3) ^ j * 1850440538;
            l ^= (long) j;
        }
        // The result is stored at slot i of the table.
        FSTR[i] = new String(chars);
    }
}
