// Stand-in for Minecraft's CrashReport: only the members this mod uses.
package net.minecraft;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String title;
    private final Throwable exception;
    private final List<CrashReportCategory> details = new ArrayList<>();
    private final SystemReport systemReport = new SystemReport();

    public CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public static CrashReport forThrowable(Throwable throwable, String title) {
        // Builds a new report from the cause, dropping categories; Minecraft returns the
        // ReportedException's own report.
        while (throwable instanceof ReportedException reported && reported.getCause() != null) {
            throwable = reported.getCause();
        }
        return new CrashReport(title, throwable);
    }

    public Throwable getException() {
        return exception;
    }

    public SystemReport getSystemReport() {
        return systemReport;
    }

    public CrashReportCategory addCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        details.add(category);
        return category;
    }

    public String getFriendlyReport(ReportType reportType) {
        // Only the exception's toString, no stack trace or system details, unlike Minecraft.
        StringBuilder sb = new StringBuilder(reportType.header()).append("\n\n").append(title).append("\n\n").append(exception);
        for (CrashReportCategory category : details) category.getDetails(sb);
        return sb.toString();
    }

    public boolean saveToFile(Path path, ReportType reportType) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, getFriendlyReport(reportType), StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
