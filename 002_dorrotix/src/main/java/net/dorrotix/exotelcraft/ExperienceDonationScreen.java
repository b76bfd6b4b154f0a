/*
 * Draws and drives a container screen for a DimensionMenu. It shows a background chosen from the
 * menu's state flags, an experience bar with a donate button above the panel, and a grid of
 * display slots seen four rows of nine at a time through a scrollbar. Mouse drag and wheel input
 * become a scroll progress between 0 and 1, which updateSlotOffsets turns into a visible row
 * window by locking slots and setting their y. Each tick, containerTick moves the target of each
 * locked slot along a path from the menu's id generator and raises the animation targets. Each
 * frame, renderSlot eases slot positions and blit depth toward those targets, and all texture and
 * text keys come from a string table filled in the static initializer.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.SpriteIconButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.phys.Vec2;

/**
 * The generic parameter makes menu a DimensionMenu, whose slot lists and state flags drive every
 * branch below.
 */
public class ExperienceDonationScreen extends AbstractContainerScreen<DimensionMenu>
{
    /**
     * All sixteen identifiers are assigned in the static block from entries of strings, so none
     * can exist before decryptStrings has run.
     */
    private static final Identifier mainBackgroundTexture;
    private static final Identifier sideTabTexture;
    private static final Identifier sidePanelTexture;
    private static final Identifier altPanelTexture;
    private static final Identifier altBackgroundTexture;
    private static final Identifier backgroundTexture;
    private static final Identifier hardcoreTexture;
    private static final Identifier emptyPanelTexture;
    private static final Identifier xpBarBackgroundSprite;
    private static final Identifier xpBarFillSprite;
    private static final Identifier slotSprite;
    private static final Identifier lockedSlotSprite;
    private static final Identifier selectedSlotSprite;
    private static final Identifier headerTexture;
    private static final Identifier scrollHandleSprite;
    private static final Identifier extraIconSprite;

    /**
     * 4 * 31 = 124, the y at which the first visible display row and the scrollbar track start;
     * the same value appears as a literal in updateSlotOffsets, mouseDragged, mouseClicked and
     * renderBg.
     */
    public static final int PANEL_HEIGHT = 4 * 31;
    /**
     * Height of the scrollbar track; with the 15-pixel handle this leaves 55 pixels of travel.
     */
    private static final int TRACK_LENGTH = 70;

    /**
     * x offset of the scrollbar from leftPos, matching the literal 174 in mouseClicked and
     * renderBg.
     */
    public static final int PANEL_WIDTH = 174;
    /**
     * Handle height (15) and, below, track width (12): mouseDragged subtracts 15 and centres with
     * 7.5, and the click hit box is 12 wide.
     */
    private static final int ICON_SIZE = 15;
    private static final int SLOT_PADDING = 12;

    /**
     * Created once in the constructor, so it survives init being called again.
     */
    private final SpriteIconButton donateButton;
    /**
     * Index 0 holds the depth currently applied to hidden non-filter slots and index 1 holds the
     * target; containerTick raises the target by 0.3 per tick and renderSlot eases index 0 toward
     * it.
     */
    private final float[] slotAnimOffsets = new float[2];
    /**
     * Same pair for FilteredSlot instances, with the target rising by 0.5 per tick.
     */
    private final float[] itemAnimations = new float[2];
    private final int columnCount = 240;
    /**
     * Cycles 0 to 239; placeSlot divides it by 240 to get the fraction of one loop around the
     * path.
     */
    private int tickCounter = 0;
    /**
     * True only between a press on the scrollbar, when the grid can scroll, and the next click.
     */
    private boolean isScrolling;
    /**
     * Scroll position from 0 (top rows) to 1 (last rows), shared by drag, wheel and the handle
     * drawn in renderBg.
     */
    private float scrollProgress;
    /**
     * Index of the first display-slot row shown, derived from scrollProgress by rounding.
     */
    private int scrollOffset;

