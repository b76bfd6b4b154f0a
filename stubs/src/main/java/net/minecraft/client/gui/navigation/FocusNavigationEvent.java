// Stand-in for Minecraft's FocusNavigationEvent: only the members this mod uses.
package net.minecraft.client.gui.navigation;

public interface FocusNavigationEvent {
    ScreenDirection getVerticalDirectionForInitialFocus();

    record ArrowNavigation(ScreenDirection direction) implements FocusNavigationEvent {
        @Override
        public ScreenDirection getVerticalDirectionForInitialFocus() {
            return this.direction == ScreenDirection.UP ? ScreenDirection.UP : ScreenDirection.DOWN;
        }
    }

    record TabNavigation(boolean forward) implements FocusNavigationEvent {
        @Override
        public ScreenDirection getVerticalDirectionForInitialFocus() {
            return this.forward ? ScreenDirection.DOWN : ScreenDirection.UP;
        }
    }
}
