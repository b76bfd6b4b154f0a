/*
 * Keeps one tab selected at a time, running the deselect callback on each child of the old tab and
 * the select callback on each child of the new one. A shared tab area, once set, is given to the
 * selected tab both when the area changes and when another tab is chosen. switchTab can also play
 * a click sound and open a screen.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;

import org.jspecify.annotations.Nullable;

/** Manages mutually-exclusive tabs */
public class TabManager {
    private final Consumer<AbstractWidget> onDeselect;
    private final Consumer<AbstractWidget> onSelect;
    private @Nullable NarratableWidgetHost selectedTab;
    private @Nullable ScreenRectangle tabArea;

    public void switchTab(NarratableWidgetHost tab, boolean z, Screen s) {
        // Choosing the tab that is already selected does nothing: no callbacks, no sound and no
        // screen change; Objects.equals also copes with no tab being selected yet.
        if (!Objects.equals(this.selectedTab, tab)) {
            if (this.selectedTab != null) {
                this.selectedTab.forEachChild(this.onDeselect);
            }

            this.selectedTab = tab;
            tab.forEachChild(this.onSelect);
            // If no area has been set yet, the new tab keeps its own rectangle until setTabArea is
            // called.
            if (this.tabArea != null) {
                tab.setRectangle(this.tabArea);
            }

            if (z)
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK,
                        1.0F));
            // selectTab passes null here, so selecting a tab through it never changes the screen.
            if (s != null)
                Minecraft.getInstance().setScreen(s);
        }
    }

    /** Changes the exclusive area for the tabs */
    public void setTabArea(final ScreenRectangle area) {
        this.tabArea = area;
        final NarratableWidgetHost selectedTab = getSelectedTab();
        if (selectedTab != null) {
            selectedTab.setRectangle(area);
        }
    }

    /** Switches to the given tab, hiding the previous tab (if any) */
    public void selectTab(final NarratableWidgetHost selectedTab, final boolean play) {
        switchTab(selectedTab, play, null);
    }

    /** Returns the currently selected tab */
    public @Nullable NarratableWidgetHost getSelectedTab() {
        return this.selectedTab;
    }

    /** Interacts with the currently selected tab */
    public void updateSelectedTab() {
        NarratableWidgetHost selectedTab = getSelectedTab();
        if (selectedTab != null) {
            // Calls onDismiss on the selected tab; nothing happens when no tab is selected.
            selectedTab.onDismiss();
        }
    }

    public TabManager(Consumer<AbstractWidget> onSelect, Consumer<AbstractWidget> onDeselect) {
        this.onSelect = onSelect;
        this.onDeselect = onDeselect;
    }
}
