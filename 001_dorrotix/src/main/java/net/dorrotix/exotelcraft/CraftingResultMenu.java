/*
 * Container menu for a 3x3 crafting grid with a result slot, laid out above the player's inventory
 * and hotbar. A change to the grid calls slotsChanged, which recomputes the result on the server
 * through updateCraftingResult and pushes the new result slot to the client. Shift-clicks go
 * through quickMoveStack, which routes stacks among the fixed slot ranges set up in the
 * constructor. Closing the menu hands grid items back to the player, and stillValid keeps it open
 * only while the expected block is at the accessed position.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class CraftingResultMenu extends AbstractContainerMenu {

    /**
     * Slot layout, in the order the constructor adds slots: index 0 is the result, 1–9 the grid,
     * 10–36 the main inventory and 37–45 the hotbar; SLOT_COUNT_END (46) is an exclusive bound for
     * moveItemStackTo.
     */
    public static final int RESULT_SLOT = 0;

    private static final int GRID_START = 1;
    private static final int INVENTORY_START = 10;
    private static final int PLAYER_INVENTORY_START = 10;
    private static final int HOTBAR_START = 37;
    private static final int HOTBAR_START_ALT = 37;
    private static final int SLOT_COUNT_END = 46;

    /**
     * Its contents are not saved; removed hands them back to the player when the menu closes.
     */
    private final CraftingContainer craftingGrid;
    private final ResultContainer resultContainer;
    private final ContainerLevelAccess containerAccess;
    private final Player player;

    /**
     * Used on the client: with ContainerLevelAccess.NULL the execute callbacks do not run, so the
     * client never looks up recipes itself, and stillValid stays true.
     */
    public CraftingResultMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ContainerLevelAccess.NULL);
    }

    public CraftingResultMenu(
            int containerId,
            Inventory playerInventory,
            ContainerLevelAccess containerAccess
    ) {
        super(ModMenus.SECOND_MENU, containerId);
        // Passing this menu makes the grid call slotsChanged whenever one of its nine items
        // changes.
        this.craftingGrid = new TransientCraftingContainer(this, 3, 3);
        this.resultContainer = new ResultContainer();
        this.containerAccess = containerAccess;
        this.player = playerInventory.player;

        // Added first, so it gets menu index 0 (RESULT_SLOT); taking from a ResultSlot consumes
        // the grid ingredients.
        this.addSlot(new ResultSlot(
                playerInventory.player,
                this.craftingGrid,
                this.resultContainer,
                RESULT_SLOT,
                124,
                35
        ));

        // Grid slots take menu indices 1–9 row by row; container index is col + row*3, e.g. row 1,
        // col 2 is grid index 5, drawn at x 66, y 35.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                this.addSlot(new Slot(
                        this.craftingGrid,
                        col + row * 3,
                        30 + col * 18,
                        17 + row * 18
                ));
            }
        }

        // The +9 offset skips the hotbar, so inventory indices 9–35 become menu indices 10–36;
        // e.g. row 2, col 8 is index 35, drawn at x 152, y 120.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(
                        playerInventory,
                        col + row * 9 + 9,
                        8 + col * 18,
                        84 + row * 18
                ));
            }
        }

        // Hotbar inventory indices 0–8 become menu indices 37–45 on a single row at y 142.
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(
                    playerInventory,
                    col,
                    8 + col * 18,
                    142
            ));
        }
    }

    /**
     * Static so other menus can reuse it by passing their own containers. A non-null recipe holder
     * is checked first by the recipe manager.
     */
    protected static void updateCraftingResult(
            AbstractContainerMenu menu,
            Level level,
            Player player,
            CraftingContainer craftingContainer,
            ResultContainer resultContainer,
            @Nullable RecipeHolder<CraftingRecipe> recipeHolder
    ) {
        // Only the server resolves recipes; the cast to ServerPlayer relies on this branch running
        // server-side.
        if (!level.isClientSide()) {
            CraftingInput craftingInput = craftingContainer.asCraftInput();
            ServerPlayer serverPlayer = (ServerPlayer) player;
            // Stays empty when no recipe matches, the recipe is refused or the item is disabled,
            // which clears the result slot.
            ItemStack result = ItemStack.EMPTY;
            Optional<RecipeHolder<CraftingRecipe>> optionalRecipe =
                    level.getServer()
                            .getRecipeManager()
                            .getRecipeFor(RecipeType.CRAFTING, craftingInput, level, recipeHolder);

            if (optionalRecipe.isPresent()) {
                RecipeHolder<CraftingRecipe> recipeHolder2 = optionalRecipe.get();
                CraftingRecipe craftingRecipe = recipeHolder2.value();
                // setRecipeUsed can refuse the recipe for this player, leaving the result empty.
                if (resultContainer.setRecipeUsed(serverPlayer, recipeHolder2)) {
                    ItemStack assembledResult = craftingRecipe.assemble(craftingInput);
                    // A result whose item needs a feature flag that is not enabled in this level
                    // is discarded.
                    if (assembledResult.isItemEnabled(level.enabledFeatures())) {
                        result = assembledResult;
                    }
                }
            }

            resultContainer.setItem(RESULT_SLOT, result);
            // Recording the value as the remote copy keeps the next broadcast from sending it
            // again; incrementStateId tags the packet with a new state id.
            menu.setRemoteSlot(RESULT_SLOT, result);
            serverPlayer.connection.send(new ClientboundContainerSetSlotPacket(
                    menu.containerId,
                    menu.incrementStateId(),
                    RESULT_SLOT,
                    result
            ));
        }
    }

    @Override
    public void slotsChanged(Container container) {
        // Runs only when the access carries a level and position; the null holder means each
        // change starts a fresh recipe lookup.
        this.containerAccess.execute((level, pos) ->
                updateCraftingResult(
                        this,
                        level,
                        this.player,
                        this.craftingGrid,
                        this.resultContainer,
                        null
                )
        );
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Only the grid is cleared, because the result is always derived from it.
        this.containerAccess.execute((level, pos) -> this.clearContainer(player, this.craftingGrid));
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu once the accessed position no longer holds ExtraBlocks.woodButton or the
        // player is out of reach.
        return stillValid(this.containerAccess, player, ExtraBlocks.woodButton);
    }

    /**
     * Returns a copy of the original stack when something moved, or EMPTY when nothing did.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot sourceSlot = this.slots.get(index);

        if (sourceSlot == null || !sourceSlot.hasItem()) {
            return result;
        }

        ItemStack sourceStack = sourceSlot.getItem();
        result = sourceStack.copy();

        if (index == RESULT_SLOT) {
            // Crafting hooks run once on the server before the move; reverse order (true) fills
            // slots from 45 down to 10, so the hotbar is tried first.
            this.containerAccess.execute((level, pos) -> sourceStack.getItem().onCraftedBy(sourceStack, player));
            if (!this.moveItemStackTo(
                    sourceStack,
                    INVENTORY_START,
                    SLOT_COUNT_END,
                    true
            )) {
                return ItemStack.EMPTY;
            }
            // Passes the remaining stack and the untouched copy, so the slot can count how many
            // items were crafted.
            sourceSlot.onQuickCraft(sourceStack, result);
        } else if (index >= INVENTORY_START && index < SLOT_COUNT_END) {
            // Inventory and hotbar stacks try the grid first; if none fits, main inventory moves
            // to the hotbar and hotbar moves to the main inventory.
            if (!this.moveItemStackTo(
                    sourceStack,
                    GRID_START,
                    INVENTORY_START,
                    false
            )) {
                if (index < HOTBAR_START) {
                    if (!this.moveItemStackTo(
                            sourceStack,
                            HOTBAR_START,
                            SLOT_COUNT_END,
                            false
                    )) {
                        return ItemStack.EMPTY;
                    }
                } else if (!this.moveItemStackTo(
                        sourceStack,
                        INVENTORY_START,
                        HOTBAR_START,
                        false
                )) {
                    return ItemStack.EMPTY;
                }
            }
        } else if (!this.moveItemStackTo(
                sourceStack,
                INVENTORY_START,
                SLOT_COUNT_END,
                false
        )) {
            // Grid slots (1–9) end up in this branch and go back to the inventory and hotbar;
            // EMPTY means nothing fitted.
            return ItemStack.EMPTY;
        }

        // An emptied slot is cleared through setByPlayer; a partly moved one only needs
        // setChanged.
        if (sourceStack.isEmpty()) {
            sourceSlot.setByPlayer(ItemStack.EMPTY);
        } else {
            sourceSlot.setChanged();
        }

        // An unchanged count means nothing moved, e.g. a full inventory leaves a 64-stack at 64.
        if (sourceStack.getCount() == result.getCount()) {
            return ItemStack.EMPTY;
        }

        // For the result slot, onTake consumes the ingredients, and whatever is still left in
        // sourceStack is dropped by the player.
        sourceSlot.onTake(player, sourceStack);
        if (index == RESULT_SLOT) {
            player.drop(sourceStack, false, Prediction.PREDICTED);
        }

        return result;
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack carriedItem, Slot slot) {
        // Keeps double-click collecting from pulling crafted items out of the result slot.
        return slot.container != this.resultContainer && super.canTakeItemForPickAll(carriedItem, slot);
    }

    public int getResultSlotIndex() {
        return RESULT_SLOT;
    }

    /**
     * Always 3, because the constructor builds the grid as 3x3.
     */
    public int getGridWidth() {
        return this.craftingGrid.getWidth();
    }

    public int getGridHeight() {
        return this.craftingGrid.getHeight();
    }

    public int getPlayerInventoryStart() {
        return PLAYER_INVENTORY_START;
    }

    public boolean isNotResultSlot(int slotIndex) {
        return slotIndex != this.getResultSlotIndex();
    }
}
