/*
 * Screen with a tab bar holding three tabs (worlds, realms, servers) above a content area that the
 * tab manager lays out. The manager is tied to the screen by two callbacks that add and remove
 * widgets. init builds the bar, selects the first tab, then repositionElements sizes the bar and
 * gives the manager the area below it. Each screen tick is passed on to the current tab.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock;

import net.dorrotix.exotelcraft.client.gui.components.tab.BedrockTabManager;
import net.dorrotix.exotelcraft.client.gui.components.tab.GridLayoutBedrockTab;
import net.dorrotix.exotelcraft.client.gui.components.tab.type.BedrockPlayTabs;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

@Deprecated(since = "Copy stuff form here to screens! Don't use this directly")
public class BedrockBasePlayScreen extends BedrockTopLabelScreen {
    /**
     * The first callback adds each widget the manager hands over as a renderable widget of this
     * screen; the second takes removed widgets off the screen, so the screen's widgets follow the
     * manager.
     */
    private final BedrockTabManager tabManager = new BedrockTabManager(widget -> {
        AbstractWidget abstractwidget = this.addRenderableWidget(widget);
    }, removed -> this.removeWidget(removed));
    /**
     * Null until init runs, which is why repositionElements checks it.
     */
    @Nullable
    private BedrockPlayTabs tabNavigationBar;

    protected BedrockBasePlayScreen(Component title, Screen screen) {
        super(title, screen);
    }

    @Override
    public void tick() {
        super.tick();
        // Runs after the screen's own tick so the current tab updates once per tick.
        this.tabManager.tickCurrent();
    }

    @Override
    protected void init() {
        super.init();
        // Built at full screen width with a height of 22, with the tabs in this order, so index 0
        // below is the worlds tab.
        this.tabNavigationBar = BedrockPlayTabs.builder(this.tabManager, this.width, 22)
                .addTabs(new WorldsTab(), new RealmsTab(), new ServersTab())
                .build();
        // Added as a renderable widget so it draws and receives input like the screen's other
        // widgets.
        this.addRenderableWidget(this.tabNavigationBar);
        this.tabNavigationBar.selectTab(0, false);
        // Called last so the tab area is worked out only after the bar exists and a tab is
        // selected.
        this.repositionElements();
    }

    @Override
    public void repositionElements() {
        // Skipped while the bar is still null, for example if layout runs before init.
        if (this.tabNavigationBar != null) {
            this.tabNavigationBar.setWidth(this.width);
            this.tabNavigationBar.arrangeElements();
            int i = this.tabNavigationBar.getRectangle().bottom();
            // The tab area starts at the bar's bottom edge and fills the rest of the screen; on a
            // 320×240 screen with the bar bottom at 22, the area is (0, 22, 320, 218).
            ScreenRectangle screenrectangle = new ScreenRectangle(0, i, this.width, this.height - i);
            this.tabManager.setTabArea(screenrectangle);
        }

    }

    /**
     * Each tab passes a translatable title and an icon texture under the exotelcraft namespace to
     * GridLayoutBedrockTab.
     */
    class WorldsTab extends  GridLayoutBedrockTab {
        private static final Component TITLE = Component.translatable("tab.game.all");
        private static final ResourceLocation WORLDS_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/worlds.png");

        WorldsTab() {
            super(TITLE, WORLDS_TEXTURE);
        }
    }

    class RealmsTab extends GridLayoutBedrockTab {
        private static final Component TITLE = Component.translatable("tab.game.realms");
        private static final ResourceLocation REALM_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/realms.png");

        public RealmsTab() {
            super(TITLE, REALM_TEXTURE);
        }
    }

    class ServersTab extends GridLayoutBedrockTab {
        private static final Component TITLE = Component.translatable("tab.game.servers");
        private static final ResourceLocation SERVERS_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/servers.png");

        public ServersTab() {
            super(TITLE, SERVERS_TEXTURE);
        }
    }
}
