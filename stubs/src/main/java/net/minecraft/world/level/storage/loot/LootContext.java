// Stand-in for Minecraft's LootContext: only the members this mod uses.
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import java.util.Locale;
import java.util.Optional;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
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
    public <T> T getOptionalParameter(ContextKey<T> key) { return params.getOptionalParameter(key); }

    public static class Builder {
        private final LootParams params;

        public Builder(LootParams params) {
            this.params = params;
        }

        /**
         * The random sequence is ignored and a new random source is made on each call, unlike
         * Minecraft, which takes the named sequence from the level or the level's own random.
         */
        public LootContext create(Optional<Identifier> randomSequence) { return new LootContext(params, RandomSource.create()); }
    }

    public enum EntityTarget {
        THIS(LootContextParams.THIS_ENTITY),
        ATTACKER(LootContextParams.ATTACKING_ENTITY),
        DIRECT_ATTACKER(LootContextParams.DIRECT_ATTACKING_ENTITY),
        ATTACKING_PLAYER(LootContextParams.LAST_DAMAGE_PLAYER);

        private final ContextKey<? extends Entity> param;

        EntityTarget(ContextKey<? extends Entity> param) {
            this.param = param;
        }

        public ContextKey<? extends Entity> contextParam() { return param; }

        public static final Codec<EntityTarget> CODEC = Codec.stringResolver(value -> value.name().toLowerCase(Locale.ROOT), name -> EntityTarget.valueOf(name.toUpperCase(Locale.ROOT)));
    }
}
