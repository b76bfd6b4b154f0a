/*
 * Sets the contract for an element with a label, an int level, and separate selected and
 * highlighted flags, each read and written independently.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;

public interface ToggleableLabelled {

     void setHighlighted(boolean highlighted);

     void setSelected(boolean selected);
     boolean isSelected();

     void setLevel(int level);
     void setLabel(Component label);
     Component getLabel();
     int getLevel();
     boolean isHighlighted();
}
