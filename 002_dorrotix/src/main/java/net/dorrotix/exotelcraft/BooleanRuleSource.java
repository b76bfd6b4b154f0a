/*
 * A rule source holding one on/off flag: a single inner change object sets the flag when applied
 * and clears it otherwise. collectChanges offers that change only while the flag is off.
 * activeChanges reports it only while the flag is on. The codec always decodes to that same
 * instance, so saved and proposed changes all act on this one flag.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class BooleanRuleSource implements RuleSource {
    final Component displayName;

    private final BooleanRuleChange booleanChange = new BooleanRuleChange();
    /**
     * point(...) builds a map codec that reads no fields and yields the existing booleanChange
     * object, so anything decoded through it is this instance.
     */
    public final MapCodec<RuleChange> codec = RecordCodecBuilder.mapCodec(
            i -> i.point(booleanChange)
    );

    boolean enabled;

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer minecraftServer, RandomSource randomSource, int i) {
        // Returns nothing when the flag is already on or when no instances are allowed (i <= 0),
        // otherwise exactly one change; for example enabled=false with i=1 yields the change, and
        // i=0 yields none.
        return this.enabled || i <= 0 ? Stream.empty() : Stream.of(this.booleanChange);
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        return this.enabled ? Stream.of(this.booleanChange) : Stream.empty();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public BooleanRuleSource(Component displayName) {
        this.displayName = displayName;
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return codec;
    }

    class BooleanRuleChange implements RuleChange.Simple {
        @Override
        public void apply(ChangeKind changeKind) {
            // Any kind other than APPLY, such as REVERT, clears the flag.
            BooleanRuleSource.this.enabled = changeKind == ChangeKind.APPLY;
        }

        @Override
        public RuleSource rule() {
            return BooleanRuleSource.this;
        }

        @Override
        public Component description() {
            return BooleanRuleSource.this.displayName;
        }
    }
}
