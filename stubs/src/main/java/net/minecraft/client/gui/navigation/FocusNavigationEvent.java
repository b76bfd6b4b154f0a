// Stand-in for Minecraft's FocusNavigationEvent: only the members this mod uses.
package net.minecraft.client.gui.navigation;

public class FocusNavigationEvent {
    public static class ArrowNavigation {
    }
    public static class TabNavigation {
    }
}
