// Stand-in for Minecraft's HeaderAndFooterLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * No arrangeElements override exists here, so the header, contents and footer children are never
 * moved. Minecraft's layout positions them within the header height, the content area and the
 * footer height.
 */
public class HeaderAndFooterLayout implements Layout {
    private final FrameLayout headerFrame = new FrameLayout();
    private final FrameLayout footerFrame = new FrameLayout();
    private final FrameLayout contentsFrame = new FrameLayout();
    private final Screen screen;
    private int headerHeight;
    private int footerHeight;

    public HeaderAndFooterLayout(Screen screen) { this(screen, 33); }

    public HeaderAndFooterLayout(Screen screen, int headerHeight) { this(screen, headerHeight, 33); }

    public HeaderAndFooterLayout(Screen screen, int headerHeight, int footerHeight) {
        this.screen = screen;
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
    }

    public int getHeaderHeight() { return this.headerHeight; }
    public int getFooterHeight() { return this.footerHeight; }
    public int getContentHeight() { return this.screen.height - this.headerHeight - this.footerHeight; }

    public void addTitleHeader(Component title, Font font) { this.headerFrame.addChild(new StringWidget(title, font)); }

    public <T extends LayoutElement> T addToContents(T child) { return this.contentsFrame.addChild(child); }
    public <T extends LayoutElement> T addToFooter(T child) { return this.footerFrame.addChild(child); }

    @Override
    public void visitChildren(Consumer<LayoutElement> consumer) {
        this.headerFrame.visitChildren(consumer);
        this.contentsFrame.visitChildren(consumer);
        this.footerFrame.visitChildren(consumer);
    }

    @Override
    public void setX(int x) {}

    @Override
    public void setY(int y) {}

    @Override
    public int getX() { return 0; }

    @Override
    public int getY() { return 0; }

    @Override
    public int getWidth() { return this.screen.width; }

    @Override
    public int getHeight() { return this.screen.height; }
}
