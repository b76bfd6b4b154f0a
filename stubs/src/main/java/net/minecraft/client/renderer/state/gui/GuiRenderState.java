// Stand-in for Minecraft's GuiRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.state.gui.pip.PictureInPictureRenderState;

/**
 * Only appends to flat lists here; Minecraft files elements into layered strata.
 */
public class GuiRenderState {
    private final List<GuiItemRenderState> items = new ArrayList<>();
    private final List<GuiElementRenderState> elements = new ArrayList<>();
    private final List<PictureInPictureRenderState> picturesInPicture = new ArrayList<>();

    public void addItem(GuiItemRenderState item) {
        this.items.add(item);
    }

    public void addPicturesInPictureState(PictureInPictureRenderState state) {
        this.picturesInPicture.add(state);
    }

    public void addGuiElement(GuiElementRenderState element) {
        this.elements.add(element);
    }
}
