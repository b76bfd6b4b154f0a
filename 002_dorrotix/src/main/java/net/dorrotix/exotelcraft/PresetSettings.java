package net.dorrotix.exotelcraft;

/**
 * A menu button whose fourth and fifth constructor arguments are fixed constants, so callers
 * choose only x, y, width and the warning text.
 */
public class PresetSettings extends MenuButton {
	public PresetSettings(int x, int y, int width, String warningText) {
		super(x, y, width, (int) 127926911L ^ 127927017, ((int) 993040881L | 0x3b3099e5) & (~993040869 | ~(int) 993040881L), warningText);
	}

}
