// Stand-in for Minecraft's ContextIntProviders: only the members this mod uses.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;

public class ContextIntProviders {
    public static final IntProvider COMPOSTABLE_LOW = UniformInt.of(0, 1);
    public static final IntProvider COMPOSTABLE_MEDIUM = UniformInt.of(0, 1);
    public static final IntProvider COMPOSTABLE_MEDIUM_HIGH = UniformInt.of(0, 1);
    public static final IntProvider COMPOSTABLE_ALWAYS_ADD_ONE = ConstantInt.of(1);
}
