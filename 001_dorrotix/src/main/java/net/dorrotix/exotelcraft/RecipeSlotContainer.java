/*
 * Small inventory for a trade-style menu. updateOutput asks the menu's Attachment for an offer
 * that matches the inputs and the selected index, then puts a copy of that offer's result in the
 * output slot. The matched offer is kept as lastRecipe. Writes through setItem, removals from
 * update slots, setChanged and selectRecipe all recompute the output, and the current output is
 * also pushed to the menu through setStack.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class RecipeSlotContainer implements Container {
    private final PlayerAccess menu;
    /**
     * The slot count is fixed at creation; getContainerSize reports it, and every index passed in
     * must stay below it.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize((0x5d4a3be6 | 0x5d4a3be5) - (0x5d4a3be6 & 0x5d4a3be5), ItemStack.EMPTY);
    private final Player player;
    private TradeState lastRecipe;
    /**
     * Set by selectRecipe and passed to findOffer on every lookup.
     */
    private int selectedIndex;
    private static String[] strings;

    static {
        initStrings();
    }

    public RecipeSlotContainer(Player player, PlayerAccess menu) {
        this.player = player;
        this.menu = menu;
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : this.items) {
            if (!stack.isEmpty()) {
                return (0x8f69533e | 0x8f69533e) - (0x8f69533e & 0x8f69533e) != 0;
            }
        }
        return ((0x291376fd | 0x291376fc) & (0xd6ec8903 | 0xd6ec8902)) != 0;
    }

    @Override
    public ItemStack getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = this.items.get(slot);
        // For one particular slot, a non-empty stack is taken whole, ignoring amount, and no
        // recompute follows. Other slots give up amount and recompute only if something was taken
        // from an update slot.
        if (slot == ((0x78e2571b | 0x78e25719) & (0x871da8e6 | 0x871da8e4)) && !stack.isEmpty()) {
            return ContainerHelper.removeItem(this.items, slot, stack.getCount());
        } else {
            ItemStack taken;
            if (!(taken = ContainerHelper.removeItem(this.items, slot, amount)).isEmpty() && this.isUpdateSlot(slot)) {
                this.updateOutput();
            }

            return taken;
        }
    }

    /**
     * Returns one answer for slot 0 and for one other fixed index, and the opposite answer for
     * every other slot; setItem and removeItem use it to decide whether to recompute the output.
     */
    private boolean isUpdateSlot(int i) {
        if (i != 0 && i != (0x86b45b78 & 0x794ba486 | 0x86b45b79 & 0x794ba487)) {
            return (int) (0x5385d46e7a70ee36L ^ 0x7a70ee36L) != 0;
        } else {
            return (0x1cbc542 | 0x1cbc543) - (0x1cbc542 & 0x1cbc543) != 0;
        }
    }

    public ItemStack removeItemNoUpdate(int i) {
        return ContainerHelper.takeItem(this.items, i);
    }

    @Override
    public void setItem(int i, ItemStack stack) {
        this.items.set(i, stack);
        // The stack is stored first and then trimmed in place, so the caller's own stack object
        // loses the excess count.
        if (!stack.isEmpty() && stack.getCount() > this.getStackLimit()) {
            stack.setCount(this.getStackLimit());
        }

        // updateOutput writes the output slot through this same method, so the slots isUpdateSlot
        // accepts decide whether those writes start another recompute.
        if (this.isUpdateSlot(i)) {
            this.updateOutput();
        }
    }

    public Component getTitle() {
        return Component.translatable(strings[(0x2e570090 | 0x2e570090) & (0xd1a8ff6f | 0xd1a8ff6f)]);
    }

    public int getStackLimit() {
        return (0xa45c22f3 | 0xa45c22b3) - (0xa45c22f3 & 0xa45c22b3);
    }

    @Override
    public boolean stillValid(Player player) {
        if (this.menu.getPlayer() == player) {
            return (0x6edd203c | 0x6edd203d) - (0x6edd203c & 0x6edd203d) != 0;
        } else {
            return (0x308205cc | 0x308205cc) - (0x308205cc & 0x308205cc) != 0;
        }
    }

    public boolean canPlaceItem(int i, ItemStack stack) {
        return (int) (0xd9c83cb7f1f8c84fL ^ 0xfffffffff1f8c84eL) != 0;
    }

    @Override
    public void setChanged() {
        this.updateOutput();
    }

    public void updateOutput() {
        // Cleared first, so a failed lookup below leaves no stale offer behind.
        this.lastRecipe = null;
        ItemStack first = this.items.get((int) (0xb7b42ef1159d7a00L ^ 0x159d7a00L));
        ItemStack second = this.items.get((0x858a5a69 | 0x858a5a68) & (0x7a75a597 | 0x7a75a596));
        // If only the second input holds items, it moves into first place, so a lookup never sees
        // an empty first item next to a filled second one; for example, first empty with second
        // holding stack X gives a lookup of (X, EMPTY).
        if (first.isEmpty()) {
            first = second;
            second = ItemStack.EMPTY;
        }

        if (first.isEmpty()) {
            this.setItem(0xa6ce22d & 0xf5931dd0 | 0xa6ce22f & 0xf5931dd2, ItemStack.EMPTY);
        } else {
            Attachment attachment;
            // With no attachment, the output slot is left as it was, but its current content is
            // still sent to the menu below.
            if ((attachment = this.menu.getAttachment()) != null) {
                TradeState trade;
                // The offer must exist and not be complete. Otherwise, when a second item is
                // present, the inputs are tried in swapped order, and if both orders fail the
                // output slot is emptied.
                if ((trade = attachment.findOffer(first, second, this.selectedIndex)) != null && !trade.isComplete()) {
                    this.lastRecipe = trade;
                    // A copy goes into the slot, so taking or changing it cannot alter the offer's
                    // own result stack.
                    this.setItem((int) (0xc94caa93a558475bL ^ 0xffffffffa5584759L), trade.getResult().copy());
                } else if (!second.isEmpty()) {
                    TradeState reverseTrade;
                    if ((reverseTrade = attachment.findOffer(second, first, this.selectedIndex)) != null && !reverseTrade.isComplete()) {
                        this.lastRecipe = reverseTrade;
                        this.setItem(0xc37bf6cc & 0x3c840931 | 0xc37bf6ce & 0x3c840933, reverseTrade.getResult().copy());
                    } else {
                        this.setItem(0xc5f69062 & 0x3a096f9f | 0xc5f69060 & 0x3a096f9d, ItemStack.EMPTY);
                    }
                } else {
                    this.setItem((0x7ffe4d28 | 0x7ffe4d2a) - (0x7ffe4d28 & 0x7ffe4d2a), ItemStack.EMPTY);
                }
            }

            this.menu.setStack(this.getItem((int) (0x424df5e636b4f5faL ^ 0x36b4f5f8L)));
        }
    }

    public TradeState getLastRecipe() {
        return this.lastRecipe;
    }

    /**
     * Changing the selection recomputes the output right away.
     */
    public void selectRecipe(int i) {
        this.selectedIndex = i;
        this.updateOutput();
    }

    public void clearContent() {
        // Empties every slot without recomputing the output or resetting lastRecipe.
        this.items.clear();
    }

    // Decodes an entry of the obfuscated string table.
    private static String decode(char[] chars, long key, int seed) {
        int mask = seed;

        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }

        return new String(chars);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }

    private static void fillStrings() {
        strings[0] = decode(
                "".toCharArray(), 0xd271f67189eb44deL ^ 0x5aeeddd7b773ca49L, -503880503
        );
    }
}
