// Stand-in for Minecraft's LayoutSettings: only the members this mod uses.
package net.minecraft.client.gui.layouts;

/**
 * This stub is a concrete class with public fields, while in Minecraft LayoutSettings is an
 * interface whose defaults() returns a separate implementation.
 */
public class LayoutSettings {
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public float xAlignment;
    public float yAlignment;

    public static LayoutSettings defaults() { return new LayoutSettings(); }

    public LayoutSettings padding(int padding) { return this.padding(padding, padding); }
    public LayoutSettings padding(int horizontal, int vertical) { return this.paddingHorizontal(horizontal).paddingVertical(vertical); }

    public LayoutSettings paddingHorizontal(int padding) {
        this.paddingLeft = padding;
        this.paddingRight = padding;
        return this;
    }

    public LayoutSettings paddingVertical(int padding) {
        this.paddingTop = padding;
        this.paddingBottom = padding;
        return this;
    }

    public LayoutSettings paddingLeft(int padding) {
        this.paddingLeft = padding;
        return this;
    }

    public LayoutSettings paddingTop(int padding) {
        this.paddingTop = padding;
        return this;
    }

    public LayoutSettings paddingBottom(int padding) {
        this.paddingBottom = padding;
        return this;
    }

    public LayoutSettings align(float x, float y) {
        this.xAlignment = x;
        this.yAlignment = y;
        return this;
    }

    public LayoutSettings alignHorizontallyCenter() {
        this.xAlignment = 0.5F;
        return this;
    }

    public LayoutSettings alignHorizontallyRight() {
        this.xAlignment = 1.0F;
        return this;
    }

    public LayoutSettings copy() {
        LayoutSettings copy = new LayoutSettings();
        copy.paddingLeft = this.paddingLeft;
        copy.paddingTop = this.paddingTop;
        copy.paddingRight = this.paddingRight;
        copy.paddingBottom = this.paddingBottom;
        copy.xAlignment = this.xAlignment;
        copy.yAlignment = this.yAlignment;
        return copy;
    }
}
