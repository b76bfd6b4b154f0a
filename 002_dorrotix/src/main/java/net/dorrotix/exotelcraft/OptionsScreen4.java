/*
 * Builds a menu screen whose buttons open other screens, with this screen passed as their parent
 * so they can return to it, and whose Done button goes back to the screen that opened this one. On
 * each init a fresh StackedRowLayout is filled row by row, arranged, and each widget it holds is
 * registered with the screen. Button labels come from a static string table that is filled when
 * the class loads. Render draws the title centred above the widgets.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class OptionsScreen4 extends Screen {

    /**
     * Screen shown again by onClose; the Done button and the dialog both lead back through this
     * link or to this screen.
     */
    private final Screen parentScreen;
    /**
     * Shared by every instance; indices 0 to 9 are all read, and the static block fills them
     * before any constructor runs, which matters because the constructor passes strings[0] to
     * super.
     */
    private static String[] strings;

    private StackedRowLayout layout;

    static {
        strings = new String[10];
        initStrings();
    }

    /**
     * Adapts a Runnable to the press callback, ignoring the pressed button; the result still gets
     * its own row through addButton.
     */
    private void addSimpleButton(String title, Runnable onPress) {
        this.addButton(ResourceIds.TODO_LOCATION, title, button -> onPress.run());
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(this.parentScreen);
    }

    @Override
    protected void init() {
        // A new layout is built on each call, so rows from an earlier init are not carried over.
        this.layout = new StackedRowLayout(0, 40);
        this.layout.width = this.width;
        this.layout.height = this.height - 40;
        this.layout.setPadding(10);
        this.layout.setCrossSize(4);
        this.addSimpleButton(strings[3], () -> Minecraft.getInstance().setScreen(new SettingsScreen(this)));
        this.addSimpleButton(strings[9], () -> Minecraft.getInstance().setScreen(new ExotelScreen(this)));
        this.addSimpleButton(strings[5], () -> Minecraft.getInstance().setScreen(new UnlockInfoScreen(this)));
        this.layout.addSpacing(8);
        this.addButton(ResourceIds.TODO_LOCATION, strings[4], button -> {
        });
        this.addButton(ResourceIds.TODO_LOCATION, strings[4], button -> {
        });
        this.addButton(ResourceIds.TODO_LOCATION_B, strings[8], button -> {
        });
        // This row holds two widgets side by side; the button is switched off through the value
        // addWidget returns, before it is ever shown.
        var row = this.layout.addRow();
        row.addWidget(
                CustomButton.builder(
                        ResourceIds.TODO_LOCATION_B,
                        Component.translatable(strings[8]),
                        button -> button.active = false
                ).build(),
                4,
                8
        ).active = false;
        row.addWidget(new StringWidget(0, 0, 100, 20, Component.literal(strings[6]), this.font), 8, 8);
        // Opens a yes/no dialog over this screen; its second callback brings this screen back.
        this.addButton(ResourceIds.TODO_LOCATION, strings[7], button -> Minecraft.getInstance().setScreen(DialogScreens.createYesNoDialog(
                this,
                Component.literal(strings[1]),
                Component.literal(strings[2]),
                b -> {
                },
                b -> Minecraft.getInstance().setScreen(this)
        )));
        this.layout.addSpacing(12);
        row = this.layout.addRow();
        row.addWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose()).build(), 4, 8);
        // Arranging must follow the last addRow and come before visitWidgets, so that widgets are
        // registered only after the layout has processed every row.
        this.layout.arrangeElements();
        this.layout.visitWidgets(w -> this.addRenderableWidget(w));
    }

    /**
     * Puts one translatable-label button alone on a new row, with the same 4 and 8 arguments used
     * by every addWidget call here.
     */
    private void addButton(Identifier resourceLocation, String key, CustomButton.OnPress onPress) {
        var row = this.layout.addRow();
        row.addWidget(
                CustomButton.builder(resourceLocation, Component.translatable(key), onPress).build(),
                4,
                8
        );
    }

    /**
     * Same as addButton, except that literal chooses whether key is shown as written or looked up
     * as a translation key.
     */
    private void addButtonMaybeLiteral(
            Identifier resourceLocation, String key, CustomButton.OnPress onPress, boolean literal
    ) {
        var row = this.layout.addRow();
        Component label = literal ? Component.literal(key) : Component.translatable(key);
        row.addWidget(CustomButton.builder(resourceLocation, label, onPress).build(), 4, 8);
    }

    // Fills the string table with the decoded entries.
    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x10cbbL, 0x8397B39E);
        strings[1] = decryptString("".toCharArray(), 0x144e3L, 0xC16A0ABA);
        strings[2] = decryptString("".toCharArray(), 0x67a0L, 0x5DC3F6FC);
        strings[3] = decryptString("".toCharArray(), 0x15b57L, 0x78AEA26A);
        strings[4] = decryptString("".toCharArray(), 0x6821L, 0x5312F1F3);
        strings[5] = decryptString("".toCharArray(), 0xce69L, 0x335B1AC1);
        strings[6] = decryptString("".toCharArray(), 0x14e4dL, 0x098BE8D4);
        strings[7] = decryptString("".toCharArray(), 0x16a5cL, 0xA814E605);
        strings[8] = decryptString("".toCharArray(), 0xd3d9L, 0x4A05E91A);
        strings[9] = decryptString("".toCharArray(), 0x1459fL, 0x75415F3E);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    public OptionsScreen4(Screen parentScreen) {
        super(Component.translatable(strings[0]));
        this.parentScreen = parentScreen;
    }

    /**
     * Overwrites the given array in place and builds the result from it. Each character is XORed
     * with a running state mixed from seed, key and index. After each step, key is rotated left by
     * index & 255 bits and seed is XORed with that same amount. Integer.rotateLeft uses only the
     * low five bits, so index 33 rotates by 1, just like index 1.
     */
    private static String decryptString(char[] encoded, long seed, int key) {
        int state = 0xFE0802FD ^ key;
        for (int index = 0; index < encoded.length; index++) {
            int mixed = state ^ (int) seed ^ ~index;
            int offset = key - index * encoded.length;
            state = index + (-(mixed ^ offset) * key & ~index);
            encoded[index] = (char) (encoded[index] ^ state);
            int rotation = index & 255;
            key = Integer.rotateLeft(key, rotation);
            seed ^= (long) rotation;
        }

        return new String(encoded);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Centre x is half the screen width, for example 160 when the width is 320; 0xFFFFFFFF is
        // opaque white in ARGB.
        guiGraphics.drawCenteredString(
                this.font,
                this.title,
                this.width / 2,
                15,
                0xFFFFFFFF
        );
    }
}
