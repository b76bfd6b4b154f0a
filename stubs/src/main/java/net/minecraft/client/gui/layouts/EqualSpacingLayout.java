// Stand-in for Minecraft's EqualSpacingLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EqualSpacingLayout extends AbstractLayout {
    private final Orientation orientation;
    private final List<LayoutElement> children = new ArrayList<>();

    public EqualSpacingLayout(int width, int height, Orientation orientation) { this(0, 0, width, height, orientation); }

    public EqualSpacingLayout(int x, int y, int width, int height, Orientation orientation) {
        super(x, y, width, height);
        this.orientation = orientation;
    }

    public <T extends LayoutElement> T addChild(T child) {
        this.children.add(child);
        return child;
    }

    /**
     * Both settings overloads drop the settings in this stub. Minecraft's EqualSpacingLayout keeps
     * them with each child and uses them to place the child when it arranges its elements.
     */
    public <T extends LayoutElement> T addChild(T child, LayoutSettings settings) { return this.addChild(child); }

    public <T extends LayoutElement> T addChild(T child, Consumer<LayoutSettings> settings) { return this.addChild(child); }

    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) { this.children.forEach(consumer); }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
