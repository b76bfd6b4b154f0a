// Stand-in for Minecraft's CreativeModeTabs: only the members this mod uses.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTabs {
    /**
     * Never filled here; Minecraft lists the registered tabs.
     */
    private static final List<CreativeModeTab> TABS = new ArrayList<>();

    public static List<CreativeModeTab> tabs() {
        return TABS;
    }

    public static List<CreativeModeTab> allTabs() {
        return TABS;
    }
}