    @Override
    protected void containerTick() {
        super.containerTick();

        // Wraps before 240, so the fraction placeSlot computes from it stays below 1.
        tickCounter = (tickCounter + 1) % 240;
        itemAnimations[1] = itemAnimations[1] + 0.5F;
        slotAnimOffsets[1] = slotAnimOffsets[1] + 0.3F;

        // Counts input slots holding items, not display slots; placeSlot uses this count to spread
        // slots along the path.
        var filledCount = menu.getInputSlots().stream().filter(Slot::hasItem).count();
        for (var slot : menu.slots) {
            // Only slots inside the visible row window, which updateSlotOffsets locks, get a new
            // target.
            if (((ValueHolder) slot).isLocked()) this.placeSlot(slot, filledCount);
        }

        // Re-evaluated every tick, so the button greys out as soon as the player can no longer
        // donate.
        this.donateButton.active = ((QuestPlayer) this.minecraft.player).canDonateExperienceToMineCrafter();
        // Cleared each tick so the button does not keep keyboard focus after it is clicked.
        this.donateButton.setFocused(false);
    }

    public ExperienceDonationScreen(DimensionMenu menu, Inventory inventory, Component title)
    {
        super(menu, inventory, title);
        // The 24x24 sprite and the tooltip key come from the string table; the position is set
        // every frame in renderExperienceBar.
        this.donateButton = SpriteIconButton.builder(Component.empty(), this::onDonateClicked, true)
                .sprite(Identifier.withDefaultNamespace(strings[17]), 24, 24).size(24, 24).build();
        this.donateButton.setTooltip(Tooltip.create(Component.translatable(strings[18], 20)));
    }

    @Override
    protected boolean hasClickedOutside(double mouseX, double mouseY, int centerX, int centerY) {
        // Outside means beyond the imageWidth by imageHeight rectangle whose top-left corner is
        // the given point; the right and bottom edges count as outside.
        return mouseX < (double)centerX || mouseY < (double)centerY || mouseX >= (double)(centerX + this.imageWidth) || mouseY >= (double)(centerY + this.imageHeight);
    }

