package net.dorrotix.exotelcraft;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import java.util.stream.Stream;

public class ScrollableSlot extends Slot {
    final Host menu;
    public ScrollableSlot(Container par1IInventory, int par2, int par3, int par4, Host m) {
        super(par1IInventory, par2, par3, par4);
        menu = m;
    }

    @Override
    public boolean mayPlace(ItemStack pInventoryStack) {
        return true;
    }

    @Override
    public boolean mayPickup(Player par1EntityPlayer) {
        boolean barrier = matchesFilter();
        if(!barrier)menu.setCarried(ItemStack.EMPTY);
        return super.mayPickup(par1EntityPlayer) && barrier;
    }

    // An empty slot always passes; otherwise the item's model data must satisfy every available entry
    // while containing none of them.
    public boolean matchesFilter() {
        if(getItem().isEmpty())return true;
        EffectTooltip type = getItem().get(DataComponents2.encodedComponent);
        if(type != null && menu.streamAvailableEntries().allMatch((z)-> z.isCompatibleWith(type.getEffects()))
        && menu.streamAvailableEntries().noneMatch(z->type.getEffects().contains(z)))return true;
        return false;
    }

    @Override
    public void onTake(Player pPlayer,ItemStack stack) {
        set(stack.copyWithCount(1));
    }

    @Override
    public void setByPlayer(ItemStack pStack,ItemStack pOldStack) {
        if(!pOldStack.isEmpty())set(pOldStack.copyWithCount(1));
    }

    @Override
    public boolean isActive() {
        return super.isActive() && (!menu.hasSpecialItem() || menu.hasLockMarker());
    }

    // True while the slot is empty or its item could still join the selection; the screens draw the lock over the others.
    public boolean isRestricted() {
        return matchesFilter();
    }

    // What the slot asks of its menu: the research menu (001) or the dimension menu (002).
    public interface Host {
        Stream<Unlockable> streamAvailableEntries();

        boolean hasSpecialItem();

        boolean hasLockMarker();

        void setCarried(ItemStack stack);
    }
}
