/*
 * Holds one furnace-like slot set: input, fuel and output stacks, a progress counter, a total time
 * and a lit flag. The constructors chain down to the five-argument one, which defaults progress to
 * 0, total time to 7 and lit to true. Progress rises by one per advanceProgress call until it
 * reaches totalTime, and isFinished reports that point. save and load move the state to and from a
 * CompoundTag, using the keys held in the static strings array.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FurnaceSlotData {
    /**
     * Tag keys by index: 3 input, 5 fuel, 2 output, 0 progress, 1 total time, 4 lit. Both save and
     * load read them, so they must be filled before either runs.
     */
    private static String[] strings = new String[6];
    private ItemStack inputStack = ItemStack.EMPTY;
    private ItemStack fuelStack = ItemStack.EMPTY;
    private ItemStack outputStack = ItemStack.EMPTY;
    private int progress;
    private int totalTime;
    private boolean lit;

    static {
        // The class initializer fills the key array before any instance can be built or loaded.
        initStrings();
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xdd0a9a5bb4e2921L ^ 0xdd0a9a5bb4e6531L, 282418335 ^ 0x2462b620);
        strings[1] = decodeString("".toCharArray(), 0xe4159793e9a9bdc6L ^ 0xe4159793e9a9717eL, 710912523 ^ -36744225);
        strings[2] = decodeString("".toCharArray(), 0x4ea725811fd16c20L ^ 0x4ea725811fd00f82L, -2065261185 ^ 0xf494295e);
        strings[3] = decodeString("".toCharArray(), 0x3b34245a99ef3f3bL ^ 0x3b34245a99efc64fL, 877536518 ^ 0x2a7b6d97);
        strings[4] = decodeString("".toCharArray(), 0x406d95085732f100L ^ 0x406d95085732d9ddL, 711751443 ^ 337296228);
        strings[5] = decodeString("".toCharArray(), 0xc5e7d11a1ce200e2L ^ 0xc5e7d11a1ce2f0e4L, 772464527 ^ 851158933);
    }

    // Decodes an obfuscated string constant
    private static String decodeString(char[] source, long magic, int key) {
        int state = (-1475158240 ^ -1708865448) ^ key;
        // Each character is XORed in place with a running state built from the previous state,
        // magic, key and its index. After each character, key is rotated left by the index and
        // magic is XORed with it, so every output character depends on all the ones before it.
        for (int chunk = 0; chunk < source.length; chunk++) {
            int mixed = state ^ (int) magic ^ ~chunk;
            state = chunk + (-(mixed ^ (key - chunk * source.length)) * key & ~chunk);
            source[chunk] = (char) (source[chunk] ^ state);
            int shift = chunk & 255;
            key = Integer.rotateLeft(key, shift);
            magic ^= shift;
        }
        return new String(source);
    }

    public ItemStack getInputStack() {
        return this.inputStack;
    }

    public ItemStack getFuelStack() {
        return this.fuelStack;
    }

    public ItemStack getOutputStack() {
        return this.outputStack;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getTotalTime() {
        return this.totalTime;
    }

    public FurnaceSlotData(CompoundTag tag, HolderLookup.Provider registries) {
        this.load(tag, registries);
    }

    public boolean isLit() {
        return this.lit;
    }

    public FurnaceSlotData(ItemStack input, Item fuelItem) {
        this(input, new ItemStack(fuelItem));
    }

    public FurnaceSlotData(ItemStack input, ItemStack fuel) {
        this(input, ItemStack.EMPTY, fuel);
    }

    public FurnaceSlotData(ItemStack input, ItemStack output, ItemStack fuel) {
        // With no progress given, a new slot starts at 0 of 7 steps, so it needs seven
        // advanceProgress calls to finish.
        this(input, output, fuel, 0, 7);
    }

    public FurnaceSlotData(ItemStack input, ItemStack output, ItemStack fuel, int progress, int total) {
        this.inputStack = input;
        this.outputStack = output;
        this.fuelStack = fuel;
        this.progress = progress;
        this.totalTime = total;
        this.lit = true;
    }

    public boolean isFinished() {
        // Example: with totalTime 7, progress 6 is unfinished and progress 7 is finished. A value
        // above 7, such as one reached after lowering totalTime, also counts as finished.
        return this.progress >= this.totalTime;
    }

    public boolean hasOutput() {
        return !this.outputStack.isEmpty();
    }

    public void advanceProgress() {
        this.progress += 1;
    }

    public void resetProgress() {
        // This jumps progress to the end rather than back to zero. With totalTime 7 and progress
        // 3, progress becomes 7 and isFinished turns true.
        this.progress = this.totalTime;
    }

    public void addTotalTime(int time) {
        this.totalTime += time;
    }

    private FurnaceSlotData(FurnaceSlotData other) {
        // The stack references are passed along as they are, so the copy and the original share
        // the same ItemStack objects.
        this(other.inputStack, other.outputStack, other.fuelStack, other.progress, other.totalTime);
    }

    public FurnaceSlotData copy() {
        return new FurnaceSlotData(this);
    }

    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // The cast goes through Object because ItemStack does not declare ItemStackExtension. At
        // runtime the stack must implement that interface, or a ClassCastException is thrown.
        tag.put(strings[3], ((ItemStackExtension) (Object) this.inputStack).save(registries));
        tag.put(strings[5], ((ItemStackExtension) (Object) this.fuelStack).save(registries));
        // An empty output is left out of the tag. load turns a missing key back into
        // ItemStack.EMPTY, so the empty state survives a round trip.
        if (!this.outputStack.isEmpty()) {
            tag.put(strings[2], ((ItemStackExtension) (Object) this.outputStack).save(registries));
        }
        tag.putInt(strings[0], this.progress);
        tag.putInt(strings[1], this.totalTime);
        tag.putBoolean(strings[4], this.lit);
        return tag;
    }

    public void load(CompoundTag tag, HolderLookup.Provider registries) {
        // A missing or unreadable stack entry becomes ItemStack.EMPTY instead of failing the whole
        // load.
        this.inputStack = tag.read(strings[3], CompoundTag.CODEC)
                .flatMap(c -> ItemStackLoader.loadItemStack(registries, c))
                .orElse(ItemStack.EMPTY);
        this.fuelStack = tag.read(strings[5], CompoundTag.CODEC)
                .flatMap(c -> ItemStackLoader.loadItemStack(registries, c))
                .orElse(ItemStack.EMPTY);
        this.outputStack = tag.read(strings[2], CompoundTag.CODEC)
                .flatMap(c -> ItemStackLoader.loadItemStack(registries, c))
                .orElse(ItemStack.EMPTY);
        // With no progress key the field keeps its current value. That is 0 for an object built
        // from a tag, because the field default applies before load runs.
        tag.getInt(strings[0]).ifPresent(i -> this.progress = i);
        // A missing total time falls back to 7 and a missing lit flag to true, matching the
        // constructor defaults.
        this.totalTime = tag.getIntOr(strings[1], 7);
        this.lit = tag.getBooleanOr(strings[4], true);
    }
}
