/*
 * Top-level mod settings menu: a two-column grid of buttons, each opening a sub-screen built on
 * demand with this screen as its parent, plus a full-width Done button. init lays the grid out,
 * aligns it and then registers every widget it holds. Options are saved through removed whenever
 * the screen is left. Escape returns to the previous screen, while Done opens a new title screen.
 */
package net.dorrotix.exotelcraft.client.gui.screens.options;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.ModOptions;
import net.dorrotix.exotelcraft.platform.Services;
import net.dorrotix.exotelcraft_hub.client.gui.screens.MarkdownScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ModOptionsScreen extends Screen {
    private static final Component USER_INTERFACE = Component.translatable("options.user_interface");
    private static final Component EXPERIMENTAL = Component.translatable("options.experimental");
    private static final Component APRIL_FOOLS = Component.translatable("april_fools");
    private static final Component OTHER = Component.translatable("options.other");
    private static final int COLUMNS = 2;
    private final Screen lastScreen;
    private final ModOptions options;

    public ModOptionsScreen(Screen lastScreen, ModOptions options) {
        super(Component.translatable("options.exotelcraft_title"));
        this.lastScreen = lastScreen;
        this.options = options;
    }

    protected void init() {
        GridLayout gridwidget = new GridLayout();
        // Every cell gets 5 pixels of side padding, 4 below and horizontal centering, unless a
        // cell overrides them.
        gridwidget.defaultCellSetting().paddingHorizontal(5).paddingBottom(4).alignHorizontallyCenter();
        GridLayout.RowHelper gridwidget$rowhelper = gridwidget.createRowHelper(2);
        // Only in a development environment does a UI test button take the first cell; the
        // two-column spacer that follows then wraps onto the next row.
        if (Services.PLATFORM.isDevelopmentEnvironment()) {
            gridwidget$rowhelper.addChild(Button.builder(Component.translatable("exotelcraft.ui_tests"), (button) -> {
                Minecraft.getInstance().setScreen(new OreUiTestsScreen(this));
            }).width(200).build());
        }
        // Spans both columns to leave 26 pixels of space above the category buttons.
        gridwidget$rowhelper.addChild(SpacerElement.height(26), 2);
        // The supplier delays construction, so each click builds a new sub-screen that returns
        // here.
        gridwidget$rowhelper.addChild(this.openScreenButton(USER_INTERFACE, () -> {
            return new UserInterfaceOptionsScreen(this, this.options);
        }));
        gridwidget$rowhelper.addChild(this.openScreenButton(EXPERIMENTAL, () -> {
            // Opens a Markdown screen with a fixed sample string.
            return new MarkdownScreen(Component.literal("Markdown Testing"), this, "Some test text. **Bold**, *Italic*, [test link](https://example.com). This is probably very broken right now ):");
        }));
        gridwidget$rowhelper.addChild(this.openScreenButton(APRIL_FOOLS, () -> {
            return new AprilFoolsOptionsScreen(this, this.options);
        }));
        gridwidget$rowhelper.addChild(this.openScreenButton(OTHER, () -> {
            return new OtherOptionsScreen(this, this.options);
        }));
        // Goes to a fresh title screen instead of lastScreen, unlike onClose; the 6-pixel top
        // padding sets it apart from the category buttons.
        gridwidget$rowhelper.addChild(Button.builder(CommonComponents.GUI_DONE, (button) -> {
            Minecraft.getInstance().setScreen(new TitleScreen(false));
        }).width(200).build(), 2, gridwidget$rowhelper.newCellSettings().paddingTop(6));
        // Sizes are computed before alignment so the grid's width is known when it is centered.
        gridwidget.arrangeElements();
        // Centers the grid horizontally and puts its top at height / 6 - 12; for a height of 240
        // that is 28.
        FrameLayout.alignInRectangle(gridwidget, 0, this.height / 6 - 12, this.width, this.height, 0.5F, 0.0F);
        // The grid only positions widgets, so each one is added to the screen to be drawn and to
        // receive input.
        gridwidget.visitWidgets((widget) -> {
            AbstractWidget abstractwidget = (AbstractWidget)this.addRenderableWidget(widget);
        });
    }

    /**
     * Runs whenever this screen is replaced, including when a sub-screen opens, so options are
     * saved each time the player leaves the menu.
     */
    public void removed() {
        this.options.save();
    }

    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        // The title is drawn after super.render, so it sits above the background and the widgets.
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 16777215);
    }

    public void onClose() {
        this.minecraft.setScreen(this.lastScreen);
    }

    /**
     * Builds a default-size button; each press asks the supplier for a new screen and shows it.
     */
    private Button openScreenButton(Component message, Supplier<Screen> screenSupplier) {
        return Button.builder(message, (button) -> {
            Minecraft.getInstance().setScreen(screenSupplier.get());
        }).build();
    }
}
