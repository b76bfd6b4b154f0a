// Stand-in for Minecraft's ItemCombinerMenu: only the members this mod uses.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * createResult, isValidBlock and onTake are abstract in Minecraft but have bodies here that do
 * nothing or return true, so a subclass that leaves them out still compiles and no result ever
 * appears.
 */
public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess access;
    protected final Player player;
    protected final Container inputSlots;
    protected final ResultContainer resultSlots = new ResultContainer();

    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access, ItemCombinerMenuSlotDefinition slotDefinition) {
        super(menuType, containerId);
        this.access = access;
        this.player = inventory.player;
        this.inputSlots = new SimpleContainer(slotDefinition.getSlots().size());
        for (ItemCombinerMenuSlotDefinition.SlotDefinition definition : slotDefinition.getSlots()) {
            addSlot(new Slot(inputSlots, definition.slotIndex(), definition.x(), definition.y()) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return definition.mayPlace().test(stack);
                }
            });
        }
        ItemCombinerMenuSlotDefinition.SlotDefinition result = slotDefinition.getResultSlot();
        if (result != null) {
            addSlot(new Slot(resultSlots, 0, result.x(), result.y()) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }

                @Override
                public void onTake(Player player, ItemStack stack) {
                    ItemCombinerMenu.this.onTake(player, stack);
                }
            });
        }
        addStandardInventorySlots(inventory, 8, 84);
    }

    public void createResult() {
    }

    protected boolean isValidBlock(BlockState state) {
        return true;
    }

    protected void onTake(Player player, ItemStack stack) {
    }

    protected boolean canMoveIntoInputSlots(ItemStack stack) {
        return true;
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == inputSlots) {
            createResult();
        }
    }
}
