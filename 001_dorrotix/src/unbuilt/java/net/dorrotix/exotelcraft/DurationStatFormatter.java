/*
 * Formats a tick-count stat as hours, minutes and seconds at 20 ticks per second; for example,
 * 72000 ticks gives one hour.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.stats.StatFormatter;

import org.apache.commons.lang3.time.DurationFormatUtils;

public interface DurationStatFormatter {
    static StatFormatter durationFormatter = ticks -> DurationFormatUtils.formatDurationHMS(Math.round(ticks * 1000D / 20D));
}
