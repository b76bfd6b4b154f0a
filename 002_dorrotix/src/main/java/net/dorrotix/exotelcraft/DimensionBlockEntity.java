/*
 * Block entity that stores one int called dimension. It writes and reads that value under the key
 * held in strings[0]. The key is computed once when the class loads. The same saved data is sent
 * to clients through the update tag and packet, so clients see the stored dimension.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class DimensionBlockEntity extends BlockEntity {
    private int dimension;
    public int getDimension() {
        return dimension;
    }

    @Override
    public void saveAdditional(ValueOutput valueOutput) {
        super.saveAdditional(valueOutput);
        // Any key change here must match loadAdditional, or saved values would no longer be read
        // back.
        valueOutput.putInt(strings[0], dimension);
    }

    @Override
    public void loadAdditional(ValueInput valueInput) {
        super.loadAdditional(valueInput);
        // A save without the key loads as dimension 0.
        dimension = valueInput.getIntOr(strings[0],0);
        ExotelMod.logIfEnabled(String.valueOf(dimension));
    }
    public DimensionBlockEntity(BlockPos pos, BlockState blockState) {
        // Both constructors use BELL_TYPE; this one leaves dimension at its default of 0.
        super(BlockEntityTypes.BELL_TYPE, pos, blockState);
    }

    @Nullable
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet is built from getUpdateTag, so it carries the same fields as the tag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveCustomOnly includes the output of saveAdditional, which puts dimension into the
        // client sync data.
        return this.saveCustomOnly(registries);
    }

    public void setDimension(int dim) {
        this.dimension = dim;
    }

    public DimensionBlockEntity(BlockPos pos, BlockState blockState, int i) {
        super(BlockEntityTypes.BELL_TYPE, pos, blockState);
        this.dimension = i;
    }

    /**
     * This array must be declared above the static block, because static initializers run in
     * textual order and initStrings writes into it.
     */
    private static String[] strings = new String[1];


    static {
        initStrings();
    }

    private static void initStrings() {
        String s = "";
        strings[0] = decryptString(s.toCharArray(),0xf02ca976d2010bfaL^0xf02ca976d2007b5eL,-1511485442^428920217);
    }

    // Decodes the characters in place with a rolling key derived from the seed and key.
    private static String decryptString(char[] chars, long seed, int key) {
        int mask = (1533688349 ^ 0xf53e49ec) ^ key;
        // Each character's mask depends on the previous mask and on key and seed as updated at
        // earlier indexes, so characters must be processed in order from index 0.
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            mask = index + (-(mixed ^ (key - index * chars.length)) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }
}
