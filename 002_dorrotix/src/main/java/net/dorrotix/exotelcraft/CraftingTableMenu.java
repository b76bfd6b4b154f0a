/*
 * A 3x3 crafting menu whose 46 slots run as follows: index 0 is the result, 1–9 the grid, 10–36
 * the main player inventory and 37–45 the hotbar. A change to the grid reaches slotsChanged,
 * which, on the server only, looks up a matching crafting recipe, puts the assembled item in the
 * result container and sends that slot to the client with a fresh state id. quickMoveStack routes
 * shift-clicks between those index ranges, and closing the menu hands grid items back to the
 * player. All level-dependent work goes through levelAccess, so with ContainerLevelAccess.NULL
 * none of it runs.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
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

public class CraftingTableMenu extends AbstractContainerMenu {
    /**
     * TOTAL_SLOTS and HOTBAR_START match the layout built in the constructor: 1 result + 9 grid +
     * 27 inventory = 37, plus 9 hotbar = 46.
     */
    private static final int TOTAL_SLOTS = 46;
    private static final int PLAYER_INVENTORY_END = 37;
    private static final int HOTBAR_START = 37;
    private final ContainerLevelAccess levelAccess;
    private final CraftingContainer craftingContainer;
    private final ResultContainer resultContainer;
    private static final int FIRST_CRAFT_SLOT = 1;
    private static final int INVENTORY_ROWS = 10;
    private static final int INVENTORY_COLUMNS = 10;
    public static final int RESULT_SLOT_INDEX = 0;
    /**
     * Kept because slotsChanged needs a player to pass to updateCraftingResult and only receives a
     * container.
     */
    private final Player player;

    /**
     * The check compares against ExotelBlocks.woodenChestBlock, so the menu closes once the block
     * at its position is anything else.
     */
    public boolean stillValid(Player player) {
        return AbstractContainerMenu.stillValid(this.levelAccess, player, ExotelBlocks.woodenChestBlock);
    }

    public int getFixedId() {
        int i = (int) -784869448L;
        return (i | 0xd137d7b8) - (i & 0xd137d7b8);
    }

    /**
     * Server-side only, and the cast to ServerPlayer assumes the player there is one. The recipe
     * argument goes to getRecipeFor as a lookup hint; the caller here passes null. The result
     * stays ItemStack.EMPTY unless a recipe matches, setRecipeUsed accepts it for this player, and
     * the assembled item is enabled in the level's feature set. A blocked or disabled recipe
     * therefore clears the result slot instead of leaving an old item there.
     */
    protected static void updateCraftingResult(AbstractContainerMenu menu, Level level, Player player, CraftingContainer container, ResultContainer result, @Nullable RecipeHolder<CraftingRecipe> recipe) {
        if (!level.isClientSide()) {
            CraftingInput input = container.asCraftInput();
            ServerPlayer serverplayer = (ServerPlayer)player;
            ItemStack itemstack = ItemStack.EMPTY;
            Optional<RecipeHolder<CraftingRecipe>> optional = level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level, recipe);
            if (optional.isPresent()) {
                RecipeHolder<CraftingRecipe> recipeholder = optional.get();
                CraftingRecipe craftingrecipe = recipeholder.value();
                if (result.setRecipeUsed(serverplayer, recipeholder)) {
                    ItemStack itemstack1 = craftingrecipe.assemble(input, level.registryAccess());
                    if (itemstack1.isItemEnabled(level.enabledFeatures())) {
                        itemstack = itemstack1;
                    }
                }
            }
            int resultSlotIndex = (int) 1178465570L;
            result.setItem((resultSlotIndex | 0x463df522) - (resultSlotIndex & 0x463df522), itemstack);
            // Records the value the client is about to receive, so the menu's own change broadcast
            // does not send the same slot again.
            menu.setRemoteSlot(RESULT_SLOT_INDEX, itemstack);
            ServerGamePacketListenerImpl serverGamePacketListener = serverplayer.connection;
            int containerId = menu.containerId;
            // incrementStateId gives the packet a new state id, so the client takes it as the
            // latest view of the menu.
            int stateId = menu.incrementStateId();
            int slotId = (int) 918175954L;
            serverGamePacketListener.send(new ClientboundContainerSetSlotPacket(containerId, stateId, (slotId | 0x36ba40d2) & (~918175954 | ~slotId), itemstack));
        }
    }

    public int getCraftHeight() {
        return this.craftingContainer.getHeight();
    }

    public boolean checkFixedValue(int slot) {
        // Returns true exactly when slot differs from getFixedId().
        return slot != this.getFixedId() ? (int) ((long) 1373625512 ^ 1373625513) != 0 : (int)((long)1796460116^1796460116) != 0;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Runs only when a level is present; clearContainer moves the grid items back to the
        // player.
        this.levelAccess.execute((level, blockPos) -> this.clearContainer(player, this.craftingContainer));
    }

    public CraftingTableMenu(int containerId, Inventory inventory, ContainerLevelAccess containerLevelAccess) {
        super(ModMenuTypes.craftingTableMenuType, containerId);
        // 3 wide by 3 high.
        this.craftingContainer = new TransientCraftingContainer(this, ((int) 814722684L | 0x308fae7f) - ((int) 814722684L & 0x308fae7f), RESULT_SLOT_INDEX + (int)((long)863049118^863049117));
        this.resultContainer = new ResultContainer();
        this.levelAccess = containerLevelAccess;
        this.player = inventory.player;

        Player inventoryPlayer = inventory.player;
        CraftingContainer craftingContainer = this.craftingContainer;
        ResultContainer resultContainer = this.resultContainer;
        int i1 = (int) 1750073552L;
        int i2 = (int) 1308034053L;
        // The result slot is added first so it takes menu index 0, which quickMoveStack and
        // updateCraftingResult rely on.
        this.addSlot(new ResultSlot(inventoryPlayer, craftingContainer, resultContainer, RESULT_SLOT_INDEX + (int) ((long)-720567530^-720567530), (i1 | 0x685000ac) & (~1750073516 | ~i1), i2 & ~1308034086 | 0x4df70426 & ~i2));

        // crafting grid
        for(int l = RESULT_SLOT_INDEX + (int)((long)947254857^947254857); l < RESULT_SLOT_INDEX + (int)((long)260149193^260149194); ++l) {
            // Grid cell (row l, column j) maps to container index j + l*3 and to menu index 1 plus
            // that, giving menu indices 1–9.
            for(int j = RESULT_SLOT_INDEX + (int)((long)-1984852002^-1984852002); j < RESULT_SLOT_INDEX + (int)((long)-678875032^-678875029); ++j) {
                CraftingContainer grid = this.craftingContainer;
                int i3 = (int) 598954402L;
                this.addSlot(new Slot(grid, j + l * (int)((long)-754483938^-754483939), (i3 | 0x23b351bc) - (i3 & 0x23b351bc) + j * (int)((long)1677874463^1677874445), (int)((long)-1473532866^-1473532881) + l * (int)((long)-1920681181^-1920681167)));
            }
        }

        // player inventory
        for(int row = (int)((long)-1660574857^-1660574857); row < (int)((long)1591135033^1591135034); ++row) {
            int i5 = (int) 1470015531L;
            // Main inventory: 3 rows of 9 using inventory indices 9–35, which land at menu indices
            // 10–36.
            for(int column = (i5 | 0x579ea82b) - (i5 & 0x579ea82b); column < (int)((long)585345302^585345311); ++column) {
                int i6 = (int) -595618306L;
                int i7 = (int) -924627691L;
                int i8 = (int) 1074680988L;
                int i9 = (int) 1111286757L;
                this.addSlot(new Slot(inventory, column + row * ((i6 | 0xdc7f95f7) - (i6 & 0xdc7f95f7)) + (i7 & ~-924627684 | 0xc8e34d1c & ~i7), (i8 | 0x400e5494) - (i8 & 0x400e5494) + column * (i9 & ~1111286775 | 0x423ce3f7 & ~i9), (int)((long)480705135^480705083) + row * (int)((long)976298766^976298780)));
            }
        }

        // hotbar
        for(int hotbarSlot = (int)((long)2124536568^2124536568); hotbarSlot < (int)((long)1690465411^1690465418); ++hotbarSlot) {
            // The hotbar uses inventory indices 0–8 and lands at menu indices 37–45.
            this.addSlot(new Slot(inventory, hotbarSlot, (int)((long)-1231265563^-1231265555) + hotbarSlot * (int)((long)359517363^359517345), (int)((long)-635168319^-635168433)));
        }

    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        // Slots of the result container are excluded, so double-click collection never takes from
        // the crafting output.
        int result = (slot.container != this.resultContainer && super.canTakeItemForPickAll(stack, slot))
                ? (int) ((long) -329149057 ^ -329149058)
                : ((int) 732940433L | 0x2bafc891) & (~732940433 | ~(int) 732940433L);
        return result != 0;
    }

    /**
     * Moves the slot's own stack in place and returns a copy of it from before the move, or EMPTY
     * if nothing moved.
     */
    public ItemStack quickMoveStack(Player player, int slot) {
        ItemStack original = ItemStack.EMPTY;
        Slot sourceSlot = this.slots.get(slot);
        if (sourceSlot != null && sourceSlot.hasItem()) {
            ItemStack stack = sourceSlot.getItem();
            original = stack.copy();
            // From the result slot, the output goes to 10–45, filling from the hotbar end first
            // because reverse is true; onCraftedBy runs on the full stack before the move.
            if (slot == 0) {
                this.levelAccess.execute((world, pos) -> stack.getItem().onCraftedBy(stack, player));
                int i = (int) -1976887502L;
                if (!this.moveItemStackTo(stack, (int) ((long) 1647458566 ^ 1647458572),
                        (i | 0x8a2b171c) - (i & 0x8a2b171c),
                        (int) ((long) -1199455778 ^ -1199455777) != 0)) {
                    return ItemStack.EMPTY;
                }

                sourceSlot.onQuickCraft(stack, original);
            } else if (slot >= (int) ((long) -965913890 ^ -965913900)
                    && slot < (int) ((long) 536563798 ^ 536563832)) {
                // From the inventory or hotbar (10–45), the item first tries the grid 1–9. If that
                // fails, main-inventory items go to the hotbar 37–45 and hotbar items go to the
                // main inventory 10–36.
                int i = (int) -600753557L;
                int i2 = (int) -856552835L;
                int i5 = (int) 951260167L;
                if (!this.moveItemStackTo(stack,
                        i & ~-600753558 | 0xdc313a6a & ~i,
                        i2 & ~-856552841 | 0xccf20a77 & ~i2,
                        (i5 | 0x38b31407) - (i5 & 0x38b31407) != 0)) {
                    int i5r = (int) 288489389L;
                    if (slot < ((i5r | 0x1131ff88) & (~288489352 | ~i5r))) {
                        if (!this.moveItemStackTo(stack, (int) ((long) -1833291970 ^ -1833292005),
                                (int) ((long) -1597361869 ^ -1597361891),
                                (int) ((long) -891178566 ^ -891178566) != 0)) {
                            return ItemStack.EMPTY;
                        }
                    } else {
                        int i4 = (int) 985125213L;
                        if (!this.moveItemStackTo(stack, (int) ((long) 854771757 ^ 854771751),
                                i4 & ~985125240 | 0x3ab7d178 & ~i4,
                                (int) ((long) -1776330621 ^ -1776330621) != 0)) {
                            return ItemStack.EMPTY;
                        }
                    }
                }
            } else {
                // From a grid slot, the item goes to 10–45, starting at the main inventory since
                // reverse is false.
                int i = (int) 703041590L;
                if (!this.moveItemStackTo(stack, (int) ((long) 1041509247 ^ 1041509237),
                        (int) ((long) 1141259879 ^ 1141259849),
                        (i & ~703041590 | 0x29e79036 & ~i) != 0)) {
                    return ItemStack.EMPTY;
                }
            }

            // An emptied slot is cleared through setByPlayer; otherwise setChanged marks the
            // partly moved stack.
            if (stack.isEmpty()) {
                sourceSlot.setByPlayer(ItemStack.EMPTY);
            } else {
                sourceSlot.setChanged();
            }

            // An unchanged count means nothing moved, so EMPTY is returned and onTake is skipped.
            if (stack.getCount() == original.getCount()) {
                return ItemStack.EMPTY;
            }

            // For the result slot, any output left after the move is then dropped at the player.
            sourceSlot.onTake(player, stack);
            if (slot == 0) {
                player.drop(stack,
                        (int) ((long) -2096188965 ^ -2096188965) != 0);
            }
        }

        return original;
    }

    @Override
    public void slotsChanged(Container container) {
        // Passes null as the recipe hint, so each change runs a full lookup, and only when
        // levelAccess has a level.
        this.levelAccess.execute((level, blockPos) -> updateCraftingResult(this, level, this.player, this.craftingContainer, this.resultContainer, null));
    }

    public int getCraftWidth() {
        return this.craftingContainer.getWidth();
    }

    public int getSlotOffset() {
        int i = (int) 16572369L;
        return i & ~16572379 | 0xfcdfdb & ~i;
    }

    public CraftingTableMenu(int containerId, Inventory inv) {
        // Uses ContainerLevelAccess.NULL, so slotsChanged, removed and the onCraftedBy call do
        // nothing for a menu built this way.
        this(containerId, inv, ContainerLevelAccess.NULL);
    }
}
