// Stand-in for Minecraft's PotionBrewing: only the members this mod uses.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public class PotionBrewing {
    public static class Builder {
        /**
         * Registers no mix here, unlike Minecraft.
         */
        public void addMix(Holder<Potion> input, Item ingredient, Holder<Potion> output) {
        }
    }
}
