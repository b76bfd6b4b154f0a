// Stand-in for Minecraft's TextRenderingUtils: only the members this mod uses.
package com.mojang.realmsclient.util;

import java.util.ArrayList;
import java.util.List;

public class TextRenderingUtils {
    /**
     * In this stub the links are ignored, so each line becomes one plain text segment. Minecraft's
     * version puts the links into the text at its %link markers.
     */
    public static List<Line> decompose(String text, LineSegment... links) {
        List<Line> lines = new ArrayList<>();
        for (String s : text.split("\\\\n|\\n", -1)) lines.add(new Line(List.of(LineSegment.text(s))));
        return lines;
    }

    public static class Line {
        public final List<LineSegment> segments;

        Line(List<LineSegment> segments) { this.segments = segments; }
    }

    public static class LineSegment {
        private final String fullText;
        private final String linkTitle;
        private final String linkUrl;

        private LineSegment(String fullText, String linkTitle, String linkUrl) {
            this.fullText = fullText;
            this.linkTitle = linkTitle;
            this.linkUrl = linkUrl;
        }

        public static LineSegment text(String fullText) { return new LineSegment(fullText, null, null); }
        public static LineSegment link(String linkTitle, String linkUrl) { return new LineSegment(null, linkTitle, linkUrl); }

        public String renderedText() { return this.isLink() ? this.linkTitle : this.fullText; }
        public boolean isLink() { return this.linkTitle != null; }
        public String getLinkUrl() { return this.linkUrl; }
    }
}
