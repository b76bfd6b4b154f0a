/*
 * Holder for a registered block that builds its display name from a configurable translation key.
 * It fills that key with two translated components: one for a description id made from a table
 * prefix and the block's registry id, and one for the block's own description id.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.Block;

public class TranslatedBlockName extends RegistryBlockHolder{
	/**
	 * Translation key whose first argument is the key-based component and whose second is the
	 * block component.
	 */
	private final String descriptionKey;

	private static String[] blockStringTable = new String[1];

	static {
		// Must run before any blockDescription call reads the table.
		initBlockStrings();

	}

	private static void initBlockStrings() {
		blockStringTable[0] = decryptBlockStrings("".toCharArray(), 
			0x0AFBFA7F7E87623BL ^ 0x0AFBFA7F7E878E9CL, -1391888050 ^ 1333675910);
	}

	// Decodes one entry of the string table in place
	private static String decryptBlockStrings(char[] chars, long seed, int magic) {
		int state = 0x3C178490 ^ magic;
		for (int i = 0; i < chars.length; i++) {
			int mixed = state ^ (int)seed;
			int index = ~i;
			mixed = mixed ^ index;
			int k = magic - i * chars.length;
			state = i | (-(mixed ^ k) * magic);
			chars[i] ^= state;
			int shiftAmount = i & 0xFF;
			magic = (magic << shiftAmount) | (magic >>> -shiftAmount);
			seed ^= shiftAmount;
		}
		return new String(chars);
	}

	@Override
	protected Component blockDescription(ResourceKey<Block> blockKey) {
		MutableComponent blockComponent = Component.translatable(this.block.getDescriptionId());
		// makeDescriptionId joins the prefix with the key's namespace and path using dots, so the
		// result depends on the registry key passed in, not on the held block.
		MutableComponent keyComponent = Component.translatable(Util.makeDescriptionId(blockStringTable[0], blockKey.identifier()));
		// Argument order matters: translation files refer to the key component as the first
		// placeholder and the block name as the second.
		return Component.translatable(this.descriptionKey, keyComponent, blockComponent);
	}

	public TranslatedBlockName(String descriptionKey, Block block) {
		super(block);
		this.descriptionKey = descriptionKey;
	}
}
