/*
 * Simple container whose stillValid answer is a flag set from outside; it starts true, and the
 * player argument is ignored.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;

public class ToggleableContainer extends SimpleContainer {
    private boolean valid = true;
    public ToggleableContainer(int i) {
        super(i);
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public boolean stillValid(Player player) {
        return valid;
    }
}
