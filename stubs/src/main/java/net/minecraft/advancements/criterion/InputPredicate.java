// Stand-in for Minecraft's InputPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.world.entity.player.Input;

public class InputPredicate {
    public static final Codec<InputPredicate> CODEC = Codec.unit(InputPredicate::new);

    /**
     * Always true, unlike Minecraft.
     */
    public boolean matches(Input input) { return true; }
}
