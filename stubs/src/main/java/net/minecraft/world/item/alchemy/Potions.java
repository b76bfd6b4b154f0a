// Stand-in for Minecraft's Potions: only the members this mod uses.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions {
    public static final Holder<Potion> AWKWARD = Holder.direct(new Potion("awkward"));
    public static final Holder<Potion> LONG_POISON = Holder.direct(new Potion("poison"));
}
