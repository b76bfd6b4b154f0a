/*
 * Draws and drives a container screen for ResearchMenu: a background picked from the menu's
 * confirmed, lock-marker and special-item flags, framed slots, an experience bar with a donate
 * button above it, and a side panel with a scroll bar. Each client tick, containerTick advances
 * shared orbit and rotation targets and gives moving slots new target positions. Each frame,
 * extractSlot eases slot positions and rotation toward those targets. Scroll input turns a pointer
 * position or wheel steps into scrollOffs, then startRow, then scrollTo, which shows four rows of
 * nine inventory slots. The static initializer must fill the string table before the identifiers
 * and the constructor read from it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.gui.GuiGraphicsExtractor;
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
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.phys.Vec2;

public class DonationScreen extends AbstractContainerScreen<ResearchMenu> {
    private static final Identifier HIGHLIGHTED_SLOT_SPRITE;
    private static final Identifier SLOT_FRAME_SPRITE;
    private static final Identifier OUTPUT_SLOT_SPRITE;
    private static final Identifier SPARE_SPRITE;
    private static final Identifier SCROLLER_SPRITE;
    private static final Identifier HEADER_TEXTURE;
    private static final Identifier BACKGROUND_TEXTURE;
    private static final Identifier SIDE_PANEL_TEXTURE;
    private static final Identifier SPECIAL_BACKGROUND_TEXTURE;
    private static final Identifier CONFIRMED_SPECIAL_BACKGROUND_TEXTURE;
    private static final Identifier CONFIRMED_BACKGROUND_TEXTURE;
    private static final Identifier LOCKED_OUT_BACKGROUND_TEXTURE;
    private static final Identifier LOCKED_BACKGROUND_TEXTURE;
    private static final Identifier EXPERIENCE_BAR_BACKGROUND_SPRITE;
    private static final Identifier EXPERIENCE_BAR_PROGRESS_SPRITE;
    private static final Identifier EMPTY_EXTRA_SPRITE;
    /**
     * Height of the scroller's hit area in mouseClicked and of its drag track in mouseDragged; the
     * thumb travels 70 minus 15, or 55 pixels.
     */
    private static final int SCROLL_AREA_HEIGHT = 70;
    public static final int WIDTH = 174;
    public static final int HEIGHT = 124;
    private static final int SCROLLER_WIDTH = 12;
    private static final int SCROLLER_HEIGHT = 15;
    private final SpriteIconButton donateButton;
    /**
     * Scroll position as a fraction from 0 to 1, clamped by both scroll handlers;
     * extractBackground multiplies it by 55 to place the scroller thumb.
     */
    private float scrollOffs;
    /**
     * True only while a press that began inside the scroller area found enough filled slots to
     * scroll; mouseDragged moves the list only while it is set.
     */
    private boolean scrolling;
    /**
     * First inventory row shown, derived from scrollOffs and the number of hidden rows, then
     * passed to scrollTo.
     */
    private int startRow;
    /**
     * Index 0 is the angle last drawn and index 1 is the target angle; the tick raises the target,
     * and rendering eases index 0 toward it. Used for slots that rotate but are not RotatingSlot
     * instances.
     */
    private final float[] slotRotation;
    /**
     * Same current/target pair as slotRotation, but for RotatingSlot instances; its target grows
     * faster, 0.5 per tick against 0.3.
     */
    private final float[] rotatingSlotRotation;
    /**
     * Tick counter in the range 0 to 239, wrapping in containerTick; divided by 240 it gives the
     * orbit phase.
     */
    private int orbitTicks;
    /**
     * Holds 240, the same period as the wraparound in containerTick.
     */
    private final int orbitPeriod;
    /**
     * Table of 25 entries filled once by the static initializer; indexes 0 to 8 feed the button
     * sprite, tooltip and label keys, and 9 to 24 feed the identifiers.
     */
    private static String[] strings;

    public DonationScreen(ResearchMenu menu, Inventory inventory, Component title) {
        // The last two arguments give the screen's image size, 193 by 205, which sets imageWidth
        // and imageHeight for layout and hasClickedOutside.
        super(menu, inventory, title, 193, 205);

        float[] rotation = new float[2];
        rotation[0] = 0.0F;
        rotation[1] = 0.0F;
        this.slotRotation = rotation;

        float[] rotatingRotation = new float[2];
        rotatingRotation[0] = 0.0F;
        rotatingRotation[1] = 0.0F;
        this.rotatingSlotRotation = rotatingRotation;
        this.orbitTicks = 0;
        this.orbitPeriod = 240;
        // Builds a 24 by 24 sprite button that calls onDonateClicked; strings[0] names its sprite.
        this.donateButton = SpriteIconButton.builder(
            Component.empty(), this::onDonateClicked, true
        )
            .sprite(
                Identifier.withDefaultNamespace(strings[0]),
                24,
                24
            )
            .size(24, 24)
            .build();
        SpriteIconButton button = this.donateButton;
        String tooltipKey = strings[1];
        Object[] tooltipArgs = new Object[1];
        // The tooltip's translation key takes one argument, fixed here at 20.
        tooltipArgs[0] = 20;
        button.setTooltip(Tooltip.create(Component.translatable(tooltipKey, tooltipArgs)));
    }

    /**
     * Forwards the click to the local player through the PlayerExtensions interface; whether a
     * donation is allowed is read separately each tick to set the button's active flag.
     */
    private void onDonateClicked(Button button) {
        ((PlayerExtensions)this.minecraft.player).donateExperienceToMineCrafter();
    }

    @Override
    protected void init() {
        super.init();
        // addWidget registers the button for input only. It is drawn by hand in
        // renderExperienceBar, which also moves it to follow leftPos and topPos.
        this.addWidget(this.donateButton);
        // Each init starts at the first row and applies it at once, so slot visibility matches
        // startRow before the first frame.
        this.startRow = 0;
        this.scrollTo(this.startRow);
    }

    @Override
    protected void slotClicked(Slot slot, int slotId, int button, ContainerInput clickType) {
        super.slotClicked(slot, slotId, button, clickType);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // With a lock marker, the title spot shows the locked-out or locked label instead of the
        // plain title.
        if (this.menu.hasLockMarker()) {
            if (this.menu.isLockedOut()) {
                graphics.text(this.font, Component.translatable(strings[2]), this.titleLabelX, this.titleLabelY, 0xFF404040, false);
            } else {
                graphics.text(this.font, Component.translatable(strings[3]), this.titleLabelX, this.titleLabelY, 0xFF404040, false);
            }
        }

        // A special item without a lock marker hides all other labels. This matches the same
        // condition that skips the header, bar and side panel elsewhere.
        if (this.menu.hasSpecialItem() && !this.menu.hasLockMarker()) {
            return;
        } else {
            if (this.menu.isConfirmed()) {
                graphics.text(
                    this.font,
                    Component.translatable(strings[4]),
                    this.titleLabelX,
                    this.titleLabelY,
                    0xFF404040,
                    false
                );
            } else if (!this.menu.hasLockMarker()) {
                // The plain title appears only when the menu is neither confirmed nor lock-marked.
                graphics.text(
                    this.font, this.title, this.titleLabelX, this.titleLabelY, 0xFF404040, false
                );
            }

            graphics.text(
                this.font,
                Component.translatable(strings[5]),
                this.inventoryLabelX,
                this.inventoryLabelY,
                0xFF404040,
                false
            );
            // Both side-panel labels are centered on titleLabelX plus 250 by subtracting half
            // their width; a 40 pixel wide label starts at titleLabelX plus 230.
            if (this.menu.isExtraEmpty()) {
                MutableComponent emptyLabel = Component.translatable(strings[6]);
                int emptyWidth = this.getFont().width(emptyLabel);
                graphics.text(
                    this.font,
                    emptyLabel,
                    this.titleLabelX + 250 - emptyWidth / 2,
                    this.titleLabelY,
                    0xFF404040,
                    false
                );
            } else {
                MutableComponent extraLabel = Component.translatable(strings[7]);
                int extraWidth = this.getFont().width(extraLabel);
                graphics.text(
                    this.font,
                    extraLabel,
                    this.titleLabelX + 250 - extraWidth / 2,
                    this.titleLabelY,
                    0xFF404040,
                    false
                );
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        super.extractRenderState(graphics, mouseX, mouseY, a);
        // The experience bar and its text appear under the same condition as the header texture:
        // no special item, or a lock marker present.
        if (!this.menu.hasSpecialItem() || this.menu.hasLockMarker()) {
            this.renderExperienceBar(graphics, mouseX, mouseY, a);
            this.renderExperienceText(graphics);
        }
    }

    private void renderExperienceBar(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        int barX = this.leftPos + 4;
        // Required experience is the total for the menu's current tier; the positive check below
        // keeps the division from running with a zero divisor.
        int requiredXp = ExperienceCurve.totalXpForLevel(this.menu.getTier());
        if (requiredXp > 0) {
            // Scales stored experience to a width out of 161 pixels; storing 50 of 100 required
            // gives 0.5 times 161, truncated to 80.
            int progress = (int)((float)this.menu.getStorageValue() / requiredXp * 161.0F);
            // The bar sits 16 pixels above the container's top edge, in the header area drawn by
            // extractBackground.
            int barY = this.topPos - 16;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, EXPERIENCE_BAR_BACKGROUND_SPRITE, barX, barY, 160, 11);
            if (progress > 0) {
                // Draws only the left progress pixels of the 182 by 11 progress sprite, starting
                // at its top-left corner, so the bar fills from the left.
                graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    EXPERIENCE_BAR_PROGRESS_SPRITE,
                    182,
                    11,
                    0,
                    0,
                    barX,
                    barY,
                    progress,
                    11
                );
            }
        }

        // The button is repositioned every frame, 28 pixels in from the right edge and 23 above
        // the top, then drawn, since init registered it only for input.
        this.donateButton
            .setPosition(
                this.leftPos + this.imageWidth - 28,
                this.topPos - 23
            );
        this.donateButton.extractRenderState(graphics, mouseX, mouseY, a);
    }

    private void renderExperienceText(GuiGraphicsExtractor graphics) {
        // The displayed level is one more than the tier, so tier 0 shows as level 1.
        int level = this.menu.getTier() + 1;
        Object[] args = new Object[3];
        args[0] = level;
        args[1] = this.menu.getStorageValue();
        args[2] = ExperienceCurve.totalXpForLevel(this.menu.getTier());
        String text = Component.translatable(strings[8], args).getString();
        // Offsets the text from the left edge by half its own width.
        int textX = this.leftPos + this.font.width(text) / 2;
        int textY = this.topPos - 15;
        // Black outline drawn by offsetting the text one pixel in each direction
        graphics.text(
            this.font,
            text,
            textX + 1,
            textY,
            0xFF000000,
            false
        );
        graphics.text(
            this.font,
            text,
            textX - 1,
            textY,
            0xFF000000,
            false
        );
        graphics.text(
            this.font,
            text,
            textX,
            textY + 1,
            0xFF000000,
            false
        );
        graphics.text(
            this.font,
            text,
            textX,
            textY - 1,
            0xFF000000,
            false
        );
        // The green fill is drawn last so it sits on top of the four black copies.
        graphics.text(
            this.font,
            text,
            textX,
            textY,
            0xFF80FF20,
            false
        );
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Wraps at 240, so the orbit phase orbitTicks/240 cycles from 0 up to just under 1.
        this.orbitTicks = (this.orbitTicks + 1) % 240;
        // Only the target angles grow here; extractSlot eases the drawn angles toward them each
        // frame.
        this.rotatingSlotRotation[1] = this.rotatingSlotRotation[1] + 0.5F;
        this.slotRotation[1] = this.slotRotation[1] + 0.3F;
        // The count of filled main slots spaces the moving slots evenly around the orbit in
        // moveAlongOrbit.
        long filledCount = this.menu.getMainSlots().stream().filter(Slot::hasItem).count();

        for (Slot slot : this.menu.slots) {
            // Only slots that report shouldMove get a new target; their drawn x and y change later
            // in extractSlot.
            if (((Movable)slot).shouldMove()) {
                this.moveAlongOrbit(slot, filledCount);
            }
        }

        // The button's active flag is refreshed each tick from the player, and its focus is
        // cleared each tick.
        this.donateButton.active = ((PlayerExtensions)this.minecraft.player).canDonateExperienceToMineCrafter();
        this.donateButton.setFocused(false);
    }

    private void moveAlongOrbit(Slot slot, long count) {
        ExperienceCurve orbit = this.menu.getCurve();
        // Spacing per slot is 0.5 divided by the filled count, times the slot's container index,
        // and it is added twice below. With 4 filled and index 2, each term is 0.25, so at tick 60
        // the curve is sampled at 0.25 + 0.5 = 0.75.
        double offset = 0.5 / count * slot.getContainerSlot();
        // Only the target x0 and y0 are set here, not slot.x and slot.y, so the slot glides there
        // in extractSlot instead of jumping.
        Vec2 point = orbit.getPositionAt((float)(this.orbitTicks / 240.0 + offset + offset));
        ((Movable)slot).setX0(point.x);
        ((Movable)slot).setY0(point.y);
    }

    @Override
    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {
        // Real-time delta ticks are used as the lerp fraction, so the easing follows frame time
        // rather than the game tick.
        float deltaTicks = this.minecraft.getDeltaTracker().getRealtimeDeltaTicks();
        if (((Movable)slot).shouldMove()) {
            // Moves the slot part of the way toward its target and truncates to int; with x 10,
            // target 20 and delta 0.5, x becomes 15.
            slot.x = (int)Mth.lerp(deltaTicks, slot.x, ((Movable)slot).getX0());
            slot.y = (int)Mth.lerp(deltaTicks, slot.y, ((Movable)slot).getY0());
        }

        if (((Movable)slot).shouldRotate()) {
            if (slot instanceof RotatingSlot) {
                GuiGraphicsExtension extension = (GuiGraphicsExtension)graphics;
                // Writing the eased angle back into index 0 makes the next call start from it. The
                // pair is shared by all slots of this kind, so each such slot drawn in the same
                // frame moves the angle a little further.
                float rotation = Mth.lerp(deltaTicks, this.rotatingSlotRotation[0], this.rotatingSlotRotation[1]);
                this.rotatingSlotRotation[0] = rotation;
                extension.setRotation(rotation);
            } else {
                GuiGraphicsExtension extension = (GuiGraphicsExtension)graphics;
                float rotation = Mth.lerp(deltaTicks, this.slotRotation[0], this.slotRotation[1]);
                this.slotRotation[0] = rotation;
                extension.setRotation(rotation);
            }
        }

        // The rotation set above applies only while the superclass draws this slot; it is reset to
        // 0 afterward so later slots and other drawing are not rotated.
        super.extractSlot(graphics, slot, mouseX, mouseY);
        ((GuiGraphicsExtension)graphics).setRotation(0.0F);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        super.extractBackground(graphics, mouseX, mouseY, a);
        int left = this.leftPos;
        int top = this.topPos;
        // The header is drawn 20 pixels above the container, behind the experience bar and button
        // placed in that strip.
        if (!this.menu.hasSpecialItem() || this.menu.hasLockMarker()) {
            graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                HEADER_TEXTURE,
                left,
                top - 20,
                0.0F,
                0.0F,
                this.imageWidth,
                this.imageHeight,
                256,
                256
            );
        }

        // Confirmed takes priority over the lock marker when picking the background; the
        // special-item flag picks between the two confirmed variants.
        if (this.menu.isConfirmed()) {
            graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                this.menu.hasSpecialItem() ? CONFIRMED_SPECIAL_BACKGROUND_TEXTURE : CONFIRMED_BACKGROUND_TEXTURE,
                left,
                top,
                0.0F,
                0.0F,
                this.imageWidth,
                this.imageHeight,
                256,
                256
            );
        } else {
            // Each of the three branches below sets the same target and pipeline and differs only
            // in the background identifier.
            GuiGraphicsExtractor target;
            RenderPipeline pipeline;
            Identifier background;
            if (this.menu.hasLockMarker()) {
                if (this.menu.isLockedOut()) {
                    target = graphics;
                    pipeline = RenderPipelines.GUI_TEXTURED;
                    background = LOCKED_OUT_BACKGROUND_TEXTURE;
                } else {
                    target = graphics;
                    pipeline = RenderPipelines.GUI_TEXTURED;
                    background = LOCKED_BACKGROUND_TEXTURE;
                }
            } else {
                target = graphics;
                pipeline = RenderPipelines.GUI_TEXTURED;
                background = this.menu.hasSpecialItem() ? SPECIAL_BACKGROUND_TEXTURE : BACKGROUND_TEXTURE;
            }

            target.blit(
                pipeline,
                background,
                left,
                top,
                0.0F,
                0.0F,
                this.imageWidth,
                this.imageHeight,
                256,
                256
            );
        }

        // Slot frames are drawn only in the open state, when the menu is neither confirmed nor
        // lock-marked.
        if (!this.menu.isConfirmed() && !this.menu.hasLockMarker()) {
            for (RotatingSlot mainSlot : this.menu.getMainSlots()) {
                if (mainSlot.isActive()) {
                    // Locked slots, or any slot while a special item is present, get the plain
                    // frame; other active main slots get the highlighted one.
                    if (mainSlot.locked || this.menu.hasSpecialItem()) {
                        // Frames are 18 pixels, drawn one pixel up and left of the 16 pixel slot
                        // so they surround it.
                        graphics.blitSprite(
                            RenderPipelines.GUI_TEXTURED,
                            SLOT_FRAME_SPRITE,
                            left + mainSlot.x - 1,
                            top + mainSlot.y - 1,
                            18,
                            18
                        );
                    } else {
                        graphics.blitSprite(
                            RenderPipelines.GUI_TEXTURED,
                            HIGHLIGHTED_SLOT_SPRITE,
                            left + mainSlot.x - 1,
                            top + mainSlot.y - 1,
                            18,
                            18
                        );
                    }
                }
            }

            for (ScrollableSlot inventorySlot : this.menu.getInventorySlots()) {
                // Inactive slots, those scrolled out by scrollTo, get no frame. Restricted slots
                // are framed only while a special item is present.
                if (inventorySlot.isActive() && (!inventorySlot.isRestricted() || this.menu.hasSpecialItem())) {
                    graphics.blitSprite(
                        RenderPipelines.GUI_TEXTURED,
                        SLOT_FRAME_SPRITE,
                        left + inventorySlot.x - 1,
                        top + inventorySlot.y - 1,
                        18,
                        18
                    );
                }
            }
        }

        // The output slot sprite is drawn in every state, at the slot's own 16 pixel size with no
        // frame offset.
        Slot outputSlot = this.menu.getOutputSlot();
        graphics.blitSprite(
            RenderPipelines.GUI_TEXTURED,
            OUTPUT_SLOT_SPRITE,
            left + outputSlot.x,
            top + outputSlot.y,
            16,
            16
        );
        if (!this.menu.hasSpecialItem() || this.menu.hasLockMarker()) {
            // The side panel starts 200 pixels right of leftPos, beyond the main image.
            graphics.blit(
                RenderPipelines.GUI_TEXTURED,
                SIDE_PANEL_TEXTURE,
                left + 200,
                top,
                0.0F,
                0.0F,
                this.imageWidth,
                this.imageHeight,
                256,
                256
            );
            if (this.menu.isExtraEmpty()) {
                graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    EMPTY_EXTRA_SPRITE,
                    left + 230,
                    top + 70,
                    50,
                    50
                );
            }

            // Maps scrollOffs from 0 to 1 onto the 55 pixel thumb travel, the 70 pixel track minus
            // the 15 pixel thumb.
            int scrollerOffset = (int)(55.0F * this.scrollOffs);
            Identifier scroller = SCROLLER_SPRITE;
            // The thumb's x and y match WIDTH and HEIGHT, 174 and 124, and its size matches
            // SCROLLER_WIDTH and SCROLLER_HEIGHT.
            graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED,
                scroller,
                left + 174,
                top + 124 + scrollerOffset,
                12,
                15
            );
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Any press clears dragging first, so a drag only scrolls when it starts inside the
        // scroller area.
        this.scrolling = false;
        int scrollerX = this.leftPos + 174;
        int scrollerY = this.topPos + 124;
        if (event.x() >= scrollerX
            && event.x() < scrollerX + 12
            && event.y() >= scrollerY
            && event.y() < scrollerY + 70) {
            // A press inside the scroller area is consumed even when there is nothing to scroll;
            // scrolling then stays false.
            this.scrolling = this.canScroll();
            return true;
        } else {
            return super.mouseClicked(event, doubleClick);
        }
    }

    private boolean canScroll() {
        // More than 36 filled slots means more than the four rows of nine that scrollTo shows at
        // once.
        return this.countFilledSlots() > 36;
    }

    private int countFilledSlots() {
        return (int)this.menu.getInventorySlots().stream().filter(Slot::hasItem).count();
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        // Rows needed for the filled slots, minus the four shown; 50 filled gives ceil(5.56) = 6,
        // so 2 hidden rows.
        int hiddenRows = Mth.ceil(this.countFilledSlots() / 9.0F) - 4;
        if (this.scrolling && hiddenRows > 0) {
            int areaTop = this.topPos + 124;
            int areaBottom = areaTop + 70;
            // Centers the 15 pixel thumb on the pointer. Subtracting 7.5 and dividing by 55 maps
            // the track onto 0 to 1, with values outside clamped on the next line.
            this.scrollOffs = ((float)event.y() - areaTop - 7.5F) / (areaBottom - areaTop - 15.0F);
            this.scrollOffs = Mth.clamp(this.scrollOffs, 0.0F, 1.0F);
            // Rounds to the nearest row; with 2 hidden rows and scrollOffs 0.6, 1.2 + 0.5
            // truncates to row 1.
            this.startRow = Math.max((int)(this.scrollOffs * hiddenRows + 0.5), 0);
            this.scrollTo(this.startRow);
            return true;
        } else {
            return super.mouseDragged(event, dragX, dragY);
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Lets the superclass consume the wheel first; the list scrolls only if it does not.
        if (super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
            return true;
        } else if (!this.canScroll()) {
            return false;
        } else {
            int hiddenRows = Mth.ceil(this.countFilledSlots() / 9.0F) - 4;
            if (hiddenRows > 0) {
                // One wheel step moves scrollOffs by one row's share; with 2 hidden rows, a
                // scrollY of 1 subtracts 0.5. Scrolling up lowers the offset.
                this.scrollOffs = Mth.clamp(this.scrollOffs - (float)scrollY / hiddenRows, 0.0F, 1.0F);
                this.startRow = Math.max((int)(this.scrollOffs * hiddenRows + 0.5F), 0);
                this.scrollTo(this.startRow);
            }

            // Returns true whenever scrolling is possible, even if no rows are hidden and nothing
            // moved.
            return true;
        }
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top) {
        // A point counts as inside only when it lies in the half-open box from left and top across
        // imageWidth and imageHeight; anything on the right or bottom edge or beyond counts as
        // outside.
        if (!(mouseX < left) && !(mouseY < top) && !(mouseX >= left + this.imageWidth) && !(mouseY >= top + this.imageHeight)) {
            return false;
        } else {
            return true;
        }
    }

    // Shows four rows of nine inventory slots, beginning at the given row
    private void scrollTo(int startRow) {
        int index = 0;

        while (index < this.menu.getInventorySlots().size()) {
            ScrollableSlot slot = this.menu.getInventorySlots().get(index);
            // Row relative to the first shown row; with startRow 1, index 20 lands in row 2 - 1 =
            // 1 and is placed at y 142, while index 5 gives row -1 and is hidden.
            int row = Mth.floor(index / 9.0F) - startRow;
            if (row >= 0 && row < 4) {
                ((Movable)slot).setActive(true);
                // Only y is set, in 18 pixel steps from 124; x keeps whatever value the slot
                // already has.
                slot.y = 124 + row * 18;
            } else {
                ((Movable)slot).setActive(false);
            }

            index++;
        }
    }

    private static void fillStrings() {
        // Each entry is produced by decode from its own key, formed by XOR of two constants, and
        // its own seed.
        strings[0] = decode("".toCharArray(), 0xd250c72282f08855L ^ 0x1813454faedb2891L, 456547997);
        strings[1] = decode("".toCharArray(), 0x70a5b10213b5720L ^ 0xcf407cdad776d66fL, 1089500148);
        strings[2] = decode("".toCharArray(), 0x5daba8026ecc3cadL ^ 0xdf34dc8cf1271b7bL, -849708432);
        strings[3] = decode("".toCharArray(), 0x222b530fc3056a3dL ^ 0x370d29d8a1d25e12L, 162398982);
        strings[4] = decode("".toCharArray(), 0x4189bae063946ef3L ^ 0x932a73789fa1d07aL, 1950373701);
        strings[5] = decode("".toCharArray(), 0x7f5d700c21ea14e2L ^ 0x47877f54d6e6586aL, 1402532899);
        strings[6] = decode("".toCharArray(), 0x95962521e900576bL ^ 0x72a9cbc54a4c7d4eL, -1035800568);
        strings[7] = decode("".toCharArray(), 0x90baa5f79701e9d7L ^ 0x2965163051d7ef28L, -1868264636);
        strings[8] = decode("".toCharArray(), 0xf4b75de9e8907737L ^ 0x4637eda6b1d648f6L, 277015209);
        strings[9] = decode("".toCharArray(), 0xcdec1ab88054d054L ^ 0x41eb3fef94fde4e8L, 1139354574);
        strings[10] = decode("".toCharArray(), 0xd2d627286b041d66L ^ 0x4922131395c4d491L, -1858104949);
        strings[11] = decode("".toCharArray(), 0xe9efa12a648db4b2L ^ 0x4b2034b405dfce88L, 1505928139);
        strings[12] = decode("".toCharArray(), 0x1fa8f96ca4ed0196L ^ 0x612bcab0017a944dL, 1695532914);
        strings[13] = decode("".toCharArray(), 0x965fc56361537ff5L ^ 0xe36da31bfd1458abL, 846831440);
        strings[14] = decode("".toCharArray(), 0x7fcc50aa62cbdd1aL ^ 0x18a2a31ec3350632L, -601809471);
        strings[15] = decode("".toCharArray(), 0xdcf2f3b3a5d6d049L ^ 0x9df1b39c6d742c82L, -965627456);
        strings[16] = decode("".toCharArray(), 0x787d9851fdcd9d7L ^ 0x909019dd3012aa6bL, 2024962873);
        strings[17] = decode("".toCharArray(), 0xd3ebe7cf3d9c4818L ^ 0x6553021829303a6cL, -1452028935);
        strings[18] = decode("".toCharArray(), 0x5c86fd8f36418c8aL ^ 0x98a10efcfc451accL, 1795297705);
        strings[19] = decode("".toCharArray(), 0xfee782aea4a0449eL ^ 0x1b23e956c99e17efL, 700621247);
        strings[20] = decode("".toCharArray(), 0x66f444d0128409bbL ^ 0x260f81c552290186L, -906245338);
        strings[21] = decode("".toCharArray(), 0xf7a14368f899f23cL ^ 0x1c73f6053597312aL, -1338360357);
        strings[22] = decode("".toCharArray(), 0x7f315439538c2653L ^ 0xeeef391aa938dd40L, -2048627776);
        strings[23] = decode("".toCharArray(), 0x56aa2a4fecb4ff00L ^ 0xe0470dcea0c0042L, -1464261689);
        strings[24] = decode("".toCharArray(), 0x67328911f3d5cc2dL ^ 0x520bd021d6d6c487L, 1142387418);
    }

    private static void initStrings() {
        // The array must exist before fillStrings writes into it; 25 covers indexes 0 to 24.
        strings = new String[25];
        fillStrings();
    }

    static {
        // Must run first, since every identifier below and the constructor's sprite and tooltip
        // read from the string table.
        initStrings();
        HIGHLIGHTED_SLOT_SPRITE = Identifier.withDefaultNamespace(strings[9]);
        SLOT_FRAME_SPRITE = Identifier.withDefaultNamespace(strings[10]);
        OUTPUT_SLOT_SPRITE = Identifier.withDefaultNamespace(strings[11]);
        SPARE_SPRITE = Identifier.withDefaultNamespace(strings[12]);
        SCROLLER_SPRITE = Identifier.withDefaultNamespace(strings[13]);
        HEADER_TEXTURE = Identifier.withDefaultNamespace(strings[14]);
        BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[15]);
        SIDE_PANEL_TEXTURE = Identifier.withDefaultNamespace(strings[16]);
        SPECIAL_BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[17]);
        CONFIRMED_SPECIAL_BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[18]);
        CONFIRMED_BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[19]);
        LOCKED_OUT_BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[20]);
        LOCKED_BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[21]);
        EXPERIENCE_BAR_BACKGROUND_SPRITE = Identifier.withDefaultNamespace(strings[22]);
        EXPERIENCE_BAR_PROGRESS_SPRITE = Identifier.withDefaultNamespace(strings[23]);
        EMPTY_EXTRA_SPRITE = Identifier.withDefaultNamespace(strings[24]);
    }

    private static String decode(char[] chars, long key, int seed) {
        // The state starts at the seed and changes after every character, so each position is
        // mixed with a different value.
        int state = seed;

        for (int i = 0; i < chars.length; i++) {
            // Each character is XORed with the running state, the low 32 bits of the key and the
            // bitwise complement of its index. The result is written back into the given array,
            // which is then wrapped as the new String.
            chars[i] = (char)(chars[i] ^ state ^ (int)key ^ ~i);
            // Rotates the state left by 3 bits and mixes in the index times a constant; key is
            // then XORed with the index, so both change from one character to the next.
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= i;
        }

        return new String(chars);
    }
}
