/*
 * Turns a markdown string into block elements (headers, paragraphs, bullet lists and horizontal
 * rules) on each init, then draws them every frame as a scrollable column with clickable links and
 * remote images. Parsing walks the lines in order and keeps a pending paragraph and a pending
 * list, which go into the shared elements list when a blank line, header, rule or the end of input
 * is reached. processLine breaks inline markup into InlineText, InlineLink and InlineImage pieces.
 * Each render rebuilds activeLinks, so a click is tested against the rectangles from the latest
 * frame. Scroll state is clamped against the summed getHeight estimates of all elements.
 */
package net.dorrotix.exotelcraft_hub.client.gui.screens;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dorrotix.exotelcraft.ParentedScreen;
import net.dorrotix.exotelcraft.PictureCache;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

public class MarkdownScreen extends ParentedScreen {
    private final String markdownContent;
    /**
     * Block elements in document order. parseMarkdown rebuilds this list and render draws it top
     * to bottom.
     */
    private final List<MarkdownElement> elements = new ArrayList<>();
    /**
     * Clickable rectangles that ParagraphElement.render records during the current frame. The list
     * is cleared at the start of every render, so positions from an earlier scroll offset are
     * never hit-tested.
     */
    private final List<LinkArea> activeLinks = new ArrayList<>();
    /**
     * Names of open block tags whose closing tag is expected on a later line. A push only happens
     * while no block is open, and inHtmlBlock is true exactly when this stack is non-empty, so it
     * holds at most one tag.
     */
    private final Stack<String> htmlTagStack = new Stack<>();
    /**
     * While true, parseMarkdown passes every line to processHtmlBlock and skips all other markdown
     * checks.
     */
    private boolean inHtmlBlock = false;
    /**
     * Whole-pixel offset subtracted from the starting y of the content. setScrollAmount sets it
     * together with scrollAmount, always as scrollAmount truncated.
     */
    private int scrollOffset;
    private static final int MARGIN = 15;
    private static final int scrollSpeed = 40;
    private static final int IMAGE_MARGIN = 5;
    private static final int HEADER_SPACING = 3;
    /**
     * Evaluates to 20, so with MARGIN the content and the scrollbar track start 35 px from the
     * top.
     */
    private static final int TOP_ELEMENT_HEIGHT = 30 - 10;
    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_HANDLE_COLOR = 0xFF808080;
    private boolean isScrolling = false;
    private int scrollbarStartY;
    private static final int SCROLLBAR_BACKGROUND_COLOR = 0xFF000000;
    private static final int SCROLLBAR_HANDLE_HIGHLIGHT_COLOR = 0xFFC0C0C0;
    /**
     * Fractional scroll position in pixels, kept between 0 and calculateMaxScroll().
     */
    private double scrollAmount;
    /**
     * One colour per header level 0 to 5, indexed by the clamped HeaderElement.level.
     */
    private static final int[] HEADER_UNDERLINE_COLORS = {
            0xFFFFFFFF,
            0xFFFFFFFF,
            0xFFFFFFFF,
            0xFFFFFFFF,
            0xFFFFFFFF,
            0xFFFFFFFF
    };

    /**
     * Only stores the raw text. Parsing waits until init.
     */
    public MarkdownScreen(Component title, Screen screen, String markdownContent) {
        super(title, screen);
        this.markdownContent = markdownContent;
    }

    @Override
    protected void init() {
        super.init();
        // parseMarkdown clears all its state first, so repeated init calls rebuild the elements
        // and never duplicate them.
        parseMarkdown();
    }

