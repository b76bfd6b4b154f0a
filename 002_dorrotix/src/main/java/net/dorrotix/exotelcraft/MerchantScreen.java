/*
 * Client screen for a trading menu that shows one offer at a time, chosen by an index the player
 * steps through with two arrow buttons. Each button press clamps the index, stores it in the menu
 * and sends it to the server in a packet. Every tick re-enables the buttons from the index and the
 * offer count. Rendering draws the background and, for finished offers, two overlay patches. It
 * then draws the selected offer's input, output and fuel stacks, with a tooltip for whichever slot
 * or patch is hovered. The texture namespace and path and the tooltip key come from a string table
 * that the static initialiser fills before the texture is built.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MerchantScreen extends AbstractContainerScreen<TradingMenu> {
	private static final Identifier TEXTURE;
	private static final Logger LOGGER;
	private final TradeMerchant merchant;
	/**
	 * Index into the merchant's offer list; it starts at 0, and the button handlers keep it within
	 * 0 to size minus 1 when the list is present.
	 */
	private int selectedIndex;
	private final Inventory playerInventory;
	private MerchantButton nextButton;
	private MerchantButton previousButton;
	private static String[] STRINGS = new String[3];

	static {
		// Must run before TEXTURE is built, because the texture identifier is read from the table
		// this fills.
		initStrings();
		LOGGER = LogManager.getLogger();
		TEXTURE = Identifier.fromNamespaceAndPath(STRINGS[1], STRINGS[0]);
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		TradeList merchantoffers = this.merchant.getOffers();
		// Nothing is drawn for the offer when the index is past the list end, for example index 3
		// with only 3 offers.
		if (merchantoffers != null && !merchantoffers.isEmpty() && this.selectedIndex < merchantoffers.size()) {
			int i = (this.width - this.imageWidth) / 2;
			int j = (this.height - this.imageHeight) / 2;
			int k = this.selectedIndex;
			FurnaceSlotData merchantoffer = merchantoffers.get(k);
			ItemStack itemstack1 = merchantoffer.getInputStack();
			ItemStack itemstack2 = merchantoffer.getOutputStack();
			ItemStack itemstack3 = merchantoffer.getFuelStack();
			// Slot positions are offsets from the centred panel corner: input at x 36, output at
			// 62 and fuel at 120, all at y 24. The hover checks below use the same offsets.
			graphics.renderFakeItem(itemstack1, i + 36, j + 24);
            graphics.renderItemDecorations(this.font, itemstack1, i + 36, j + 24);
			if (!itemstack2.isEmpty()) {
				graphics.renderFakeItem(itemstack2, i + 62, j + 24);
				graphics.renderItemDecorations(this.font, itemstack2, i + 62, j + 24);
			}

			graphics.renderFakeItem(itemstack3, i + 120, j + 24);
			graphics.renderItemDecorations(this.font, itemstack3, i + 120, j + 24);
			// Only the first matching case sets a tooltip; the last case covers the two 28 by 21
			// patches that renderBg draws for finished offers.
			if (this.isHovering(36, 24, 16, 16, mouseX, mouseY) && !itemstack1.isEmpty()) {
				graphics.setTooltipForNextFrame(this.font, itemstack1, mouseX, mouseY);
			} else if (!itemstack2.isEmpty() && this.isHovering(62, 24, 16, 16, mouseX, mouseY) && !itemstack2.isEmpty()) {
				graphics.setTooltipForNextFrame(this.font, itemstack2, mouseX, mouseY);
			} else if (!itemstack3.isEmpty() && this.isHovering(120, 24, 16, 16, mouseX, mouseY) && !itemstack3.isEmpty()) {
				graphics.setTooltipForNextFrame(this.font, itemstack3, mouseX, mouseY);
			} else if (merchantoffer.isFinished() && (this.isHovering(83, 21, 28, 21, mouseX, mouseY) || this.isHovering(83, 51, 28, 21, mouseX, mouseY))) {
				graphics.setTooltipForNextFrame(this.font, Component.translatable(STRINGS[2]), mouseX, mouseY);
			}
		}

        renderTooltip(graphics, mouseX, mouseY);
	}

	public void containerTick() {
		super.containerTick();
		TradeList merchantoffers = this.merchant.getOffers();
		if (merchantoffers != null) {
			// With 3 offers, index 2 disables next and index 0 disables previous; when the list is
			// null, both buttons keep their last state.
			this.nextButton.active = this.selectedIndex < merchantoffers.size() - 1;
			this.previousButton.active = this.selectedIndex > 0;
		}
	}
	private static String decodeString(char[] data, long seed, int mask) {
		// Each char is XORed with a key that is recomputed at every index from the seed, the mask
		// and the array length, while the mask is rotated and the seed changed at each step; the
		// array is changed in place.
		int key = (-1386847719 ^ -459772684) ^ mask;
		for (int a = 0; a < data.length; ++a) {
			int mixed = key ^ (int) seed ^ ~a;
			int offset = mask - a * data.length;
			key = a + (-(mixed ^ offset) * mask & ~a);
			data[a] ^= key;
			int shift = a & 0xff;
			mask = Integer.rotateLeft(mask, shift);
			seed ^= shift;
		}
		return new String(data);
	}

	protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
		ExoGraphicsRenderer poseStack = (ExoGraphicsRenderer) graphics;
		int i = (this.width - this.imageWidth) / 2;
		int j = (this.height - this.imageHeight) / 2;
		poseStack.blitTexture(TEXTURE, i, j, 0, 0, this.imageWidth, this.imageHeight);
		TradeList merchantoffers = this.merchant.getOffers();
		if (merchantoffers != null && !merchantoffers.isEmpty()) {
			int k = this.selectedIndex;
			if (k >= 0 && k < merchantoffers.size()) {
				FurnaceSlotData merchantoffer = merchantoffers.get(k);
				if (merchantoffer.isFinished()) {
                    // The overlay is copied from texture column 212, row 0, onto the same two
                    // areas that the render tooltip check watches.
                    int u = 212;
                    int v = 0;
                    poseStack.blitTexture(TEXTURE, this.leftPos + 83, this.topPos + 21, u, v, 28, 21);
					poseStack.blitTexture(TEXTURE, this.leftPos + 83, this.topPos + 51, 212, 0, 28, 21);
				}
			}

		}
	}

    private static void initStrings() {
		STRINGS[0] = decodeString("".toCharArray(), 0x6d4625501ea67eb3L ^ 0x6d4625501ea6a41cL, 377975797 ^ 0x5511b5d9);
		STRINGS[1] = decodeString("".toCharArray(), 0x602c9253a8e4f87bL ^ 0x602c9253a8e5f213L, -1606458330 ^ 0xafa2cb0d);
		STRINGS[2] = decodeString("".toCharArray(), 0x58e18dfc43a8b931L ^ 0x58e18dfc43a9af49L, -1387725068 ^ -742292947);
	}

	private void sendTradeSelection() {
		// The menu is updated locally and the server is sent the same index, so both sides select
		// the same offer.
		this.menu.setSelectedRecipe(this.selectedIndex);
		this.minecraft.getConnection().send(new SelectTradePacket(this.selectedIndex));
	}

	protected void init() {
		super.init();
		int i = (this.width - this.imageWidth) / 2;
		int j = (this.height - this.imageHeight) / 2;
		// The next button sits 27 pixels right of the fuel slot and the previous button 19 pixels
		// left of the input slot, both one pixel above the slot row.
		this.nextButton = this.addRenderableWidget(new MerchantButton(1, i + 120 + 27, j + 24 - 1, true, (button) -> {
			++this.selectedIndex;
			TradeList merchantoffers = this.merchant.getOffers();
			// Clamps to the last offer; with a null list the index stays incremented, and the
			// bounds checks in the render methods then skip drawing the offer.
			if (merchantoffers != null && this.selectedIndex >= merchantoffers.size()) {
				this.selectedIndex = merchantoffers.size() - 1;
			}

			this.sendTradeSelection();
		}));
		this.previousButton = this.addRenderableWidget(new MerchantButton(2, i + 36 - 19, j + 24 - 1, false, (button) -> {
			--this.selectedIndex;
			if (this.selectedIndex < 0) {
				this.selectedIndex = 0;
			}

			this.sendTradeSelection();
		}));
		// Both buttons start disabled until the first containerTick sets them from the offer
		// count.
		this.nextButton.active = false;
		this.previousButton.active = false;
	}

	public TradeMerchant getMerchant() {
		return this.merchant;
	}

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		String s = this.title.getString();
		// The title is centred on the panel; the inventory label sits 94 pixels above the panel
		// bottom.
		graphics.drawString(this.font, s, this.imageWidth / 2 - this.font.width(s) / 2, 6, -12566464, false);
		graphics.drawString(this.font, this.playerInventory.getDisplayName().getVisualOrderText(), 8, this.imageHeight - 96 + 2, -12566464, false);
	}

	public MerchantScreen(TradingMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		// Offers are read through the menu's merchant, so the screen shows whatever that merchant
		// currently holds.
		this.merchant = menu.merchant;
		this.playerInventory = inventory;
	}

	/**
	 * Arrow button, 12 by 19 pixels, that draws itself from the screen's texture.
	 */
	static class MerchantButton extends Button {
		private final boolean enabled;

        public void renderContents(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            ExoGraphicsRenderer poseStack = (ExoGraphicsRenderer) graphics;
			if (this.visible) {
				boolean flag = mouseX >= this.getX() && mouseY >= this.getY() && mouseX < this.getX() + this.width && mouseY < this.getY() + this.height;
				// The sprite column starts at x 176 and moves one button width right when hovered
				// (188) or two when inactive (200). Passing false for enabled selects the row one
				// button height down (19).
				int i = 176;
				int j = 0;
				if (!this.active) {
					i += this.width * 2;
				} else if (flag) {
					i += this.width;
				}

				if (!this.enabled) {
					j += this.height;
				}

				poseStack.blitTexture(TEXTURE, this.getX(), this.getY(), i, j, this.width, this.height);
			}

		}

		// the id argument is not used by the button itself
		public MerchantButton(int id, int x, int y, boolean enabled, Button.OnPress onPress) {
			super(x, y, 12, 19, CommonComponents.EMPTY, onPress, DEFAULT_NARRATION);
			this.enabled = enabled;
		}
	}
}
