/*
 * Menu input container that, after each base setChanged, makes the menu recheck its recipes
 * through slotsChanged and then runs the menu's onChange callback.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.SimpleContainer;

class InputContainer extends SimpleContainer {
    final StonecutterMenu menu;

    InputContainer(final StonecutterMenu menu, int size) {
        this.menu = menu;
        super(size);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        this.menu.slotsChanged(this);
        this.menu.onChange.run();
    }
}
