// Stand-in for Minecraft's LinearLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LinearLayout implements Layout {
    private final Orientation orientation;
    private final List<LayoutElement> children = new ArrayList<>();
    private final LayoutSettings defaultChildLayoutSettings = LayoutSettings.defaults();
    private int x;
    private int y;
    private int width;
    private int height;
    private int spacing;

    public LinearLayout(int width, int height, Orientation orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    public static LinearLayout vertical() { return new LinearLayout(0, 0, Orientation.VERTICAL); }
    public static LinearLayout horizontal() { return new LinearLayout(0, 0, Orientation.HORIZONTAL); }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public LayoutSettings newCellSettings() { return this.defaultChildLayoutSettings.copy(); }
    public LayoutSettings defaultCellSetting() { return this.defaultChildLayoutSettings; }

    public <T extends LayoutElement> T addChild(T child) { return this.addChild(child, this.newCellSettings()); }

    /**
     * The settings are dropped here, and nothing arranges children along the orientation or
     * spacing.
     */
    public <T extends LayoutElement> T addChild(T child, LayoutSettings settings) {
        this.children.add(child);
        return child;
    }

    public <T extends LayoutElement> T addChild(T child, Consumer<LayoutSettings> settings) {
        LayoutSettings s = this.newCellSettings();
        settings.accept(s);
        return this.addChild(child, s);
    }

    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) { this.children.forEach(consumer); }

    /**
     * Only the stored x changes here. Children are not shifted, unlike Minecraft's LinearLayout,
     * which moves them with the grid it wraps.
     */
    @Override
    public void setX(int x) { this.x = x; }

    @Override
    public void setY(int y) { this.y = y; }

    @Override
    public int getX() { return this.x; }

    @Override
    public int getY() { return this.y; }

    @Override
    public int getWidth() { return this.width; }

    @Override
    public int getHeight() { return this.height; }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
