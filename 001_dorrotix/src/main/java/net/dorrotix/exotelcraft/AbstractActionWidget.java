/*
 * Base for clickable widgets built on ScrollingTextWidget: subclasses draw in renderContents and
 * react in onActivate, while this class routes mouse and keyboard input to onActivate. With
 * activateOnClick false, a valid button press only sets pressed, and the matching release calls
 * onActivate if the pointer is still over the widget. With activateOnClick true, activation
 * happens on the press itself. Selection keys activate an active widget at once and play the click
 * sound.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractActionWidget extends ScrollingTextWidget {
    /**
     * Chooses between activating on press (true) and activating on a release over the widget
     * (false, the default); onClick and onRelease both branch on it.
     */
    public boolean activateOnClick = false;

    public AbstractActionWidget(int i, int j, int k, int l, Component component) {
        super(i, j, k, l, component);
    }

    public abstract void onActivate(InputWithModifiers arg);
    /**
     * Set by a valid press and cleared by the next valid release, so a release only activates if a
     * press on this widget came first.
     */
    public boolean pressed = false;



    protected void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int i, int j, float f) {
        this.renderContents(guiGraphics, i, j, f);
        this.handleCursor(guiGraphics);
    }

    public abstract void renderContents(GuiGraphicsExtractor guiGraphics, int i, int j, float f);

    /**
     * Activates right away when {@link #activateOnClick} is set; otherwise marks the widget as pressed
     * so that it activates on release.
     * @param event A mouse button event.
     */
    @Override
    public void onClick(@NotNull MouseButtonEvent event, boolean bl) {
        if (!activateOnClick) {
            if (this.isValidClickButton(event.buttonInfo())) {
                this.pressed = true;
                return;
            }
        } else {
            // On this path onActivate runs for any button, because isValidClickButton is not
            // checked.
            this.onActivate(event);
        }

    }

    @Override
    public void onRelease(@NotNull MouseButtonEvent event) {
        if (!activateOnClick) {
            if (this.isValidClickButton(event.buttonInfo())) {
                // The flag is copied and cleared before activation, so it is reset even when the
                // release lands outside the widget.
                boolean bl = this.pressed;
                this.pressed = false;
                if (bl) {
                    if (super.isHovered) {
                        this.onActivate(event);
                    }

                    // Focus is dropped after every completed press and release pair, whether or
                    // not onActivate ran.
                    this.setFocused(false);
                }
                return;
            }
        } else {
            // In press mode onClick has already activated, so only the inherited release handling
            // runs here.
            super.onRelease(event);
        }
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent event) {
        if (!this.isActive()) {
            return false;
        }
        // Only selection keys activate; every other key returns false and is left unconsumed.
        if (event.isSelection()) {
            this.playDownSound(Minecraft.getInstance().getSoundManager());
            this.onActivate(event);
            return true;
        }
        return false;
    }

    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
        this.defaultButtonNarrationText(narrationElementOutput);
    }
}
