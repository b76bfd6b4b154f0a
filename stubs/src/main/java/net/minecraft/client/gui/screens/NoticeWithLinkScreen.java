// Stand-in for Minecraft's NoticeWithLinkScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class NoticeWithLinkScreen extends Screen {
    private final Runnable onClose;

    /**
     * The message argument is dropped and nothing is drawn here, while Minecraft's screen shows
     * the message with a link button.
     */
    public NoticeWithLinkScreen(Component title, Component message, Runnable onClose) {
        super(title);
        this.onClose = onClose;
    }

    public static Screen createWorldSymlinkWarningScreen(Runnable onClose) {
        return new NoticeWithLinkScreen(Component.translatable("symlink_warning.title.world"), Component.translatable("symlink_warning.message.world"), onClose);
    }
}
