/*
 * Shows a paused-free in-game screen with a centred panel of tabbed unlock trees that stays in
 * sync with a ClientAdvancements source by registering itself as its listener. Root callbacks
 * build one AdvancementWidget tab per root in a linked map, and dependent, progress, visibility
 * and completion callbacks are routed to the matching tab's node. The selected tab is whatever the
 * source reports through onSelectedTabChanged, and clicks, drags and scrolls are forwarded to it
 * in coordinates relative to the panel's content area. repositionElements recomputes the panel
 * size and rebuilds the tabs, and each frame draws the panel, then tab backgrounds, icons and
 * text, then the selected tab and tooltips.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecipeUnlockScreen extends Screen implements ClientAdvancements.Listener {
    private int innerHeight;
    private int innerWidth;
    private static final int PADDING = 6;
    private final HeaderAndFooterLayout layout;
    /**
     * Filled once by the static initializer; the static Identifier and Component constants below
     * are built from its entries.
     */
    private static String[] strings;

    public boolean hasProgress(Holder<Unlock> advancement) {
        return this.advancements.hasProgress(advancement);
    }

    /**
     * The pose is shifted to the content origin so the selected tab draws in its own local
     * coordinates, and the mouse is shifted by the same amount; push and pop keep the shift from
     * leaking into later drawing.
     */
    private void renderSelectedAndTooltips(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int panelWidth, int panelHeight) {
        if (this.selectedWidget != null) {
            int contentX = x + RecipeUnlockScreen.SLOT_SIZE;
            int contentY = y + 18;
            graphics.pose().pushMatrix();
            graphics.pose()
                    .translate(contentX, contentY);
            this.selectedWidget
                    .render(
                            graphics,
                            mouseX - contentX,
                            mouseY - contentY,
                            x,
                            y,
                            panelWidth - 9 - 9,
                            panelHeight - 18 - RecipeUnlockScreen.SLOT_GAP
                    );
            graphics.pose().popMatrix();
        }

        // Tooltips appear only when there are at least two tabs, matching renderContents, which
        // draws tabs only in that case.
        if (this.widgets.size() > 1) {
            for (AdvancementWidget widget : this.widgets.values()) {
                if (widget.isMouseOver(x, y, mouseX, mouseY)) {
                    graphics.setTooltipForNextFrame(this.font, widget.getTitle(), mouseX, mouseY);
                }
            }
        }
    }

    @Override
    public boolean mouseDragged(@NotNull MouseButtonEvent event, double dragX, double dragY) {
        // Any button other than the left one cancels dragging; the first left-drag event only arms
        // the flag, so scrolling starts on the following event.
        if (event.button() != 0) {
            this.isDragging = false;
            return false;
        } else {
            if (!this.isDragging) {
                this.isDragging = true;
            } else if (this.selectedWidget != null) {
                this.selectedWidget.scroll(dragX, dragY, this.getContentWidth(), this.getContentHeight());
            }

            return true;
        }
    }

    public int getInnerWidth() {
        return this.innerWidth;
    }

    // The extent the tab rows are laid out over: the panel's width and height.
    public int getScrollX() {
        return this.getInnerWidth();
    }

    public int getScrollY() {
        return this.getInnerHeight();
    }

    /**
     * The map and selection are cleared before the listener is registered so any roots reported
     * back through onRootAdded are rebuilt from scratch with fresh indices.
     */
    private void updateSelection() {
        this.widgets.clear();
        this.selectedWidget = null;
        this.advancements.setListener(this);
        // If the source left nothing selected but tabs exist, the first tab in insertion order is
        // selected; otherwise the current selection, or null, is reported back.
        if (this.selectedWidget == null && !this.widgets.isEmpty()) {
            AdvancementWidget selectedTab = this.widgets.values().iterator().next();
            this.advancements.setSelectedTab(selectedTab.getAdvancementHolder());
        } else {
            this.advancements.setSelectedTab(this.selectedWidget == null ? null : this.selectedWidget.getAdvancementHolder());
        }
    }

    private static final int SLOT_SIZE = 9;

    @Override
    public void onRootRemoved(Holder<Unlock> advancement) {
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent event) {
        // This key closes straight to gameplay and recaptures the mouse, unlike onClose, which
        // returns to the parent screen.
        if (ClientRegistrar.keyMappingU.matches(event)) {
            minecraft.setScreen(null);
            minecraft.mouseHandler.grabMouse();
            return true;
        } else {
            return super.keyPressed(event);
        }
    }

    private static final int SLOT_GAP = 9;
    private static final int MARGIN = 9;
    private boolean isDragging;
    private static final double SCROLL_FACTOR = 16.0;

    /**
     * Content width leaves a 9-pixel border on both sides; for a 300-wide panel this gives 282.
     */
    private int getContentWidth() {
        return this.getInnerWidth() - 9 - 9;
    }

    private static final int TAB_HEIGHT = 18;

    /**
     * Content height leaves 18 pixels at the top for the title row and 9 at the bottom; for a
     * 220-high panel this gives 193.
     */
    private int getContentHeight() {
        return this.getInnerHeight() - 9 - 18;
    }

    static {
        // The table must be filled before any constant reads from it, so allocation and
        // initStrings come first.
        strings = new String[5];
        initStrings();
        BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[1]);
        NO_ADVANCEMENTS_SUBTITLE = Component.translatable(strings[4]);
        NO_ADVANCEMENTS_TITLE = Component.translatable(strings[3]);
        TITLE = Component.translatable(strings[2]);
    }

    // Decodes an entry of the string table in place.
    private static String decodeString(char[] encoded, long key, int helper) {
        // A rolling state, seeded from the helper, mixes the key, the index, the array length and
        // the current helper value, and each character is XORed with the new state.
        int state = 0x89865364 ^ helper;
        for (int index = 0; index < encoded.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = helper - index * encoded.length;
            state = index + (-(mixed ^ offset) * helper & ~index);
            encoded[index] = (char) (encoded[index] ^ state);
            // After each character the helper is rotated left by the index and the key is XORed
            // with it, so every position uses a different mask.
            int shift = index & 0xFF;
            helper = Integer.rotateLeft(helper, shift);
            key ^= shift;
        }
        return new String(encoded);
    }

    @Override
    public void onProgressChanged(Holder<Unlock> advancement, boolean unlocked) {
        RecipeEntryState unlockWidget = this.getUnlockWidget(advancement);
        if (unlockWidget != null) {
            unlockWidget.setUnlocked(unlocked);
        }
    }

    @Nullable
    private AdvancementWidget getWidget(Holder<Unlock> advancement) {
        // The holder is resolved first so that callbacks for any node find the tab keyed by its
        // resolved holder.
        Holder<Unlock> advancementHolder = Unlock.resolveHolder(advancement);
        return this.widgets.get(advancementHolder);
    }

    @Override
    public void onRootAdded(Holder<Unlock> advancement) {
        // The current map size becomes the new tab's index, so tabs are numbered in the order
        // roots arrive; a null result is not added.
        AdvancementWidget advancementWidget = AdvancementWidget.create(this.minecraft, this, this.advancements, this.widgets.size(), advancement);
        if (advancementWidget != null) {
            this.widgets.put(advancement, advancementWidget);
        }
    }

    @Override
    protected void init() {
        this.layout.addTitleHeader(TITLE, this.font);
        this.layout
                .addToFooter(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose()).width(200).build());
        // Registers the header title and the 200-wide Done button as renderable children so they
        // receive input and are drawn by super.render.
        this.layout.visitWidgets(widget -> {
            AbstractWidget abstractwidget = this.addRenderableWidget(widget);
        });
        this.repositionElements();
    }

    @Override
    public boolean mouseClicked(@NotNull MouseButtonEvent event, boolean doubleClick) {
        double inputX = event.x();
        double inputY = event.y();
        // The panel origin is computed the same way as in render, so hit tests line up with what
        // is drawn.
        int i = (this.width - this.getInnerWidth()) / 2;
        int j = (this.height - this.getInnerHeight()) / 2;
        if (event.button() == 0) {
            // A left click selects at most one tab, the first one under the cursor, by asking the
            // source to change selection; the screen updates when onSelectedTabChanged is called
            // back.
            for (AdvancementWidget advancementwidget : this.widgets.values()) {
                if (advancementwidget.isMouseOver(i, j, inputX, inputY)) {
                    this.advancements.setSelectedTab(advancementwidget.getAdvancementHolder());
                    break;
                }
            }
        }

        if (this.selectedWidget != null) {
            // The click is made relative to the content origin, 9 in and 18 down, and forwarded
            // only when strictly inside the content rectangle.
            double mouseX = inputX - i - SLOT_SIZE;
            double mouseY = inputY - j - 18;
            if (mouseX > 0.0 && mouseX < this.getContentWidth()
                    && mouseY > 0.0 && mouseY < this.getContentHeight()) {
                this.selectedWidget.mouseClicked(mouseX, mouseY, event.button());
            }
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    protected void repositionElements() {
        // Each margin is a quarter of the screen dimension but at least 80; a 400x300 screen gives
        // margins of 100 and 80 and a 300x220 panel.
        int i = Math.max(this.width / 4, 80);
        int j = Math.max(this.height / 4, 80);
        this.innerWidth = this.width - i;
        this.innerHeight = this.height - j;
        // Tabs are rebuilt on every reposition, after the new size is known, so any tab state is
        // discarded on resize.
        this.updateSelection();
        this.layout.arrangeElements();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        int screenWidth = this.getInnerWidth();
        int screenHeight = this.getInnerHeight();
        // The panel is centred; with a 400x300 screen and 300x220 panel the origin is (50, 40).
        int baseX = (this.width - screenWidth) / 2;
        int baseY = (this.height - screenHeight) / 2;

        this.renderPanel(graphics, mouseX, mouseY, baseX, baseY, screenWidth, screenHeight);
        this.renderContents(graphics, baseX, baseY, screenWidth, screenHeight);
        this.renderSelectedAndTooltips(graphics, mouseX, mouseY, baseX, baseY, screenWidth, screenHeight);
    }

    @Override
    public void onDependentAdded(Holder<Unlock> advancement) {
        // Dependents are added to the tab that owns their root, and are dropped if no such tab
        // exists.
        AdvancementWidget advancementWidget = this.getWidget(advancement);
        if (advancementWidget != null) {
            advancementWidget.addAdvancement(advancement);
        }
    }

    public int getInnerHeight() {
        return this.innerHeight;
    }

    private static final int BORDER = 8;
    private static final Identifier BACKGROUND_TEXTURE;

    public RecipeUnlockScreen(ClientAdvancements advancements) {
        // Without a parent, onClose sets no screen and returns to gameplay.
        this(advancements, null);
    }

    private final ClientAdvancements advancements;

    private static final Component NO_ADVANCEMENTS_TITLE;
    private static final Component NO_ADVANCEMENTS_SUBTITLE;

    public RecipeUnlockScreen(ClientAdvancements advancements, @Nullable Screen parentScreen) {
        super(TITLE);
        this.layout = new HeaderAndFooterLayout(this);

        this.widgets = Maps.newLinkedHashMap();
        this.parentScreen = parentScreen;
        this.advancements = advancements;
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x750d26e596133fd7L ^ 0x750d26e596134492L, -1170750574 ^ 0x3c24ea86);
        strings[1] = decodeString("".toCharArray(), 0x34c0a2accaf374bcL ^ 0x34c0a2accaf25c25L, 737508450 ^ 0x66e0ddbb);
        strings[2] = decodeString("".toCharArray(), 0x3dcb3ecc08d0a26fL ^ 0x3dcb3ecc08d0888eL, 1561827582 ^ 2014139547);
        strings[3] = decodeString("".toCharArray(), 0x4370b4264fa17122L ^ 0x4370b4264fa1e2c2L, 1696462457 ^ 0x16022c41);
        strings[4] = decodeString("".toCharArray(), 0x8264161445c7b351L ^ 0x8264161445c70a80L, 980562757 ^ 368793375);
    }

    public static final Component TITLE;

    @Override
    public void onVisibilityChanged(Holder<Unlock> advancement, Unlock.UnlockVisibility visibility) {
        // After the node changes, the whole selected tab is refreshed so its layout reflects the
        // new visibility, even when the node is on another tab.
        RecipeEntryState unlockWidget = this.getUnlockWidget(advancement);
        if (unlockWidget != null) {
            unlockWidget.setVisibility(visibility);
        }

        if (this.selectedWidget != null) {
            this.selectedWidget.refreshUnlocks();
        }
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderTransparentBackground(graphics);
    }

    public void removed() {
        // Detaches from the source so no callbacks reach the screen after it is gone;
        // updateSelection registers it again.
        this.advancements.setListener(null);
    }

    @Override
    public void onDependentRemoved(Holder<Unlock> advancement) {
    }

    @Override
    public void onCleared() {
        // Drops every tab and the selection together, so the panel falls back to the empty message
        // until roots are added again.
        this.widgets.clear();
        this.selectedWidget = null;
    }

    @Override
    public void onCompletionChanged(Holder<Unlock> advancement, boolean toastNecessary) {
        RecipeEntryState unlockWidget = this.getUnlockWidget(advancement);
        if (unlockWidget != null) {
            unlockWidget.setNew(toastNecessary);
        }
    }

    private final Map<Holder<Unlock>, AdvancementWidget> widgets;

    public boolean isAdvancementDone(Holder<Unlock> advancement) {
        return this.advancements.isDone(advancement);
    }

    public void renderContents(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                RecipeUnlockScreen.BACKGROUND_TEXTURE,
                x, y, width, height
        );
        // All hover backgrounds are drawn before any icon so icons sit above every tab background;
        // the selected tab is flagged so it can be drawn differently.
        if (this.widgets.size() > 1) {
            for (AdvancementWidget advancementwidget : this.widgets.values()) {
                advancementwidget.drawHover(graphics, x, y, advancementwidget == this.selectedWidget);
            }

            for (AdvancementWidget advancementwidget1 : this.widgets.values()) {
                advancementwidget1.drawIcon(graphics, x, y);
            }
        }

        // The header shows the selected tab's title, or the screen title when nothing is selected.
        graphics.drawString(
                this.font, this.selectedWidget != null ? this.selectedWidget.getTitle() : TITLE,
                x + 8,
                y + 6,
                0xFF404040,
                false
        );
        // The player's experience level is right-aligned in the header by subtracting a fixed 82
        // plus the pixel width of its digits from the panel's right edge, so longer numbers shift
        // left.
        int localRankLevel = minecraft.player.experienceLevel;
        graphics.drawString(
                this.font,
                Component.translatable(
                        strings[0],
                        localRankLevel
                ),
                x + 8 + getInnerWidth()
                        - (82 + this.font.width(String.valueOf(localRankLevel))),
                y + 6,
                0xFF00BB00, false
        );
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parentScreen);
    }

    @Nullable
    private AdvancementWidget selectedWidget;

    public Unlock.UnlockVisibility getAdvancementVisibility(Holder<Unlock> advancement) {
        return this.advancements.getVisibility(advancement);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (this.selectedWidget != null) {
            // Wheel input is scaled by 16, so one notch of scrollY = 1 moves the view 16 pixels;
            // the event is consumed only when a tab is selected.
            this.selectedWidget.scroll(scrollX * SCROLL_FACTOR, scrollY * SCROLL_FACTOR, this.getContentWidth(), this.getContentHeight());
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    public RecipeEntryState getUnlockWidget(Holder<Unlock> advancement) {
        AdvancementWidget advancementWidget = this.getWidget(advancement);
        // Returns null when no tab owns the holder or the tab has no node for it, so every caller
        // checks before updating.
        return advancementWidget == null ? null : advancementWidget.getNode(advancement);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Nullable
    private final Screen parentScreen;

    public DependencyGraph getDependencyGraph() {
        return this.advancements.getTree();
    }

    @Override
    public void onSelectedTabChanged(@Nullable Holder<Unlock> advancement) {
        // A null or unknown holder yields a null selection, which makes renderPanel show the empty
        // message.
        this.selectedWidget = this.widgets.get(advancement);
    }

    private static final int TAB_WIDTH = 80;

    private void renderPanel(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int panelWidth, int panelHeight) {
        AdvancementWidget widget = this.selectedWidget;
        // The panel content spans from 9 in and 18 down to 9 in from the right and bottom, so its
        // size equals getContentWidth by getContentHeight.
        int startX = x + RecipeUnlockScreen.SLOT_SIZE;
        int startY = y + 18;
        int endX = x + panelWidth - 9;
        int endY = y + panelHeight - SLOT_GAP;

        if (widget == null) {
            // With no selected tab the area is filled opaque black and the two messages are
            // centred, the title 4 pixels above the middle and the subtitle 9 below.
            graphics.fill(startX, startY, endX, endY, 0xFF000000);
            int startRenderX = (startX + endX) / 2;
            int startRenderY = (startY + endY) / 2;
            graphics.drawCenteredString(
                    this.font,
                    NO_ADVANCEMENTS_TITLE,
                    startRenderX,
                    startRenderY - 4,
                    -1
            );
            graphics.drawCenteredString(
                    this.font,
                    NO_ADVANCEMENTS_SUBTITLE,
                    startRenderX,
                    startRenderY + MARGIN,
                    -1
            );
        } else {
            widget.draw(graphics, startX, startY, endX - startX, endY - startY);
        }
    }
}
