/*
 * Counter rule whose value is a tick count, offering changes in steps of 1200 ticks and showing
 * values as formatted durations. collectChanges always offers +1200 and offers -1200 only while
 * the value is above 1200, so these steps never bring it below 1. Both format methods use
 * translation keys that the static initializer fills once.
 */
package net.dorrotix.exotelcraft;

import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringUtil;

public class TickDurationInfo extends CounterRule.Simple
{
    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource rng, int remainingStreak)
    {
        int currentIndex = this.getCurrentValue();
        Stream.Builder<RuleChange> builder = Stream.builder();
        // The check is strict: at 2400 both -1200 and +1200 are offered, but at exactly 1200 only
        // +1200.
        if (currentIndex > 1200)
        {
            builder.accept(this.relativeChange(-1200));
        }
        builder.accept(this.relativeChange(1200));
        return builder.build();
    }

    @Override
    public Component formatRange(int minimum, int maximum)
    {
        // 20.0F is ticks per second, so a bound of 6000 ticks shows as five minutes.
        return Component.translatable(TickDurationInfo.translationKeys[0], StringUtil.formatTickDuration(minimum, 20.0F), StringUtil.formatTickDuration(maximum, 20.0F));
    }

    public TickDurationInfo()
    {
        super(6000);
    }

    @Override
    public Component formatSingle(int index)
    {
        return Component.translatable(TickDurationInfo.translationKeys[1], StringUtil.formatTickDuration(index, 20.0F));
    }

    private static String[] translationKeys = new String[2];

    static
    {
        // Runs when the class loads, before any format method can read translationKeys.
        aRGB();
    }

    private static void aRGB()
    {
        TickDurationInfo.translationKeys[0] = decodeStringOb("".toCharArray(), 0x1472CL, 0x0F414A0C);
        TickDurationInfo.translationKeys[1] = decodeStringOb("".toCharArray(), 0x17163L, 0xF44BC8CF);
    }

    // Decodes the characters in place with a key stream derived from star and wall
    private static String decodeStringOb(char backString[], long star, int wall)
    {
        int key = 0x3E292559 ^ wall;
        for (int index = 0; index < backString.length; index++)
        {
            int mixed = key ^ (int) star ^ ~index;
            int offset = wall - index * backString.length;
            // Each key depends on the one before it, so the characters must be handled in order
            // from index 0.
            key = index | (-(mixed ^ offset) * wall);
            backString[index] = (char) (backString[index] ^ key);
            int shift = index & 0xFF;
            // wall and star are changed after each character, so later positions use different key
            // material.
            wall = Integer.rotateLeft(wall, shift);
            star ^= (long) shift;
        }
        return new String(backString);
    }
}
