// Stand-in for Minecraft's CrashReportDetail: only the members this mod uses.
package net.minecraft;

import java.util.concurrent.Callable;

@FunctionalInterface
public interface CrashReportDetail<V> extends Callable<V> {
}
