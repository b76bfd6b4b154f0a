/*
 * Draws one node of a client-side unlock tree and handles its hit testing and clicks. Each widget
 * holds a layout position, a status, and purchase and selection flags. linkParent hangs it under
 * its nearest unlocked ancestor, so renderConnectors and renderIcon can recurse from a root down
 * through unlocked children. renderNode draws the expanded card: frame, title bar, a cost or state
 * label, and wrapped description lines, flipped left or up to stay on screen. The wrapped text and
 * card width are built once into a lazy TooltipCache. Clicks go to player methods that buy or
 * reactivate the unlock.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.StringSplitter;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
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

public class AdvancementWidget {
    private static final Identifier BOX_SPRITE;

    private static final int SLOT_SIZE = 26;
    private static final int NO_OFFSET = 0;
    private static final int TOOLTIP_WRAP_WIDTH = 200;

    private static final int ICON_SIZE = 26;
    private static final int ITEM_INSET = 8;
    private static final int TEXT_PADDING = 5;
    private static final int FRAME_SIZE = 26;
    private static final int TEXT_GAP = 3;
    private static final int FOOTER_GAP = 5;

    private static final int NODE_HEIGHT = 32;
    private static final int LABEL_OFFSET = 9;
    private static final int CONNECTOR_OFFSET = 8;
    private static final int BACKGROUND_WIDTH = 163;
    private static final int BACKGROUND_HEIGHT = 80;

    /**
     * Width adjustments that splitToWidth tries in this order, starting with the unchanged width.
     */
    private static final int[] WIDTH_OFFSETS;

    /**
     * Title shown in place of the real name whenever status is not AVAILABLE; it is drawn in the
     * scrambled-glyph text style.
     */
    private static final List<FormattedCharSequence> LOCKED_TEXT;
    private final AdvancementTab treeScreen;
    private final Holder<Unlock> unlockHolder;
    final MutablePos layout;
    final Minecraft minecraft;
    private final int requiredLevel;
    @Nullable
    private AdvancementWidget parent;
    private final List<AdvancementWidget> children = Lists.newArrayList();
    private final boolean wide;
    private boolean selected;
    private Unlock.PresetFlags status;
    private boolean purchased;
    @Nullable
    private TooltipCache textCache;
    /**
     * Filled by initStrings. Indices 0 to 3 are label translation keys, 4 is the card sprite id
     * and 5 is the locked title text.
     */
    private static String[] STRINGS;

    static {
        // Must run before the next lines, because BOX_SPRITE and LOCKED_TEXT read entries of
        // STRINGS.
        initStrings();
        BOX_SPRITE = Identifier.withDefaultNamespace(STRINGS[4]);
        WIDTH_OFFSETS = new int[]{NO_OFFSET, 10, -10, 25, -25};
        LOCKED_TEXT = List.of(
                FormattedCharSequence.forward(STRINGS[5], Style.EMPTY.withObfuscated(Boolean.TRUE))
        );
    }

    /**
     * xpLevel becomes the level compared against the player's experience level in renderNode.
     * highlighted seeds the selected flag that picks the ACTIVE sprite and the label text.
     */
    public AdvancementWidget(
            AdvancementTab tree,
            Minecraft mc,
            Holder<Unlock> unlock,
            MutablePos layout,
            Unlock.PresetFlags status,
            boolean purchased,
            int xpLevel,
            boolean wide,
            boolean highlighted
    ) {
        treeScreen = tree;
        unlockHolder = unlock;
        this.layout = layout;
        minecraft = mc;
        this.wide = wide;
        this.selected = highlighted;
        this.status = status;
        this.purchased = purchased;
        requiredLevel = xpLevel;
    }

    /**
     * Pixel x of the node inside the tree, with 28 pixels per layout unit. For example, pivot 1.5
     * gives floor(42.0) = 42.
     */
    protected int getX() {
        return Mth.floor(layout.getPivotX() * 28.0F);
    }

    /**
     * Pixel y with 27 pixels per layout unit, so pivot 2.0 gives 54.
     */
    protected int getY() {
        return Mth.floor(layout.getPivotY() * 27.0F);
    }

    /**
     * Width reserved on the title row for the state label. It is the widest of the labels
     * renderNode can show, plus 8 padding. Wide nodes also measure the two selected and unselected
     * labels.
     */
    int getContentWidth() {
        Component lockedComponent = Component.translatable(STRINGS[0]);
        Component costComponent = Component.translatable(STRINGS[1]);
        if (wide) {
            Component buyComponent = Component.translatable(STRINGS[2]);
            Component selectedComponent = Component.translatable(STRINGS[3]);
            return Math.max(Math.max(minecraft.font.width(buyComponent), minecraft.font.width(selectedComponent)),
                    Math.max(minecraft.font.width(lockedComponent), minecraft.font.width(costComponent))) + 8;
        }
        return
                Math.max(minecraft.font.width(lockedComponent), minecraft.font.width(costComponent))
                        + 8;
    }

    /**
     * Widest line in pixels, or 0 for an empty list.
     */
    private static float maxLineWidth(final StringSplitter splitter, final List<FormattedText> lines) {
        return (float) lines.stream().mapToDouble(splitter::stringWidth).max().orElse(0.0D);
    }

    /**
     * Wraps the text at several widths near the target and keeps the result whose widest line
     * lands closest to it. For width 200 it tries 200, 190, 210, 175 and 225. It returns at once
     * when a run's widest line is within 10 pixels of 200; otherwise it returns the closest run
     * seen.
     */
    List<FormattedText> splitToWidth(Component component, int width) {
        StringSplitter splitter = minecraft.font.getSplitter();
        List<FormattedText> preferred = null;
        float bestSize = Float.MAX_VALUE;

        for (final int offset : WIDTH_OFFSETS) {
            var lines = splitter.splitLines(component, width - offset, Style.EMPTY);
            float runWidth = Math.abs(maxLineWidth(splitter, lines) - (float) width);
            if (runWidth <= 10.0F) {
                return lines;
            }

            if (runWidth < bestSize) {
                bestSize = runWidth;
                preferred = lines;
            }
        }

        return preferred;
    }

    /**
     * Walks up the unlock's ancestor chain and stops at the first ancestor that has a widget in
     * the tab and is unlocked. Locked ancestors are skipped, so the link can jump several levels.
     * It returns null when the chain runs out.
     */
    private AdvancementWidget findVisibleParent(Holder<Unlock> unlock) {
        Optional<Holder<Unlock>> ancestor = unlock.value().getParent();
        while (ancestor.isPresent()) {
            var visited = treeScreen.getWidget(ancestor.get());
            if (visited != null && visited.isUnlocked()) {
                break;
            }
            ancestor = ancestor.get().value().getParent();
        }

        // After the loop breaks, the ancestor is present and its widget is known to be non-null.
        return ancestor.isPresent() ? treeScreen.getWidget(ancestor.get()) : null;
    }

    /**
     * Draws an elbow line from the parent's node to this one, then recurses into unlocked
     * children, so a call on a root covers its whole visible subtree.
     */
    public void renderConnectors(GuiGraphicsExtractor graphics, int pivotX, int pivotY, boolean active) {
        if (parent != null) {
            int topLeftX = pivotX + parent.getX() + 13;
            int topRightX = pivotX + parent.getX() + 26 + 4;
            int centerY = pivotY + parent.getY() + 13;
            int bottomLeftX = pivotX + getX() + 13;
            int bottomRightX = pivotY + getY() + 13;
            // Active passes draw thick black lines; inactive passes draw single white lines.
            // Calling it once with each value layers a border under a fill.
            int activeColor = active ? 0xFF000000 : 0xFFFFFFFF;
            if (active) {
                graphics.horizontalLine(topRightX, topLeftX, centerY - 1, activeColor);
                graphics.horizontalLine(topRightX + 1, topLeftX, centerY, activeColor);
                graphics.horizontalLine(topRightX, topLeftX, centerY + 1, activeColor);
                graphics.horizontalLine(bottomLeftX, topRightX - 1, bottomRightX - 1, activeColor);
                graphics.horizontalLine(bottomLeftX, topRightX - 1, bottomRightX, activeColor);
                graphics.horizontalLine(bottomLeftX, topRightX - 1, bottomRightX + 1, activeColor);
                graphics.verticalLine(topRightX - 1, bottomRightX, centerY, activeColor);
                graphics.verticalLine(topRightX + 1, bottomRightX, centerY, activeColor);
            } else {
                graphics.horizontalLine(topRightX, topLeftX, centerY, activeColor);
                graphics.horizontalLine(bottomLeftX, topRightX, bottomRightX, activeColor);
                graphics.verticalLine(topRightX, bottomRightX, centerY, activeColor);
            }
        }

        // Children are only added through linkParent, so this recursion follows the tree built
        // there.
        for (final var c : children) {
            if (c.isUnlocked()) {
                c.renderConnectors(graphics, pivotX, pivotY, active);
            }
        }
    }

    /**
     * Draws this node's frame and item, then those of unlocked children, in the same root-down
     * recursion as renderConnectors.
     */
    public void renderIcon(GuiGraphicsExtractor graphics, int pivotX, int pivotY) {
        // Nodes flagged as creative-only stay hidden until purchased, which matches the check in
        // isMouseOver.
        if (!layout.isShowInCreative() || purchased) {
            UnlockSpriteType type = this.getBackgroundType();
            Identifier texture = type.frameSprite(getFrameType());
            graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED, texture, pivotX + getX() + 3, pivotY + getY(), FRAME_SIZE, FRAME_SIZE
            );
            final ItemStack itemStack = getIconStack();
            if (itemStack != null) {
                graphics.fakeItem(itemStack, pivotX + getX() + 8, pivotY + getY() + 5);
            }
        }

        for (final var c : children) {
            if (c.isUnlocked()) {
                c.renderIcon(graphics, pivotX, pivotY);
            }
        }
    }

    /**
     * POISONED nodes always use the COMMON frame, whatever rarity the layout sets.
     */
    private ItemRarity getFrameType() {
        if (status == Unlock.PresetFlags.POISONED) {
            return ItemRarity.COMMON;
        }

        return layout.getRarity();
    }

    /**
     * Only POISONED and AVAILABLE nodes show an item. Any other status returns null, and callers
     * then draw no item.
     */
    @Nullable
    private ItemStack getIconStack() {
        if (status == Unlock.PresetFlags.POISONED) {
            return Items.POISONOUS_POTATO.getDefaultInstance();
        }

        if (status == Unlock.PresetFlags.AVAILABLE) {
            return layout.getTemplate().create();
        }

        return null;
    }

    /**
     * Built on first use and kept for the widget's lifetime. Nothing here clears it, so name,
     * description or font changes after the first use do not resize it.
     */
    private TooltipCache getTextCache() {
        if (textCache == null) {
            textCache = new TooltipCache();
        }

        return textCache;
    }

    public int getTooltipWidth() {
        return getTextCache().width;
    }

    public void setPurchased(boolean xp) {
        purchased = xp;
    }

    public void setStatus(Unlock.PresetFlags status) {
        this.status = status;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Called by a child's linkParent. Duplicates are not checked, so a child linked twice would be
     * drawn twice.
     */
    public void addChild(AdvancementWidget child) {
        children.add(child);
    }

    /**
     * Draws the expanded card for an unlocked node. Locked nodes get only a bare OBTAINABLE frame
     * and return early. Drawing order matters: the card background, title bar and frame go first,
     * then text, then the item on top.
     */
    public void renderNode(
            GuiGraphicsExtractor graphics,
            int pivotX,
            int pivotY,
            float a,
            int xOffset,
            int yOffset,
            final int screenWidth,
            final int screenHeight
    ) {
        if (!isUnlocked()) {
            UnlockSpriteType typeLocked = UnlockSpriteType.OBTAINABLE;
            Identifier spriteLocked = typeLocked.frameSprite(getFrameType());
            graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    spriteLocked, pivotX + getX() + 3, pivotY + getY(), FRAME_SIZE, FRAME_SIZE
            );
            return;
        }
        TooltipCache cache = getTextCache();
        final Font font = minecraft.font;
        int titleLineCount = cache.titleLines.size();
        // Title row height is 9 per line plus 17. One line gives 26, equal to the icon size; two
        // lines give 35.
        int titleRowHeight = LABEL_OFFSET * titleLineCount + 9 + 8;
        // Centres the title row on the 26-pixel icon. With 35 the offset is (26 - 35) / 2, which
        // Java truncates to -4.
        int iconTextBaseY = pivotY + getY() + (26 - titleRowHeight) / 2;
        int descStartY = iconTextBaseY + titleRowHeight;
        int descHeight = getDescriptionLines().size() * LABEL_OFFSET;
        int descBoxHeight = descHeight + 6;
        // Flip the tooltip to the left when it would run past the right edge of the screen
        final boolean flipLeft = xOffset + pivotX + getX() + cache.width + 26 >= treeScreen.getScreen().width;

        // Stays empty, so nothing is drawn and its width is 0, unless the status is AVAILABLE.
        Component componentRequiresXp = Component.empty();
        if (status == Unlock.PresetFlags.AVAILABLE) {
            if (purchased) {
                if (wide) {
                    componentRequiresXp = selected
                            ? Component.translatable(STRINGS[2])
                            : Component.translatable(STRINGS[3]);
                } else {
                    componentRequiresXp = Component.translatable(STRINGS[0]);
                }
            } else {
                // The required level is shown green when the player's current level meets it and
                // red otherwise.
                boolean hasEnoughXp = minecraft.player.experienceLevel >= requiredLevel;
                ChatFormatting color = hasEnoughXp ? ChatFormatting.GREEN : ChatFormatting.RED;
                componentRequiresXp = Component.translatable(STRINGS[1], Component.literal(String.valueOf(requiredLevel)).withStyle(color));
            }
        }
        final int componentRequiresXpWidth = font.width(componentRequiresXp);
        // Draw the description above the title when it would run past the bottom of the screen
        final boolean flipUp = descStartY + descBoxHeight >= screenHeight;
        int textStartX;
        if (flipLeft) {
            // Shifts the card left so that its right edge sits 32 pixels past the node's x.
            textStartX = pivotX + getX() - cache.width + 26 + 6;
        } else {
            textStartX = pivotX + getX();
        }
        int boxHeight = titleRowHeight + descBoxHeight;
        // The background box is only drawn when there are description lines to sit on it.
        if (!cache.titleOrder.isEmpty()) {
            if (flipUp) {
                // When flipped up, the box ends at descStartY instead of starting at the title
                // row.
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BOX_SPRITE, textStartX, descStartY - boxHeight, cache.width, boxHeight);
            } else {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BOX_SPRITE, textStartX, iconTextBaseY, cache.width, boxHeight);
            }
        }

        // The frame sprite here uses the layout rarity directly, not getFrameType, so POISONED
        // nodes keep their rarity frame on the card.
        UnlockSpriteType type = this.getBackgroundType();
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, type.titleSprite(), textStartX, iconTextBaseY, cache.width, titleRowHeight);
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, type.frameSprite(layout.getRarity()), pivotX + getX() + 3, pivotY + getY(), FRAME_SIZE, FRAME_SIZE);

        final int textOriginX = textStartX + 5;

        // Title and label both sit 9 pixels below the top of the title row. When flipped, the
        // label goes to the left of the node and is right-aligned at its x.
        if (flipLeft) {
            renderLines(graphics, getTitleLines(), textOriginX, iconTextBaseY + 9, 0xFFFFFFFF);
            graphics.text(font, componentRequiresXp, pivotX + getX() - componentRequiresXpWidth, iconTextBaseY + 9, 0xFFFFFFFF);
        } else {
            renderLines(graphics, getTitleLines(), pivotX + getX() + 32, iconTextBaseY + 9, 0xFFFFFFFF);
            graphics.text(
                    font, componentRequiresXp, pivotX + getX() + cache.width - componentRequiresXpWidth - 5, iconTextBaseY + 9, 0xFFFFFFFF
            );
        }

        if (flipUp) {
            // Flipped up, the description is stacked above the title row, with its last line
            // ending just above it.
            this.renderLines(graphics, this.getDescriptionLines(), textOriginX, iconTextBaseY - descHeight + 1, 0xFF00FF00);
        } else {
            this.renderLines(graphics, this.getDescriptionLines(), textOriginX, descStartY, 0xFF00FF00);
        }
        final ItemStack itemStack = getIconStack();
        if (itemStack != null) {
            graphics.fakeItem(itemStack, pivotX + getX() + 8, pivotY + getY() + 5);
        }
    }

    /**
     * Purchased nodes are ACTIVE when selected and OWNED otherwise. An unpurchased node is
     * OBTAINABLE only if it is AVAILABLE and its linked parent is absent or purchased; every other
     * case is LOCKED.
     */
    private UnlockSpriteType getBackgroundType() {
        if (purchased) {
            if (selected) {
                return UnlockSpriteType.ACTIVE;
            }
            return UnlockSpriteType.OWNED;
        } else if (parent == null || parent.purchased) {
            if (status == Unlock.PresetFlags.AVAILABLE) {
                return UnlockSpriteType.OBTAINABLE;
            } else {
                return UnlockSpriteType.LOCKED;
            }
        } else {
            return UnlockSpriteType.LOCKED;
        }
    }

    /**
     * Any status other than AVAILABLE hides the real title behind LOCKED_TEXT.
     */
    private List<FormattedCharSequence> getTitleLines() {
        if (status == Unlock.PresetFlags.AVAILABLE) {
            return getTextCache().titleLines;
        } else {
            return LOCKED_TEXT;
        }
    }

    /**
     * AVAILABLE nodes show the rarity-coloured description; other statuses show the grey
     * translated tooltip line.
     */
    private List<FormattedCharSequence> getDescriptionLines() {
        if (status == Unlock.PresetFlags.AVAILABLE) {
            return getTextCache().titleOrder;
        } else {
            return getTextCache().descLines;
        }
    }


    /**
     * Lines are stacked LABEL_OFFSET (9) pixels apart from the given origin.
     */
    private void renderLines(GuiGraphicsExtractor graphics, List<FormattedCharSequence> lines, int originX, int originY, int textColor) {
        final Font font = minecraft.font;

        for (int l = 0; l < lines.size(); l++) {
            graphics.text(font, lines.get(l), originX, originY + l * LABEL_OFFSET, textColor);
        }
    }

    /**
     * Hit test against the 26-pixel icon square. Both bounds are inclusive, so the hot area spans
     * 27 pixels on each axis.
     */
    public boolean isMouseOver(int pivotX, int pivotY, int mouseX, int mouseY) {
        // Creative-only nodes that are not purchased, and nodes not yet unlocked, never count as
        // hovered, matching what renderIcon hides.
        if (layout.isShowInCreative() && !purchased) return false;
        if (!isUnlocked()) return false;

        final int minX = pivotX + getX();
        final int maxX = minX + SLOT_SIZE;
        final int minY = pivotY + getY();
        final int maxY = minY + SLOT_SIZE;
        return mouseX >= minX && mouseX <= maxX && mouseY >= minY && mouseY <= maxY;
    }

    /**
     * Unlocked means the player's connection, cast to ModDataHolder, lists this unlock's holder.
     */
    private boolean isUnlocked() {
        return ((ModDataHolder) minecraft.player.connection).getUnlocks().contains(unlockHolder);
    }

    /**
     * Links only while parent is still null. A call that finds no registered unlocked ancestor
     * leaves the widget unlinked, and a later call can try again.
     */
    public void linkParent() {
        if (parent == null && unlockHolder.value().getParent().isPresent()) {
            parent = findVisibleParent(unlockHolder);
            if (parent != null) {
                parent.addChild(this);
            }
        }
    }

    /**
     * Unpurchased nodes ask the player to buy the unlock; purchased ones ask to reactivate it.
     */
    public void onClick() {
        if (!purchased) {
            ((PlayerExtensions) minecraft.player).buyUnlock(unlockHolder);
        } else {
            ((PlayerExtensions) minecraft.player).reactivateUnlock(unlockHolder);
        }

    }

    /**
     * XORs each char in place with a rolling int, the low 32 bits of the key and the bitwise
     * complement of the index. After each char the rolling value is rotated left by 3 and XORed
     * with a multiple of the index, and the key is XORed with the index.
     */
    private static String decrypt(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    /**
     * Each entry uses its own key and seed, and each key is itself the XOR of two constants.
     */
    private static void fillStrings() {
        STRINGS[0] = decrypt(""
                .toCharArray(), 0x24c4f838f138b690L ^ 0xa33538cb5478db8fL, 200264901);
        STRINGS[1] = decrypt(""
                .toCharArray(), 0x34db03c9b0681a6eL ^ 0xfa140319a57121f3L, -1563900024);
        STRINGS[2] = decrypt(""
                .toCharArray(), 0x3d6a1481d9e59df3L ^ 0xa8b7d952f9165323L, 577184335);
        STRINGS[3] = decrypt(""
                .toCharArray(), 0x6ce092f246ad79c8L ^ 0xa37d6a9b900435c1L, -1842630082);
        STRINGS[4] = decrypt(""
                .toCharArray(), 0x734ad4569e4d0339L ^ 0xb4c9514aa5d796afL, -189963892);
        STRINGS[5] = decrypt(""
                .toCharArray(), 0x91ec387ea3db49b8L ^ 0x6a8c031caf673568L, -947881273);
    }

    /**
     * Allocates the six slots before filling them, so the static initializer can read any index.
     */
    private static void initStrings() {
        STRINGS = new String[6];
        fillStrings();
    }

    /**
     * Holds the wrapped title, the two wrapped description variants and the final card width for
     * its enclosing widget. Each is computed once in the constructor.
     */
    final class TooltipCache {
        final List<FormattedCharSequence> titleLines;
        final int width;
        final List<FormattedCharSequence> titleOrder;
        final List<FormattedCharSequence> descLines;
        private AdvancementWidget owner;
        private static String[] TOOLTIP_STRINGS;

        static {
            initStrings();
        }

        public TooltipCache() {
            owner = AdvancementWidget.this;
            // Titles wrap at 163 pixels, which is the value of BACKGROUND_WIDTH.
            titleLines = owner.minecraft.font.split(owner.layout.getName(), 163);

            final var nameLength = (int) titleLines.stream()
                    .mapToInt(minecraft.font::width)
                    .max()
                    .orElse(0);
            // Base width is the widest title line, at least 80, plus 29 and the label width. A
            // 60-pixel name with 50-pixel labels gives 80 + 29 + 50 = 159.
            int boxWidth = Math.max(nameLength, 80);
            int requiredBoxSize = 29;
            boxWidth = boxWidth + requiredBoxSize + getContentWidth();

            final var rawInfo = layout.getDescription().copy();
            // Copies the description before styling so the layout's own component is not restyled;
            // the copy is tinted with the rarity colour.
            final var modInfo = ComponentUtils.mergeStyles(rawInfo, Style.EMPTY.withColor(layout.getRarity().getColor()));
            // The coloured description wraps to the base width, and the widest wrapped line can
            // then widen the box.
            titleOrder = Language.getInstance().getVisualOrder(splitToWidth(modInfo, boxWidth));

            // Get the size recalculated
            for (final var subLine : titleOrder) {
                boxWidth = Math.max(boxWidth, minecraft.font.width(subLine));
            }

            // Wraps the grey tooltip inside a translatable line and wraps it to the width already
            // widened by the description, so both blocks share one box width.
            final var component = Component.translatable(
                    TOOLTIP_STRINGS[0],
                    ComponentUtils.mergeStyles(layout.getTooltip().copy(), Style.EMPTY.withColor(ChatFormatting.GRAY))
            );
            descLines = Language.getInstance().getVisualOrder(splitToWidth(component, boxWidth));

            for (final var subLine : descLines) {
                boxWidth = Math.max(boxWidth, minecraft.font.width(subLine));
            }

            // Adds 8 pixels of padding (3 + 5) to the widest content.
            width = boxWidth + 3 + 5;
        }

        /**
         * Same per-char transform as the outer decrypt, kept as a separate copy in this nested
         * class.
         */
        private static String decrypt(char[] chars, long key, int seed) {
            int rolling = seed;
            for (int index = 0; index < chars.length; index++) {
                chars[index] ^= rolling ^ (int) key ^ ~index;
                rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
                key ^= (long) index;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            TOOLTIP_STRINGS[0] = decrypt(""
                    .toCharArray(), 0x710a138445967bb5L ^ 0xa07af61674a43a76L, 1273330818);
        }

        private static void initStrings() {
            TOOLTIP_STRINGS = new String[1];
            fillStrings();
        }
    }
}
