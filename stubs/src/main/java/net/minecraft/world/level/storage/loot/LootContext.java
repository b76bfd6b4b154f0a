// Stand-in for Minecraft's LootContext: only the members this mod uses.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import java.util.Locale;
import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;

    LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    public RandomSource getRandom() { return random; }
    public ServerLevel getLevel() { return params.getLevel(); }

    public static class Builder {
        private final LootParams params;

        public Builder(LootParams params) {
            this.params = params;
        }

        public LootContext create(Optional<Identifier> randomSequence) { return new LootContext(params, RandomSource.create()); }
    }

    public enum EntityTarget {
        THIS,
        ATTACKER,
        DIRECT_ATTACKER,
        ATTACKING_PLAYER;

        public static final Codec<EntityTarget> CODEC = Codec.stringResolver(value -> value.name().toLowerCase(Locale.ROOT), name -> EntityTarget.valueOf(name.toUpperCase(Locale.ROOT)));
    }
}