    private void updateSlotOffsets(int startRow)
    {
        // Display slots are laid out in rows of nine, and only rows startRow to startRow+3 are
        // shown.
        for (int i = 0; i < menu.getDisplaySlots().size(); i++)
        {
            ScrollableSlot slot = menu.getDisplaySlots().get(i);
            // Example: startRow 1 and i 20 give floor(2.22) - 1 = 1, so the slot is locked at y
            // 124 + 18 = 142.
            int relRow = Mth.floor(i / 9.0F) - startRow;
            // Rows above or below the window are unlocked, so containerTick and renderSlot stop
            // moving them.
            if (relRow < 0) ((ValueHolder) slot).setLocked(false);
            else if (relRow < 4)
            {
                ((ValueHolder) slot).setLocked(true);
                // Only y is set here; x keeps the position the slot already has.
                slot.y = 124 + relRow * 18;
            }
            else
            {
                ((ValueHolder) slot).setLocked(false);
            }
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // The bar and level text appear only in the states in which renderBg draws the outer
        // background and side tab.
        if (!menu.hasSpecialMine() || menu.hasLocked())
        {
            renderExperienceBar(guiGraphics, mouseX, mouseY, partialTick);
            renderLevelText(guiGraphics);
        }
        // Drawn last so tooltips sit above the bar and text.
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent mouseButtonEvent, double dragX, double dragY)
    {
        // Rows beyond the four visible ones: 50 filled slots give ceil(5.56) - 4 = 2.
        int x = Mth.ceil(countFilledSlots() / 9.0F) - 4;
        // isScrolling is set only by a press on the scrollbar in mouseClicked; any other drag goes
        // to the slots as usual.
        if (this.isScrolling && x > 0)
        {
            int y = this.topPos + 124;
            int z = y + 70;
            // Subtracting half the 15-pixel handle keeps the handle centred under the cursor, and
            // the divisor is the 55 pixels of travel.
            this.scrollProgress = ((float) mouseButtonEvent.y() - y - 7.5F) / (z - y - 15.0F);
            this.scrollProgress = Mth.clamp(this.scrollProgress, 0.0F, 1.0F);
            // Rounds to the nearest row: progress 0.6 with 2 hidden rows gives 1.2 + 0.5,
            // truncated to row 1.
            this.scrollOffset = Math.max((int) ((scrollProgress * x) + 0.5D), 0);
            updateSlotOffsets(scrollOffset);
            return true;
        }
        else return super.mouseDragged(mouseButtonEvent, dragX, dragY);
    }

    @Override
    protected void renderSlot(GuiGraphics guiGraphics, Slot slot, int mouseX, int mouseY)
    {
        // Ticks elapsed since the last frame, used as the easing factor for both position and
        // depth.
        var delta = this.minecraft.getDeltaTracker().getRealtimeDeltaTicks();

        // Animate the slot movement
        if (((ValueHolder) slot).isLocked())
        {
            // Eases x toward the target placeSlot stored as width scale; the int cast drops the
            // fraction of each step.
            slot.x = (int) Mth.lerp(delta, slot.x, ((ValueHolder) slot).getWidthScale());
            slot.y = (int) Mth.lerp(delta, slot.y, ((ValueHolder) slot).getHeightScale());
        }

        if (((ValueHolder) slot).isHidden())
        {
            // Filter slots and other hidden slots keep separate depth animations.
            if (slot instanceof FilteredSlot)
            {
                float animOffset = Mth.lerp(delta, itemAnimations[0], itemAnimations[1]);
                // Storing the eased value lets the next frame continue from here instead of
                // restarting from the old value.
                itemAnimations[0] = animOffset;

                ((ExoGraphicsRenderer) guiGraphics).setBlitOffset(animOffset);
            }
            else
            {
                float animOffset = Mth.lerp(delta, slotAnimOffsets[0], slotAnimOffsets[1]);
                slotAnimOffsets[0] = animOffset;

                ((ExoGraphicsRenderer) guiGraphics).setBlitOffset(animOffset);
            }
        }

        // The depth set above applies to this slot only; it is reset to 0 right after drawing so
        // later slots and widgets are drawn at normal depth.
        super.renderSlot(guiGraphics, slot, mouseX, mouseY);

        // Reset the slot offset
        ((ExoGraphicsRenderer) guiGraphics).setBlitOffset(0.0F);
    }

    /**
     * True when more than four rows of nine (36) display slots hold items.
     */
    private boolean canScroll() { return this.countFilledSlots() > 36; }

    // Moves the slot along the path given by the menu's generator, driven by the tick counter
    private void placeSlot(Slot slot, long filledCount)
    {
        var identifier = menu.getIdGenerator();

        // Spreads slots along the path by container index. Example: 4 filled slots, container slot
        // 2 and tick 120 give offset 0.25, time 0.75, and a path position of 1.0.
        double offset = 0.5D / filledCount * slot.getContainerSlot();
        var time = (tickCounter / 240.0D) + offset;
        // The offset is added a second time here, so the position used is tick/240 plus twice the
        // offset.
        Vec2 vec2 = identifier.getPositionAt((float) (time + offset));

        ((ValueHolder) slot).setWidthScale(vec2.x);
        ((ValueHolder) slot).setHeightScale(vec2.y);
    }

    private void renderExperienceBar(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int barWidth = 160;
        int barX = leftPos + 4;

        // Experience needed, taken from the curve at the menu's interestTop level; a value of zero
        // or less skips the bar and the division below.
        int levelRequired = ExperienceCurve.totalXpForLevel(menu.getInterestTop());
        if (levelRequired > 0) {
            // Example: 50 of 100 gives 0.5, and 0.5 * 161 truncates to an 80-pixel fill.
            float progress = (float) menu.getTargetLevel() / levelRequired;
            int fillWidth = (int) (progress * 161.0F);
            int yPos = topPos - 16;

            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, xpBarBackgroundSprite, barX, yPos, barWidth, 11);

            if (fillWidth > 0) {
                // This overload crops the 182x11 sprite from its left edge to fillWidth instead of
                // stretching it.
                guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, xpBarFillSprite,
                        182, 11,
                        0, 0,
                        barX, yPos, fillWidth, 11);
            }
        }

