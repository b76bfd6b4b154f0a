/*
 * Holds a list of trade entries that can be matched against the items a player offers,
 * deep-copied, sent over the network and stored in NBT. findOffer picks an entry from the slot
 * contents and an optional selected index, using matchesItem for the item-type checks.
 * writeToBuffer and readFromBuffer must keep the same field order for each entry. saveToTag and
 * loadFromTag share one list key, which the static initializer fills before any instance can use
 * it.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public class Attachment extends ArrayList<TradeState> {
    public Attachment() {
        super();
    }
    public Attachment(int size) {
        super(size);
    }
    /**
     * Starts empty and appends every compound found in the tagged list.
     */
    public Attachment(CompoundTag tag, HolderLookup.Provider pRegistries) {loadFromTag(tag, pRegistries);}

   /**
    * When selected lies between 1 and size()-1, only that entry is tried and a failure returns
    * null; otherwise entries are scanned in order and the first match wins. A match needs the
    * primary item type with at least its count, plus either an empty second input for an entry
    * without a secondary, or a matching secondary with enough count. Example: an entry wanting 3
    * primary items fails on a stack of 2.
    */
   public @Nullable TradeState findOffer(ItemStack input, ItemStack secInput, int selected) {
        if (selected > 0 && selected < size()) {
            TradeState offer = get(selected);
            if (matchesItem(input, offer.getPrimary()) && ((secInput.isEmpty() && !offer.hasSecondary()) || (offer.hasSecondary() && matchesItem(secInput, offer.getSecondary()))) &&
                input.getCount() >= offer.getPrimary().getCount() && (!offer.hasSecondary() || secInput.getCount() >= offer.getSecondary().getCount())) {
                return offer;
            }
            return null;
        }

        for (int i = 0; i < size(); i++) {
            TradeState offer = get(i);
            if (matchesItem(input, offer.getPrimary()) && input.getCount() >= offer.getPrimary().getCount() &&
                ((!offer.hasSecondary() && secInput.isEmpty()) || (offer.hasSecondary() && matchesItem(secInput, offer.getSecondary()) && secInput.getCount() >= offer.getSecondary().getCount()))) {
                return offer;
            }
        }
        return null;
    }

    /**
     * Compares only the item type through isSameItem, which is why the callers check counts
     * themselves.
     */
    private boolean matchesItem(ItemStack input, ItemStack required) {
        ItemStack inputCopy = input.copy();
        if (inputCopy.getMaxDamage() > 0) {
            inputCopy.setDamageValue(inputCopy.getDamageValue());
        }
        return ItemStack.isSameItem(inputCopy, required);
    }

    /**
     * Create a deep copy of this offer list.
     *
     * @return A deep copy of this offer list
     */
    public Attachment copy() {
        Attachment nmerchantrecipelist = new Attachment(size());

        for (TradeState merchantrecipe : this) {
            nmerchantrecipelist.add(merchantrecipe.copy());
        }

        return nmerchantrecipelist;
    }

    /**
     * Writes the count as one byte, which readFromBuffer reads back unsigned as 0 to 255. Each
     * entry follows as primary, result, a presence flag with the optional secondary, the complete
     * flag, progress and max progress.
     */
    public void writeToBuffer(RegistryFriendlyByteBuf buff) {
        buff.writeByte(size() & ('ÿ' & 0xFF));

        for (int i = 0; i < size(); i++) {
            TradeState merchantrecipe = get(i);
            ItemStack.STREAM_CODEC.encode(buff, merchantrecipe.getPrimary());
            ItemStack.STREAM_CODEC.encode(buff, merchantrecipe.getResult());
            ItemStack itemstack1 = merchantrecipe.getSecondary();
            boolean flag = !itemstack1.isEmpty();
            buff.writeBoolean(flag);
            if (flag) ItemStack.STREAM_CODEC.encode(buff, itemstack1);
            buff.writeBoolean(merchantrecipe.isComplete());
            buff.writeInt(merchantrecipe.getProgress());
            buff.writeInt(merchantrecipe.getMaxProgress());
        }
    }

    public static Attachment readFromBuffer(RegistryFriendlyByteBuf buff) {
        Attachment nmerchantrecipelist = new Attachment();
        // Masking with 0xFF undoes the sign of readByte, so a written 200 comes back as 200 rather
        // than -56.
        int j = buff.readByte() & 0xFF;

        for (int k = 0; k < j; k++) {
            ItemStack heldItem = ItemStack.STREAM_CODEC.decode(buff);
            ItemStack result = ItemStack.STREAM_CODEC.decode(buff);
            ItemStack secondaryItem = ItemStack.EMPTY;
            if (buff.readBoolean()) secondaryItem = ItemStack.STREAM_CODEC.decode(buff);
            boolean complete = buff.readBoolean();
            int progress = buff.readInt();
            int maxProgress = buff.readInt();

            // The constructor takes the secondary before the result, unlike the order on the wire.
            TradeState recipe = new TradeState(heldItem, secondaryItem, result, progress, maxProgress);
            if (complete) recipe.reset();
            nmerchantrecipelist.add(recipe);
        }
        return nmerchantrecipelist;
    }
    /**
     * Entries are appended to whatever the list already holds, and a tag without the list leaves
     * it unchanged.
     */
    public void loadFromTag(CompoundTag compound, HolderLookup.Provider pRegistries) {
        compound.getList((decodedStrings[0])).ifPresent((z) -> {

            for (int i = 0; i < z.size(); ++i) {
                CompoundTag tag = z.getCompoundOrEmpty(i);
                this.add(new TradeState(tag, pRegistries));
            }
        });
    }
    public CompoundTag saveToTag(HolderLookup.Provider pRegistries) {
        CompoundTag compound = new CompoundTag();
        ListTag list = new ListTag();

        for (int i = 0; i < size(); ++i) {
            list.add(get(i).saveNbt(pRegistries));
        }
        compound.put(decodedStrings[0], list);
        return compound;
    }
    /**
     * Filled once by the static block, where initStrings must allocate the array before
     * initStringTable writes index 0.
     */
    private static String[] decodedStrings;
    private static void initStringTable(){
       decodedStrings[0] = decryptString("".toCharArray(), 0x5B5C1875ADEC4E4L^0x30702FDB2E54440EL, 739209212);
    }
    private static String decryptString(char[] chars,long key,int length){
       for(int c = 0,i = length; c < chars.length; c++){
          chars[c] ^= i^(int)key^~c;
          i = Integer.rotateLeft(i, 3)^c*1850440538;
          key ^= (long)c;
       }
       return new String(chars);
    }
    private static void initStrings(){
       decodedStrings = new String[1];
       initStringTable();
    }
    static {
       initStrings();
    }
}
