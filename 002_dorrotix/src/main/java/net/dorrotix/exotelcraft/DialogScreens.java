/*
 * Builds the mod's dialog screens from `DialogScreen.Builder` with preset button layouts. It
 * includes two quit dialogs whose first button stops the client, and an update-news dialog filled
 * from `UpdateNewsFetcher`. Translation keys and the image path come from `stringTable`. The
 * static initializer fills that table through `decryptString` before any factory method or the two
 * static components can read it.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class DialogScreens {
    /**
     * Holds eleven translation keys and one resource path. It is written only by `initStrings` and
     * read by index in the static components and the factory methods.
     */
    private static String[] stringTable = new String[11];
    /**
     * Colour applied to TITLE_TEXT.
     */
    private static final int tintColor = 8226750;
    public static final Component WARNING_TEXT;
    private static final Component TITLE_TEXT;

    private static void initStrings() {
        stringTable[0] = decryptString("".toCharArray(), 0x959b88f88b9311bbL ^ 0x959b88f88b922f11L, 0x409142DB);
        stringTable[1] = decryptString("".toCharArray(), 0x4affacf5ef989295L ^ 0x4affacf5ef98ffaaL, 0x18F186BE);
        stringTable[2] = decryptString("".toCharArray(), 0xe9b838511fe67a6eL ^ 0xe9b838511fe70137L, 0xF2C1EEF1);
        stringTable[3] = decryptString("".toCharArray(), 0x2e25f6a40818e715L ^ 0x2e25f6a40819d055L, 0xC8AA4294);
        stringTable[4] = decryptString("".toCharArray(), 0x1774db9f465cff8eL ^ 0x1774db9f465c7fefL, 0x53544555);
        stringTable[5] = decryptString("".toCharArray(), 0xb53885fbca6d9027L ^ 0xb53885fbca6d3abeL, 0xF6639490);
        stringTable[6] = decryptString("".toCharArray(), 0xf133dfe2454b058eL ^ 0xf133dfe2454a7772L, 0xF33CA7C2);
        stringTable[7] = decryptString("".toCharArray(), 0x9b8858b6da91930aL ^ 0x9b8858b6da915ff5L, 0xF8F24FDB);
        stringTable[8] = decryptString("".toCharArray(), 0x980450f85ece1b94L ^ 0x980450f85eceec2aL, 0xE978D7C7);
        stringTable[9] = decryptString("".toCharArray(), 0xe427f5fed6aa4c7bL ^ 0xe427f5fed6aa2873L, 0xF811D975);
        stringTable[10] = decryptString("".toCharArray(), 0xc74cd8e7bffbbf25L ^ 0xc74cd8e7bffad09cL, 0xDD24D471);
    }

    private static String decryptString(char[] chars, long keyPrimary, int keySecondary) {
        // The first per-character key comes from a fixed XOR with the secondary key. After that,
        // each step derives the next key from the previous one.
        int keyTertiary = 0xBA3221EB ^ keySecondary;
        for (int i = 0; i < chars.length; i++) {
            // Mixes the running key, the low 32 bits of the primary key and the complement of the
            // index, so each position gets a different mask.
            int mixed = keyTertiary ^ (int) keyPrimary ^ ~i;
            int offset = keySecondary - i * chars.length;
            keyTertiary = i + ((-(mixed ^ offset) * keySecondary) & ~i);
            // Decodes the character in place, so the caller's array is changed as well as used to
            // build the result.
            chars[i] = (char) (chars[i] ^ keyTertiary);
            // Rotate the secondary key left by the low byte of the index.
            int shift = i & 0xFF;
            // Java masks int shift counts to five bits, so `>>> -shift` shifts right by 32 minus
            // shift. For example, shift 3 gives `>>>29 | <<3`, a left rotate by 3. When shift is a
            // multiple of 32, both shifts are zero and the key stays the same.
            keySecondary = (keySecondary >>> -shift) | (keySecondary << shift);
            keyPrimary ^= shift;
        }
        // The result is built from the decoded array after every character has been processed.
        return new String(chars);
    }

    public static DialogScreen createTwoButtonDialog(Screen parent, Component title, Component message, Component button1Label, Component button2Label, Consumer<DialogScreen> button1Action, Consumer<DialogScreen> button2Action) {
        // The first button is the primary action and the second is the secondary one, in that
        // order.
        return new DialogScreen.Builder(parent, title).setMessage(message).addButton(ButtonType.PRIMARY, button1Label, button1Action).addButton(ButtonType.SECONDARY, button2Label, button2Action).build();
    }

    public static DialogScreen createThreeButtonDialog(Screen parent, Component title, Component message, Component button1Label, Component button2Label, Component button3Label, Consumer<DialogScreen> button1Action, Consumer<DialogScreen> button2Action, Consumer<DialogScreen> button3Action) {
        // Both first and second buttons are PRIMARY; only the third is SECONDARY.
        return new DialogScreen.Builder(parent, title).setMessage(message).addButton(ButtonType.PRIMARY, button1Label, button1Action).addButton(ButtonType.PRIMARY, button2Label, button2Action).addButton(ButtonType.SECONDARY, button3Label, button3Action).build();
    }

    public static DialogScreen createOkDialog(Screen parent, Component title, Component message, Consumer<DialogScreen> okAction) {
        return new DialogScreen.Builder(parent, title).setMessage(message).addButton(ButtonType.PRIMARY, CommonComponents.GUI_OK, okAction).build();
    }

    public static DialogScreen createConfirmCancelDialog(Screen parent, Component title, Component message, Consumer<DialogScreen> confirmAction) {
        // The confirm button uses the WARNING style and runs the caller's action. The cancel
        // button only closes the dialog.
        return new DialogScreen.Builder(parent, title).setMessage(message).addButton(ButtonType.WARNING, TextComponents.TRANSLATED_TEXT, confirmAction).addButton(ButtonType.PRIMARY, CommonComponents.GUI_CANCEL, DialogScreen::onClose).build();
    }

    public static DialogScreen createYesNoDialog(Screen parent, Component title, Component message, Consumer<DialogScreen> yesAction, Consumer<DialogScreen> noAction) {
        return new DialogScreen.Builder(parent, title).setMessage(message).addButton(ButtonType.PRIMARY, CommonComponents.GUI_YES, yesAction).addButton(ButtonType.SECONDARY, CommonComponents.GUI_NO, noAction).build();
    }

    public static DialogScreen createInfoDialog(Screen parent) {
        // The image identifier comes from the default namespace, using the path in
        // `stringTable[10]`.
        Identifier updateImage = Identifier.withDefaultNamespace(stringTable[10]);
        // Title, message and link URL are fetched from `UpdateNewsFetcher` when the dialog is
        // built. The OK button cancels the dialog, and the second button opens the link.
        return new DialogScreen.Builder(parent, UpdateNewsFetcher.getUpdateTitle()).setMessage(UpdateNewsFetcher.getUpdateComponent()).setUrl(UpdateNewsFetcher.getUpdateImage()).setImage(updateImage).addButton(ButtonType.PRIMARY, CommonComponents.GUI_OK, DialogScreen::cancel).addButton(ButtonType.SECONDARY, Component.translatable(stringTable[9]), DialogScreen::openLink).build();
    }

    public static DialogScreen createQuitWarningDialog(Screen parent) {
        // These locals shadow the static TITLE_TEXT and WARNING_TEXT, so this dialog uses keys 6
        // and 7, not 0 and 1.
        Component TITLE_TEXT = Component.translatable(stringTable[6]);
        Component WARNING_TEXT = Component.translatable(stringTable[7]).withColor(0xFFFF0000);
        // The message joins the title component, the literal text at index 8 and the red warning
        // into one component.
        Component message = Component.empty().append(TITLE_TEXT).append(stringTable[8]).append(WARNING_TEXT);
        // The first button shuts the client down through `Minecraft.stop()`; the second only
        // closes the dialog.
        return createTwoButtonDialog(parent, Component.translatable(stringTable[4]), message, Component.translatable(stringTable[5]), Component.translatable(stringTable[2]), (Consumer<DialogScreen>) (button -> Minecraft.getInstance().stop()), DialogScreen::onClose);
    }

    public static DialogScreen createQuitConfirmDialog(Screen parent) {
        // Same buttons as the warning dialog, but the message is a single translated line with no
        // coloured parts.
        return createTwoButtonDialog(parent, Component.translatable(stringTable[4]), Component.translatable(stringTable[3]), Component.translatable(stringTable[5]), Component.translatable(stringTable[2]), (Consumer<DialogScreen>) (button -> Minecraft.getInstance().stop()), DialogScreen::onClose);
    }

    static {
        // Must run first, because the two assignments below read `stringTable[0]` and
        // `stringTable[1]`.
        initStrings();
        TITLE_TEXT = Component.translatable(stringTable[0]).withColor(tintColor);
        WARNING_TEXT = Component.translatable(stringTable[1]).withColor(0xFFFF0000);
    }
}
