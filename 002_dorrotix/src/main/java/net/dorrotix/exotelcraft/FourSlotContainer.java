/*
 * Recipe input record holding four stacks in fixed positions (template, base and two additions),
 * which are read by index through getItem. size always reports 4, and isEmpty is true only when
 * all four stacks are empty. The static block fills the single message prefix used when getItem is
 * given an index outside 0 to 3. It builds that prefix by running decrypt on a char array with
 * fixed constants.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record FourSlotContainer(ItemStack template, ItemStack base, ItemStack firstAddition,
                                ItemStack secondAddition) implements RecipeInput {
    private static final String[] strings = new String[1];

    public FourSlotContainer(ItemStack template, ItemStack base, ItemStack firstAddition, ItemStack secondAddition) {
        this.template = template;
        this.base = base;
        this.firstAddition = firstAddition;
        this.secondAddition = secondAddition;
    }

    /**
     * Index 0 is template, 1 base, 2 first addition and 3 second addition; getItem(4) throws
     * IllegalArgumentException with the stored prefix followed by "4".
     */
    public ItemStack getItem(int i) {
        return switch (i) {
            case 0 -> template;
            case 1 -> base;
            case 2 -> firstAddition;
            case 3 -> secondAddition;
            default -> throw new IllegalArgumentException(strings[0] + i);
        };
    }

    public int size() {
        return 4;
    }

    public boolean isEmpty() {
        return template.isEmpty() && base.isEmpty() && firstAddition.isEmpty() && secondAddition.isEmpty();
    }

    static {
        strings[0] = decrypt("".toCharArray(), 0x5A03L, 0x496B757C);
    }

    // Decodes an obfuscated string literal in place.
    private static String decrypt(char[] chars, long key, int seed) {
        int mask = 0xF1C60155 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }
}
