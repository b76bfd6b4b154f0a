/*
 * Holds an ordered list of furnace slot entries and converts it to and from NBT and network
 * buffers. saveToNbt and loadFromNbt store the entries as a list tag under one key, taken from a
 * static array that is filled when the class loads. writeToBuffer and fromBuffer use a fixed
 * per-entry field order that both sides must keep in step. copy builds a separate list, and
 * findMatchingOffer looks for an entry that the given stacks satisfy by item and count.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public class TradeList extends ArrayList<FurnaceSlotData> {
    /**
     * Each entry serialises itself through its own save method, and the list tag goes under the
     * same key that loadFromNbt reads, so changing that key stops saved data from loading.
     */
    public CompoundTag saveToNbt(HolderLookup.Provider p) {
        CompoundTag tag = new CompoundTag();
        ListTag listTag = new ListTag();
        for (int i = 0; i < this.size(); i++) {
            FurnaceSlotData data = this.get(i);
            listTag.add(data.save(p));
        }
        tag.put(TradeList.lookupStrings[0], listTag);
        return tag;
    }

    public TradeList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Starts empty at the default capacity and then fills from the tag, so a tag without the list
     * gives an empty list.
     */
    public TradeList(CompoundTag tag, HolderLookup.Provider p) {
        this.loadFromNbt(tag, p);
    }

    public static TradeList fromBuffer(RegistryFriendlyByteBuf buf) {
        TradeList list = new TradeList();
        // the entry count is sent as an unsigned byte
        int size = buf.readByte() & 0xFF;
        for (int i = 0; i < size; i++) {
            ItemStack input = ItemStack.STREAM_CODEC.decode(buf);
            ItemStack fuel = ItemStack.STREAM_CODEC.decode(buf);
            // The output is only on the wire when the preceding flag is true, so otherwise it
            // stays the empty stack.
            ItemStack output = ItemStack.EMPTY;
            if (buf.readBoolean()) {
                output = ItemStack.STREAM_CODEC.decode(buf);
            }
            boolean finished = buf.readBoolean();
            int progress = buf.readInt();
            int totalTime = buf.readInt();

            FurnaceSlotData data = new FurnaceSlotData(input, output, fuel, progress, totalTime);
            // A finished flag makes the entry call resetProgress after construction, after the
            // progress value read above has already been passed in.
            if (finished) {
                data.resetProgress();
            }
            list.add(data);
        }
        return list;
    }

    public TradeList copy() {
        // Presized to the current size, and each entry goes through its own copy method instead of
        // being shared by reference.
        TradeList copy = new TradeList(this.size());
        for (FurnaceSlotData data : this) {
            copy.add(data.copy());
        }
        return copy;
    }

    public void loadFromNbt(CompoundTag nbt, HolderLookup.Provider p) {
        // Entries are appended, not replaced, so calling this on a non-empty list keeps the old
        // entries.
        nbt.getList(TradeList.lookupStrings[0]).ifPresent(listTag -> {
            for(int i = 0; i < listTag.size(); i++) {
                CompoundTag dataTag = listTag.getCompoundOrEmpty(i);
                this.add(new FurnaceSlotData(dataTag, p));
            }
        });
    }

    private static String[] lookupStrings = new String[1];
    static {
        // Runs at class load, so the key is set before any save or load call.
        TradeList.initLookupStrings();
    }
    private static void initLookupStrings() {
        TradeList.lookupStrings[0] = decodeString("".toCharArray(), 0x13212L, 0x1D002C86);
    }
    // XOR-based string decoder; keyFactor is rotated and key is mixed after every character
    private static String decodeString(final char[] string, long key, int keyFactor) {
        int state = 0xC536F801 ^ keyFactor;
        for (int i = 0; i < string.length; i++) {
            final int widenedKey = (int) key;
            final int mixed = state ^ widenedKey ^ ~i;
            final int mul = keyFactor - i * string.length;
            state = i | -(mixed ^ mul) * keyFactor;
            string[i] ^= state;
            final int shift = i & 0xFF;
            // Rotates keyFactor left by i & 0xFF; Java masks int shift distances to five bits, so
            // both shifts agree modulo 32.
            keyFactor = (keyFactor >>> -shift) | (keyFactor << shift);
            key ^= shift;
        }
        return new String(string);
    }
    public TradeList() {}
    public void writeToBuffer(RegistryFriendlyByteBuf buf) {
        int size = this.size();
        // The field order below must mirror fromBuffer exactly: input, fuel, output flag, optional
        // output, finished flag, progress and total time.
        buf.writeByte(size & 0xFF);
        for (FurnaceSlotData data : this) {
            ItemStack.STREAM_CODEC.encode(buf, data.getInputStack());
            ItemStack.STREAM_CODEC.encode(buf, data.getFuelStack());
            ItemStack output = data.getOutputStack();
            boolean hasOutput = !output.isEmpty();
            buf.writeBoolean(hasOutput);
            if (!output.isEmpty()) {
                ItemStack.STREAM_CODEC.encode(buf, output);
            }
            buf.writeBoolean(data.isFinished());
            buf.writeInt(data.getProgress());
            buf.writeInt(data.getTotalTime());
        }
    }
    private boolean isSameItemIgnoringDamage(ItemStack stack1, ItemStack stack2) {
        // Works on a copy so the caller's stack is left unchanged.
        ItemStack s1 = stack1.copy();
        if (s1.getMaxDamage() > 0) {
            s1.setDamageValue(s1.getDamageValue());
        }
        return ItemStack.isSameItem(s1, stack2);
    }

    public @Nullable FurnaceSlotData findMatchingOffer(ItemStack inputStack, ItemStack outputStack, int index) {
        // Indices 1 to size - 1 check only that one entry; any other index, including 0, scans
        // every entry and returns the first match, or null.
        if (index > 0 && index < this.size()) {
            FurnaceSlotData existing = this.get(index);
            // The input must be the same item with a count at least the entry's. The output must
            // be absent on both sides, or the same item with a count at least the entry's. For
            // example, an entry needing 4 input accepts 6 but not 3.
            return this.isSameItemIgnoringDamage(inputStack, existing.getInputStack()) && (outputStack.isEmpty() && !existing.hasOutput() || existing.hasOutput() && this.isSameItemIgnoringDamage(outputStack, existing.getOutputStack())) && inputStack.getCount() >= existing.getInputStack().getCount() && (!existing.hasOutput() || outputStack.getCount() >= existing.getOutputStack().getCount()) ? existing : null;
        } else {
            for (int i = 0; i < this.size(); i++) {
                FurnaceSlotData existing = this.get(i);
                // Uses the same test as the indexed branch, so list order decides which of several
                // matching entries is returned.
                if (this.isSameItemIgnoringDamage(inputStack, existing.getInputStack()) && inputStack.getCount() >= existing.getInputStack().getCount() && (!existing.hasOutput() && outputStack.isEmpty() || existing.hasOutput() && this.isSameItemIgnoringDamage(outputStack, existing.getOutputStack()) && outputStack.getCount() >= existing.getOutputStack().getCount())) {
                    return existing;
                }
            }

            return null;
        }
    }
}
