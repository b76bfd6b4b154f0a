/*
 * Test screen for custom button styles and a confirm dialog. Five white and green buttons are
 * placed at fixed offsets in a centered column. A grid holds only a spacer and the Done button and
 * is aligned the same way as the main options screen. The buttons do nothing, except one green
 * button that disables itself and one that opens the dialog.
 */
package net.dorrotix.exotelcraft.client.gui.screens.options;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.client.gui.components.button.green.ButtonGreen;
import net.dorrotix.exotelcraft.client.gui.components.button.white.ButtonWhite;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.dialog.BedrockConfirmDialogScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class OreUiTestsScreen extends Screen {
    private static final int COLUMNS = 2;
    private final Screen lastScreen;

    public OreUiTestsScreen(Screen lastScreen) {
        super(Component.translatable("exotelcraft.ui_tests"));
        this.lastScreen = lastScreen;
    }

    protected void init() {
        GridLayout gridwidget = new GridLayout();
        // Uses the same cell defaults as the main options menu, so the Done button lines up the
        // same way.
        gridwidget.defaultCellSetting().paddingHorizontal(5).paddingBottom(4).alignHorizontallyCenter();
        GridLayout.RowHelper gridwidget$rowhelper = gridwidget.createRowHelper(2);
        gridwidget$rowhelper.addChild(SpacerElement.height(26), 2);
        // Each button is 200 wide and centered, starting at height / 4 + 48 and stepping down by
        // 24 pixels; with a height of 240 their tops are 108, 132, 156, 180 and 204.
        this.addRenderableWidget(ButtonWhite.builder(Component.translatable("exotelcraft.white_button"), button -> {

        }).bounds(this.width / 2 - 100, this.height / 4 + 48, 200, 20).build());
        this.addRenderableWidget(ButtonWhite.builder(Component.translatable("exotelcraft.white_button"), button -> {

        }).bounds(this.width / 2 - 100, this.height / 4 + 48 + 24, 200, 20).build());
        this.addRenderableWidget(ButtonGreen.builder(Component.translatable("exotelcraft.green_button"), button -> {

        }).bounds(this.width / 2 - 100, this.height / 4 + 48 + 48, 200, 20).build());
        // Disables itself when pressed
        this.addRenderableWidget(ButtonGreen.builder(Component.translatable("exotelcraft.green_button"), button -> {
            // Stays disabled until init runs again, since a resize rebuilds every widget.
            button.active = false;
        }).bounds(this.width / 2 - 100, this.height / 4 + 48 + 48 + 24, 200, 20).build());
        this.addRenderableWidget(ButtonWhite.builder(Component.translatable("exotelcraft.open_dialog_window"), button -> {
            // The callback acts only when the dialog reports false, reopening this screen; a true
            // result sets no screen here. The dialog receives a title, a message and two button
            // labels.
            minecraft.setScreen(new BedrockConfirmDialogScreen(confirm -> {if (!confirm) minecraft.setScreen(this);}, Component.literal("Lorem ipsum421 41 rew"), Component.literal("This is a message! This is very cool message! YOu ShOuLD reAD IT!"),Component.literal("Test"), Component.literal("Close")));
        }).bounds(this.width / 2 - 100, this.height / 4 + 48 + 48 + 48, 200, 20).build());
        // Always returns to lastScreen, while onClose handles a pause screen differently.
        gridwidget$rowhelper.addChild(Button.builder(CommonComponents.GUI_DONE, (button) -> {
            Minecraft.getInstance().setScreen(lastScreen);
        }).width(200).build(), 2, gridwidget$rowhelper.newCellSettings().paddingTop(6));
        // Arranged and then aligned, so only the spacer and the Done button follow the grid's
        // placement.
        gridwidget.arrangeElements();
        FrameLayout.alignInRectangle(gridwidget, 0, this.height / 6 - 12, this.width, this.height, 0.5F, 0.0F);
        // Registers the grid's widgets; the spacer is not a widget, so only the Done button is
        // added here.
        gridwidget.visitWidgets((widget) -> {
            AbstractWidget abstractwidget = (AbstractWidget)this.addRenderableWidget(widget);
        });
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The title is drawn before super.render, the reverse of the order in the main options
        // screen.
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 16777215);
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }

    public void onClose() {
        // When coming from a pause screen, closing sets no screen so play resumes; otherwise it
        // goes back to the previous screen.
        Minecraft.getInstance().setScreen(this.lastScreen instanceof PauseScreen ? null : this.lastScreen);
    }

    private Button openScreenButton(Component message, Supplier<Screen> screenSupplier) {
        return Button.builder(message, (button) -> {
            Minecraft.getInstance().setScreen(screenSupplier.get());
        }).build();
    }
}
