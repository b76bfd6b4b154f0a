// Stand-in for Minecraft's ReportedException: only the members this mod uses.
package net.minecraft;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        this.report = report;
    }

    @Override
    public Throwable getCause() {
        return report.getException();
    }
}
