/*
 * Builds DialogScreen instances for confirm/cancel, yes/no, OK, three-button, quit and update-news
 * prompts, each as a chain of DialogScreen.Builder calls ending in build(). A static initializer
 * first fills an eleven-entry string table through decodeChars. The fields and factory methods
 * then read translation keys and literal text from that table by index, so the table must be
 * filled before warningText and infoText are assigned. Button handlers are Consumer<DialogScreen>
 * callbacks that receive the dialog when pressed, and the quit-style dialogs pass a callback that
 * stops the client.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;

public class ConfirmDialogs {
    private static final int tintColor = 0x7D87BE;
    private static final Component warningText;
    public static final Component infoText;
    /**
     * Holds the decoded texts at indices 0 to 10; it is created and filled once during class
     * initialization and only read after that.
     */
    private static String[] strings;

    static {
        // This has to come first, because the two assignments below index into strings, which
        // stays null until initStrings allocates it.
        initStrings();
        warningText = Component.translatable(strings[9]).withColor(0x7D87BE);
        infoText = Component.translatable(strings[10]).withColor(0xFFFF0000);
    }

    public static DialogScreen createConfirmCancel(Screen parent, Component title, Component message, Consumer<DialogScreen> onConfirm) {
        // The confirm button, in WARNING style and labelled with ExotelMessages.message, comes
        // before a PRIMARY cancel button that only closes the dialog; buttons appear in the order
        // addButton is called.
        return (new DialogScreen.Builder(parent, title)).setMessage(message).addButton(ButtonType.WARNING, ExotelMessages.message, onConfirm).addButton(ButtonType.PRIMARY, CommonComponents.GUI_CANCEL, DialogScreen::onClose).build();
    }

    public static DialogScreen createYesNo(Screen parent, Component title, Component message, Consumer<DialogScreen> onYes, Consumer<DialogScreen> onNo) {
        return (new DialogScreen.Builder(parent, title)).setMessage(message).addButton(ButtonType.PRIMARY, CommonComponents.GUI_YES, onYes).addButton(ButtonType.SECONDARY, CommonComponents.GUI_NO, onNo).build();
    }

    public static DialogScreen createCustomYesNo(Screen parent, Component title, Component message, Component yesLabel, Component noLabel, Consumer<DialogScreen> onYes, Consumer<DialogScreen> onNo) {
        return (new DialogScreen.Builder(parent, title)).setMessage(message).addButton(ButtonType.PRIMARY, yesLabel, onYes).addButton(ButtonType.SECONDARY, noLabel, onNo).build();
    }

    /**
     * The title, message and URL come from UpdateNewsFetcher each time this is called, while the
     * image is the default-namespace resource named by strings[0].
     */
    public static DialogScreen createDefaultDialog(Screen parent) {
        String string = strings[0];
        Identifier identifier = Identifier.withDefaultNamespace(string);
        // OK runs DialogScreen::cancel, and the second button, labelled from the translation key
        // strings[1], runs DialogScreen::openLink.
        return (new DialogScreen.Builder(parent, UpdateNewsFetcher.getUpdateTitle())).setMessage(UpdateNewsFetcher.getUpdateComponent()).setUrl(UpdateNewsFetcher.getUpdateImage()).setImage(identifier).addButton(ButtonType.PRIMARY, CommonComponents.GUI_OK, DialogScreen::cancel).addButton(ButtonType.SECONDARY, Component.translatable(strings[1]), DialogScreen::openLink).build();
    }

    public static DialogScreen createThreeButton(Screen parent, Component title, Component message, Component firstLabel, Component secondLabel, Component thirdLabel, Consumer<DialogScreen> onFirst, Consumer<DialogScreen> onSecond, Consumer<DialogScreen> onThird) {
        // The first two buttons share the PRIMARY style and only the third is SECONDARY.
        return (new DialogScreen.Builder(parent, title)).setMessage(message).addButton(ButtonType.PRIMARY, firstLabel, onFirst).addButton(ButtonType.PRIMARY, secondLabel, onSecond).addButton(ButtonType.SECONDARY, thirdLabel, onThird).build();
    }

    public static DialogScreen createOk(Screen parent, Component title, Component message, Consumer<DialogScreen> onOk) {
        return (new DialogScreen.Builder(parent, title)).setMessage(message).addButton(ButtonType.PRIMARY, CommonComponents.GUI_OK, onOk).build();
    }

    public static DialogScreen createQuitDialog(Screen parent) {
        // Yes stops the whole client through Minecraft.getInstance().stop(), and No only closes
        // this dialog; the title, message and both labels are translation keys at indices 2 to 5.
        return createCustomYesNo(parent, Component.translatable(strings[2]), Component.translatable(strings[3]), Component.translatable(strings[4]), Component.translatable(strings[5]), (confirmScreen) -> Minecraft.getInstance().stop(), DialogScreen::onClose);
    }

    public static DialogScreen createWarningDialog(Screen parent) {
        MutableComponent part1 = Component.translatable(strings[6]);
        MutableComponent part2 = Component.translatable(strings[7]).withColor(0xFFFF0000);
        // The message is the translated part1, then strings[8] appended as literal text rather
        // than as a key, then the red part2; indices 2, 4 and 5 give it the same title and buttons
        // as the quit dialog.
        MutableComponent combined = Component.empty().append(part1).append(strings[8]).append(part2);
        return createCustomYesNo(parent, Component.translatable(strings[2]), combined, Component.translatable(strings[4]), Component.translatable(strings[5]), (confirmScreen) -> Minecraft.getInstance().stop(), DialogScreen::onClose);
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeChars(char[] encoded, long mask, int seed) {
        // Each character is XORed in place with key ^ (low 32 bits of mask) ^ ~i. After that, key
        // becomes rotateLeft(key, 3) ^ i*1850440538, using wrapping int arithmetic, and mask is
        // XORed with i, so each position gets its own value. At i = 0, ~0 is -1, so the first
        // character is XORed with ~(seed ^ (int)mask).
        int key = seed;
        for (int i = 0; i < encoded.length; i++) {
            int keyIdx = i;
            int partial = (key ^ (int) mask);
            int result = partial ^ (~keyIdx);
            encoded[i] ^= result;
            int rotated = Integer.rotateLeft(key, 3);
            int positional = keyIdx * 1850440538;
            key = (rotated ^ positional);
            // At i = 0 this leaves mask unchanged, and only its low 32 bits are ever read, through
            // the cast above.
            mask ^= keyIdx;
        }

        return new String(encoded);
    }

    private static void fillStrings() {
        // Each entry passes a char array, a mask formed as the XOR of two long literals, and a
        // seed; these arguments are constants, so each index always yields the same text.
        strings[0] = decodeChars(
                "".toCharArray(),
                0x27c4061ca50e4cbaL ^ 0x1e52581ac026fc44L,
                -1645054486
        );
        strings[1] = decodeChars(
                "".toCharArray(),
                0x5a0ca21cf8187373L ^ 0x5cfdeb5c03be8b4bL,
                1385653752
        );
        strings[2] = decodeChars(
                "".toCharArray(),
                0x298d0dd5d1c24088L ^ 0xc4a0587df9b4a2fL,
                -2146048893
        );
        strings[3] = decodeChars(
                "".toCharArray(),
                0x5b2db5f80e027c2dL ^ 0x35bf51a9207711eeL,
                -1752568900
        );
        strings[4] = decodeChars(
                "".toCharArray(),
                0x7c96b701f1e71e8cL ^ 0x3d5c8d9f5dd34e07L,
                784966009
        );
        strings[5] = decodeChars(
                "".toCharArray(),
                0x9a7106ee5c221a0fL ^ 0x6e0425e4d5c10d28L,
                -828534748
        );
        strings[6] = decodeChars(
                "".toCharArray(),
                0x7d1921a117aa5c18L ^ 0xf31af8cea1c3566eL,
                1574852046
        );
        strings[7] = decodeChars(
                "".toCharArray(),
                0x6af2b012560d9ec6L ^ 0x56e1d12f4b769b1fL,
                186724273
        );
        strings[8] = decodeChars(
                "".toCharArray(),
                0xb029514c1c26b1ecL ^ 0xf8dd52d4d645cb58L,
                2115851891
        );
        strings[9] = decodeChars(
                "".toCharArray(),
                0x307e4223fb1a1079L ^ 0xe25ecc84c1100fL,
                1899325766
        );
        strings[10] = decodeChars(
                "".toCharArray(),
                0xaff8572e09a7c89fL ^ 0xe37a6a0726a071b0L,
                586113166
        );

    }

    private static void initStrings() {
        // Size 11 fits the highest index written in fillStrings, which is 10; a larger index would
        // throw ArrayIndexOutOfBoundsException.
        strings = new String[11];
        fillStrings();
    }
}
