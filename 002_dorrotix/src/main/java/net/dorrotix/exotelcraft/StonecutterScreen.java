/*
 * Draws a stonecutter-style container screen: a grid of selectable recipe buttons, four per row
 * with three rows visible, plus a scroller for recipes beyond those twelve. The menu's change
 * callback refreshes hasInput and resets scrolling, and canScroll gates wheel and drag input.
 * Wheel and drag both set scrollProgress (0 to 1) and derive scrollOffset from it, which renderBg,
 * mouseClicked and renderTooltip use to place the same 16 by 18 hit boxes. Clicking a box asks the
 * menu first and only then forwards the index to the game mode.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.SelectableRecipe;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

public class StonecutterScreen extends AbstractContainerScreen<StonecutterMenu> {
	private static final int RECIPE_LIST_HEIGHT = 52;
	private static final int SLOT_SIZE = 16;
	private boolean scrollDragging;
	/**
	 * Like the other sprite identifiers, this is built in the static block from a decoded string,
	 * so initEncodedStrings must fill the array before any Identifier is made.
	 */
	private static final Identifier scrollerDisabledSprite;
	private static final int SCROLLER_HEIGHT = 14;
	private static final int SCROLLBAR_HEIGHT = 54;
	private static final int ROW_HEIGHT = 18;
	private static final int ROW_SPACING = 4;
	/**
	 * Index of the first visible recipe; it is always a multiple of four, so the grid starts on a
	 * whole row.
	 */
	private int scrollOffset;
	/**
	 * Scroll position from 0 (top) to 1 (last rows); scrollOffset is derived from it, never the
	 * reverse.
	 */
	private float scrollProgress;
	private static final Identifier slotSprite;
	private static final Identifier backgroundSprite;
	private static String[] encodedStrings;

	static {
		encodedStrings = new String[6];
		initEncodedStrings();
		scrollerSprite = Identifier.withDefaultNamespace(encodedStrings[0]);
		scrollerDisabledSprite = Identifier.withDefaultNamespace(encodedStrings[4]);
		selectedSlotSprite = Identifier.withDefaultNamespace(encodedStrings[5]);
		hoveredSlotSprite = Identifier.withDefaultNamespace(encodedStrings[3]);
		slotSprite = Identifier.withDefaultNamespace(encodedStrings[2]);
		backgroundSprite = Identifier.withDefaultNamespace(encodedStrings[1]);
	}

	private static final int COLUMN_SPACING = 12;
	private static final Identifier scrollerSprite;
	private static final Identifier selectedSlotSprite;
	private static final Identifier hoveredSlotSprite;
	private static final int VISIBLE_COLUMNS = 3;
	/**
	 * Cached result of menu.canCraft, refreshed only by onRecipesUpdated.
	 */
	private boolean hasInput;
	private static final int VISIBLE_ROWS = 15;

	private void onRecipesUpdated() {
		hasInput = menu.canCraft();
		// Without input the list is empty, so the scroll state goes back to the top rather than
		// keeping an offset past the end.
		if (!hasInput) {
			scrollProgress = 0.0F;
			scrollOffset = 0;
		}
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		if (super.mouseScrolled(mouseX, mouseY, horizontalAmount, verticalAmount)) {
			return true;
		} else if (canScroll()) {
			int totalRows = getOffscreenRows();
			// One wheel notch moves by one offscreen row's share of the track. With 20 recipes
			// there are 2 offscreen rows: from progress 1, delta 0.5 gives 0.5, and
			// (int)(0.5*2+0.5)*4 = 4, so the grid starts at recipe 4.
			float scrollDelta = (float) verticalAmount / totalRows;
			scrollProgress = Mth.clamp(scrollProgress - scrollDelta, 0.0F, 1.0F);
			scrollOffset = (int)((double)(scrollProgress * totalRows) + 0.5) * 4;
			return true;
		} else {
			// Also reports the event as handled when there is nothing to scroll.
			return true;
		}
	}

	private void renderRecipeItems(GuiGraphics guiGraphics, int x, int y, int endIndex) {
		SelectableRecipe.SingleInputSet<StonecutterRecipe> selectableRecipes = menu.getRecipes();
		ContextMap context = SlotDisplayContext.fromLevel(minecraft.level);

		for (int i = this.scrollOffset; i < endIndex && i < selectableRecipes.size(); i++) {
			int column = i - this.scrollOffset;
			// Column within the four-wide grid times 16 gives x, row times 18 gives y; the +2
			// matches the button and tooltip layout.
			int slotX = x + column % 4 * SLOT_SIZE;
			int slotY = y + column / 4 * ROW_HEIGHT + 2;
			SlotDisplay slotDisplay = selectableRecipes.entries().get(i).recipe().optionDisplay();
			guiGraphics.renderItem(slotDisplay.resolveForFirstStack(context), slotX, slotY);
		}
	}

	private static void initEncodedStrings() {
		encodedStrings[0] = decodeString("".toCharArray(), 40658L, 2103351600);
		encodedStrings[1] = decodeString("".toCharArray(), 7498L, -1392486308);
		encodedStrings[2] = decodeString("".toCharArray(), 53953L, 648238907);
		encodedStrings[3] = decodeString("".toCharArray(), 39798L, -2038652901);
		encodedStrings[4] = decodeString("".toCharArray(), 10508L, 1173769611);
		encodedStrings[5] = decodeString("".toCharArray(), 99891L, 232348721);
	}

	private void renderRecipeButtons(GuiGraphics guiGraphics, int guiMouseX, int guiMouseY, int x, int y, int endIndex) {
		for (int i = this.scrollOffset; i < endIndex && i < menu.getRecipeCount(); i++) {
			int column = i - this.scrollOffset;
			int slotX = x + column % 4 * SLOT_SIZE;
			int row = column / 4;
			int slotY = y + row * ROW_HEIGHT + 2;
			Identifier identifier;
			// The selected sprite wins over the hover sprite when both apply.
			if (i == menu.getSelectedRecipeIndex()) {
				identifier = selectedSlotSprite;
			} else if (guiMouseX >= slotX && guiMouseY >= slotY && guiMouseX < slotX + SLOT_SIZE && guiMouseY < slotY + ROW_HEIGHT) {
				identifier = hoveredSlotSprite;
			} else {
				identifier = slotSprite;
			}

			// Drawn one pixel above the item position, so the 18-high button frames the 16-high
			// item.
			guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, identifier, slotX, slotY - 1, SLOT_SIZE, ROW_HEIGHT);
		}
	}

	private boolean canScroll() {
		// More than twelve recipes means more than three rows of four.
		return hasInput && menu.getRecipeCount() > 12;
	}

	@Override
	public boolean mouseDragged(MouseButtonEvent mouseButtonEvent, double mouseX, double mouseY) {
		if (!scrollDragging || !canScroll()) {
			return super.mouseDragged(mouseButtonEvent, mouseX, mouseY);
		} else {
			int scrollerStartY = topPos + SCROLLER_HEIGHT;
			int scrollerEndY = scrollerStartY + SCROLLBAR_HEIGHT;
			// Maps the cursor to the track, centring the 15-pixel scroller on it: subtracting 7.5
			// and dividing by 54 minus 15 gives 0 when the cursor is 7.5 pixels below the track
			// start and 1 at 46.5.
			scrollProgress = ((float)mouseButtonEvent.y() - (float)scrollerStartY - 7.5F)
				/ ((float)(scrollerEndY - scrollerStartY) - 15.0F);
			scrollProgress = Mth.clamp(scrollProgress, 0.0F, 1.0F);
			scrollOffset = (int)((double)(scrollProgress * getOffscreenRows()) + 0.5) * 4;
			return true;
		}
	}

	public StonecutterScreen(StonecutterMenu stonecutterMenu, Inventory inventory, Component component) {
		super(stonecutterMenu, inventory, component);
		// Registers the callback that keeps hasInput and the scroll state in step with the menu's
		// recipes.
		stonecutterMenu.setOnChange(this::onRecipesUpdated);
		// Moves the title up one pixel.
		titleLabelY--;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float f) {
		super.render(guiGraphics, mouseX, mouseY, f);
		renderTooltip(guiGraphics, mouseX, mouseY);
	}

	private static String decodeString(char[] chars, long key, int seed) {
		// Each character is XORed with a mask that is remixed from key, seed and index at every
		// step, and seed and key also change per index, so the result depends on the whole
		// character sequence.
		int mask = -319173991 ^ 522868195 ^ seed;

		for (int i = 0; i < chars.length; i++) {
			int mixed = ~(mask ^ (int) key ^ i);
			int offset = seed - i * chars.length;
			mask = i + (-(mixed ^ offset) * seed & ~i);
			chars[i] = (char) (chars[i] ^ mask);
			int shift = i & 255;
			seed = Integer.rotateLeft(seed, shift);
			key ^= shift;
		}

		return new String(chars);
	}

	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int guiMouseX, int guiMouseY) {
		int x = leftPos;
		int y = topPos;
		guiGraphics.blit(RenderPipelines.GUI_TEXTURED, backgroundSprite, x, y, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
		// The scroller travels 41 pixels, so progress 0.5 draws it 20 pixels down.
		int scrollPos = (int)(41.0F * scrollProgress);
		Identifier identifier = canScroll() ? scrollerSprite : scrollerDisabledSprite;
		guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, identifier, x + 119, y + 15 + scrollPos, 12, 15);
		x = leftPos + 52;
		y = topPos + SCROLLER_HEIGHT;
		// Buttons are drawn before items so the items sit on top of their frames.
		int endIndex = scrollOffset + 12;
		renderRecipeButtons(guiGraphics, guiMouseX, guiMouseY, x, y, endIndex);
		renderRecipeItems(guiGraphics, x, y, endIndex);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean bl) {
		// Dragging only stays active when this press started on the scrollbar.
		scrollDragging = false;
		if (hasInput) {
			int x = leftPos + 52;
			int y = topPos + SCROLLER_HEIGHT;
			int endIndex = scrollOffset + 12;

			// This loop isn't bounded by the recipe count; whether an index is accepted rests on
			// menu.clickMenuButton.
			for (int i = scrollOffset; i < endIndex; i++) {
				int column = i - scrollOffset;
				double d = mouseButtonEvent.x() - (double)(x + column % 4 * SLOT_SIZE);
				double e = mouseButtonEvent.y() - (double)(y + column / 4 * ROW_HEIGHT);
				if (d >= 0.0 && e >= 0.0 && d < SLOT_SIZE && e < ROW_HEIGHT && menu.clickMenuButton(minecraft.player, i)) {
					Minecraft.getInstance()
						.getSoundManager()
						.play(SimpleSoundInstance.forUI(SoundEvents.UI_STONECUTTER_SELECT_RECIPE, 1.0F));
					// The menu is updated locally first, then the same button index is sent on
					// through the game mode.
					minecraft.gameMode.handleInventoryButtonClick(menu.containerId, i);
					return true;
				}
			}

			x = leftPos + 119;
			y = topPos + 9;
			// The scrollbar hit area is 12 wide and 54 high, starting 9 pixels below the top.
			if (mouseButtonEvent.x() >= (double)x && mouseButtonEvent.x() < (double)(x + 12) && mouseButtonEvent.y() >= (double)y
				&& mouseButtonEvent.y() < (double)(y + SCROLLBAR_HEIGHT)) {
				scrollDragging = true;
			}
		}

		return super.mouseClicked(mouseButtonEvent, bl);
	}

	@Override
	protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		super.renderTooltip(guiGraphics, mouseX, mouseY);
		if (hasInput) {
			int x = leftPos + 52;
			int y = topPos + SCROLLER_HEIGHT;
			int endIndex = scrollOffset + 12;
			SelectableRecipe.SingleInputSet<StonecutterRecipe> selectableRecipes = menu.getRecipes();

			for (int i = scrollOffset; i < endIndex && i < selectableRecipes.size(); i++) {
				int column = i - scrollOffset;
				int slotX = x + column % 4 * SLOT_SIZE;
				int row = column / 4;
				int slotY = y + row * ROW_HEIGHT + 2;
				// Uses the same 16 by 18 box as the button hover test, so the tooltip matches the
				// highlighted button.
				if (mouseX >= slotX && mouseX < slotX + SLOT_SIZE && mouseY >= slotY && mouseY < slotY + ROW_HEIGHT) {
					ContextMap context = SlotDisplayContext.fromLevel(minecraft.level);
					SlotDisplay slotDisplay = selectableRecipes.entries().get(i).recipe().optionDisplay();
					guiGraphics.setTooltipForNextFrame(font, slotDisplay.resolveForFirstStack(context), mouseX, mouseY);
				}
			}
		}
	}

	// Rows of four recipes beyond the three rows that are visible at once.
	protected int getOffscreenRows() {
		// Rounds the recipe count up to whole rows of four, then drops the three visible rows: 13
		// recipes give 16/4 - 3 = 1. Both scroll handlers call this only after canScroll, so they
		// always get at least 1.
		return (menu.getRecipeCount() + 4 - 1) / 4 - 3;
	}
}
