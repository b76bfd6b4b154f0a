// Stand-in for Minecraft's AbstractContainerMenu: only the members this mod uses.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private int stateId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    /**
     * Always true here; Minecraft checks that the block still stands at the position and that the
     * player is within reach.
     */
    public static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return true;
    }

    /**
     * Always 0 here; Minecraft derives a comparator signal from a container block entity's fill
     * level.
     */
    public static int getRedstoneSignalFromBlockEntity(BlockEntity blockEntity) {
        return 0;
    }

    protected static void checkContainerSize(Container container, int size) {
        if (container.getContainerSize() < size) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size);
        }
    }

    protected static void checkContainerDataCount(ContainerData data, int count) {
        if (data.getCount() < count) {
            throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected " + count);
        }
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    /**
     * Empty here; Minecraft adds one data slot for each index of the data.
     */
    protected void addDataSlots(ContainerData data) {
    }

    protected void addStandardInventorySlots(Container inventory, int x, int y) {
        addInventoryExtendedSlots(inventory, x, y);
        addInventoryHotbarSlots(inventory, x, y + 58);
    }

    protected void addInventoryExtendedSlots(Container inventory, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, column + row * 9 + 9, x + column * 18, y + row * 18));
            }
        }
    }

    protected void addInventoryHotbarSlots(Container inventory, int x, int y) {
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, x + column * 18, y));
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public NonNullList<ItemStack> getItems() {
        NonNullList<ItemStack> items = NonNullList.create();
        for (Slot slot : slots) {
            items.add(slot.getItem());
        }
        return items;
    }

    public void setItem(int slot, int stateId, ItemStack stack) {
        getSlot(slot).set(stack);
        this.stateId = stateId;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public void setRemoteSlot(int slot, ItemStack stack) {
    }

    public int incrementStateId() {
        stateId = stateId + 1 & 32767;
        return stateId;
    }

    /**
     * No syncing happens in this stub; Minecraft sends changed slots and data to its listeners.
     */
    public void broadcastChanges() {
    }

    public void slotsChanged(Container container) {
        broadcastChanges();
    }

    public boolean stillValid(Player player) {
        return true;
    }

    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public void removed(Player player) {
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return true;
    }

    protected void doClick(int slotIndex, int button, ClickType clickType, Player player) {
    }

    protected void doClick(int slotIndex, int button, ContainerInput containerInput, Player player) {
    }

    protected void clearContainer(Player player, Container container) {
    }

    /**
     * One pass that puts the whole stack into the first empty slot that accepts it and tops up
     * matching stacks as they come; Minecraft merges into existing stacks first, then fills empty
     * slots, within each slot's size limit.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
            int i = reverseDirection ? endIndex - 1 - n : startIndex + n;
            Slot slot = slots.get(i);
            ItemStack target = slot.getItem();
            if (target.isEmpty() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(stack.getCount()));
                moved = true;
            } else if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                int amount = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
                if (amount > 0) {
                    target.grow(amount);
                    stack.shrink(amount);
                    slot.setChanged();
                    moved = true;
                }
            }
        }
        return moved;
    }
}
