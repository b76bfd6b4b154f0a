// Stand-in for Minecraft's DataProvider: only the members this mod uses.
package net.minecraft.data;

import java.util.Comparator;

public interface DataProvider {
    /**
     * Plain natural order here; Minecraft first ranks fixed fields such as type and parent.
     */
    Comparator<String> KEY_COMPARATOR = Comparator.naturalOrder();

    String getName();
}
