/*
 * A fixed-size widget at 0,0 that owns an ordered list of tabs and drives a TabManager. Switching
 * picks a tab by index, then hands this widget's rectangle to the manager as the area tabs are
 * laid out in. Builder gathers the tabs in the order given, and that order fixes each tab's index.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.jspecify.annotations.Nullable;

// The content area of a side-menu screen: shows the selected tab of its TabManager inside its own rectangle
public class TabNavigator extends AbstractWidget {
    private final TabManager tabManager;
    private final List<NarratableWidgetHost> tabs;

    TabNavigator(int width, int height, TabManager tabManager, List<NarratableWidgetHost> tabs) {
        super(0, 0, width, height, Component.empty());
        this.tabManager = tabManager;
        // Copied so that later changes to the builder's list cannot shift the indices.
        this.tabs = List.copyOf(tabs);
    }

    public static Builder builder(TabManager tabManager, int width, int height) {
        return new Builder(tabManager, width, height);
    }

    public void selectTab(int index, boolean playSound) {
        this.switchTab(index, playSound, null);
    }

    // Shows the tab at index (opening the given screen as well, if any) and lays it out in this area
    public void switchTab(int index, boolean playSound, @Nullable Screen screen) {
        // An index outside 0 to tabs.size()-1 makes List.get throw before the manager is touched.
        this.tabManager.switchTab(this.tabs.get(index), playSound, screen);
        this.arrange();
    }

    /**
     * Call this again after the widget moves or resizes, since the manager only learns the area
     * here.
     */
    public void arrange() {
        this.tabManager.setTabArea(this.getRectangle());
    }

    /**
     * Left empty, so this area adds no narration of its own.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    public static class Builder {
        private final TabManager tabManager;
        private final int width;
        private final int height;
        private final List<NarratableWidgetHost> tabs = new ArrayList<>();

        Builder(TabManager tabManager, int width, int height) {
            this.tabManager = tabManager;
            this.width = width;
            this.height = height;
        }

        public Builder addTabs(NarratableWidgetHost... tabs) {
            Collections.addAll(this.tabs, tabs);
            return this;
        }

        public TabNavigator build() {
            return new TabNavigator(this.width, this.height, this.tabManager, this.tabs);
        }
    }
}