    /**
     * Each trimmed line is classified by first match, in this order: continuation of an open HTML
     * block, any tag-like text, blank line, "#" header, "- " or "* " list item, a line of dashes,
     * and otherwise paragraph text.
     */
    private void parseMarkdown() {
        elements.clear();
        activeLinks.clear();
        htmlTagStack.clear();
        inHtmlBlock = false;

        // Splits on LF or CRLF. Every line is trimmed, so indentation is lost and nested list
        // items become one flat list.
        String[] lines = markdownContent.split("\\r?\\n");
        List<InlineElement> currentParagraph = new ArrayList<>();
        List<List<InlineElement>> currentList = null;

        for (String line : lines) {
            line = line.trim();

            if (inHtmlBlock) {
                processHtmlBlock(line, currentParagraph);
                continue;
            }

            // Check for HTML tags
            Matcher htmlMatcher = Pattern.compile("<(/?)([a-zA-Z]+)(.*?)>").matcher(line);
            // Once a tag is found, the whole line goes to processHtmlTag and none of the markdown
            // checks below run for it.
            if (htmlMatcher.find()) {
                processHtmlTag(htmlMatcher, line, currentParagraph);
                continue;
            }

            // A blank line closes both the pending paragraph and the pending list.
            if (line.isEmpty()) {
                flushElements(currentParagraph, currentList);
                currentParagraph.clear();
                currentList = null;
                continue;
            }

            Matcher headerMatcher = Pattern.compile("^(#+)\\s+(.*)").matcher(line);
            if (headerMatcher.find()) {
                flushElements(currentParagraph, currentList);
                currentParagraph.clear();
                currentList = null;

                // The level is the number of '#' minus one, capped at 5. For example "### Title"
                // gives 3-1 = 2 and "########" gives 5.
                int level = Math.min(headerMatcher.group(1).length(), 6) - 1;
                String headerText = headerMatcher.group(2);
                // currentParagraph was just emptied, so it serves as a scratch list for the
                // header's inline pieces. The pieces are copied into the HeaderElement and the
                // list is cleared again.
                processHeader(headerText, currentParagraph, level);
                elements.add(new HeaderElement(new ArrayList<>(currentParagraph), level));
                currentParagraph.clear();
                continue;
            }

            // The first item of a run flushes any pending paragraph. flushElements gets the null
            // currentList here, so only the paragraph is emitted.
            if (line.startsWith("- ") || line.startsWith("* ")) {
                if (currentList == null) {
                    flushElements(currentParagraph, currentList);
                    currentList = new ArrayList<>();
                }
                List<InlineElement> listItem = new ArrayList<>();
                processListItem(line, listItem);
                currentList.add(listItem);
                continue;
            } else if (currentList != null) {
                elements.add(new ListElement(new ArrayList<>(currentList)));
                currentList = null;
            }

            // The "- " check runs first, so only lines made entirely of dashes reach here. A lone
            // "-" also counts as a rule.
            if (line.matches("-+")) {
                flushElements(currentParagraph, currentList);
                elements.add(new HorizontalRuleElement());
                currentParagraph.clear();
                currentList = null;
                continue;
            }

            // processLine appends the pieces it extracts to the paragraph and returns the
            // unconsumed tail, which is added as plain text. Consecutive lines join into one
            // paragraph with no separator between them.
            line = processLine(line, currentParagraph);
            if (!line.isEmpty()) {
                currentParagraph.add(new InlineText(line));
            }
        }

        // Flushes at the end of input so that a trailing paragraph or list is not lost.
        flushElements(currentParagraph, currentList);
    }

    /**
     * Adds copies so that callers can reuse their lists. The paragraph is cleared here but the
     * list is not, so callers reset currentList to null themselves. An empty paragraph or list
     * adds nothing.
     */
    private void flushElements(List<InlineElement> paragraph, List<List<InlineElement>> list) {
        if (!paragraph.isEmpty()) {
            elements.add(new ParagraphElement(new ArrayList<>(paragraph)));
            paragraph.clear();
        }
        if (list != null && !list.isEmpty()) {
            elements.add(new ListElement(new ArrayList<>(list)));
        }
    }

    /**
     * Strips the leading "- " or "* " marker and parses the rest into the item's own piece list.
     */
    private void processListItem(String line, List<InlineElement> elements) {
        line = line.replaceFirst("^[-*]\\s+", "");
        line = processLine(line, elements);
        if (!line.isEmpty()) {
            elements.add(new InlineText(line));
        }
    }

    /**
     * Only the tail left after inline parsing gets the bold white header style. Links, images and
     * formatted runs pulled out earlier keep their own styles.
     */
    private void processHeader(String line, List<InlineElement> elements, int level) {
        line = processLine(line, elements);
        if (!line.isEmpty()) {
            Style headerStyle = Style.EMPTY.withBold(true).withColor(0xFFFFFF);
            elements.add(new InlineText(line, headerStyle));
        }
    }

    /**
     * Each stage appends the pieces it finds, including the plain text before each match, and
     * passes on only the text after its last match. For example, "see [a](u) now" passes unchanged
     * through the first three stages; processLinks then adds "see " and link a and returns " now",
     * which the caller adds as text.
     */
    private String processLine(String line, List<InlineElement> elements) {
        line = processFormatting(line, elements);
        line = processComplexLinks(line, elements);
        line = processImages(line, elements);
        line = processLinks(line, elements);
        line = processHtmlEntities(line);
        return line;
    }

