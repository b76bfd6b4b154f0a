/*
 * A slot whose behaviour is controlled by its DimensionMenu: it turns inactive while the menu is
 * locked or has a special mine, and hidden and locked once the menu is generated. It accepts only
 * WORLD_EFFECT_ITEM stacks whose effects fit the menu's recipes, and readOnly blocks both placing
 * and taking.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FilteredSlot extends Slot implements ValueHolder {
    public DimensionMenu menu;
    public boolean readOnly;

    public FilteredSlot(Container container, int i, int x, int y, DimensionMenu menu, boolean readOnly) {
        super(container, i, x, y);
        this.readOnly = readOnly;
        this.menu = menu;
    }

    @Override
    public boolean isActive() {
        return super.isActive() && !menu.hasLocked() && !menu.hasSpecialMine();
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        if (menu.isGenerated() || menu.hasLocked() || menu.hasSpecialMine() || readOnly) {
            return false;
        } else if (stack.is(ModItems.WORLD_EFFECT_ITEM)) {
            EffectTooltip encoded = stack.get(DataComponents2.encodedComponent);
            if (encoded != null) {
                List<Unlockable> recipes = menu.getCompatibleRecipes().toList();
                // allMatch is true for an empty effect list, so a stack with no effects may be
                // placed.
                return encoded.getEffects().stream().allMatch(effect -> effect.isCompatibleWith(recipes));
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isLocked() {
        return this.menu.isGenerated();
    }

    @Override
    public boolean mayPickup(Player player) {
        return !menu.isGenerated() && !menu.hasLocked() && !menu.hasSpecialMine() && !readOnly && super.mayPickup(player);
    }

    @Override
    public boolean isHidden() {
        return menu.isGenerated();
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // The menu is told after the base class marks the container changed, so it sees the new
        // contents.
        menu.slotsChanged(this.container);
    }
}
