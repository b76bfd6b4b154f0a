// Stand-in for Minecraft's AbstractLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public abstract class AbstractLayout implements Layout {
    private int x;
    private int y;
    public int width;
    public int height;

    public AbstractLayout(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void setX(int x) {
        int dx = x - this.x;
        this.visitChildren(child -> child.setX(child.getX() + dx));
        this.x = x;
    }

    @Override
    public void setY(int y) {
        int dy = y - this.y;
        this.visitChildren(child -> child.setY(child.getY() + dy));
        this.y = y;
    }

    @Override
    public int getX() { return this.x; }

    @Override
    public int getY() { return this.y; }

    @Override
    public int getWidth() { return this.width; }

    @Override
    public int getHeight() { return this.height; }

    public void removeChildren() {}
}
