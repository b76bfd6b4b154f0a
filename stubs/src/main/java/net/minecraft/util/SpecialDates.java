// Stand-in for Minecraft's SpecialDates: only the members this mod uses.
package net.minecraft.util;

import java.time.LocalDate;
import java.time.Month;

public class SpecialDates {
    public static boolean isExtendedChristmas() {
        LocalDate today = LocalDate.now();
        return today.getMonth() == Month.DECEMBER && today.getDayOfMonth() >= 24 && today.getDayOfMonth() <= 26;
    }
}
