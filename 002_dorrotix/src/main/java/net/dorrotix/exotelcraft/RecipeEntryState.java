/*
 * Represents one entry of an unlock tree screen and draws it. Each entry holds its own state:
 * whether it is unlocked or new, its visibility, and the level it requires. It draws its frame and
 * icon, the connector lines to its parent and a hover tooltip, then recurses into any child whose
 * unlock is in the player's visible set. attachToParent must run after the manager
 * (AdvancementWidget) can resolve every node, because it links each entry to its nearest visible
 * ancestor. The tooltip layout is built lazily into a cached TooltipInfo, and purchase forwards a
 * buy or reactivate request through the player.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.StringSplitter;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.Holder;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class RecipeEntryState {
    /**
     * Six keys filled by initTranslationKeys in the static block. Slot 0 is the text of the
     * obscured title, slot 1 is the path of the tooltip background sprite, and slots 2 to 5 are
     * the status labels shown in the tooltip.
     */
    private static String[] translationKeys;
    // Width adjustments tried when wrapping text to find the most even line lengths
    private static final int[] wrapOffsets;
    private static final Identifier TOOLTIP_BACKGROUND_SPRITE;
    private static final List<FormattedCharSequence> OBSCURED_TITLE;

    static {
        translationKeys = new String[6];
        // Order matters here: the array must exist before it is filled, and the sprite and the
        // obscured title below read slots 1 and 0, so they must come after this call.
        initTranslationKeys();
        TOOLTIP_BACKGROUND_SPRITE = Identifier.withDefaultNamespace(translationKeys[1]);
        wrapOffsets = new int[]{0, 10, -10, 25, -25};
        OBSCURED_TITLE = List.of(FormattedCharSequence.forward(translationKeys[0], Style.EMPTY.withObfuscated(true)));
    }

    final Minecraft minecraft;
    final ItemTooltipInfo display;
    /**
     * Filled only through addChild, which attachToParent calls on the parent; render and
     * renderConnectors recurse through this list.
     */
    private final List<RecipeEntryState> children = Lists.newArrayList();
    /**
     * Chooses between the two unlocked labels in the tooltip and widens getMaxTextWidth to include
     * them.
     */
    private final boolean extended;
    /**
     * Compared with the player's experience level to colour the level shown in the locked label
     * green or red.
     */
    private final int requiredLevel;
    private final Holder<Unlock> unlockHolder;
    /**
     * Supplies the screen width used for flipping the tooltip and the node lookup used by
     * findParentWidget.
     */
    private final AdvancementWidget manager;
    @Nullable
    private RecipeEntryState parent;
    private boolean unlocked;
    private boolean isNew;
    @Nullable
    private TooltipInfo tooltipInfo;
    private Unlock.UnlockVisibility visibility;

    /**
     * Stores the arguments only; the parent link is made later by attachToParent.
     */
    public RecipeEntryState(AdvancementWidget pTree, Minecraft pMinecraft, Holder<Unlock> pHolder, ItemTooltipInfo pDisplayInfo, Unlock.UnlockVisibility shown, boolean unlocked, int requiredLevel, boolean extended, boolean isNew) {
        this.manager = pTree;
        this.unlockHolder = pHolder;
        this.display = pDisplayInfo;
        this.minecraft = pMinecraft;
        this.extended = extended;
        this.isNew = isNew;
        this.visibility = shown;
        this.unlocked = unlocked;
        this.requiredLevel = requiredLevel;
    }

    // Decodes an obfuscated string literal
    private static String decryptString(char[] chars, long cipherCode, int wrapCoeff) {
        int mask = 0x03B904AE ^ wrapCoeff;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) cipherCode ^ ~index;
            int offset = wrapCoeff - index * chars.length;
            mask = index + (-(mixed ^ offset) * wrapCoeff & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            wrapCoeff = Integer.rotateLeft(wrapCoeff, shift);
            cipherCode ^= shift;
        }
        return new String(chars);
    }

    /**
     * Writes all six slots; it must finish before any static field reads translationKeys.
     */
    private static void initTranslationKeys() {
        translationKeys[0] = decryptString("".toCharArray(), 0x3b11638199d2cb6dL ^ 0x3b11638199d3aae9L, 1759358117 ^ 0xf8c6da4d);
        translationKeys[1] = decryptString("".toCharArray(), 0x78324caec5843ddeL ^ 0x78324caec5847a2aL, -1578119561 ^ 117752069);
        translationKeys[2] = decryptString("".toCharArray(), 0x2c084ca0eab65b56L ^ 0x2c084ca0eab635d8L, -1263068428 ^ 0x1f5d2342);
        translationKeys[3] = decryptString("".toCharArray(), 0x1ab511a3b183331dL ^ 0x1ab511a3b183a2eeL, 161616474 ^ 1562286456);
        translationKeys[4] = decryptString("".toCharArray(), 0xfcb524674d36b037L ^ 0xfcb524674d37c48cL, 1231283831 ^ 0xb4a39b48);
        translationKeys[5] = decryptString("".toCharArray(), 0x261f07cd288eb2abL ^ 0x261f07cd288fd13cL, 681470982 ^ 2007818227);
    }

    /**
     * Draws an elbow from the parent's centre to this node's centre: a horizontal run from the
     * parent centre (parent x + 13) to a bend column (parent x + 30), a vertical run along that
     * column between the two centre rows, then a horizontal run to this node's centre. With pX 0,
     * a parent at x 0 and this node at x 56, the runs span 13 to 30 and 30 to 69.
     */
    public void renderConnectors(GuiGraphics pGuiGraphics, int pX, int pY, boolean pAdvancement) {
        if (this.parent != null) {
            int i = pX + this.parent.getX() + 13;
            int j = pX + this.parent.getX() + 26 + 4;
            int k = pY + this.parent.getY() + 13;
            int l = pX + this.getX() + 13;
            int i1 = pY + this.getY() + 13;
            // -16777216 is 0xFF000000, opaque black, for the thick pass; -1 is opaque white for
            // the thin pass.
            int color = pAdvancement ? -16777216 : -1;
            if (pAdvancement) {
                // The outline pass draws every run three pixels thick by offsetting it by one on
                // each side.
                pGuiGraphics.hLine(j, i, k - 1, color);
                pGuiGraphics.hLine(j + 1, i, k, color);
                pGuiGraphics.hLine(j, i, k + 1, color);
                pGuiGraphics.hLine(l, j - 1, i1 - 1, color);
                pGuiGraphics.hLine(l, j - 1, i1, color);
                pGuiGraphics.hLine(l, j - 1, i1 + 1, color);
                pGuiGraphics.vLine(j - 1, i1, k, color);
                pGuiGraphics.vLine(j + 1, i1, k, color);
            } else {
                pGuiGraphics.hLine(j, i, k, color);
                pGuiGraphics.hLine(l, j, i1, color);
                pGuiGraphics.vLine(j, i1, k, color);
            }
        }

        // Only children in the visible set are visited, so a hidden child's whole subtree and its
        // connectors are skipped.
        for (RecipeEntryState child : this.children) {
            if (child.hasUnlock()) {
                child.renderConnectors(pGuiGraphics, pX, pY, pAdvancement);
            }
        }
    }

    public void render(GuiGraphics pGuiGraphics, int pX, int pY) {
        // Animated entries stay invisible until unlocked, but their children are still drawn
        // below.
        if (!this.display.getAnimated() || unlocked) {
            Identifier frameSprite = this.getBackgroundSprite().frameSprite(this.getFrameType());
            // The 26×26 frame sits 3 px right of the node x; the 16 px item at +8,+5 lands centred
            // inside it.
            pGuiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, frameSprite, pX + this.getX() + 3, pY + this.getY(), 26, 26);
            ItemStack itemstack = this.getIcon();
            if (itemstack != null) {
                pGuiGraphics.renderFakeItem(itemstack, pX + this.getX() + 8, pY + this.getY() + 5);
            }
        }

        for (RecipeEntryState child : this.children) {
            if (child.hasUnlock()) {
                child.render(pGuiGraphics, pX, pY);
            }
        }
    }

    /**
     * A node outside the visible set draws only an AVAILABLE frame. Otherwise this builds a header
     * box around the frame, a status label, and a panel of body or hint lines that opens above or
     * below the header.
     */
    public void renderTooltip(GuiGraphics pGuiGraphics, int pPosX, int pPosY, float pAlpha, int pX, int pY, int pMouseX, int pMouseY) {
        if (!this.hasUnlock()) {
            Identifier frameSprite = BackgroundType.AVAILABLE.frameSprite(this.getFrameType());
            pGuiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, frameSprite, pPosX + this.getX() + 3, pPosY + this.getY(), 26, 26);
        } else {
            TooltipInfo info = this.getTooltipInfo();
            Font font = this.minecraft.font;
            // Nine pixels per title line plus one more line and 8 px padding. With two title lines
            // this gives 35, so boxTop = y + (26 - 35) / 2 = y - 4, because integer division
            // truncates toward zero.
            int boxHeight = 9 * info.titleLines.size() + 9 + 8;
            int boxTop = pPosY + this.getY() + (26 - boxHeight) / 2;
            int boxBottom = boxTop + boxHeight;
            int linesHeight = this.getTooltipLines().size() * 9;
            // The extra panel height is 6 px padding plus nine pixels per body or hint line.
            int extraHeight = 6 + linesHeight;
            // Open to the left when the tooltip would run past the right screen edge
            boolean flipLeft = pX + pPosX + this.getX() + info.width + 26 >= this.manager.getScreen().width;

            Component component = Component.empty();
            // Only VISIBLE entries get a label; otherwise it stays empty and its width is 0.
            // Unlocked entries use slot 5 when extended and new, slot 2 when extended, and slot 3
            // when not extended. Locked entries use slot 4 with the required level as its
            // argument.
            if (this.visibility == Unlock.UnlockVisibility.VISIBLE) {
                if (this.unlocked) {
                    if (this.extended) {
                        if (isNew) {
                            component = Component.translatable(translationKeys[5]);
                        } else {
                            component = Component.translatable(translationKeys[2]);
                        }
                    } else {
                        component = Component.translatable(translationKeys[3]);
                    }
                } else {
                    // Reads minecraft.player directly, so a player must be present while the
                    // tooltip is drawn.
                    ChatFormatting color = this.minecraft.player.experienceLevel >= this.requiredLevel ? ChatFormatting.GREEN : ChatFormatting.RED;
                    component = Component.translatable(translationKeys[4], Component.literal(String.valueOf(this.requiredLevel)).withStyle(color));
                }
            }

            int labelWidth = font.width(component);
            // True when the mouse is above the bottom of where a downward panel would end. With
            // boxBottom 100 and extraHeight 33, a mouse at y 120 opens the panel above and one at
            // y 140 opens it below.
            boolean drawAbove = boxBottom + extraHeight >= pMouseY;
            int boxLeft;
            if (flipLeft) {
                // A flipped box ends at node x + 32, so its right edge lines up just past the
                // frame.
                boxLeft = pPosX + this.getX() - info.width + 26 + 6;
            } else {
                boxLeft = pPosX + this.getX();
            }

            int backgroundHeight = boxHeight + extraHeight;
            // The panel covers the header plus the extra rows. It is anchored at the header's
            // bottom when drawn above and at its top otherwise.
            if (!info.bodyLines.isEmpty()) {
                if (drawAbove) {
                    pGuiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, TOOLTIP_BACKGROUND_SPRITE, boxLeft, boxBottom - backgroundHeight, info.width, backgroundHeight);
                } else {
                    pGuiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, TOOLTIP_BACKGROUND_SPRITE, boxLeft, boxTop, info.width, backgroundHeight);
                }
            }

            BackgroundType background = this.getBackgroundSprite();
            // The header box is drawn after the panel so it sits over it. The frame is drawn after
            // the box so it overlaps the box's end, and the item comes last, on top.
            pGuiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, background.boxSprite(), boxLeft, boxTop, info.width, boxHeight);
            pGuiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, background.frameSprite(this.display.getRarity()), pPosX + this.getX() + 3, pPosY + this.getY(), 26, 26);
            int textX = boxLeft + 5;
            // When flipped, the title starts 5 px inside the box and the label ends at the frame's
            // left edge. Otherwise the title starts 32 px right of the node, past the frame, and
            // the label ends 5 px inside the box's right edge.
            if (flipLeft) {
                drawLines(pGuiGraphics, this.getTitleLines(), textX, boxTop + 9, -1);
                pGuiGraphics.drawString(font, component, pPosX + this.getX() - labelWidth, boxTop + 9, -1);
            } else {
                drawLines(pGuiGraphics, this.getTitleLines(), pPosX + this.getX() + 32, boxTop + 9, -1);
                pGuiGraphics.drawString(font, component, pPosX + this.getX() + info.width - labelWidth - 5, boxTop + 9, -1);
            }

            // -16711936 is 0xFF00FF00, opaque green. Lines drawn above start linesHeight above the
            // box top, plus one pixel; lines drawn below start at the box bottom.
            if (drawAbove) {
                drawLines(pGuiGraphics, this.getTooltipLines(), textX, boxTop - linesHeight + 1, -16711936);
            } else {
                drawLines(pGuiGraphics, this.getTooltipLines(), textX, boxBottom, -16711936);
            }

            ItemStack itemstack = this.getIcon();
            if (itemstack != null) {
                pGuiGraphics.renderFakeItem(itemstack, pPosX + this.getX() + 8, pPosY + this.getY() + 5);
            }
        }
    }

    /**
     * Uses a 9 px line step, the same step the height sums in renderTooltip assume.
     */
    private void drawLines(GuiGraphics d, List<FormattedCharSequence> list, int x, int y, int color) {
        Font font = this.minecraft.font;

        for (int line = 0; line < list.size(); ++line) {
            d.drawString(font, list.get(line), x, y + line * 9, color);
        }
    }

    private List<FormattedCharSequence> getTitleLines() {
        return this.visibility == Unlock.UnlockVisibility.VISIBLE ? this.getTooltipInfo().titleLines : OBSCURED_TITLE;
    }

    /**
     * VISIBLE entries show the wrapped subtitle; all other states show the hint lines built from
     * tooltipKeys[0] and the entry title.
     */
    private List<FormattedCharSequence> getTooltipLines() {
        return this.visibility == Unlock.UnlockVisibility.VISIBLE ? this.getTooltipInfo().bodyLines : this.getTooltipInfo().hintLines;
    }

    /**
     * Uses the same skip rule as render, so an undrawn animated frame cannot be hovered. The
     * bounds are inclusive, so the hit area covers 27×27 pixels starting at the node's position.
     */
    public boolean isMouseOver(int posX, int posY, int mouseX, int mouseY) {
        if (this.display.getAnimated() && !unlocked) {
            return false;
        } else if (!this.hasUnlock()) {
            return false;
        } else {
            int i = posX + this.getX();
            int j = i + 26;
            int k = posY + this.getY();
            int l = k + 26;
            return mouseX >= i && mouseX <= j && mouseY >= k && mouseY <= l;
        }
    }

    /**
     * Does nothing if the entry is already attached or its unlock has no parent, so repeated calls
     * never add it to a parent twice.
     */
    public void attachToParent() {
        if (this.parent == null && this.unlockHolder.value().getParent().isPresent()) {
            this.parent = this.findParentWidget(this.unlockHolder);
            if (this.parent != null) {
                this.parent.addChild(this);
            }
        }
    }

    // Walks up the parent chain until an ancestor whose unlock is known is found
    private RecipeEntryState findParentWidget(Holder<Unlock> parent) {
        Optional<Holder<Unlock>> parentOptional;
        // Starts at the immediate parent of the given holder. Ancestors with no node, or outside
        // the visible set, are skipped, so the entry attaches to its nearest visible ancestor.
        // Running out of ancestors leaves the Optional empty, and the method returns null.
        for (parentOptional = parent.value().getParent(); parentOptional.isPresent(); parentOptional = parentOptional.get().value().getParent()) {
            RecipeEntryState parentWidget = manager.getNode(parentOptional.get());
            if (parentWidget != null && parentWidget.hasUnlock()) {
                break;
            }
        }

        return parentOptional.isPresent() ? manager.getNode(parentOptional.get()) : null;
    }

    /**
     * Grid cells are 28 px wide and 27 px tall, floored: an offset of 1.5 gives 42, and -0.5 gives
     * -14.
     */
    protected int getX() {
        return Mth.floor(this.display.getOffsetX() * 28.0F);
    }

    protected int getY() {
        return Mth.floor(this.display.getOffsetY() * 27.0F);
    }

    /**
     * Calling this builds and caches the TooltipInfo if it does not exist yet.
     */
    public int getTooltipWidth() {
        return this.getTooltipInfo().width;
    }

    public void setVisibility(Unlock.UnlockVisibility pVisibility) {
        this.visibility = pVisibility;
    }

    public void addChild(RecipeEntryState pAdvancement) {
        this.children.add(pAdvancement);
    }

    /**
     * Buys the unlock while it is locked and reactivates it once unlocked. Both calls need the
     * player to be a QuestPlayer, or the cast throws ClassCastException.
     */
    public void purchase() {
        if (!unlocked) {
            ((QuestPlayer) minecraft.player).buyUnlock(unlockHolder);
        } else {
            ((QuestPlayer) minecraft.player).reactivateUnlock(unlockHolder);
        }
    }

    /**
     * Returns 0 for an empty list.
     */
    private static float maxLineWidth(StringSplitter fontSplitter, List<FormattedText> formattedText) {
        return (float) formattedText.stream().mapToDouble(fontSplitter::stringWidth).max().orElse(0.0);
    }

    /**
     * Wraps the text at maxWidth shifted by each offset in turn; for maxWidth 200 that is 200,
     * 190, 210, 175 and 225. It returns the first wrap whose widest line is within 10 px of
     * maxWidth, or else the closest one. The first try always beats Float.MAX_VALUE, so the result
     * is never null.
     */
    List<FormattedText> splitToWidth(Component text, int maxWidth) {
        StringSplitter splitter = this.minecraft.font.getSplitter();
        List<FormattedText> best = null;
        float bestDifference = Float.MAX_VALUE;

        for (int offset : wrapOffsets) {
            List<FormattedText> components = splitter.splitLines(text, maxWidth - offset, Style.EMPTY);
            float width = Math.abs(maxLineWidth(splitter, components) - maxWidth);
            if (width <= 10.0F)
                return components;
            else if (width < bestDifference) {
                bestDifference = width;
                best = components;
            }
        }

        return best;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * An unlocked entry uses UNLOCKED_NEW or UNLOCKED. A locked one is AVAILABLE only when it is
     * VISIBLE and has no parent or an unlocked parent; otherwise it is LOCKED.
     */
    private BackgroundType getBackgroundSprite() {
        if (this.unlocked) {
            return isNew ? BackgroundType.UNLOCKED_NEW : BackgroundType.UNLOCKED;
        } else {
            boolean parentAvailable = !(this.parent != null && !this.parent.unlocked);
            return parentAvailable && this.visibility == Unlock.UnlockVisibility.VISIBLE ? BackgroundType.AVAILABLE : BackgroundType.LOCKED;
        }
    }

    private Rarity2 getFrameType() {
        return this.visibility == Unlock.UnlockVisibility.OBSCURED ? Rarity2.OBSCURED : this.display.getRarity();
    }

    /**
     * OBSCURED entries show a placeholder potato; any other non-VISIBLE state returns null, so no
     * item is drawn.
     */
    @Nullable
    private ItemStack getIcon() {
        if (this.visibility == Unlock.UnlockVisibility.OBSCURED) {
            return Items.POISONOUS_POTATO.getDefaultInstance();
        } else {
            return this.visibility == Unlock.UnlockVisibility.VISIBLE ? this.display.getStack() : null;
        }
    }

    private TooltipInfo getTooltipInfo() {
        if (this.tooltipInfo == null) {
            this.tooltipInfo = new TooltipInfo();
        }

        return this.tooltipInfo;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * Asks the player's connection, cast to ModVoteProvider, on every call; the result is not
     * cached.
     */
    private boolean hasUnlock() {
        return ((ModVoteProvider) minecraft.player.connection).getUnlocks().isInVisibleSet(unlockHolder);
    }

    /**
     * Returns the widest status label plus 8 px padding. The labels in slots 5 and 2 appear only
     * for extended entries, so they count only then.
     */
    int getMaxTextWidth() {
        Component title = Component.translatable(translationKeys[3]);
        Component description = Component.translatable(translationKeys[4]);
        if (this.extended) {
            Component requiredTitle = Component.translatable(translationKeys[5]);
            Component requiredDescription = Component.translatable(translationKeys[2]);
            return Math.max(Math.max(this.minecraft.font.width(requiredTitle), this.minecraft.font.width(requiredDescription)), Math.max(this.minecraft.font.width(title), this.minecraft.font.width(description))) + 8;
        } else {
            return Math.max(this.minecraft.font.width(title), this.minecraft.font.width(description)) + 8;
        }
    }

    /**
     * An inner class so its constructor can read the enclosing entry's display, font and label
     * widths.
     */
    class TooltipInfo {
        final List<FormattedCharSequence> titleLines;
        final List<FormattedCharSequence> bodyLines;
        final List<FormattedCharSequence> hintLines;
        final int width;
        private static String[] tooltipKeys;

        static {
            tooltipKeys = new String[1];
            initTooltipKeys();
        }

        public TooltipInfo() {
            Font font = RecipeEntryState.this.minecraft.font;
            Language language = Language.getInstance();
            // Titles wrap at 163 px.
            this.titleLines = font.split(RecipeEntryState.this.display.getDescription(), 163);
            int i = this.titleLines.stream().mapToInt(font::width).max().orElse(0);
            int j = Math.max(i, 80);
            int k = RecipeEntryState.this.getMaxTextWidth();
            // Sets the width budget: 29 px for the frame, then at least 80 px of title, then the
            // widest label. With a 100 px title and 60 px labels it is 189. It then grows to the
            // widest body line, say 195, before the hint lines are wrapped, and grows again for
            // them; the final width adds 8, giving 203.
            int l = 29 + j + k;
            // The subtitle is copied before the rarity colour is merged in, so the display's own
            // component is not restyled.
            this.bodyLines = language.getVisualOrder(RecipeEntryState.this.splitToWidth(ComponentUtils.mergeStyles(RecipeEntryState.this.display.getSubtitle().copy(), Style.EMPTY.withColor(RecipeEntryState.this.display.getRarity().getColor())), l));

            for (FormattedCharSequence formattedcharsequence : this.bodyLines) {
                l = Math.max(l, RecipeEntryState.this.minecraft.font.width(formattedcharsequence));
            }

            // The hint text is tooltipKeys[0] with the entry title, greyed, as its argument.
            Component requiredLevelComponent = Component.translatable(tooltipKeys[0], ComponentUtils.mergeStyles(RecipeEntryState.this.display.getTitle().copy(), Style.EMPTY.withColor(ChatFormatting.GRAY)));

            this.hintLines = language.getVisualOrder(RecipeEntryState.this.splitToWidth(requiredLevelComponent, l));

            for (FormattedCharSequence formattedcharsequence1 : this.hintLines) {
                l = Math.max(l, RecipeEntryState.this.minecraft.font.width(formattedcharsequence1));
            }

            this.width = l + 3 + 5;
        }

        // Decodes an obfuscated string literal
        private static String decryptString(char[] chars, long cipherCode, int wrapCoeff) {
            int mask = 0x8E2AF66B ^ wrapCoeff;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) cipherCode ^ ~index;
                int offset = wrapCoeff - index * chars.length;
                mask = index + (-(mixed ^ offset) * wrapCoeff & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xFF;
                wrapCoeff = Integer.rotateLeft(wrapCoeff, shift);
                cipherCode ^= shift;
            }
            return new String(chars);
        }

        /**
         * Fills the single slot; the static block runs this before any TooltipInfo reads
         * tooltipKeys.
         */
        private static void initTooltipKeys() {
            tooltipKeys[0] = decryptString("".toCharArray(), 0x66914bf539c93a8bL ^ 0x66914bf539c98413L, 1124436452 ^ -478828356);
        }
    }
}
