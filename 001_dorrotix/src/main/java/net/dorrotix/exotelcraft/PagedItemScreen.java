/*
 * Shows one trade at a time from the attachment reached through the menu's context holder, and
 * pages through it with two arrow buttons. Each press moves and clamps selectedIndex, then applies
 * the choice on the local menu and sends it to the server in a SelectItemPacket. containerTick
 * enables or disables the buttons from the current position. The extract methods then draw the
 * background, the selected trade's three stacks and their tooltips. The static strings must be
 * filled before BACKGROUND_TEXTURE is built, because static initializers run in source order.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PagedItemScreen extends AbstractContainerScreen<RecipeSelectionMenu> {
	/**
	 * Index 0 is the translation key for the completed-trade tooltip; indices 1 and 2 are the
	 * namespace and path of the background texture.
	 */
	private static String[] strings;

	// decoded before the static fields below use them
	static {
		initStrings();
	}

	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Shared by the screen background and the PageButton arrow sprites.
	 */
	static final Identifier BACKGROUND_TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
	private final PlayerAccess source;
	private PageButton nextButton;
	private PageButton prevButton;
	/**
	 * Starts at 0. The buttons clamp it, but the attachment can shrink afterwards, so the render
	 * methods check it against the current size again.
	 */
	private int selectedIndex;
	private final Inventory playerInventory;

	public PagedItemScreen(final RecipeSelectionMenu tradeMenu, final Inventory inventory, final Component component) {
		super(tradeMenu, inventory, component);
		this.source = tradeMenu.contextHolder;
		this.playerInventory = inventory;
	}

	/**
	 * The local menu and the server both receive the same index, so their selections stay in step.
	 */
	private void selectItem() {
		menu.selectRecipe(selectedIndex);
		minecraft.getConnection().send(new SelectItemPacket(selectedIndex));
	}

	@Override
	protected void init() {
		super.init();
		// The top-left corner of the centered image, the same values that super.init stores in
		// leftPos and topPos.
		int i = (width - imageWidth) / 2;
		int j = (height - imageHeight) / 2;
		// The index is clamped only when an attachment exists. For example, with size 3 and index
		// 2 the press gives 3, which is clamped back to 2, and 2 is still sent.
		nextButton = addRenderableWidget(new PageButton(i + 120 + 27, j + 24 - 1, true, button -> {
			++selectedIndex;
			Attachment attachment = source.getAttachment();
			if (attachment != null && selectedIndex >= attachment.size())
				selectedIndex = attachment.size() - 1;
			selectItem();
		}));
		// Floors at 0, so pressing at the first trade resends index 0.
		prevButton = addRenderableWidget(new PageButton(i + 36 - 19, j + 24 - 1, false, button -> {
			--selectedIndex;
			if (selectedIndex < 0)
				selectedIndex = 0;
			selectItem();
		}));
		// Both buttons start inactive, and containerTick turns them on once an attachment is
		// present.
		nextButton.active = false;
		prevButton.active = false;
	}

	protected void extractLabels(GuiGraphicsExtractor guiGraphics, int i, int j) {
		String string = title.getString();
		// Centers the title using half the image width minus half the text width.
		guiGraphics.text(font, string, imageWidth / 2 - font.width(string) / 2, 6, -12566464, false);
		guiGraphics.text(font, playerInventory.getDisplayName().getVisualOrderText(), 8,
				imageHeight - 96 + 2, -12566464, false);
	}

	@Override
	public void containerTick() {
		super.containerTick();
		// While there is no attachment, the buttons keep whatever active state they last had.
		Attachment attachment = source.getAttachment();
		if (attachment != null) {
			// With size 3, index 1 enables both buttons, and index 2 disables next.
			nextButton.active = selectedIndex < attachment.size() - 1;
			prevButton.active = selectedIndex > 0;
		}
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor guiGraphics, int i, int j, float f) {
		super.extractBackground(guiGraphics, i, j, f);
		GuiGraphicsExtension ge = (GuiGraphicsExtension) guiGraphics;
		int k = (width - imageWidth) / 2;
		int l = (height - imageHeight) / 2;
		ge.blit(BACKGROUND_TEXTURE, k, l, 0, 0, imageWidth, imageHeight);
		Attachment attachment = source.getAttachment();
		if (attachment == null)
			return;
		if (attachment.isEmpty())
			return;
		// Guards both bounds because the attachment can change size between ticks.
		if (selectedIndex < 0 || selectedIndex >= attachment.size())
			return;
		TradeState trade = attachment.get(selectedIndex);
		// Draws the same 28x21 region, taken from texture u=212, at both marker spots.
		if (trade.isComplete()) {
			ge.blit(BACKGROUND_TEXTURE, leftPos + 83, topPos + 21, 212, 0, 28, 21);
			ge.blit(BACKGROUND_TEXTURE, leftPos + 83, topPos + 51, 212, 0, 28, 21);
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor guiGraphics, int i, int j, float f) {
		super.extractRenderState(guiGraphics, i, j, f);
		Attachment attachment = source.getAttachment();
		if (attachment == null)
			return;
		if (attachment.isEmpty())
			return;
		// Checks only the upper bound; the prev button's floor keeps the index from going below
		// zero.
		if (selectedIndex >= attachment.size())
			return;
		int k = (width - imageWidth) / 2;
		int l = (height - imageHeight) / 2;
		TradeState trade = attachment.get(selectedIndex);
		ItemStack primary = trade.getPrimary();
		ItemStack secondary = trade.getSecondary();
		ItemStack result = trade.getResult();
		guiGraphics.fakeItem(primary, k + 36, l + 24);
		guiGraphics.itemDecorations(font, primary, k + 36, l + 24);
		// The secondary slot is drawn only when it is filled, while primary and result are always
		// drawn.
		if (!secondary.isEmpty()) {
			guiGraphics.fakeItem(secondary, k + 62, l + 24);
			guiGraphics.itemDecorations(font, secondary, k + 62, l + 24);
		}
		guiGraphics.fakeItem(result, k + 120, l + 24);
		guiGraphics.itemDecorations(font, result, k + 120, l + 24);
		// Only the first matching branch sets a tooltip, so the slots take priority in the order
		// primary, secondary, result, then the completion markers. isHovering takes offsets
		// relative to the image corner.
		if (isHovering(36, 24, 16, 16, i, j) && !primary.isEmpty())
			guiGraphics.setTooltipForNextFrame(font, primary, i, j);
		else if (!secondary.isEmpty() && isHovering(62, 24, 16, 16, i, j) && !secondary.isEmpty())
			guiGraphics.setTooltipForNextFrame(font, secondary, i, j);
		else if (!result.isEmpty() && isHovering(120, 24, 16, 16, i, j) && !result.isEmpty())
			guiGraphics.setTooltipForNextFrame(font, result, i, j);
		else if (trade.isComplete() &&
				(isHovering(83, 21, 28, 21, i, j) ||
						isHovering(83, 51, 28, 21, i, j)))
			guiGraphics.setTooltipForNextFrame(font, Component.translatable(strings[0]), i, j);
	}

	public PlayerAccess getSource() {
		return source;
	}

	/**
	 * A 12x19 arrow button whose sprite is picked from the background texture rather than drawn as
	 * a standard button.
	 */
	static final class PageButton extends Button {
		private final boolean flipped;

		public PageButton(int i, int j, boolean flipped, net.minecraft.client.gui.components.Button.OnPress onPress) {
			super(i, j, 12, 19, CommonComponents.EMPTY, onPress, DEFAULT_NARRATION);
			this.flipped = flipped;
		}

		public final void extractContents(GuiGraphicsExtractor guiGraphics, int i, int j, float f) {
			GuiGraphicsExtension ge = (GuiGraphicsExtension) guiGraphics;
			if (visible) {
				// Uses half-open bounds, so a pixel on the right or bottom edge counts as outside.
				boolean isHovered = i >= getX() && j >= getY() && i < getX() + width && j < getY() + height;
				// t2 is the u column and t1 is the v row: a normal button uses u=176, a hovered
				// one u=188 and an inactive one u=200. The flipped (next) button uses v=0 and the
				// prev button v=19.
				int t1 = 0, t2 = 176;
				if (!active)
					t2 += width * 2;
				else if (isHovered)
					t2 += width;
				if (!flipped)
					t1 += height;
				ge.blit(BACKGROUND_TEXTURE, getX(), getY(), t2, t1, width, height);
			}
		}
	}

	/**
	 * Each char is XORed with the running state, the key's low 32 bits and the complement of its
	 * index. The state is then rotated and mixed, and the key is XORed with the index. The array
	 * is changed in place.
	 */
	private static String decryptString(char[] chars, long key, int seed) {
		int state = seed;
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ state ^ (int) key ^ ~i);
			state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
			key ^= i;
		}
		return new String(chars);
	}

	private static void fillStrings() {
		strings[0] = decryptString("".toCharArray(), 0xe98c9516490ba6f8L ^ 0x8964db6269c37424L, -1019441287);
		strings[1] = decryptString("".toCharArray(), 0x5c89767a9ab8d74L ^ 0x683b79f53ddde6b7L, 1254034369);
		strings[2] = decryptString("".toCharArray(), 0xd0d3f538404f2956L ^ 0x3b049b08e5ef172fL, -2086350221);
	}

	private static void initStrings() {
		// The size matches the three indices that fillStrings writes.
		strings = new String[3];
		fillStrings();
	}
}
