/*
 * Contract for a source of rule changes: implementers supply a codec, propose new changes through
 * collectChanges and report the ones in force through activeChanges. applyChanges reverts a
 * snapshot of those changes and returns how many it reverted.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public interface RuleSource {

    MapCodec<RuleChange> codec();

    static <T extends RuleChange> MapCodec<RuleChange> wrapMapCodec(MapCodec<T> codec) {
        // Unchecked cast through the raw type; a MapCodec<T> only yields T values, which are
        // RuleChanges.
        return (MapCodec<RuleChange>)((MapCodec)codec);
    }

    static <T extends RuleChange> Codec<RuleChange> wrapCodec(Codec<T> codec) {
        return (Codec<RuleChange>)((Codec)codec);
    }

    Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int maxInstances);

    default Stream<RuleChange> allChanges() {
        return activeChanges();
    }

    default int applyChanges(boolean disable) {
        // toList() fixes the list before reverting, because reverting can change what
        // activeChanges reports. BooleanRuleSource, for one, reports nothing once its flag is
        // cleared. Both branches give activeChanges unless allChanges is overridden.
        List<RuleChange> list = (disable ? activeChanges() : allChanges()).toList();
        list.forEach(c -> c.apply(ChangeKind.REVERT));
        return list.size();
    }

    Stream<RuleChange> activeChanges();
}
