/*
 * Defines a NamedEntry whose title is a translatable component keyed by strings[0]. The static
 * block must stay above the title field, because static initializers run in textual order.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;

public final class TitledPlaceholder extends NamedEntry {

	private static String[] strings;

    static {
        strings = new String[1];
        fillStrings();
    };

	private static final Component title = Component.translatable(strings[0]);

	public TitledPlaceholder() {
		// Each instance shares the single static title and passes null as the second argument.
		super(title, null);
		boolean flag = UpdateNewsFetcher.isActive();
	}

    /**
     * Rewrites the char array in place with the same rolling XOR scheme the other classes use,
     * keyed by key and decryptIV.
     */
    private static String decryptString(char[] str, long key, int decryptIV) {
        long cryptKey = key;
        int tempIV = decryptIV;
        for(int index = 0; index < str.length; index++) {
            str[index] = (char) (str[index] ^ tempIV ^ (int) cryptKey ^ ~index);
            tempIV = (Integer.rotateLeft(tempIV, 3)) ^ (index * 1850440538);
            cryptKey ^= index;
        }
        return new String(str);
    }

    private static void fillStrings() {
        strings[0] = decryptString("".toCharArray(), 0xa5252a3d11120816L ^ 0xb132502dba9a4db5L, 406205145);
    }
}