        // Placed every frame relative to leftPos and topPos so it follows the panel after a
        // resize; it is drawn here because init registers it only for input.
        donateButton.setPosition(leftPos + imageWidth - 28, topPos - 23);
        donateButton.render(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void renderLevelText(GuiGraphics guiGraphics) {
        // Shows the level after interestTop, with the current target value and the experience
        // required as further arguments.
        int targetLevel = menu.getInterestTop() + 1;
        String levelText = Component.translatable(strings[16],
                targetLevel,
                menu.getTargetLevel(),
                ExperienceCurve.totalXpForLevel(menu.getInterestTop())
        ).getString();

        // Starts half the text width to the right of leftPos rather than centring on a point.
        int textX = leftPos + this.font.width(levelText) / 2;
        int textY = topPos - 15;

        // Dark outline first, then the text on top
        guiGraphics.drawString(this.font, levelText, textX + 1, textY, 0xFF000000, false);
        guiGraphics.drawString(this.font, levelText, textX - 1, textY, 0xFF000000, false);
        guiGraphics.drawString(this.font, levelText, textX, textY + 1, 0xFF000000, false);
        guiGraphics.drawString(this.font, levelText, textX, textY - 1, 0xFF000000, false);
        // Drawn last so the green text covers the middle of the four black copies.
        guiGraphics.drawString(this.font, levelText, textX, textY, 0xFF80FF20, false);
    }

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY)
    {
        // Labels are drawn in panel-relative coordinates; when the menu is locked, the title
        // position gets one of two texts depending on the result flag.
        if (menu.hasLocked())
        {
            if (menu.isResultFlagged())
                guiGraphics.drawString(this.font, Component.translatable(strings[22]), this.titleLabelX, this.titleLabelY, 0xFF404040, false);
            else guiGraphics.drawString(this.font, Component.translatable(strings[20]), this.titleLabelX, this.titleLabelY, 0xFF404040, false);
        }

        if (!menu.hasSpecialMine() || menu.hasLocked())
        {
            if (menu.isGenerated())
                guiGraphics.drawString(this.font, Component.translatable(strings[23]), this.titleLabelX, this.titleLabelY, 0xFF404040, false);
            else if (!menu.hasLocked())
                guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 0xFF404040, false);

            // The inventory label is pushed 39 pixels below its default position.
            guiGraphics.drawString(this.font, Component.translatable(strings[21]), this.inventoryLabelX, this.inventoryLabelY + 39, 0xFF404040, false);

            if (menu.isGridEmpty())
            {
                MutableComponent emptyText = Component.translatable(strings[24]);
                int emptyW = this.getFont().width(emptyText);
                Font font = this.font;
                // Centres the text on x 250 from the title position, to the right of the main
                // panel.
                int textX = this.titleLabelX + 250 - emptyW / 2;
                int textY = this.titleLabelY;

                guiGraphics.drawString(font, emptyText, textX, textY, 0xFF404040, false);
            }
            else
            {
                // When the grid has entries, a different key is centred the same way.
                var start = Component.translatable(strings[19]);
                int startW = this.getFont().width(start);

                Font font = this.font;
                var slotWidthBin = (this.titleLabelX + 250) - startW / 2;
                var titleWithSlots = this.titleLabelY;

                guiGraphics.drawString(font, start, slotWidthBin, titleWithSlots, 0xFF404040, false);
            }
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY)
    {
        // Child widgets get the wheel first; only unhandled scrolls move the grid.
        if (super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;

        if (canScroll())
        {
            // Example: 45 filled slots give 5 rows and maxScroll 1, so one notch with scrollY 1
            // moves progress by a full 1.
            int y = Mth.ceil(countFilledSlots() / 9.0F);
            int maxScroll = y - 4;
            // canScroll already guarantees at least five rows, so this holds whenever it is
            // reached.
            if (maxScroll > 0)
            {
                // A positive scrollY lowers progress and moves toward the top rows, and each notch
                // spans one row.
                float scrollStep = (float) scrollY / maxScroll;
                this.scrollProgress = Mth.clamp(this.scrollProgress - scrollStep, 0.0F, 1.0F);
                this.scrollOffset = Math.max((int) ((this.scrollProgress * maxScroll) + 0.5F), 0);
                updateSlotOffsets(this.scrollOffset);
            }
            // The scroll is consumed even at either end of the range.
            return true;
        }
        return false;
    }

    @Override
    protected void init()
    {
        // The size is set before super.init, which derives leftPos and topPos from it.
        this.imageWidth = 193;
        this.imageHeight = 205;
        super.init();
        // addWidget lets the button receive input without adding it to the renderables list.
        this.addWidget(this.donateButton);
        // Running init again, for example after a resize, returns the row window to the top.
        this.scrollOffset = 0;
        this.updateSlotOffsets(scrollOffset);
    }

    /**
     * A Button only fires while active, so the flag containerTick sets decides whether this call
     * can happen.
     */
    private void onDonateClicked(Button button)
    {
        ((QuestPlayer) minecraft.player).donateExperienceToMineCrafter();
    }

    /**
     * Counts display slots with items, which sets the number of scrollable rows.
     */
    private int countFilledSlots() {
        return (int) menu.getDisplaySlots().stream().filter(Slot::hasItem).count();
    }

    /**
     * Declared before the static block, so Java's textual order of static initializers creates the
     * array before decryptStrings fills it.
     */
    private static String[] strings = new String[25];

    static {
        // Must run first, because every identifier below and the button and label keys read from
        // this table.
        decryptStrings();
        mainBackgroundTexture = Identifier.withDefaultNamespace(strings[10]);
        sideTabTexture = Identifier.withDefaultNamespace(strings[8]);

        sidePanelTexture = Identifier.withDefaultNamespace(strings[6]);
        altPanelTexture = Identifier.withDefaultNamespace(strings[9]);
        altBackgroundTexture = Identifier.withDefaultNamespace(strings[14]);
        backgroundTexture = Identifier.withDefaultNamespace(strings[7]);
        hardcoreTexture = Identifier.withDefaultNamespace(strings[3]);
        emptyPanelTexture = Identifier.withDefaultNamespace(strings[2]);

        xpBarBackgroundSprite = Identifier.withDefaultNamespace(strings[13]);
        xpBarFillSprite = Identifier.withDefaultNamespace(strings[0]);
        slotSprite = Identifier.withDefaultNamespace(strings[5]);
        lockedSlotSprite = Identifier.withDefaultNamespace(strings[12]);
        selectedSlotSprite = Identifier.withDefaultNamespace(strings[15]);
        headerTexture = Identifier.withDefaultNamespace(strings[11]);
        scrollHandleSprite = Identifier.withDefaultNamespace(strings[1]);
        extraIconSprite = Identifier.withDefaultNamespace(strings[4]);
    }

    private static void decryptStrings() {
        // Each entry comes from decryptString given a character array, a seed and a key; the seed
        // and key are each written as the XOR of two constants.
        strings[0x00] = decryptString("".toCharArray(), 0xf321850d6106acccL ^ 0xf321850d6106786dL, -852183061 ^ 0x7abd38b6);
        strings[0x01] = decryptString("".toCharArray(), 0x81bdb125bbbe891dL ^ 0x81bdb125bbbea200L, 542123869 ^ 0xbcc811a0);
        strings[0x02] = decryptString("".toCharArray(), 0xe1c9c9b446ec3131L ^ 0xe1c9c9b446ec71f5L, 1053826916 ^ 0x6e0f96df);
        strings[0x03] = decryptString("".toCharArray(), 0x29fd92f9c2d2e6acL ^ 0x29fd92f9c2d2e4b8L, 1272209118 ^ 0x97adeb75);
        strings[0x04] = decryptString("".toCharArray(), 0xb2fa30b823f92299L ^ 0xb2fa30b823f8a15aL, -1414142235 ^ -1392989559);
        strings[0x05] = decryptString("".toCharArray(), 0x823526ba0d78f5f3L ^ 0x823526ba0d78f678L, -1934006454 ^ 0x40a541e0);
        strings[0x06] = decryptString("".toCharArray(), 0xae81c14a523cf458L ^ 0xae81c14a523cad2fL, 1648825304 ^ 0x90e7c651);
        strings[0x07] = decryptString("".toCharArray(), 0xb202a78802436105L ^ 0xb202a788024306aeL, 880489664 ^ -1205370876);
        strings[0x08] = decryptString("".toCharArray(), 0xd7e91bacebe4d15bL ^ 0xd7e91bacebe55576L, -952036569 ^ 0x94511d08);
        strings[0x09] = decryptString("".toCharArray(), 0x62afcc8c02d78639L ^ 0x62afcc8c02d6c26bL, 1100730948 ^ 0x2265c878);
        strings[0x0A] = decryptString("".toCharArray(), 0xa31828450c564641L ^ 0xa31828450c56af1dL, 1110485497 ^ 0x75244841);
        strings[0x0B] = decryptString("".toCharArray(), 0x78cd6e82cee8c96dL ^ 0x78cd6e82cee85b5eL, 544184531 ^ 0x788a08a5);
        strings[0x0C] = decryptString("".toCharArray(), 0xa26137fd3c77f499L ^ 0xa26137fd3c7779beL, 1500622895 ^ 561320023);
        strings[0x0D] = decryptString("".toCharArray(), 0x6b1bc52eeafa667dL ^ 0x6b1bc52eeafab300L, 1290787263 ^ 845579301);
        strings[0x0E] = decryptString("".toCharArray(), 0xb510f0977940e46aL ^ 0xb510f0977941cdffL, 686141137 ^ -1695134384);
        strings[0x0F] = decryptString("".toCharArray(), 0x945e79cda6d82ef5L ^ 0x945e79cda6d830efL, -633040213 ^ 0xbfe275c7);
        strings[0x10] = decryptString("".toCharArray(), 0x11bf0a9b7e2207d8L ^ 0x11bf0a9b7e228154L, 947639121 ^ 0xd722305a);
        strings[0x11] = decryptString("".toCharArray(), 0xe82f9c2720baa71cL ^ 0xe82f9c2720ba30c8L, 910027147 ^ 0x6d136f8a);
        strings[0x12] = decryptString("".toCharArray(), 0xc6af797b75f37f35L ^ 0xc6af797b75f3051aL, 964458900 ^ 0x84d55bf6);
        strings[0x13] = decryptString("".toCharArray(), 0xae50711265740eb9L ^ 0xae507112657443bfL, -560748483 ^ 0xeaa5ca3d);
        strings[0x14] = decryptString("".toCharArray(), 0x90e6a5a547607a5L ^ 0x90e6a5a54760ea9L, 228493728 ^ 624409201);
        strings[0x15] = decryptString("".toCharArray(), 0x49427a17a11387bcL ^ 0x49427a17a112a0bfL, -1891484455 ^ -2010465162);
        strings[0x16] = decryptString("".toCharArray(), 0x2f95169bff3a7ec9L ^ 0x2f95169bff3b060bL, -184942065 ^ 0x3c431d9c);
        strings[0x17] = decryptString("".toCharArray(), 0x198bb94460c188edL ^ 0x198bb94460c1a75cL, -584136744 ^ -1326179203);
        strings[0x18] = decryptString("".toCharArray(), 0xa12bba0140d1bd2eL ^ 0xa12bba0140d112f7L, -188896252 ^ 0x1b2f8f0e);
    }
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick)
    {
        // Cleared on every click, so a drag scrolls only when the press began on the track.
        this.isScrolling = false;
        // The hit box matches the 12 by 70 track that renderBg draws at leftPos+174, topPos+124.
        int centerX = this.leftPos + 174;
        int centerY = this.topPos + 124;
        double mouseX = event.x();
        double mouseY = event.y();

        // Check if scrollbar was clicked
        if (mouseX >= centerX && mouseX < centerX + 12 &&
            mouseY >= centerY && mouseY < centerY + 70)
        {
            // The click is consumed even when the grid is too short to scroll, and isScrolling
            // then stays false.
            this.isScrolling = canScroll();
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }
    @Override
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType clickType)
    {
        super.slotClicked(slot, slotId, mouseButton, clickType);
    }

