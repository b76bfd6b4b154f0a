/*
 * Formats a tick count as hours, minutes and seconds by turning each tick into 50 milliseconds
 * first; for example, 72000 ticks becomes 3,600,000 ms, shown as one hour.
 */
package net.dorrotix.exotelcraft.stats;

import net.minecraft.stats.StatFormatter;

import org.apache.commons.lang3.time.DurationFormatUtils;

public interface ModStatFormatter {
    StatFormatter HUMAN_TIME = i -> {
        return DurationFormatUtils.formatDurationHMS(Math.round((double)(i * 50L)));
    };
}
