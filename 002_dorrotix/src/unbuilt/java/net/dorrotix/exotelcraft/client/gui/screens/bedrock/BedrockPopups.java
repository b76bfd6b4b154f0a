/*
 * Static factories for common popups, each built with BedrockPopupScreen.Builder on the given
 * screen from a title, a message and a pair of colored buttons. Every button callback receives the
 * popup itself, so a caller can close it or act on it. The news popup takes its title, text and
 * picture from ExotelcraftHub rather than from its arguments.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock;

import java.util.function.Consumer;

import net.dorrotix.exotelcraft.client.gui.components.popup.BedrockPopupScreen;
import net.dorrotix.exotelcraft.client.gui.components.popup.ButtonType;
import net.dorrotix.exotelcraft.network.chat.ExotelcraftCommonComponents;
import net.dorrotix.exotelcraft_hub.ExotelcraftHub;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class BedrockPopups {
    private static final int COLOR_INFO = 0x7D87BE;

    /**
     * Shared translatable labels, each tinted with a fixed color.
     */
    private static final Component INFO = Component.translatable("mco.info").withColor(COLOR_INFO);
    private static final Component WARNING = Component.translatable("mco.warning").withColor(0xFFFF0000);

    /**
     * The red delete button runs the caller's onDelete; the green cancel button only closes the
     * popup through onClose, so the actual deletion is left to the callback.
     */
    public static BedrockPopupScreen createDeletePopupScreen(Screen screen, Component title, Component message, Consumer<BedrockPopupScreen> onDelete) {
        return new BedrockPopupScreen.Builder(screen, title).setMessage(message)
                .addButton(ButtonType.RED, ExotelcraftCommonComponents.GUI_DELETE, onDelete)
                .addButton(ButtonType.GREEN, CommonComponents.GUI_CANCEL, BedrockPopupScreen::onClose)
                .build();
    }

    /**
     * Green yes button and white no button, with both actions supplied by the caller.
     */
    public static BedrockPopupScreen createYesNoPopupScreen(Screen screen, Component title, Component message, Consumer<BedrockPopupScreen> onYes, Consumer<BedrockPopupScreen> onNo) {
        return new BedrockPopupScreen.Builder(screen, title).setMessage(message)
                .addButton(ButtonType.GREEN, CommonComponents.GUI_YES, onYes)
                .addButton(ButtonType.WHITE, CommonComponents.GUI_NO, onNo)
                .build();
    }

    /**
     * Same layout and colors as createYesNoPopupScreen, but the caller picks the button labels.
     */
    public static BedrockPopupScreen createYesNoPopupScreenWithCustomButtonsText(Screen screen, Component title, Component message, Component yesText, Component noText, Consumer<BedrockPopupScreen> onYes, Consumer<BedrockPopupScreen> onNo) {
        return new BedrockPopupScreen.Builder(screen, title).setMessage(message)
                .addButton(ButtonType.GREEN, yesText, onYes)
                .addButton(ButtonType.WHITE, noText, onNo)
                .build();
    }

    public static BedrockPopupScreen createExotelcraftUpdateNewsPopupScreen(Screen pScreen) {
        // Texture in the default namespace, given to setImage next to the picture URL from the
        // hub.
        ResourceLocation RLD = ResourceLocation.withDefaultNamespace("textures/gui/realms/no_realms.png");
        // Title, description and picture URL are read from ExotelcraftHub each time this is
        // called; OK closes through onCloseNews and the second button runs onOpenChangelog.
        return new BedrockPopupScreen.Builder(pScreen, ExotelcraftHub.getUpdateTitle()).setMessage(ExotelcraftHub.getUpdateDescription()).setPictureUrl(ExotelcraftHub.getUpdateImage()).setImage(RLD).addButton(ButtonType.GREEN, CommonComponents.GUI_OK, BedrockPopupScreen::onCloseNews).addButton(ButtonType.WHITE, Component.translatable("gui.hub.view_changelog"), BedrockPopupScreen::onOpenChangelog).build();
    }
}