    protected void renderBg(GuiGraphics renderer, float tickDelta, int mouseX, int mouseY)
    {
        int centerX = this.leftPos;
        int centerY = this.topPos;

        // Render the outer container background
        if (!this.menu.hasSpecialMine() || this.menu.hasLocked()) {
            // Drawn from 20 pixels above topPos so it lies behind the experience bar and donate
            // button.
            renderer.blit(RenderPipelines.GUI_TEXTURED, mainBackgroundTexture,
                    centerX, centerY - 20,
                    0.0F, 0.0F,
                    this.imageWidth, this.imageHeight,
                    256, 256);
        }

        // Select appropriate background based on state
        if (this.menu.isGenerated()) {
            // Background priority is generated first, then locked (flagged or not), then the
            // default pair, each split by hasSpecialMine where it applies.
            Identifier texture = this.menu.hasSpecialMine() ? altBackgroundTexture : backgroundTexture;
            renderer.blit(RenderPipelines.GUI_TEXTURED, texture,
                    centerX, centerY,
                    0.0F, 0.0F,
                    this.imageWidth, this.imageHeight,
                    256, 256);
        } else if (this.menu.hasLocked()) {
            if (this.menu.isResultFlagged()) {
                renderer.blit(RenderPipelines.GUI_TEXTURED, hardcoreTexture,
                        centerX, centerY,
                        0.0F, 0.0F,
                        this.imageWidth, this.imageHeight,
                        256, 256);
            } else {
                renderer.blit(RenderPipelines.GUI_TEXTURED, emptyPanelTexture,
                        centerX, centerY,
                        0.0F, 0.0F,
                        this.imageWidth, this.imageHeight,
                        256, 256);
            }
        } else {
            Identifier texture = this.menu.hasSpecialMine() ? altPanelTexture : sidePanelTexture;
            renderer.blit(RenderPipelines.GUI_TEXTURED, texture,
                    centerX, centerY,
                    0.0F, 0.0F,
                    this.imageWidth, this.imageHeight,
                    256, 256);
        }

        // Render input slots
        if (!this.menu.isGenerated() && !this.menu.hasLocked()) {
            for (FilteredSlot inputSlot : this.menu.getInputSlots()) {
                if (!inputSlot.isActive()) continue;

                // Read-only slots, and every slot when the special mine is present, get the locked
                // frame.
                if (inputSlot.readOnly || this.menu.hasSpecialMine()) {
                    // Frames are 18 pixels and shifted one pixel up and left to surround the
                    // 16-pixel item area.
                    renderer.blitSprite(RenderPipelines.GUI_TEXTURED, lockedSlotSprite,
                            centerX + inputSlot.x - 1, centerY + inputSlot.y - 1,
                            18, 18);
                } else {
                    renderer.blitSprite(RenderPipelines.GUI_TEXTURED, slotSprite,
                            centerX + inputSlot.x - 1, centerY + inputSlot.y - 1,
                            18, 18);
                }
            }

            // Render display slots
            for (ScrollableSlot displaySlot : this.menu.getDisplaySlots()) {
                // Restricted display slots are framed only when the special mine is present.
                if (!displaySlot.isActive() || (displaySlot.isRestricted() && !this.menu.hasSpecialMine())) continue;

                renderer.blitSprite(RenderPipelines.GUI_TEXTURED, lockedSlotSprite,
                        centerX + displaySlot.x - 1, centerY + displaySlot.y - 1,
                        18, 18);
            }
        }

        // Render result slot
        Slot resultSlot = this.menu.getResultSlot();
        // The result frame is 16 pixels with no offset, unlike the 18-pixel input frames.
        renderer.blitSprite(RenderPipelines.GUI_TEXTURED, selectedSlotSprite,
                centerX + resultSlot.x, centerY + resultSlot.y,
                16, 16);

        // Render sidebar tab
        if (!this.menu.hasSpecialMine() || this.menu.hasLocked()) {
            renderer.blit(RenderPipelines.GUI_TEXTURED, sideTabTexture,
                    centerX + 200, centerY,
                    0.0F, 0.0F,
                    this.imageWidth, this.imageHeight,
                    256, 256);

            if (this.menu.isGridEmpty()) {
                renderer.blitSprite(RenderPipelines.GUI_TEXTURED, extraIconSprite,
                        centerX + 230, centerY + 70,
                        50, 50);
            }

            // Render scroll handle
            int scrollHandlePos = (int) (55.0F * this.scrollProgress);
            // 55 pixels of travel (70 minus the 15-pixel handle) times progress; 0.5 puts the
            // handle 27 pixels down.
            renderer.blitSprite(RenderPipelines.GUI_TEXTURED, scrollHandleSprite,
                    centerX + 174,
                    centerY + 124 + scrollHandlePos,
                    12, 15);
        }
    }
    private static String decryptString(char[] chars, long seed, int key) {
        // The starting mask mixes a fixed constant with the key, so each call starts from a state
        // tied to its key.
        int mask = (-610887372 ^ -311868646) ^ key;
        for (int index = 0; index < chars.length; index++) {
            // Only the low 32 bits of seed take part in the mix.
            int mixed = mask ^ (int) seed ^ ~index;
            int spread = key - index * chars.length;
            mask = index + (-(mixed ^ spread) * key & ~index);
            // The array passed in is changed in place, with each character XORed with the current
            // mask.
            chars[index] = (char) (chars[index] ^ mask);
            // Rotate the key by an index-dependent amount
            int shift = ((276770440 ^ 0x107f2e77) | ~index) - ~index;
            // Java masks int shift counts to five bits, so shifting by -shift equals shifting by
            // 32 - shift; combined with the left shift below, this rotates key left by shift bits.
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            // seed changes too, so later characters mix in different low bits.
            seed ^= shift;
        }
        // The result has the same length as the input array.
        return new String(chars);
    }
}
