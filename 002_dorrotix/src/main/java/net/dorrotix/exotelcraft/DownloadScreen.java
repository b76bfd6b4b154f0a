package net.dorrotix.exotelcraft;

import java.util.Objects;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A mod's page in the mod browser: the mod's name as the title and its description (the project
 * body the mods API answers) in a scrolling text area, under ParentedScreen's header and back
 * button.
 */
public class DownloadScreen extends ParentedScreen {
    private final String body;

    public DownloadScreen(Component title, Screen parent, String body) {
        super(title, parent);
        // A null body becomes empty text, so the widget never gets null.
        this.body = Objects.requireNonNullElse(body, "");
    }

    @Override
    protected void init() {
        super.init();
        // Fills the space below footerTop with 10 pixel side margins and 8 above and below; init
        // rebuilds it on each resize.
        this.addRenderableWidget(new ScrollableTextWidget(10, this.footerTop + 8, this.width - 20, this.height - this.footerTop - 16, Component.literal(this.body), this.font));
    }
}
