/*
 * Keeps one integer counter on a block entity. It writes the counter to saved data under the key
 * in strings[0] and reads it back on load. It sends the entity's data to clients through a data
 * packet built from the entity itself. The static initializer fills strings before any save or
 * load reads it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class CounterBlockEntity extends BlockEntity {
    private int counter;
    private static String[] strings;

    static {
        initStrings();
    }

    public CounterBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.BELL_ENTITY, pos, blockState);
    }

    /**
     * Starts the entity with a given count, while the other constructor leaves the counter at the
     * int default of zero.
     */
    public CounterBlockEntity(BlockPos pos, BlockState blockState, int counter) {
        super(ModBlockEntities.BELL_ENTITY, pos, blockState);
        this.counter = counter;
    }

    @Override
    public void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);

        output.putInt(strings[0], this.counter);
    }

    @Override
    public void loadAdditional(ValueInput input) {
        super.loadAdditional(input);

        // If the key is absent, the fallback is the XOR of two constants. The loaded value is then
        // written to the mod log.
        this.counter = input.getIntOr(strings[0], (int)(0x6E63163080E45982L ^ 0xFFFFFFFF80E45982L));
        ExotelMod.info(String.valueOf(this.counter));
    }

    @Nullable
    public ClientboundBlockEntityDataPacket createUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public int getCounter() { return counter; }

    public void setCounter(int counter) { this.counter = counter; }

    @Nullable
    @Override
    public Packet getUpdatePacket() {
        // Clients get their update packet from createUpdatePacket, which wraps this entity's data.
        return this.createUpdatePacket();
    }

    // Decodes an obfuscated string constant
    private static String decode(char[] chars, long key, int seed) {
        int mix = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with three values: the running mix, the low 32 bits of key and
            // ~index. Mix is then rotated left by 3 and XORed with index times a constant, and key
            // takes index into its bits, so each position gets its own mask. The array is changed
            // in place.
            chars[index] ^= mix ^ (int) key ^ ~index;
            mix = Integer.rotateLeft(mix, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode("".toCharArray(),
                0xd552a02544bda07aL ^ 0x984b3b3460c80552L, 1633580406);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
