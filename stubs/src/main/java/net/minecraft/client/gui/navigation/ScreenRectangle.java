// Stand-in for Minecraft's ScreenRectangle: only the members this mod uses.
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(ScreenPosition position, int width, int height) {
    public ScreenRectangle(int x, int y, int width, int height) {
        this(new ScreenPosition(x, y), width, height);
    }

    public static ScreenRectangle empty() { return new ScreenRectangle(0, 0, 0, 0); }
    public int left() { return this.position.x(); }
    public int top() { return this.position.y(); }
    public int right() { return this.position.x() + this.width; }
    public int bottom() { return this.position.y() + this.height; }

    public boolean containsPoint(int x, int y) {
        return x >= this.left() && x < this.right() && y >= this.top() && y < this.bottom();
    }
}
