// Stand-in for Minecraft's RecipeBookComponent: only the members this mod uses.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.resources.Identifier;

public abstract class RecipeBookComponent<T> implements NarratableEntry {
    public static final WidgetSprites RECIPE_BUTTON_SPRITES = new WidgetSprites(
        Identifier.withDefaultNamespace("recipe_book/button"), Identifier.withDefaultNamespace("recipe_book/button_highlighted"));
    private boolean visible;
    private boolean focused;

    public boolean isVisible() { return this.visible; }

    public void toggleVisibility() { this.visible = !this.visible; }

    /**
     * Unlike Minecraft's, this stub has no narrow-width check, so a visible book always shifts the
     * screen right by 77: width 400 and imageWidth 176 give 112 hidden and 189 shown.
     */
    public int updateScreenPosition(int width, int imageWidth) { return this.visible ? (width - imageWidth) / 2 + 77 : (width - imageWidth) / 2; }

    @Override
    public NarrationPriority narrationPriority() { return this.visible ? NarrationPriority.HOVERED : NarrationPriority.NONE; }

    @Override
    public void updateNarration(NarrationElementOutput output) {}

    @Override
    public void setFocused(boolean focused) { this.focused = focused; }

    @Override
    public boolean isFocused() { return this.focused; }
}
