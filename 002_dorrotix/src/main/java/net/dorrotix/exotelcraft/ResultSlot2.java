/*
 * Output slot of the stonecutter menu whose take handler does the crafting side effects: it fires
 * the crafted hooks, records the used recipe against the current input, removes from the input
 * slot and, if that removed something, rebuilds the result from the same selected recipe. It also
 * plays the take sound, using the menu's lastSoundTick.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

class ResultSlot2 extends Slot {
    final StonecutterMenu menu;
    final ContainerLevelAccess access;

    private List<ItemStack> getInputItems() {
        return List.of(this.menu.inputSlot.getItem());
    }

    ResultSlot2(final StonecutterMenu menu, Container container, int slot, int x, int y, final ContainerLevelAccess access) {
        this.menu = menu;
        this.access = access;
        super(container, slot, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return ((int) ((long) -837185931 ^ -837185931)) != 0;
    }

    @Override
    public void onTake(Player player, ItemStack itemStack) {
        itemStack.onCraftedBy(player, itemStack.getCount());
        this.menu.resultContainer.awardUsedRecipes(player, this.getInputItems());
        var i = menu.inputSlot.remove((int) ((long) 1645164615 ^ 1645164614));
        if (!i.isEmpty()) {
            this.menu.setupResultSlot(this.menu.selectedRecipeSlot.get());
        }

        this.access.execute((level, blockPos) -> {
            long l = level.getGameTime();
            // Several takes in one tick, as a shift-click can do, would otherwise play the sound
            // once per stack; matching lastSoundTick keeps it to one per tick.
            if (this.menu.lastSoundTick != l) {
                level.playSound(null, blockPos, SoundEvents.UI_STONECUTTER_TAKE_RESULT, SoundSource.BLOCKS, 1.0F, Float.intBitsToFloat((0x66618782 | (int) ((long) 0x59e18782A62FDDE5L >>> 32)) - (0x66618782 & 0x59e18782)));
                this.menu.lastSoundTick = l;
            }
        });
        super.onTake(player, itemStack);
    }
}