    /**
     * Handles a linked image such as [![alt](img)](target "title"). It emits the image followed by
     * a link with empty text, so the image is drawn but the link occupies no width. The alt text
     * and title are dropped.
     */
    private String processComplexLinks(String line, List<InlineElement> elements) {
        Matcher matcher = Pattern.compile("\\[!\\[(.*?)\\]\\((.*?)\\)\\]\\((\\S+)(?:\\s+\"(.*?)\")?\\)")
                .matcher(line);
        int lastEnd = 0;

        while (matcher.find()) {
            String before = line.substring(lastEnd, matcher.start());
            if (!before.isEmpty()) {
                elements.add(new InlineText(before));
            }

            // Takes the style of the last piece already in the shared list if that piece is text,
            // such as an empty bold marker added by an HTML tag. Otherwise it uses Style.EMPTY.
            Style currentStyle = !elements.isEmpty() && elements.get(elements.size() - 1) instanceof InlineText ?
                    ((InlineText)elements.get(elements.size() - 1)).style : Style.EMPTY;

            InlineImage image = new InlineImage(matcher.group(2).trim());
            InlineLink link = new InlineLink("", matcher.group(3).trim(), currentStyle);

            elements.add(image);
            elements.add(link);
            lastEnd = matcher.end();
        }
        return line.substring(lastEnd);
    }

    /**
     * Keeps only the image URL. The alt text and the optional quoted title are discarded.
     */
    private String processImages(String line, List<InlineElement> elements) {
        Matcher matcher = Pattern.compile("!\\[(.*?)\\]\\((\\S+)(?:\\s+\"(.*?)\")?\\)").matcher(line);
        int lastEnd = 0;

        while (matcher.find()) {
            String before = line.substring(lastEnd, matcher.start());
            if (!before.isEmpty()) {
                elements.add(new InlineText(before));
            }
            elements.add(new InlineImage(matcher.group(2).trim()));
            lastEnd = matcher.end();
        }
        return line.substring(lastEnd);
    }

    /**
     * Matches are collected in newElements and appended to the caller's list only after the loop.
     * One punctuation character right after ")" becomes its own text piece, for example "[x](u)."
     * gives link x, then ".".
     */
    private String processLinks(String line, List<InlineElement> elements) {
        Matcher matcher = Pattern.compile("\\[(.*?)\\]\\((\\S+)\\)([.,!?])?").matcher(line);
        int lastEnd = 0;
        List<InlineElement> newElements = new ArrayList<>();

        while (matcher.find()) {
            String before = line.substring(lastEnd, matcher.start());
            if (!before.isEmpty()) {
                newElements.add(new InlineText(before));
            }

            // Get current styling from last element
            Style currentStyle = getCurrentStyle(newElements);

            String linkText = matcher.group(1);
            String url = matcher.group(2);
            String punctuation = matcher.group(3);

            // Create link element
            newElements.add(new InlineLink(linkText, url, currentStyle));

            // Add punctuation if present
            if (punctuation != null) {
                newElements.add(new InlineText(punctuation));
            }

            lastEnd = matcher.end();
        }

        // Remaining text is returned to the caller
        String remaining = line.substring(lastEnd);

        // Add all collected elements to paragraph
        elements.addAll(newElements);
        return remaining;
    }

    /**
     * Returns the style of the final piece when it is text. A link, an image or an empty list
     * yields Style.EMPTY.
     */
    private Style getCurrentStyle(List<InlineElement> elements) {
        if (!elements.isEmpty()) {
            InlineElement lastElement = elements.get(elements.size() - 1);
            if (lastElement instanceof InlineText) {
                return ((InlineText) lastElement).style;
            }
        }
        return Style.EMPTY;
    }

    /**
     * Four passes run in order: bold "**", italic "*", italic "_" and underline "__". Bold runs
     * first, so "**a**" is consumed before the single-star pass can see it. Each pass receives
     * only the tail left by the previous one.
     */
    private String processFormatting(String line, List<InlineElement> elements) {
        line = processPattern(line, "\\*\\*(.+?)\\*\\*", elements,
                text -> new InlineText(text, Style.EMPTY.withBold(true)));

        line = processPattern(line, "\\*(.+?)\\*", elements,
                text -> new InlineText(text, Style.EMPTY.withItalic(true)));

        line = processPattern(line, "_(.+?)_", elements,
                text -> new InlineText(text, Style.EMPTY.withItalic(true)));

        line = processPattern(line, "__(.+?)__", elements,
                text -> new InlineText(text, Style.EMPTY.withUnderlined(true)));

        return line;
    }

