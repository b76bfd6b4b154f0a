/*
 * Serializes a fixed-size item container to and from an NBT list. createTag writes one compound
 * per non-empty slot, tagged with its slot index as a byte. fromTag clears every slot and then
 * fills the slots named by the list.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ItemStackContainer extends SimpleContainer {
    /**
     * Filled by the static initializer; its only entry is the key under which the slot byte is
     * stored, so writing and reading use the same key.
     */
    private static String[] strings;

    public ItemStackContainer(int size) {
        super(size);
    }

    public ListTag createTag(HolderLookup.Provider provider) {
        ListTag listTag = new ListTag();
        for (int i = 0; i < getContainerSize(); i++) {
            ItemStack itemStack = getItem(i);
            if (!itemStack.isEmpty()) {
                CompoundTag compoundTag = new CompoundTag();
                // The byte cast wraps indices above 127: slot 200 is stored as -56, and fromTag
                // recovers 200 with & 255.
                compoundTag.putByte(strings[0], (byte) i);
                listTag.add(((ItemStackExtension) (Object) itemStack).save(provider, compoundTag));
            }
        }
        return listTag;
    }

    public void fromTag(ListTag listTag, HolderLookup.Provider provider) {
        // Clearing first means slots absent from the list end up empty rather than keeping their
        // old items.
        for (int i = 0; i < getContainerSize(); i++) {
            setItem(i, ItemStack.EMPTY);
        }
        for (int ii = 0; ii < listTag.size(); ++ii) {
            CompoundTag compoundTag = listTag.getCompoundOrEmpty(ii);
            // A missing key defaults to slot 0; indices not below the container size are skipped.
            int iii = compoundTag.getByteOr(strings[0], (byte) 0) & 255;
            if (iii >= 0 && iii < getContainerSize()) {
                // An empty result from the loader leaves the slot as EMPTY.
                setItem(iii, ItemStackLoader.loadItemStack(provider, compoundTag).orElse(ItemStack.EMPTY));
            }
        }
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(char[] chars, long seed, int key) {
        int mask = 0x0F33EA5F ^ key;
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

    static {
        ItemStackContainer.strings = new String[1];
        ItemStackContainer.strings[0] = decryptString("\u3585\u0825\ue349\uc7bf".toCharArray(), 27634L, 0xF23DB00D);
    }
}
