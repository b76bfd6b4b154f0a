package net.dorrotix.exotelcraft;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

/**
 * A rule source whose changes happen once when approved and leave nothing active behind, so there
 * is never anything to repeal.
 */
public abstract class RuleChangeBase implements RuleSource {
    @Override
    public Stream<RuleChange> activeChanges() {
        // A one-shot change leaves nothing active, so no change is ever listed for repeal.
        return Stream.empty();
    }

    protected abstract class OneShotRuleChange implements RuleChange {
        @Override
        public RuleSource rule() {
            return RuleChangeBase.this;
        }

        /**
         * Without a server nothing happens. Re-applying saved approvals at load therefore does not
         * run a one-shot change again.
         */
        @Override
        public void apply(ChangeKind kind) {
        }

        @Override
        public void apply(ChangeKind kind, MinecraftServer server) {
            // REVERT is ignored, so an approved one-shot change cannot be undone.
            if (kind == ChangeKind.APPLY) {
                this.run(server);
            }
        }

        protected abstract void run(MinecraftServer server);

        protected abstract Component description();

        @Override
        public Component describe(ChangeKind kind) {
            // The text is the same for both kinds, since a repeal has no effect.
            return this.description();
        }
    }

    /** Offers up to the requested number of changes, each drawn on its own. */
    public abstract static class Simple extends RuleChangeBase {
        @Override
        public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int maxInstances) {
            // The limit comes before flatMap, so at most maxInstances draws are made. Empty draws
            // mean fewer changes may result, and maxInstances of 0 gives none.
            return Stream.generate(() -> this.randomChange(server, random)).limit(maxInstances).flatMap(Optional::stream);
        }

        protected abstract Optional<RuleChange> randomChange(MinecraftServer server, RandomSource random);
    }

    /** Sometimes offers the change that undoes earlier ones instead of a new random one. */
    public abstract static class Resettable extends Simple {
        @Override
        protected Optional<RuleChange> randomChange(MinecraftServer server, RandomSource random) {
            // Half the time a reset is tried first. If it yields nothing, a fresh random change is
            // drawn instead, so a reset is never forced.
            Optional<RuleChange> reset = random.nextBoolean() ? this.createIfAnyScaled(server, random) : Optional.empty();
            return reset.isPresent() ? reset : this.createRandomChange(server, random);
        }

        protected abstract Optional<RuleChange> createRandomChange(MinecraftServer server, RandomSource random);

        protected abstract Optional<RuleChange> createIfAnyScaled(MinecraftServer server, RandomSource random);
    }
}
