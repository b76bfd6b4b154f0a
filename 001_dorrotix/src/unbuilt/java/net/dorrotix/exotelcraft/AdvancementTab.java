/*
 * Shows one tab of an unlocks screen: it keeps one widget per unlock holder, widens a bounding box
 * as widgets are added, and uses that box to centre the view on first render and to clamp
 * dragging. Background, connection lines and labels are drawn through the root widget, while
 * drawContents finds the first hovered widget and fades a dark overlay in or out. The static
 * create method lays out the tree and maps a global tab index to a tab type. refresh adds any new
 * direct children of the root and lays the tree out again.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.ClientAsset;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class AdvancementTab {
    private final Minecraft minecraft;
    private final UnlocksScreen screen;
    private final AdvancementType type;
    private final int index;
    private final Holder<Unlock> holder;
    private final MutablePos displayInfo;
    private final ItemStack icon;
    private final Component title;
    private final AdvancementWidget widget;
    /**
     * Insertion order decides which widget wins hover and click checks when widgets overlap.
     */
    private final Map<Holder<Unlock>, AdvancementWidget> widgets = Maps.newLinkedHashMap();
    private double scrollX;
    private double scrollY;
    /**
     * Extreme starting values let the first addWidget call set all four bounds directly.
     */
    private int minX = Integer.MAX_VALUE;
    private int minY = Integer.MAX_VALUE;
    private int maxX = Integer.MIN_VALUE;
    private int maxY = Integer.MIN_VALUE;
    /**
     * Overlay alpha as a fraction, raised only up to 0.3 while a widget is hovered.
     */
    private float fade;
    /**
     * Centring happens once, on the first render, and later positions come only from drag.
     */
    private boolean centered;

    public AdvancementTab(Minecraft minecraft, UnlocksScreen screen, AdvancementType type, int index, Holder<Unlock> holder, MutablePos displayInfo) {
        this.minecraft = minecraft;
        this.screen = screen;
        this.type = type;
        this.index = index;
        this.holder = holder;
        this.displayInfo = displayInfo;
        this.icon = displayInfo.getIcon().create();
        this.title = displayInfo.getTitle();
        this.widget = new AdvancementWidget(
                this,
                minecraft,
                holder,
                displayInfo,
                screen.getProgress(holder),
                screen.getStatus(holder),
                holder.value().getRequiredLevel(),
                !holder.value().getExclusiveGroup().isEmpty(),
                screen.getCompletion(holder)
        );
        // The root goes through addWidget so its area counts toward the scroll bounds.
        this.addWidget(this.widget, holder);
    }

    public AdvancementType getType() {
        return this.type;
    }

    public int getIndex() {
        return this.index;
    }

    public Holder<Unlock> getHolder() {
        return this.holder;
    }

    public Component getTitle() {
        return this.title;
    }

    public MutablePos getDisplayInfo() {
        return this.displayInfo;
    }

    public void drawTab(GuiGraphicsExtractor graphics, int x, int y, boolean selected) {
        this.type.drawTab(graphics, x, y, selected, this.index, this.screen.getGuiLeft(), this.screen.getGuiTop());
    }

    public void drawIcon(GuiGraphicsExtractor graphics, int x, int y) {
        this.type.drawIcon(graphics, x, y, this.index, this.icon, this.screen.getGuiLeft(), this.screen.getGuiTop());
    }

    public void render(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        if (!this.centered) {
            // Centres the content's midpoint in the viewport, e.g. width 234, minX 0, maxX 100
            // gives scrollX 117 - 50 = 67.
            this.scrollX = (width / 2.0D - (this.maxX + this.minX) / 2.0D);
            this.scrollY = (height / 2.0D - (this.maxY + this.minY) / 2.0D);
            this.centered = true;
        }

        // The scissor clips drawing to the viewport, and the translation makes later coordinates
        // relative to its corner.
        graphics.enableScissor(x, y, x + width, y + height);
        graphics.pose().pushMatrix();
        graphics.pose().translate((float)x, (float)y);
        Identifier resourcelocation = this.displayInfo.getBackground().map(ClientAsset::id).orElse(Identifier.withDefaultNamespace(""));
        // Scroll offsets are floored to whole pixels the same way as in drawContents and
        // mouseClicked, so hit tests line up with what is drawn.
        int i = Mth.floor(this.scrollX);
        int j = Mth.floor(this.scrollY);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, resourcelocation, 0, 0, width, height);
        // Two passes, first with true and then with false, so the second pass is painted over the
        // first.
        this.widget.drawLines(graphics, i, j, true);
        this.widget.drawLines(graphics, i, j, false);
        this.widget.drawLabels(graphics, i, j);
        graphics.pose().popMatrix();
        graphics.disableScissor();
    }

    public void drawContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, int left, int top, int width, int height) {
        // Fade goes into the alpha byte of a black fill, e.g. 0.3 * 255 = 76.5 floors to 76.
        graphics.fill(0, 0, width, height, Mth.floor(this.fade * 255.0F) << 24);
        boolean flag = false;
        int i = Mth.floor(this.scrollX);
        int j = Mth.floor(this.scrollY);
        // Hover is tested only while the mouse is strictly inside the content area.
        if (mouseX > 0 && mouseX < width && mouseY > 0 && mouseY < height) {
            for (AdvancementWidget advancementwidget : this.widgets.values()) {
                if (advancementwidget.isHovered(i, j, mouseX, mouseY)) {
                    flag = true;
                    advancementwidget.drawHovered(graphics, i, j, this.fade, left, top, width, height);
                    break;
                }
            }
        }

        if (flag) {
            // Rises 0.02 per frame to 0.3 (15 frames from zero) and falls 0.04 per frame when
            // nothing is hovered.
            this.fade = Mth.clamp(this.fade + 0.02F, 0.0F, 0.3F);
        } else {
            this.fade = Mth.clamp(this.fade - 0.04F, 0.0F, 1.0F);
        }
    }

    public boolean isMouseOver(int left, int top, double mouseX, double mouseY) {
        return this.type.isMouseOver(left, top, this.index, mouseX, mouseY, this.screen.getGuiLeft(), this.screen.getGuiTop());
    }

    @Nullable
    public static AdvancementTab create(Minecraft minecraft, UnlocksScreen screen, NodeFilter filter, int index, Holder<Unlock> root) {
        // Layout runs first so that widgets built in the constructor read laid-out positions.
        AdvancementLayoutNode.layoutTree(root, filter);
        MutablePos displayinfo = root.value().getDisplayInfo();

        // The index counts across all types, e.g. if the first type had 8 slots, index 10 becomes
        // local index 2 of the second type; null is returned past the last slot.
        for(AdvancementType advancementtype : AdvancementType.values()) {
            if (index < advancementtype.getSlotCount()) {
                return new AdvancementTab(minecraft, screen, advancementtype, index, root, displayinfo);
            }

            index -= advancementtype.getSlotCount();
        }

        return null;
    }

    public void refresh() {
        // Requires the client connection to implement ModVoteProvider, or the cast throws.
        NodeFilter advancement = ((ModVoteProvider)this.minecraft.getConnection()).getUnlocks();

        // Only direct children of this tab's root are checked, and ones that already have a widget
        // are skipped.
        for (Holder<Unlock> child : advancement.getTree().getChildren(holder)) {
            if (getWidget(child) == null) addAdvancement(child);
        }

        AdvancementLayoutNode.layoutTree(holder, advancement);
        screen.repositionElements();
    }

    public void drag(double dragX, double dragY, int width, int height) {
        // An axis scrolls only when the content is wider than the view, e.g. maxX 400 and width
        // 234 clamp scrollX to [-166, 0].
        if (this.maxX - this.minX > width) {
            this.scrollX = Mth.clamp(this.scrollX + dragX, -(this.maxX - width), 0.0D);
        }

        if (this.maxY - this.minY > height) {
            this.scrollY = Mth.clamp(this.scrollY + dragY, -(this.maxY - height), 0.0D);
        }
    }

    public void addAdvancement(Holder<Unlock> node) {
        MutablePos displayinfo = node.value().getDisplayInfo();

        this.addWidget(new AdvancementWidget(this, this.minecraft, node, displayinfo, this.screen.getProgress(node), this.screen.getStatus(node), node.value().getRequiredLevel(), !node.value().getExclusiveGroup().isEmpty(), screen.getCompletion(node)), node);
    }

    private void addWidget(AdvancementWidget newWidget, Holder<Unlock> node) {
        // A repeated holder replaces its old widget, but the bounds are only ever widened.
        this.widgets.put(node, newWidget);
        int i = newWidget.getX();
        // Each widget counts as a 28 by 27 pixel box.
        int j = i + 28;
        int k = newWidget.getY();
        int l = k + 27;
        this.minX = Math.min(this.minX, i);
        this.maxX = Math.max(this.maxX, j);
        this.minY = Math.min(this.minY, k);
        this.maxY = Math.max(this.maxY, l);

        // Every widget is laid out again, including the new one, which is already in the map and
        // gets one more layout call after the loop.
        for(AdvancementWidget advancementwidget : this.widgets.values()) {
            advancementwidget.layout();
        }

        newWidget.layout();
    }

    @Nullable
    public AdvancementWidget getWidget(Holder<Unlock> node) {
        return this.widgets.get(node);
    }

    public UnlocksScreen getScreen() {
        return this.screen;
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        // Only button code 1 is handled; the mouse position is truncated to ints and only the
        // first hovered widget receives the click.
        if (button == 1) {
            int i = Mth.floor(this.scrollX);
            int j = Mth.floor(this.scrollY);

            for(AdvancementWidget advancementwidget : this.widgets.values()) {
                if (advancementwidget.isHovered(i, j, (int)mouseX, (int)mouseY)) {
                    advancementwidget.onClick();
                    return;
                }
            }
        }
    }
}
