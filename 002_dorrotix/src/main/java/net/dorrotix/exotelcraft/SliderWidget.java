/*
 * A slider button that maps the mouse x position to a value clamped to 0..1, passes it to
 * fileManager.setVolume for its setting index and takes its label from getDisplayText. A hit in
 * isMouseOver sets the value and starts dragging. While dragging, each highlighted overlay render
 * repeats that update from the current mouse x. onMouseReleased ends the drag. The knob is drawn
 * at an offset of value times the usable track width.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

public class SliderWidget extends MenuButton {
	public float value = 0.5f;
	public boolean dragging = false;
	private int settingIndex = 0;

	public SliderWidget(int id, int x, int y, int optionIndex, String buttonText, float valueIn) {
		super(id, x, y, 150, 20, buttonText);
		settingIndex = optionIndex;
		value = valueIn;
	}

	@Override
	protected int getTextureIndex(boolean hoveredOverButton) {
		return 0;
	}

	@Override
	public boolean isMouseOver(ExotelCraftMod game, int mouseX, int mouseY) {
		if(super.isMouseOver(game, mouseX, mouseY)) {
			// The usable span leaves 4 pixels at each side. If width is 150, as passed to the
			// constructor, the span is 142, so mouseX = posX + 75 gives 71 / 142 = 0.5.
			value = (mouseX - (this.posX + 4)) / (float)(this.width - 8);

			if(value < 0.0f) {
				value = 0.0f;
			}

			if(value > 1.0f) {
				value = 1.0f;
			}

			game.fileManager.setVolume(settingIndex, value);
			this.label = game.fileManager.getDisplayText(settingIndex);
			dragging = true;
			return true;
		}
		else
			return false;
	}

	@Override
	protected void renderOverlay(ExotelCraftMod game, int mouseX, int mouseY) {
		if(this.showHighlight) {
			if(this.dragging) {
				this.value = (mouseX - (this.posX + 4)) / (float)(this.width - 8);

				if(this.value < 0.0f) {
					this.value = 0.0f;
				}

				if(this.value > 1.0f) {
					this.value = 1.0f;
				}

				game.fileManager.setVolume(this.settingIndex, this.value);
				this.label = game.fileManager.getDisplayText(this.settingIndex);
			}

			RenderHelper.noOp(1.0f, 1.0f, 1.0f, 1.0f);
			// The knob is drawn as two 4-pixel slices, the left from u 0 and the right from u 196,
			// placed side by side.
			blitTexture(game.clientHandler.toIdentifier(texturePaths[0]), this.posX + (int)(this.value * (this.width - 8)), this.posY, 0, 66, 4, 20);
			blitTexture(game.clientHandler.toIdentifier(texturePaths[0]), this.posX + (int)(this.value * (this.width - 8)) + 4, this.posY, 196, 66, 4, 20);
		}
	}

	/**
	 * This declaration sits above the static block so the array already exists when initStrings4
	 * fills it. Below the block, texturePaths would still be null there.
	 */
	private static String[] texturePaths = new String[1];

	private static void initStrings4() {
		texturePaths[0] = decodeString("\u287d\ucb6c\u655e\ubcee\u1241\ube1a\ubdd2\ub226\ubd94\u7a6f\uc9e4\u77c8".toCharArray(), 0x793216f1cc151db1L ^ 0x793216f1cc15d300L, (int) ((long) 346184697 ^ -23998373));
	}

	// Rolling XOR decode driven by a seed and a rotating key
	private static String decodeString(char[] chars, long seed, int key) {
		int mask = key ^ 0x5591C869;
		for(int i = 0; i < chars.length; i ++) {
			int mixed = mask ^ (int)seed ^ ~i;
			int offset = key - i * chars.length;
			mask = i + (-(mixed ^ offset) * key & ~i);
			chars[i] = (char)(chars[i] ^ mask);
			int shift = i & 0xFF;
			int high = key >>> -shift;
			key = high + (key << shift & ~high);
			seed ^= shift;
		}
		return new String(chars);
	}

	@Override
	public void onMouseReleased(int mouseX, int mouseY) {
		dragging = false;
	}

	static {
		initStrings4();
	}
}
