/*
 * Provides a crafting table block whose menu is a LevelAccessCraftingMenu tied to the block's
 * position. The menu is titled with a translatable component whose key is decoded when the class
 * loads. getMenuProvider wraps menu creation in a SimpleMenuProvider, so a menu is only built when
 * the provider is used. It is built with the container id and player inventory that the provider
 * passes in.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CraftingTableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ExoCraftingTableBlock2 extends CraftingTableBlock {
	private static String[] strings = new String[(int) -1612248847L ^ -1612248848];

	static {
		// Has to run before TITLE is initialized below, because TITLE reads a slot of the array.
		initStrings();
	}

	/**
	 * Built once and shared by every menu this block opens.
	 */
	private static final Component TITLE = Component.translatable(strings[(int) 242108062L ^ 242108062]);

	public ExoCraftingTableBlock2(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public MenuProvider getMenuProvider(BlockState blockState, Level level, BlockPos blockPos) {
		return new SimpleMenuProvider((i, inventory, player) -> {
			// ContainerLevelAccess captures this level and block position for the menu to use.
			return new LevelAccessCraftingMenu(i, inventory, ContainerLevelAccess.create(level, blockPos));
		}, TITLE);
	}

	// Decodes an obfuscated string constant in place
	private static String decrypt(char[] chars, long o, int k) {
		int seed = (int) -1302299166L;
		int mask = seed & ~1519843441 | 0x5a96f871 & ~seed;
		int a = (mask | k) - (mask & k);
		// Same per-character scheme as the other decrypt methods in this package. A running value
		// built from k, o and i is XORed into each char, then k is rotated left and o is XORed
		// with the shift.
		for(int i = (int) ((long) -2076408538 ^ -2076408538); i < chars.length; i++) {
			int low = (int) o;
			int mixed = (a | low) - (a & low);
			int indexSeed = (int) 879963126L;
			int indexMask = (indexSeed | 0xcb8cd409) & (~-879963127 | ~indexSeed);
			int maskedIndex = i & ~indexMask | indexMask & ~i;
			int combined = (mixed | maskedIndex) - (mixed & maskedIndex);
			int offset = k - i * chars.length;
			// ~(x - 1) equals -x in two's complement, so this gives the same result as the ~x + 1
			// negation used by the other decrypt methods.
			a = i + (~((combined & ~offset | offset & ~combined) - 1) * k & ~i);
			char c = chars[i];
			chars[i] = (char) ((c | a) - (c & a));
			int shiftSeed = (int) 1441374384L;
			int shift = ((shiftSeed | 0x55e9a04f) & (~1441374287 | ~shiftSeed) | ~i) - ~i;
			int carried = k >>> ~shift + 1;
			k = carried + (k << shift & ~carried);
			o ^= (long) shift;
		}

		return new String(chars);
	}

	private static void initStrings() {
		// Local copies of the array, the source chars and the key seed feed a single decrypt call,
		// which fills the slot that TITLE reads.
		String[] target = strings;
		int indexSeed = (int) -1096774964L;
		char[] source = "".toCharArray();
		int keySeed = (int) -553898245L;
		target[(indexSeed | 0xbea08acc) - (indexSeed & 0xbea08acc)] = decrypt(source, 0x2815067e084f7c37L ^ 0x2815067e084e4fcfL, (keySeed | 0x69502959) & (~1766861145 | ~keySeed));
	}
}
