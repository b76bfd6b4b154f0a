/*
 * Block entity that counts ticks and holds a target dimension (overworld by default) and a powered
 * flag. All three are saved and loaded under keys taken from encodedStrings, and missing values
 * fall back to 0, false and overworld. tick only increments the counter, while serverTick also
 * marks the block as changed at the moment the counter leaves the first 200-tick window. getSpin
 * and getProgress turn the counter plus a partial tick into 0–1 fractions. getUpdateTag and
 * getUpdatePacket send the saved fields to clients.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.slf4j.Logger;

public class DimensionBlockEntity2 extends BlockEntity {
    private static final Logger LOGGER;
    private static final int SYNC_INTERVAL = 200;
    /**
     * Counts up by one per tick from 0 or from the saved value and is never reset here, so
     * isInWindow, isSyncDue, getSpin and getProgress all derive from it.
     */
    private long ticks = 0L;
    private ResourceKey<LevelStem> dimension;
    private boolean powered;

    private static String[] encodedStrings;

    public DimensionBlockEntity2(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SCULK_ENTITY, pos, state);
        this.dimension = LevelStem.OVERWORLD;
    }

    public long getTicks() {
        return this.ticks;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putLong(encodedStrings[0], this.ticks);
        output.putBoolean(encodedStrings[1], this.powered);
        // The dimension is written through the LEVEL_STEM resource key codec, so it is stored as a
        // registry id, not as an object.
        output.store(encodedStrings[2], ResourceKey.codec(Registries.LEVEL_STEM), this.dimension);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.ticks = input.getLongOr(encodedStrings[0], 0L);
        this.powered = input.getBooleanOr(encodedStrings[1], false);
        // An absent or unreadable dimension entry yields an empty Optional, which falls back to
        // the overworld, as in the constructor.
        this.dimension = input.read(encodedStrings[2], ResourceKey.codec(Registries.LEVEL_STEM)).orElse(LevelStem.OVERWORLD);
    }

    public void setDimension(ResourceKey<LevelStem> dim) {
        this.dimension = dim;
    }
    public void setPowered(boolean flag){
        this.powered = flag;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, DimensionBlockEntity2 entity) {
        ++entity.ticks;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DimensionBlockEntity2 entity) {
        // The window state is read before the increment so a change can be seen: at ticks 199 it
        // is true, after the increment ticks is 200 and it is false, so setChanged runs once at
        // that point and not on later ticks.
        boolean wasInWindow = entity.isInWindow();
        ++entity.ticks;
        if (wasInWindow != entity.isInWindow()) {
            // The static setChanged marks the chunk at pos as needing to be saved, so the new tick
            // count is persisted.
            setChanged(level, pos, state);
        }
    }

    public boolean isInWindow() {
        return this.ticks < 200L;
    }

    public boolean isSyncDue() {
        // The cast applies to ticks before the division. Ticks 0–199 give 0 % 6 = 0 (true), ticks
        // 200–1199 give 1 to 5 (false), and ticks 1200–1399 give 6 % 6 = 0 again, so this is true
        // for the first 200 ticks of every 1200.
        return (int) this.ticks / 200 % 6 == 0;
    }

    public float getSpin(float ticksSinceLastTick) {
        float f = (float)(ticks) + ticksSinceLastTick;
        // Repeats every 200 ticks: ticks 250 with partial 0.5 gives 250.5 % 200 = 50.5, and 50.5 /
        // 200 ≈ 0.2525.
        return Mth.clamp(f % 200.0F / 200.0F, 0.0F, 1.0F);
    }

    public float getProgress(float ticksSinceLastTick) {
        float f = (float)(ticks) + ticksSinceLastTick;
        // Rises once and then stays at 1: ticks 100 with partial 0.5 gives 0.5025, and any value
        // from 200 on clamps to 1.
        return Mth.clamp(f / 200.0F, 0.0F, 1.0F);
    }

    public ClientboundBlockEntityDataPacket createUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends only the fields written by saveAdditional, which the client reads back through
        // loadAdditional.
        return this.saveCustomOnly(registries);
    }

    public boolean shouldRenderFace(Direction dir) {
        // Compares this block's state with the neighbour's state in dir, so level must already be
        // set, or this throws a NullPointerException.
        return Block.shouldRenderFace(this.getBlockState(), this.level.getBlockState(this.getBlockPos().relative(dir)), dir);
    }

    public int countVisibleFaces() {
        int count = 0;
        Direction[] directions = Direction.values();
        int length = directions.length;
        // Checks all six directions, so the count ranges from 0 to 6.
        for(int i = 0; i < length; ++i) {
            Direction value = directions[i];
            count += this.shouldRenderFace(value) ? 1 : 0;
        }
        return count;
    }

    public ResourceKey<Level> getLevelKey() {
        // Converts the stored LevelStem key into the Level key with the same location, so the
        // world can be looked up.
        return Registries.levelStemToLevel(this.dimension);
    }

    public boolean isPowered() {
        return this.powered;
    }

    @Override
    public Packet getUpdatePacket() {
        // Delegates to createUpdatePacket, which builds the packet from getUpdateTag.
        return createUpdatePacket();
    }

    // Decryption function
    private static String decryptString(char[] encoded, long modifiedTime, int keysize) {
        int key2 = keysize;
        for (int index = 0; index < encoded.length; ++index) {
            char c = encoded[index];
            c ^= (char) (key2 ^ (int) modifiedTime ^ ~index);
            key2 = Integer.rotateLeft(key2, 3) ^ index * 1850440538;
            modifiedTime ^= (long) (index);
            encoded[index] = c;
        }
        return new String(encoded);
    }

    private static void initEncodedStrings0() {
        encodedStrings[0] = decryptString("".toCharArray(), 0x810ce1d6e86a44b8L, -1276678749);
        encodedStrings[1] = decryptString("".toCharArray(), 0xae02810eebab3855L, 1327626005);
        encodedStrings[2] = decryptString("".toCharArray(), 0x6062d548a30754c9L, 2050478123);
    }

    private static void initEncodedStrings() {
        encodedStrings = new String[3];
        initEncodedStrings0();
    }

    static {

        // The key array is filled before loading or saving can read encodedStrings.
        initEncodedStrings();
        LOGGER = LogUtils.getLogger();
    }
}