    /**
     * For each match, the text before it goes through the full processLine pipeline. The text
     * between the markers is parsed into a nested list, and each nested text or link is re-emitted
     * with the marker's style merged in; images are copied unchanged. Recursion ends because every
     * recursive call gets a strictly shorter substring. The tail after the last match is returned.
     */
    private String processPattern(String line, String regex, List<InlineElement> elements, TextStyler styler) {
        Matcher matcher = Pattern.compile(regex).matcher(line);
        int lastEnd = 0;
        StringBuilder sb = new StringBuilder();

        while (matcher.find()) {
            String before = processLine(line.substring(lastEnd, matcher.start()), elements);
            if (!before.isEmpty()) {
                elements.add(new InlineText(before));
            }

            String content = matcher.group(1);
            List<InlineElement> nestedElements = new ArrayList<>();
            String remainingContent = processLine(content, nestedElements);

            if (!remainingContent.isEmpty()) {
                nestedElements.add(new InlineText(remainingContent));
            }

            for (InlineElement element : nestedElements) {
                // applyTo keeps the piece's own style settings and fills any unset ones from the
                // marker's style. styler is called with "" only to obtain that Style.
                if (element instanceof InlineText textElement) {
                    elements.add(new InlineText(textElement.text,
                            textElement.style.applyTo(styler.apply("").style)));
                } else if (element instanceof InlineLink link) {
                    // Apply the formatting to the link text
                    elements.add(new InlineLink(link.text, link.url,
                            link.style.applyTo(styler.apply("").style)));
                } else {
                    elements.add(element);
                }
            }

            lastEnd = matcher.end();
        }

        sb.append(line.substring(lastEnd));
        return sb.toString();
    }

    /**
     * Only the first tag found on the line is considered. For h1 to h6, all tags are stripped from
     * the line and the remaining text becomes a header with level equal to the digit minus one.
     * b/strong, i/em and u add an empty text piece that carries only a style, which
     * processComplexLinks can later inherit.
     */
    private void processHtmlTag(Matcher matcher, String line, List<InlineElement> currentParagraph) {
        String tagName = matcher.group(2).toLowerCase();
        boolean isClosing = !matcher.group(1).isEmpty();

        switch(tagName) {
            case "h1": case "h2": case "h3": case "h4": case "h5": case "h6":
                if (!isClosing) {
                    int level = Integer.parseInt(tagName.substring(1)) - 1;
                    String content = line.replaceAll("<.*?>", "");
                    flushElements(currentParagraph, null);
                    processHeader(content, currentParagraph, level);
                    elements.add(new HeaderElement(new ArrayList<>(currentParagraph), level));
                    currentParagraph.clear();
                }
                break;
            case "b": case "strong":
                if (!isClosing) currentParagraph.add(new InlineText("", Style.EMPTY.withBold(true)));
                break;
            case "i": case "em":
                if (!isClosing) currentParagraph.add(new InlineText("", Style.EMPTY.withItalic(true)));
                break;
            case "u":
                if (!isClosing) currentParagraph.add(new InlineText("", Style.EMPTY.withUnderlined(true)));
                break;
            default:
                // Outside a block, only div and p can open one. A closing tag does nothing here.
                // An opening tag whose closing tag is on the same line, as in "<div>x</div>", is
                // also ignored; a lone "<div>" pushes "div".
                if (htmlTagStack.isEmpty() && !tagName.equals("div") && !tagName.equals("p")) break;
                if (isClosing || Pattern.compile("</" + tagName + "\\s*>", Pattern.CASE_INSENSITIVE).matcher(line).find()) break;
                inHtmlBlock = true;
                htmlTagStack.push(tagName);
                break;
        }
    }

    private void processHtmlBlock(String line, List<InlineElement> currentParagraph) {
        // The tag name comes from the [a-zA-Z]+ group, so it contains no regex metacharacters. The
        // match is case-sensitive and allows no spaces before ">". The line holding the closing
        // tag is consumed entirely.
        Matcher endTagMatcher = Pattern.compile("</(" + htmlTagStack.peek() + ")>").matcher(line);
        if (endTagMatcher.find()) {
            htmlTagStack.pop();
            if (htmlTagStack.isEmpty()) {
                inHtmlBlock = false;
            }
            return;
        }

        // Lines inside the block get inline parsing only and join the current paragraph. Headers
        // and lists are not recognised there.
        if (!line.isEmpty()) {
            line = processLine(line, currentParagraph);
            if (!line.isEmpty()) {
                currentParagraph.add(new InlineText(line));
            }
        }
    }

    /**
     * "&amp;" is decoded after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;" and not "<".
     */
    private String processHtmlEntities(String line) {
        return line
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"");
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The parent's content is drawn first. activeLinks is then cleared, because
        // ParagraphElement.render re-adds every visible link rectangle during this pass.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        activeLinks.clear();

