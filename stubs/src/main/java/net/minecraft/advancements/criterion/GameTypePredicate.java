// Stand-in for Minecraft's GameTypePredicate: only the members this mod uses.
package net.minecraft.advancements.criterion;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.GameType;

public class GameTypePredicate {
    public static final Codec<GameTypePredicate> CODEC = Codec.unit(GameTypePredicate::new);

    public static final GameTypePredicate ANY = new GameTypePredicate();

    /**
     * Always true, unlike Minecraft.
     */
    public boolean matches(GameType type) { return true; }
}
