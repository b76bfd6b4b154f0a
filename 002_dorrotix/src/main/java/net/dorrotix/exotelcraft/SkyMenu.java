/*
 * A menu that lets a player place an item carrying sky data in its one container slot and applies
 * that sky to the current dimension type. With a real level access, the constructor puts an item
 * holding the dimension's stored skybox into the slot. Any later change to the container calls
 * setChanged, then slotsChanged, then updateSkyPreview. That method stores the slot's sky in the
 * server's DimensionData for this dimension type and sends every player in that level a
 * RespawnPacket. With ContainerLevelAccess.NULL both level-side steps are skipped.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.dimension.DimensionType;

public class SkyMenu extends AbstractContainerMenu {

    public static final int INPUT_SLOT = 0;
    private static final int RESULT_SLOT = 1;
    private static final int INVENTORY_SLOT_START = 28;
    private static final int INVENTORY_SLOT_COUNT = 28;
    private final ContainerLevelAccess access;
    private final Container container;
    private static final int PLAYER_SLOT_END = 0x25;

    /**
     * With ContainerLevelAccess.NULL, every execute call runs nothing and stillValid's check falls
     * back to true.
     */
    public SkyMenu(int i, Inventory inventory) {
        this(i, inventory, ContainerLevelAccess.NULL);
    }

    /**
     * Keeps the menu open only while the block at the stored position is SKY_MENU_BLOCK and the
     * player is close enough to it. Under the NULL access this check always passes.
     */
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, ModBlocks.SKY_MENU_BLOCK);
    }

    /**
     * Shift-click handler. moveItemStackTo shrinks itemstack1 in place, while itemstack keeps a
     * copy of the original for comparison. Returning ItemStack.EMPTY tells the caller that nothing
     * more can move, which stops its repeated calls.
     */
    public ItemStack quickMoveStack(Player player, int i) {
        ItemStack itemstack = ItemStack.EMPTY;
        Slot slot = (Slot)this.slots.get(i);
        if (slot != null && slot.hasItem()) {
            ItemStack itemstack1 = slot.getItem();
            itemstack = itemstack1.copy();
            // Index 0 is the sky input slot, so its stack is moved out into the slot range given
            // here.
            if (i == 0) {
                if (!this.moveItemStackTo(itemstack1, (int) ((long) -1798897872 ^ -1798897871), (int) ((long) 1112518404 ^ 1112518433), (int) ((long) -3804492 ^ -3804492) != 0)) {
                    return ItemStack.EMPTY;
                }
            } else if (!this.moveItemStackTo(itemstack1, (int) ((long) 360561861 ^ 360561861), (int) ((long) 846198189 ^ 846198188), (int) ((long) 864769315 ^ 864769315) != 0)) {
                return ItemStack.EMPTY;
            } else if (i >= (int) ((long) -701463352 ^ -701463351) && i < (int) ((long) -335886577 ^ -335886573)) {
                if (!this.moveItemStackTo(itemstack1, (int) ((long) -630110992 ^ -630110996), (int) ((long) -1786525225 ^ -1786525198), (int) ((long) 875045161 ^ 875045161) != 0)) {
                    return ItemStack.EMPTY;
                }
            } else if (i >= (int) ((long) 1499123436 ^ 1499123440) && i < (int) ((long) -1314184291 ^ -1314184264) && !this.moveItemStackTo(itemstack1, (int) ((long) 691448092 ^ 691448093), (int) ((long) -1660026621 ^ -1660026593), (int) ((long) -905206573 ^ -905206573) != 0)) {
                return ItemStack.EMPTY;
            }

            // A fully moved stack leaves the slot empty through setByPlayer. A partial move only
            // marks the slot changed so that the change syncs.
            if (itemstack1.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // An unchanged count means nothing moved, so EMPTY is returned to end the shift-click
            // loop.
            if (itemstack1.getCount() == itemstack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, itemstack1);
        }

        return itemstack;
    }

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        // Only the menu's own container triggers a sky update, so changes to the player inventory
        // slots send nothing.
        if (container == this.container) {
            updateSkyPreview();
        }
    }

    public SkyMenu(int i, Inventory inventory, ContainerLevelAccess containerLevelAccess) {
        super(ModMenuTypes.skyMenuType, i);
        // Overriding setChanged routes every change to this container, setItem included, back into
        // slotsChanged, and that path is what drives updateSkyPreview.
        this.container = new SimpleContainer((int) ((long) -966912730 ^ -966912729)) {
            @Override
            public void setChanged() {
                super.setChanged();
                SkyMenu.this.slotsChanged(this);
            }
        };
        // access must be assigned before the execute below, because the setItem there fires
        // setChanged and updateSkyPreview then reads this.access.
        this.access = containerLevelAccess;
        // mayPlace limits the slot to stacks that carry the sky data component.
        this.addSlot(new Slot(this.container, (0xeb8a4255 & (~-343260587)) | ((~0xeb8a4255) & -343260587), (int) ((long) -1892678985 ^ -1892679114), (int) ((long) 721386209 ^ 721386179)) {
            @Override
            public boolean mayPlace(ItemStack itemStack) {
                return itemStack.has(DataComponents2.skyComponent);
            }
        });

        this.addStandardInventorySlots(inventory, (int) ((long) 938562593 ^ 938562601), (int) ((long) -1715863373 ^ -1715863321));
        // Acts only on a ServerLevel. It asks DimensionData for the skybox of this dimension type,
        // passing the type's own skybox value alongside the key, and if a sky comes back it places
        // a SKY_ITEM carrying it in the slot.
        containerLevelAccess.execute((level, blockPos) -> {
            if(level instanceof ServerLevel serverLevel){
                DimensionData resources = ((ServerThreadHost) level.getServer()).getResources();

                // unwrapKey is empty for a dimension type held directly rather than by registry
                // key, and in that case no item is placed.
                Optional<ResourceKey<DimensionType>> optional = level.dimensionTypeRegistration().unwrapKey();

                optional.ifPresent(key -> {
                    resources.getSkybox(key,level.dimensionType().skybox()).ifPresent(sky -> {
                        ItemStack itemStack2 = new ItemStack(ModItems.SKY_ITEM);
                        itemStack2.set(DataComponents2.skyComponent,sky);
                        this.container.setItem((0x8c41ddac | 0x8c41ddac) & (~-1941840468 | ~-1941840468),itemStack2);
                    });
                });
            }
        });
    }

    private void updateSkyPreview(){
        ItemStack itemStack = this.container.getItem((0x22846e09 | 0x22846e09) - (0x22846e09 & 0x22846e09));
        // get returns null when the slot is empty or its stack lacks the component, and that null
        // is still passed on to setSkybox.
        CubeSkies.Sky sky = itemStack.get(DataComponents2.skyComponent);

        this.access.execute((level, blockPos) -> {
            if(level instanceof ServerLevel serverLevel){
                DimensionData resources = ((ServerThreadHost) level.getServer()).getResources();

                Optional<ResourceKey<DimensionType>> optional = level.dimensionTypeRegistration().unwrapKey();

                optional.ifPresent(key -> resources.setSkybox(key,sky));
                // Every player in this level, not just the user of this menu, receives a
                // RespawnPacket built from their own spawn info for this level.
                serverLevel.players().forEach(level1 -> level1.connection.send(new RespawnPacket(((HubPlayerAccess)level1).createModCommonSpawnInfo(serverLevel))));
            }
        });
    }
}
