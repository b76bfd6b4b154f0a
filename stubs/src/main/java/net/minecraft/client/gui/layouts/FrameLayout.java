// Stand-in for Minecraft's FrameLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public class FrameLayout extends AbstractLayout {
    private final List<LayoutElement> children = new ArrayList<>();

    public FrameLayout() { this(0, 0, 0, 0); }

    public FrameLayout(int width, int height) { this(0, 0, width, height); }

    public FrameLayout(int x, int y, int width, int height) { super(x, y, width, height); }

    public <T extends LayoutElement> T addChild(T child) {
        this.children.add(child);
        return child;
    }

    /**
     * Settings are dropped here, and with no arrangeElements children are never positioned.
     * Minecraft's FrameLayout keeps the settings and aligns each child inside the frame, centred
     * by default.
     */
    public <T extends LayoutElement> T addChild(T child, LayoutSettings settings) { return this.addChild(child); }

    public <T extends LayoutElement> T addChild(T child, Consumer<LayoutSettings> settings) { return this.addChild(child); }

    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) { this.children.forEach(consumer); }

    public static void centerInRectangle(LayoutElement element, ScreenRectangle rectangle) {
        centerInRectangle(element, rectangle.left(), rectangle.top(), rectangle.width(), rectangle.height());
    }

    public static void centerInRectangle(LayoutElement element, int x, int y, int width, int height) {
        alignInRectangle(element, x, y, width, height, 0.5F, 0.5F);
    }

    public static void alignInRectangle(LayoutElement element, ScreenRectangle rectangle, float deltaX, float deltaY) {
        alignInRectangle(element, rectangle.left(), rectangle.top(), rectangle.width(), rectangle.height(), deltaX, deltaY);
    }

    public static void alignInRectangle(LayoutElement element, int x, int y, int width, int height, float deltaX, float deltaY) {
        element.setX(x + (int) ((width - element.getWidth()) * deltaX));
        element.setY(y + (int) ((height - element.getHeight()) * deltaY));
    }
}
