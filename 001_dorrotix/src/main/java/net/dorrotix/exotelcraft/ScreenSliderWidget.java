/*
 * Draws a horizontal volume slider that is 150×20 pixels in size. Clicking inside the widget maps
 * mouseX to a 0–1 value, stores it through fileManager.setVolume for slotIndex and starts a drag.
 * While dragging, each foreground render recomputes the value from the mouse and refreshes the
 * label from fileManager. onHover ends the drag, and the knob is drawn as two 4-pixel halves at
 * the value's position.
 */
package net.dorrotix.exotelcraft;

public class ScreenSliderWidget extends ScreenWidget {

	private int slotIndex = 0;
	/**
	 * This value is kept within 0–1 by the clamping in both update paths.
	 */
	public float sliderValue = 1.0F;
	public boolean dragging = false;

	private static String[] strings;

    static {
        strings = new String[1];
        fillStrings();
    };

	public ScreenSliderWidget(int id, int posX, int posY, int slotIndex, String buttonText, float value) {
		super(id, posX, posY, 150, 20, buttonText);
		this.slotIndex = slotIndex;
		sliderValue = value;
	}

	@Override
	protected int getTextureYOffset(boolean isHovering) {
		return 0;
	}

	@Override
	protected void renderForeground(ExotelCraftMod mod, int mouseX, int mouseY) {
		if (this.visible) {
			if (dragging) {
				// The track is the width minus a 4-pixel margin on each side, so 142 pixels. With
				// posX 10 and mouseX 85, this gives (85 - 14) / 142 = 0.5.
				sliderValue = (float) (mouseX - (this.posX + 4)) / (float) (this.width - 8);
				if (sliderValue < 0.0F) {
					sliderValue = 0.0F;
				}

				if (sliderValue > 1.0F) {
					sliderValue = 1.0F;
				}

				mod.fileManager.setVolume(slotIndex, sliderValue);
				this.message = mod.fileManager.getDisplayText(slotIndex);
			}
			RenderStateUtil.resetColor(1.0F, 1.0F, 1.0F, 1.0F);
			// The left half of the knob is 4 px wide, taken from u 0, v 66. At value 1.0 it sits
			// at posX + 142, and the right half then ends exactly at the 150-pixel edge.
			this.drawTexture(mod.clientHandler.toIdentifier(strings[0]),
					this.posX + (int) (sliderValue * (float) (this.width - 8)), this.posY, 0, 66, 4, 20);
			this.drawTexture(mod.clientHandler.toIdentifier(strings[0]),
					this.posX + (int) (sliderValue * (float) (this.width - 8)) + 4, this.posY, 196, 66, 4, 20);
		}
	}

	@Override
	public boolean isMouseOver(ExotelCraftMod mod, int mouseX, int mouseY) {
		// The parent's hit test decides whether the click counts. Only a hit sets the value and
		// begins dragging, which renderForeground then continues.
		if (super.isMouseOver(mod, mouseX, mouseY)) {
			sliderValue = (float) (mouseX - (this.posX + 4)) / (float) (this.width - 8);
			if (sliderValue < 0.0F) {
				sliderValue = 0.0F;
			}

			if (sliderValue > 1.0F) {
				sliderValue = 1.0F;
			}

			mod.fileManager.setVolume(slotIndex, sliderValue);
			this.message = mod.fileManager.getDisplayText(slotIndex);
			dragging = true;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onHover(int mouseX, int mouseY) {
		// Clearing the flag here stops renderForeground from moving the slider on later frames.
		dragging = false;
	}

    private static String decryptString(char[] str, long key, int decryptIV) {
        long cryptKey = key;
        int tempIV = decryptIV;
        for(int k = 0; k < str.length; k++) {
            str[k] = (char) (str[k] ^ tempIV ^ (int) cryptKey ^ ~k);
            tempIV = (Integer.rotateLeft(tempIV, 3)) ^ (k * 1850440538);
            cryptKey ^= k;
        }
        return new String(str);
    }

    private static void fillStrings() {
        strings[0] = decryptString("".toCharArray(), 0x984b60322b6e4b8dL ^ 0x96b8e0bd888c3f9dL, 526355469);
    }
}
