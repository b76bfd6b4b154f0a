/*
 * A SimpleContainer whose contents can be written to and read back from an NBT list. Each
 * non-empty slot becomes one compound holding the stack and its slot index as a byte, under the
 * key in STRINGS[0]. readItems clears every slot and then restores each listed entry to its slot.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class SavableSimpleContainer extends SimpleContainer {
    public SavableSimpleContainer(int pSize) {
        super(pSize);
    }
    private static String[]STRINGS;private static String decryptString(char[] e,long s,int i){for(int l=i,m=0;m<e.length;m++){e[m]^=l^(int)s^~m;l=Integer.rotateLeft(l,3)^(m*1850440538);s^=m;}return new String(e);}private static void fillStrings(){STRINGS[0] = decryptString("".toCharArray(), 0xa499dc4807d9bb92L ^ 0xb0e5f84bf7fb85e4L, 961120899);}private static void initStrings(){STRINGS=new String[1];fillStrings();}
    static { initStrings(); }

    public void readItems(ListTag pItemList, HolderLookup.Provider pRegistries) {
        for (int i = 0; i < this.getContainerSize(); i++) {
            // Clearing first leaves slots that are absent from the list empty, rather than holding
            // stale items.
            this.setItem(i, ItemStack.EMPTY);
        }

        for (int j = 0; j < pItemList.size(); j++) {
            CompoundTag compoundTag = pItemList.getCompoundOrEmpty(j);
            // The slot index is stored as an unsigned byte.
            int b0;
            // Entries whose index is at or past the container size are skipped, and a stack that
            // fails to load leaves its slot empty. For example, slot 200 is written as byte -56
            // and masks back to 200.
            if ((b0 = compoundTag.getByteOr(STRINGS[0], (byte)0) & 255) >= 0 && b0 < this.getContainerSize()) {
                this.setItem(b0, ItemStackCodec.loadItemStack(pRegistries, compoundTag).orElse(ItemStack.EMPTY));
            }
        }
    }

    public ListTag writeItems(HolderLookup.Provider pRegistries) {
        ListTag listTag = new ListTag();

        for (int i = 0; i < this.getContainerSize(); i++) {
            ItemStack itemStack;
            // Empty slots are not written; readItems handles their absence by clearing first.
            if (!(itemStack = this.getItem(i)).isEmpty()) {
                CompoundTag compoundTag;
                compoundTag = new CompoundTag();
                compoundTag.putByte(STRINGS[0], (byte)i);
                // The stack is saved into the compound that already holds the slot byte, so both
                // share one list entry.
                listTag.add(((ItemStackExtension)(Object)itemStack).save(pRegistries, compoundTag));
            }
        }

        return listTag;
    }
}
