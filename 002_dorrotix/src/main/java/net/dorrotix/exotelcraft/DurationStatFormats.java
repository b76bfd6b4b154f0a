/*
 * Gives stats a formatter that shows a tick count as a duration, for example 1200 ticks as
 * 00:01:00.000.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.stats.StatFormatter;

import org.apache.commons.lang3.time.DurationFormatUtils;

public interface DurationStatFormats {

    // Ticks to milliseconds (50 ms per tick)
    static final StatFormatter durationFormatter = (p) -> DurationFormatUtils.formatDurationHMS(Math.round((double)p * 50.0));
}