        // Each element returns the y where the next one starts. The width leaves a margin on both
        // sides plus room for the scrollbar.
        int currentY = TOP_ELEMENT_HEIGHT + MARGIN - scrollOffset;
        for (MarkdownElement element : elements) {
            currentY = element.render(guiGraphics, MARGIN, currentY, width - MARGIN * 2 - SCROLLBAR_WIDTH, HEADER_SPACING);
            // Stops after the first element whose end passes the bottom of the screen. That
            // element is drawn, but later ones and their links are not.
            if (currentY > height) break;
        }

        renderScrollbar(guiGraphics);
    }

    /**
     * Sums the elements' getHeight estimates, which are computed separately from render's real
     * layout. Scroll limits and the handle size follow these estimates.
     */
    private int getTotalContentHeight() {
        return elements.stream().mapToInt(MarkdownElement::getHeight).sum();
    }

    private void renderScrollbar(GuiGraphics guiGraphics) {
        int maxScroll = calculateMaxScroll();
        // Draws no scrollbar when the estimated content fits on screen.
        if (maxScroll <= 0) return;

        final int SCROLLBAR_X = width - SCROLLBAR_WIDTH - 2;
        final int SCROLLBAR_Y_START = TOP_ELEMENT_HEIGHT + MARGIN;
        final int SCROLLBAR_Y_END = height - MARGIN;
        final int scrollAreaHeight = SCROLLBAR_Y_END - SCROLLBAR_Y_START;

        guiGraphics.fill(SCROLLBAR_X, SCROLLBAR_Y_START,
                SCROLLBAR_X + SCROLLBAR_WIDTH, SCROLLBAR_Y_END,
                SCROLLBAR_BACKGROUND_COLOR);

        int totalContentHeight = getTotalContentHeight();
        // The handle length is track² / total content. For example, a 200 px track with 800 px of
        // content gives 50. The result is clamped to at least 32 and at most the track minus 8.
        int handleHeight = (int)((float)(scrollAreaHeight * scrollAreaHeight) / totalContentHeight);
        handleHeight = Mth.clamp(handleHeight, 32, scrollAreaHeight - 8);

        // Maps scrollAmount 0..maxScroll onto the free track length. For example, amount 150 of
        // 300 with a 200 px track and a 50 px handle puts the handle 75 px below the track top.
        int handleY = (int)(scrollAmount * (scrollAreaHeight - handleHeight) / maxScroll) + SCROLLBAR_Y_START;
        handleY = Mth.clamp(handleY,
                SCROLLBAR_Y_START,
                SCROLLBAR_Y_END - handleHeight);

        guiGraphics.fill(SCROLLBAR_X, handleY,
                SCROLLBAR_X + SCROLLBAR_WIDTH, handleY + handleHeight,
                SCROLLBAR_HANDLE_COLOR);
        // The lighter fill is one pixel short on the right and bottom, so a grey edge from the
        // first fill shows as shading.
        guiGraphics.fill(SCROLLBAR_X, handleY,
                SCROLLBAR_X + SCROLLBAR_WIDTH - 1, handleY + handleHeight - 1,
                SCROLLBAR_HANDLE_HIGHLIGHT_COLOR);
    }

    /**
     * The vertical hit range starts at MARGIN, above the track's top at 35 px, so clicks in that
     * gap also start a drag.
     */
    private boolean isMouseOverScrollbar(double mouseX, double mouseY) {
        return mouseX > width - SCROLLBAR_WIDTH - 2 &&
                mouseX < width - 2 &&
                mouseY > MARGIN &&
                mouseY < height - MARGIN;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        // Links are tested before the scrollbar. The first rectangle hit opens the link
        // confirmation screen, which returns to this screen.
        for (LinkArea link : activeLinks) {
            if (link.isMouseOver(mouseX, mouseY)) {
                ConfirmLinkScreen.confirmLinkNow(this, link.url);
                return true;
            }
        }

        if (isMouseOverScrollbar(mouseX, mouseY)) {
            isScrolling = true;
            scrollbarStartY = (int)mouseY;
            return true;
        }

        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // One wheel notch with deltaY 1.0 moves 20 px. A positive deltaY scrolls toward the top.
        setScrollAmount(scrollAmount - deltaY * scrollSpeed / 2);
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double deltaX, double deltaY) {
        if (isScrolling) {
            int maxScroll = calculateMaxScroll();
            if (maxScroll <= 0) return true;

            // This works out to height - 50, the same track length renderScrollbar uses, so the
            // handle size matches the drawn one.
            int scrollAreaHeight = (height - 2 * MARGIN) - (TOP_ELEMENT_HEIGHT + MARGIN - MARGIN);
            int totalContentHeight = getTotalContentHeight();
            int handleHeight = (int)((float)(scrollAreaHeight * scrollAreaHeight) / totalContentHeight);
            handleHeight = Mth.clamp(handleHeight, 32, scrollAreaHeight - 8);

            double scrollableRange = scrollAreaHeight - handleHeight;
            double contentHeightRange = maxScroll;
            // The ratio of content range to handle travel, never below 1, keeps the handle under
            // the cursor. For example, maxScroll 600, a 200 px track and a 50 px handle give 4, so
            // a 10 px drag scrolls 40 px.
            double scrollRatio = Math.max(1, contentHeightRange / scrollableRange);
            double deltaScroll = deltaY * scrollRatio;

            setScrollAmount(scrollAmount + deltaScroll);
            return true;
        }
        return super.mouseDragged(event, deltaX, deltaY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Any button release ends a scrollbar drag.
        isScrolling = false;
        return super.mouseReleased(event);
    }

    @Override
    public void onClose() {
        // Closing returns to the parent screen rather than leaving it empty.
        minecraft.setScreen(this.parent);
    }

    public void setScrollAmount(double amount) {
        // Clamps the amount into range and keeps the integer offset in step. With nothing to
        // scroll, both stay at 0.
        scrollAmount = Mth.clamp(amount, 0, calculateMaxScroll());
        scrollOffset = (int) scrollAmount;
    }

    private int calculateMaxScroll() {
        int totalHeight = getTotalContentHeight();
        // Visible height is height - 50. For example, height 250 with 500 px of content allows 300
        // px of scroll.
        int visibleHeight = height - 2 * MARGIN - (TOP_ELEMENT_HEIGHT + MARGIN - MARGIN);
        return Math.max(0, totalHeight - visibleHeight);
    }

    /**
     * render draws at (x, y) and returns the y for the next element. getHeight is an estimate used
     * only for scroll extent.
     */
    private abstract class MarkdownElement {
        abstract int render(GuiGraphics guiGraphics, int x, int y, int maxWidth, int lineSpacing);
        abstract int getHeight();
    }

    /**
     * Flows inline pieces left to right at half scale and wraps when a part would pass the right
     * edge.
     */
    private class ParagraphElement extends MarkdownElement {
        private final List<InlineElement> elements;
        private static final float TEXT_SCALE = 0.5f;

        ParagraphElement(List<InlineElement> elements) {
            this.elements = elements;
        }

        @Override
        int render(GuiGraphics guiGraphics, int x, int y, int maxWidth, int lineSpacing) {
            int currentX = x;
            int currentY = y;
            // With the standard 9 px font line height, this truncates to 4.
            int lineHeight = (int)(font.lineHeight * TEXT_SCALE);
            int maxY = y;

            for (InlineElement element : elements) {
                // An image resets x to the left edge, and text resumes below it. A failed image
                // returns 0 and leaves the layout unchanged.
                if (element instanceof InlineImage) {
                    int imageHeight = renderImage(guiGraphics, (InlineImage)element, x, currentY, maxWidth);
                    if (imageHeight > 0) {
                        currentY += imageHeight + IMAGE_MARGIN;
                        maxY = currentY;
                        currentX = x;
                    }
                    continue;
                }

                Component component = createComponent(element);
                // The font measures unscaled pixels, so the wrap width is doubled. For example,
                // 200 screen px becomes 400.
                List<FormattedCharSequence> parts = font.split(component, (int)(maxWidth / TEXT_SCALE));

                for (FormattedCharSequence part : parts) {
                    int partWidth = (int)(font.width(part) * TEXT_SCALE);

                    // Each piece starts where the previous one ended. A wrap happens only when the
                    // next part would not fit, so short pieces can share a line.
                    if (currentX + partWidth > x + maxWidth) {
                        currentX = x;
                        currentY += lineHeight + lineSpacing;
                    }

                    guiGraphics.pose().pushMatrix();
                    // Translate first, then scale, so the string is drawn at the local origin at
                    // half size while currentX and currentY stay in the coordinates given to
                    // render.
                    guiGraphics.pose().translate((float) currentX, (float) currentY);
                    guiGraphics.pose().scale(TEXT_SCALE, TEXT_SCALE);

                    // The colour is forced fully opaque. createComponent sets a colour on every
                    // text and link.
                    int color = 0xFF000000 | (component.getStyle().getColor() != null ?
                            component.getStyle().getColor().getValue() : 0xFFFFFF);

                    guiGraphics.drawString(font, part, 0, 0, color, false);
                    guiGraphics.pose().popMatrix();

                    // Every wrapped part of a link registers its own rectangle, one line tall, so
                    // a link split across two lines is clickable on both.
                    if (element instanceof InlineLink) {
                        activeLinks.add(new LinkArea(
                                currentX, currentY,
                                currentX + partWidth, currentY + lineHeight,
                                ((InlineLink)element).url
                        ));
                    }

                    currentX += partWidth;
                    maxY = Math.max(maxY, currentY + lineHeight);
                }
            }

            // Returns the bottom of the last line plus spacing. An empty paragraph returns y plus
            // spacing.
            return maxY + lineSpacing;
        }

        /**
         * Links are underlined and blue and keep their other style bits. Text is forced white over
         * any colour in its style. Anything else gives an empty component.
         */
        private Component createComponent(InlineElement element) {
            if (element instanceof InlineLink link) {
                return Component.literal(link.text)
                        .withStyle(link.style
                                .withUnderlined(true)
                                .withColor(0x0000FF));
            } else if (element instanceof InlineText text) {
                return Component.literal(text.text)
                        .withStyle(text.style)
                        .withColor(0xFFFFFF);
            }
            return Component.empty();
        }

        /**
         * Returns 0 without drawing when the URL does not parse, the cache has no data or texture
         * id, or the texture is not registered. Otherwise the image is scaled down only, never up,
         * and centred. For example, maxWidth 200 and a 400x300 image give scale 190/400, so
         * 190x142 drawn at x+5.
         */
        private int renderImage(GuiGraphics guiGraphics, InlineImage image, int x, int y, int maxWidth) {
            if (!isValidUrl(image.url)) return 0;

            PictureCache.PictureData data = PictureCache.getInstance()
                    .getPicture(image.url, true, 0);

            if (data == null || data.textureId == null) return 0;

            Identifier resLoc = data.textureId;
            if (!textureExists(resLoc)) return 0;

            int imgWidth = data.width;
            int imgHeight = data.height;
            float scale = Math.min(1.0f, (float)(maxWidth - IMAGE_MARGIN * 2) / imgWidth);
            int renderWidth = (int)(imgWidth * scale);
            int renderHeight = (int)(imgHeight * scale);

            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, resLoc,
                    x + (maxWidth - renderWidth) / 2, y,
                    0.0F, 0.0F, renderWidth, renderHeight,
                    renderWidth, renderHeight);

            return renderHeight;
        }

        /**
         * Images are measured against the screen width minus margins, not the width render
         * receives, and add two image margins each. Each text piece is wrapped on its own and adds
         * 2 px. An image with no cached data adds nothing.
         */
        @Override
        int getHeight() {
            int height = 0;
            for (InlineElement element : elements) {
                if (element instanceof InlineImage) {
                    PictureCache.PictureData data = PictureCache.getInstance()
                            .getPicture(((InlineImage)element).url, true, 0);
                    if (data != null) {
                        float scale = Math.min(1.0f, (float)(width - MARGIN * 2 - IMAGE_MARGIN * 2) / data.width);
                        height += (int)(data.height * scale) + IMAGE_MARGIN * 2;
                    }
                } else {
                    Component component = createComponent(element);
                    int lines = font.split(component, (int)((width - MARGIN * 2) / TEXT_SCALE)).size();
                    height += lines * (int)(font.lineHeight * TEXT_SCALE) + 2;
                }
            }
            return height;
        }
    }

    private class HeaderElement extends MarkdownElement {
        private final List<InlineElement> elements;
        private final int level;
        private final float[] SCALES = {1.5f, 1.3f, 1.1f, 1.0f, 0.9f, 0.8f};

        HeaderElement(List<InlineElement> elements, int level) {
            this.elements = elements;
            // The level is clamped to 0..5 so that both SCALES and HEADER_UNDERLINE_COLORS can be
            // indexed safely.
            this.level = Mth.clamp(level, 0, 5);
        }

        @Override
        int render(GuiGraphics guiGraphics, int x, int y, int maxWidth, int lineSpacing) {
            float scale = SCALES[level];
            // The width is divided by the scale so that wrapped text fills maxWidth once scaled.
            // For example, 300 becomes 200 for level 0.
            int scaledWidth = (int)(maxWidth / scale);
            int scaledY = (int)(y / scale);

            guiGraphics.pose().pushMatrix();
            guiGraphics.pose().translate((float) x, (float) y);
            guiGraphics.pose().scale(scale, scale);
            // The paragraph is laid out at a local origin under the scale transform, so its return
            // value is a local height rather than a screen y.
            int renderY = new ParagraphElement(elements).render(
                    guiGraphics, 0, 0, scaledWidth, lineSpacing);
            guiGraphics.pose().popMatrix();

            // For example, at level 0 a single line returns 4 + 3 = 7, which scales to 10. The
            // underline then sits 3 px above that at y+7, and the next element starts at y+15.
            int actualHeight = (int)(renderY * scale);
            int underlineY = y + actualHeight - (int)(2 * scale);
            guiGraphics.fill(x, underlineY, x + maxWidth, underlineY + 1,
                    HEADER_UNDERLINE_COLORS[level]);

            return y + actualHeight + 5;
        }

        @Override
        int getHeight() {
            float scale = SCALES[level];
            int baseHeight = new ParagraphElement(elements).getHeight();
            // The scaled paragraph estimate plus a fixed 10 px for the underline and the gap.
            return (int)(baseHeight * scale) + 10;
        }
    }

    private class ListElement extends MarkdownElement {
        private final List<List<InlineElement>> items;

        ListElement(List<List<InlineElement>> items) {
            this.items = items;
        }

        /**
         * Each item's paragraph starts at the y the previous item returned, so the items stack
         * without overlap.
         */
        @Override
        int render(GuiGraphics guiGraphics, int x, int y, int maxWidth, int lineSpacing) {
            int currentY = y;

            for (List<InlineElement> item : items) {
                // Bullet point configuration
                final int bulletX = x + 5;       // Bullet position
                final int contentX = x + 15;      // Text starts after the bullet
                final int contentWidth = maxWidth - 15;
                final int verticalOffset = -2;    // Vertical adjustment

                // Render bullet
                guiGraphics.drawString(font,
                        "•",
                        bulletX,
                        currentY + verticalOffset,
                        0xFFFFFFFF,
                        false);

                // Render text content
                ParagraphElement paragraph = new ParagraphElement(item);
                currentY = paragraph.render(
                        guiGraphics,
                        contentX,
                        currentY,
                        contentWidth,
                        lineSpacing
                );
            }
            return currentY;
        }

        @Override
        int getHeight() {
            // The sum of each item's paragraph estimate. The bullet adds nothing to the height.
            int height = 0;
            for (List<InlineElement> item : items) {
                ParagraphElement paragraph = new ParagraphElement(item);
                height += paragraph.getHeight();
            }
            return height;
        }
    }

    private class HorizontalRuleElement extends MarkdownElement {
        @Override
        int render(GuiGraphics guiGraphics, int x, int y, int maxWidth, int lineSpacing) {
            guiGraphics.fill(x, y + 3, x + maxWidth, y + 4, 0xFFAAAAAA);
            return y + 8;
        }

        @Override
        int getHeight() {
            return 8;
        }
    }

    /**
     * A marker type for inline pieces. Code tells the three kinds apart with instanceof.
     */
    private interface InlineElement {}

    /**
     * A text run with its style. Pieces from the HTML b, i and u tags have empty text and only
     * carry a style.
     */
    private static class InlineText implements InlineElement {
        final String text;
        final Style style;

        InlineText(String text) {
            this(text, Style.EMPTY);
        }

        InlineText(String text, Style style) {
            this.text = text;
            this.style = style;
        }
    }

    /**
     * The text is empty for linked images. The style is the base to which createComponent adds the
     * underline and blue colour.
     */
    private static class InlineLink implements InlineElement {
        final String text;
        final String url;
        final Style style;

        InlineLink(String text, String url, Style style) {
            this.text = text;
            this.url = url;
            this.style = style;
        }
    }

    private static class InlineImage implements InlineElement {
        final String url;

        InlineImage(String url) {
            this.url = url;
        }
    }

    /**
     * Bounds are inclusive on all four edges.
     */
    private record LinkArea(int x1, int y1, int x2, int y2, String url) {
        boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;
        }
    }

    /**
     * The formatting passes call this with an empty string and use only the Style of the returned
     * text.
     */
    @FunctionalInterface
    private interface TextStyler {
        InlineText apply(String text);
    }

    /**
     * Treats a texture as present when the texture manager returns a non-null object for the id.
     */
    private boolean textureExists(Identifier location) {
        return minecraft.getTextureManager().getTexture(location) != null;
    }

    /**
     * A syntax check only, since constructing a URL does not connect. A relative path such as
     * "images/a.png" has no protocol and is rejected.
     */
    private boolean isValidUrl(String url) {
        try {
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
