/*
 * A mutable trade entry holds a primary input stack, an optional secondary input, a result stack,
 * a progress counter against a maximum, and an active flag. Every constructor except the NBT one
 * chains into the five-argument constructor, which sets active to true, so only loadNbt can
 * produce an inactive state. saveNbt and loadNbt use the same key indices in strings, so each
 * field must keep its index in both.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TradeState {
    private ItemStack primary = ItemStack.EMPTY;
    private ItemStack secondary = ItemStack.EMPTY;
    private ItemStack result = ItemStack.EMPTY;
    private int progress;
    private int maxProgress;
    private boolean active;
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Fields start from their initializers (EMPTY stacks, progress 0, active false), and loadNbt
     * then overwrites them.
     */
    public TradeState(CompoundTag container, HolderLookup.Provider provider) {
        loadNbt(container, provider);
    }

    public TradeState(ItemStack primary, ItemStack result) {
        this(primary, ItemStack.EMPTY, result);
    }

    public TradeState(ItemStack primary, ItemStack secondary, ItemStack result) {
        // New trades start at progress 0 with a maximum of 7.
        this(primary, secondary, result, 0, 7);
    }

    public TradeState(ItemStack primary, ItemStack secondary, ItemStack result, int progress, int maxProgress) {
        this.primary = primary;
        this.secondary = secondary;
        this.result = result;
        this.progress = progress;
        this.maxProgress = maxProgress;
        this.active = true;
    }

    public TradeState(ItemStack primary, Item result) {
        this(primary, new ItemStack(result));
    }

    /**
     * Going through the five-argument constructor makes a copy active even if the original is not,
     * and the copy holds the same ItemStack objects.
     */
    private TradeState(TradeState original) {
        this(original.primary, original.secondary, original.result, original.progress, original.maxProgress);
    }

    public ItemStack getPrimary() {
        return primary;
    }

    public ItemStack getSecondary() {
        return secondary;
    }

    public boolean hasSecondary() {
        return !secondary.isEmpty();
    }

    public ItemStack getResult() {
        return result;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * There is no upper bound, so progress can pass maxProgress; isComplete still returns true
     * because it uses >=.
     */
    public void advance() {
        progress++;
    }

    /**
     * The amount is not checked, so a negative value lowers the maximum and can make the trade
     * complete at once.
     */
    public void addMaxProgress(int amount) {
        maxProgress += amount;
    }

    public boolean isComplete() {
        return progress >= maxProgress;
    }

    /**
     * Sets progress equal to maxProgress, so isComplete returns true right after this call.
     */
    public void reset() {
        progress = maxProgress;
    }

    public boolean isActive() {
        return active;
    }

    public TradeState copy() {
        return new TradeState(this);
    }

    public void loadNbt(CompoundTag container, HolderLookup.Provider provider) {
        // Each stack is read as a compound and decoded with the provider, and a missing or
        // undecodable entry becomes EMPTY.
        this.primary = container.read(strings[0], CompoundTag.CODEC).flatMap(value -> {
           return ItemStackCodec.loadItemStack(provider, value);
        }).orElse(ItemStack.EMPTY);
        this.result = container.read(strings[1], CompoundTag.CODEC).flatMap(value -> {
            return ItemStackCodec.loadItemStack(provider, value);
        }).orElse(ItemStack.EMPTY);
        this.secondary = container.read(strings[2], CompoundTag.CODEC).flatMap(value -> {
            return ItemStackCodec.loadItemStack(provider, value);
        }).orElse(ItemStack.EMPTY);
        // A missing key leaves progress unchanged: 0 from a new object, or the old value when
        // loadNbt is called again.
        container.getInt(strings[3]).ifPresent(val -> progress = val);
        // Missing keys default to a maximum of 7 and to active.
        this.maxProgress = container.getIntOr(strings[4], 7);
        this.active = container.getBooleanOr(strings[5], true);
    }

    public CompoundTag saveNbt(HolderLookup.Provider provider) {
        CompoundTag container = new CompoundTag();
        container.put(strings[0], ((ItemStackExtension) (Object) primary).save(provider));
        container.put(strings[1], ((ItemStackExtension) (Object) result).save(provider));
        // Secondary is written only when it is non-empty, and loadNbt's EMPTY fallback restores it
        // when the key is absent.
        if (!secondary.isEmpty()) {
            container.put(strings[2], ((ItemStackExtension) (Object) secondary).save(provider));
        }

        container.putInt(strings[3], progress);
        container.putInt(strings[4], maxProgress);
        container.putBoolean(strings[5], active);
        return container;
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decodeString("".toCharArray(), 0xca0dfdeb4f497904L ^ 0x88c2c385893e9eL,
                -543602217);
        strings[1] = decodeString("".toCharArray(),
                0x26432df8662b832dL ^ 0xee54d624ac5d9175L, 1777567813);
        strings[2] = decodeString("".toCharArray(),
                0x771427937ebfc78eL ^ 0xfa7ab11cb6f89956L, 1639685858);
        strings[3] = decodeString("".toCharArray(),
                0x641153f42a4add19L ^ 0xd76a63728c36233aL, -297457812);
        strings[4] = decodeString("".toCharArray(),
                0xd66a9de711176c1aL ^ 0xda520839cbe3aa0aL, 914212537);
        strings[5] = decodeString("".toCharArray(),
                0xf570d0e66fcf320fL ^ 0x96e971d64245cd82L, -428126535);
    }

    private static void initStrings() {
        // Six entries cover the key indices 0 to 5 that loadNbt and saveNbt use.
        strings = new String[6];
        fillStrings();
    }
}
