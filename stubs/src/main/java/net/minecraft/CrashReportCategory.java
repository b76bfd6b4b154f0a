// Stand-in for Minecraft's CrashReportCategory: only the members this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class CrashReportCategory {
    private final String title;
    private final List<String> entries = new ArrayList<>();

    public CrashReportCategory(String title) {
        this.title = title;
    }

    public CrashReportCategory setDetail(String name, CrashReportDetail<String> callable) {
        try {
            return setDetail(name, (Object) callable.call());
        } catch (Throwable t) {
            return setDetail(name, (Object) ("~~ERROR~~ " + t));
        }
    }

    public CrashReportCategory setDetail(String name, Object value) {
        entries.add(name + ": " + value);
        return this;
    }

    void getDetails(StringBuilder sb) {
        sb.append("\n-- ").append(title).append(" --");
        for (String entry : entries) sb.append("\n\t").append(entry);
    }
}
