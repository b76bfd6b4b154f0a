// Stand-in for Minecraft's ConfirmLinkScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import java.net.URI;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends ConfirmScreen {
    protected final String url;

    public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) {
        super(callback, Component.translatable("chat.link.confirm"), Component.literal(url));
        this.url = url;
    }

    public static void confirmLinkNow(Screen lastScreen, String url) { confirmLinkNow(lastScreen, url, true); }
    /**
     * This does nothing in the stub, while Minecraft's version opens a ConfirmLinkScreen asking
     * before the link opens.
     */
    public static void confirmLinkNow(Screen lastScreen, String url, boolean trusted) {}
    public static void confirmLinkNow(Screen lastScreen, URI uri) { confirmLinkNow(lastScreen, uri, true); }
    public static void confirmLinkNow(Screen lastScreen, URI uri, boolean trusted) { confirmLinkNow(lastScreen, uri.toString(), trusted); }
    public static Button.OnPress confirmLink(Screen lastScreen, String url) { return button -> confirmLinkNow(lastScreen, url); }
}
