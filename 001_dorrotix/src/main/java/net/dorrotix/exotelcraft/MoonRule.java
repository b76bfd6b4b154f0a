/*
 * Stores a moon phase as an integer option from 0 up to MAX_PHASE. The phase fraction, the label
 * and the next change are all derived from that value, and each collection step moves it forward
 * by one until it reaches the cap.
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class MoonRule extends IntOption {
    public static final int MAX_PHASE = 3;

    public MoonRule() {
        super(0);
    }

    /**
     * Value 2 gives 2 / 3, about 0.667; only phase 0 gives 0.
     */
    public double getPhaseFraction()
    {
        return getValue()/(double)MAX_PHASE;
    }

    public boolean isPartial()
    {
        return getPhaseFraction() != 0;
    }

    /**
     * Both phases are capped at MAX_PHASE, and the later one names the key. Current 1 with target
     * 5 shows rule.moon.3; current 2 with target 1 shows rule.moon.2.
     */
    @Override
    public Component formatLabel(int current, int target) {
        current = Math.min(current, MAX_PHASE);
        target = Math.min(target, MAX_PHASE);
        return target > current ? Component.translatable("rule.moon."+target) : Component.translatable("rule.moon."+current);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int count) {
        // The cap stops further changes; below it, a single step of +1 is offered whatever count
        // and random hold.
        if(getValue() == MAX_PHASE) return Stream.empty();
        else return Stream.of(createOffset(1));
    }
}
