// Stand-in for Minecraft's DataComponentMatchers: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.component.DataComponentGetter;

public class DataComponentMatchers {
    public static final DataComponentMatchers ANY = new DataComponentMatchers();
    public static final MapCodec<DataComponentMatchers> CODEC = MapCodec.unit(ANY);

    /**
     * Matches everything, unlike Minecraft.
     */
    public boolean test(DataComponentGetter components) { return true; }
}
