// Stand-in for Minecraft's InputPredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;

public class InputPredicate {
    public static final Codec<InputPredicate> CODEC = Codec.unit(InputPredicate::new);
}
