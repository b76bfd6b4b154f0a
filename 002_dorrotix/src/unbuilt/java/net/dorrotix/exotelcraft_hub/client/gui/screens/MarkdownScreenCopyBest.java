/*
 * Renders a markdown string as a scrollable screen of headers, paragraphs, bullet lists and
 * horizontal rules, with bold, italic and underline styling, clickable links and images fetched
 * through PictureCache. init calls parseMarkdown, which walks the input line by line. It buffers
 * inline elements in a paragraph list and bullet items in a list of lists, and flushes them into
 * elements as block objects at each blank line, header, rule or list boundary. Inline text goes
 * through processLine, a fixed pipeline of formatting, image links, images, links and entity
 * decoding; each stage appends elements and returns only the unmatched tail. render redraws every
 * block from the scroll offset and rebuilds activeLinks, whose hit boxes mouseClicked checks,
 * while mouseScrolled clamps the offset against the summed getHeight of all blocks.
 */
package net.dorrotix.exotelcraft_hub.client.gui.screens;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class MarkdownScreenCopyBest extends Screen {
    private final String markdownContent;
    /**
     * Block-level elements built by parseMarkdown and drawn in order by render; cleared and
     * rebuilt on each init.
     */
    private final List<MarkdownElement> elements = new ArrayList<>();
    /**
     * Screen-space hit boxes for link text, cleared and refilled on every render so they follow
     * the current scroll position; mouseClicked reads the boxes left by the last frame.
     */
    private final List<LinkArea> activeLinks = new ArrayList<>();
    /**
     * Names of open HTML block tags whose closing tag has not been seen yet; processHtmlBlock
     * looks for the closing tag of the top entry on each later line.
     */
    private Stack<String> htmlTagStack = new Stack<>();
    /**
     * While true, parseMarkdown sends each line to processHtmlBlock instead of the markdown rules;
     * processHtmlTag sets it and it is cleared when the tag stack empties.
     */
    private boolean inHtmlBlock = false;

    /**
     * Pixels scrolled down from the top, kept between 0 and calculateMaxScroll by mouseScrolled.
     */
    private int scrollOffset;
    private static final int MARGIN = 15;
    private static final int LINE_HEIGHT = 10;
    private static final int IMAGE_MARGIN = 5;
    private static final int HEADER_SPACING = 3;
    /**
     * Underline colour per header level, indexed by the zero-based level that HeaderElement clamps
     * to 0..5.
     */
    private static final int[] HEADER_UNDERLINE_COLORS = {
            0xFF00FF00, // H1
            0xFF00FFFF, // H2
            0xFFFFFF00, // H3
            0xFFAAAAAA, // H4
            0xFFFFA500, // H5
            0xFFFF69B4  // H6
    };

    /**
     * Only stores the raw text; parsing happens in init, so it reruns each time init runs.
     */
    public MarkdownScreenCopyBest(String markdownContent) {
        super(Component.literal("Markdown Viewer"));
        this.markdownContent = markdownContent;
    }

    @Override
    protected void init() {
        super.init();
        parseMarkdown();
    }

    /**
     * Resets all parse state first, since init can run more than once and would otherwise append
     * duplicate blocks. Lines are trimmed before matching, so indentation is lost. Each line is
     * checked in this order: open HTML block, any HTML tag, blank line, header, bullet, horizontal
     * rule, and finally plain text appended to the current paragraph.
     */
    private void parseMarkdown() {
        elements.clear();
        activeLinks.clear();
        htmlTagStack.clear();
        inHtmlBlock = false;

        // Splits on LF or CRLF; String.split drops trailing empty lines, and the final flush
        // closes whatever is still open.
        String[] lines = markdownContent.split("\\r?\\n");
        List<List<InlineElement>> currentList = null;
        List<InlineElement> currentParagraph = new ArrayList<>();

        for (String line : lines) {
            line = line.trim();

            if (inHtmlBlock) {
                processHtmlBlock(line,currentParagraph);
                continue;
            }

            // Обработка HTML тегов
            Matcher htmlMatcher = Pattern.compile("<(/?)([a-zA-Z]+)(.*?)>").matcher(line);
            // Any tag anywhere in the line sends the whole line to processHtmlTag, and the rest of
            // that line is not parsed as markdown.
            if (htmlMatcher.find()) {
                processHtmlTag(htmlMatcher, line, currentParagraph);
                continue;
            }

            // Пустая строка
            if (line.isEmpty()) {
                // A blank line closes both the pending paragraph and any pending list, so the next
                // text starts a new block.
                flushElements(currentParagraph, currentList);
                currentParagraph.clear();
                currentList = null;
                continue;
            }

            // Заголовки
            Matcher headerMatcher = Pattern.compile("^(#+)\\s+(.*)").matcher(line);
            // Needs whitespace after the hashes, so '#tag' falls through to plain text.
            if (headerMatcher.find()) {
                flushElements(currentParagraph, currentList);
                currentParagraph.clear();
                currentList = null;

                // Zero-based level capped at 5: '##' gives 1, and seven or more hashes still give
                // 5.
                int level = Math.min(headerMatcher.group(1).length(), 6) - 1;
                String headerText = headerMatcher.group(2);
                // The paragraph was just flushed, so processHeader fills it with header content
                // only; it is copied into the HeaderElement before being cleared for reuse.
                processHeader(headerText, currentParagraph, level);
                // Создаем HeaderElement с текущим содержимым currentParagraph
                elements.add(new HeaderElement(new ArrayList<>(currentParagraph), level));
                currentParagraph.clear();
                continue;
            }

            // Списки
            if (line.startsWith("- ") || line.startsWith("* ")) {
                // The first bullet of a run flushes any pending paragraph; currentList is still
                // null here, so no list is written.
                if (currentList == null) {
                    flushElements(currentParagraph, currentList);
                    currentList = new ArrayList<>();
                }
                List<InlineElement> listItem = new ArrayList<>();
                // Each bullet line becomes one item holding its own inline elements, and
                // consecutive bullets accumulate in currentList.
                processListItem(line, listItem);
                currentList.add(listItem);
                continue;
            }

            // Завершение списка
            if (currentList != null) {
                // A non-blank, non-bullet line ends a running list; the list is emitted here
                // before the line itself is classified below.
                elements.add(new ListElement(new ArrayList<>(currentList)));
                currentList = null;
            }

            // Горизонтальная линия
            if (line.matches("-+")) {
                flushElements(currentParagraph, currentList);
                elements.add(new HorizontalRuleElement());
                currentParagraph.clear();
                currentList = null;
                continue;
            }

            // Обычный текст
            line = processLine(line, currentParagraph);
            if (!line.isEmpty()) {
                currentParagraph.add(new InlineText(line));
            }
        }

        // Emits whatever paragraph or list is still open at the end of input.
        flushElements(currentParagraph, currentList);
    }

    /**
     * Writes a copy of the pending paragraph and clears it so the caller's buffer can be reused;
     * the list is copied but not cleared, so callers reset currentList themselves or it would be
     * emitted again.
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
     * Strips the leading '-' or '*' marker and its spaces, then parses the rest like any inline
     * line into the given item list.
     */
    private void processListItem(String line, List<InlineElement> elements) {
        line = line.replaceFirst("^[-*]\\s+", "");
        line = processLine(line, elements);
        if (!line.isEmpty()) {
            elements.add(new InlineText(line));
        }
    }

    /**
     * Only the leftover tail gets the white bold style; elements already emitted by processLine
     * keep their own styles.
     */
    private void processHeader(String line, List<InlineElement> elements, int level) {
        line = processLine(line, elements);
        if (!line.isEmpty()) {
            Style headerStyle = Style.EMPTY.withBold(true).withColor(0xFFFFFF);
            elements.add(new InlineText(line, headerStyle));
        }
    }

    /**
     * Each stage consumes the text up to its last match, appending elements for it, and passes
     * only the remainder on. Order matters: image links must be taken before plain images, and
     * images before links, or the inner '[alt](url)' of an image would match the link pattern.
     * Entity decoding runs last and so applies only to the final tail.
     */
    private String processLine(String line, List<InlineElement> elements) {
        line = processFormatting(line, elements);
        line = processComplexLinks(line, elements);
        line = processImages(line, elements);
        line = processLinks(line, elements);
        line = processHtmlEntities(line);
        return line;
    }

    private String processComplexLinks(String line, List<InlineElement> elements) {
        // Matches an image wrapped in a link with an optional quoted title. Example:
        // '[![b](img.png)](page)' yields an InlineImage for img.png followed by an InlineLink with
        // empty text pointing to page.
        Matcher matcher = Pattern.compile("\\[!\\[(.*?)\\]\\((.*?)\\)\\]\\((\\S+)(?:\\s+\"(.*?)\")?\\)").matcher(line);
        int lastEnd = 0;

        while (matcher.find()) {
            String before = line.substring(lastEnd, matcher.start());
            if (!before.isEmpty()) elements.add(new InlineText(before));

            // The link inherits the style of the preceding text element, or EMPTY when there is
            // none.
            Style currentStyle = !elements.isEmpty() && elements.get(elements.size()-1) instanceof InlineText
                    ? ((InlineText)elements.get(elements.size()-1)).style  : Style.EMPTY;
            // Добавляем изображение - ![text](image-url)
            InlineImage image = new InlineImage(matcher.group(2).trim());
            // Добавляем ссылку - [...](link-url)
            InlineLink link = new InlineLink("", matcher.group(3).trim(), currentStyle);

            elements.add(image);
            elements.add(link);

            lastEnd = matcher.end();
        }

        // Returns only what follows the last match; text between matches was already emitted.
        return line.substring(lastEnd);
    }

    private String processImages(String line, List<InlineElement> elements) {
        // Group 2 is the image URL, taken up to the first whitespace; an optional quoted title may
        // follow it.
        Matcher matcher = Pattern.compile("!\\[(.*?)\\]\\((\\S+)(?:\\s+\"(.*?)\")?\\)").matcher(line);
        int lastEnd = 0;

        while (matcher.find()) {
            String before = line.substring(lastEnd, matcher.start());
            if (!before.isEmpty()) elements.add(new InlineText(before));
            elements.add(new InlineImage(matcher.group(2).trim()));
            lastEnd = matcher.end();
        }

        return line.substring(lastEnd);
    }

    private String processLinks(String line, List<InlineElement> elements) {
        // An optional . , ! or ? directly after the link is captured and emitted as its own text
        // element after the link.
        Matcher matcher = Pattern.compile("\\[(.*?)\\]\\((\\S+)\\)([.,!?])?").matcher(line);
        int lastEnd = 0;
        // Matches are gathered in a local list and appended at the end, so getCurrentStyle sees
        // only text produced in this call, not elements from earlier stages. Example: 'see
        // [docs](page).' gives text 'see ', link 'docs' to page, then text '.', with an empty tail
        // returned.
        List<InlineElement> newElements = new ArrayList<>();

        while (matcher.find()) {
            String before = line.substring(lastEnd, matcher.start());
            if (!before.isEmpty()) newElements.add(new InlineText(before));

            Style currentStyle = getCurrentStyle(newElements);
            String linkText = matcher.group(1);
            String url = matcher.group(2);
            String punctuation = matcher.group(3);

            // Добавляем ссылку
            newElements.add(new InlineLink(linkText, url, currentStyle));

            // Добавляем пунктуацию если есть
            if (punctuation != null) {
                newElements.add(new InlineText(punctuation));
            }

            lastEnd = matcher.end();
        }

        String remaining = line.substring(lastEnd);
        elements.addAll(newElements);
        return remaining;
    }

    /**
     * Style of the last element if it is text, otherwise EMPTY, so a link or image breaks the
     * inheritance.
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
     * Bold is matched before the single-asterisk italic so '**x**' is taken as one bold run. Each
     * call consumes everything up to its last match, so later patterns only see the remaining
     * tail.
     */
    private String processFormatting(String line, List<InlineElement> elements) {
        line = processPattern(line, "\\*\\*(.+?)\\*\\*", elements, text ->
                new InlineText(text, Style.EMPTY.withBold(true)));

        line = processPattern(line, "\\*(.+?)\\*", elements, text ->
                new InlineText(text, Style.EMPTY.withItalic(true)));

        line = processPattern(line, "_(.+?)_", elements, text ->
                new InlineText(text, Style.EMPTY.withItalic(true)));

        line = processPattern(line, "__(.+?)__", elements, text ->
                new InlineText(text, Style.EMPTY.withUnderlined(true)));

        return line;
    }

    /**
     * Text before each match is run through the line pipeline and emitted as elements; only the
     * text after the last match is returned.
     */
    private String processPattern(String line, String regex, List<InlineElement> elements, TextStyler styler) {
        Matcher matcher = Pattern.compile(regex).matcher(line);
        int lastEnd = 0;
        StringBuilder sb = new StringBuilder();

        while (matcher.find()) {
            // The prefix before a match holds no match of this pattern and is shorter than the
            // line, so recursing through processLine on it terminates.
            String before = processLine(line.substring(lastEnd, matcher.start()), elements);
            if (!before.isEmpty()) elements.add(new InlineText(before));

            // Рекурсивно обрабатываем содержимое между форматированием
            String content = matcher.group(1);
            List<InlineElement> nestedElements = new ArrayList<>();
            // The captured content is parsed separately so links and inner markers, as in
            // '**[a](b)**', keep their own elements and then take on this pattern's style.
            String remainingContent = processLine(content, nestedElements);

            if (!remainingContent.isEmpty()) {
                nestedElements.add(new InlineText(remainingContent));
            }

            // Применяем стиль ко всем вложенным элементам
            for (InlineElement element : nestedElements) {
                if (element instanceof InlineText) {
                    InlineText textElement = (InlineText) element;
                    // styler.apply("") only yields the pattern's style; applyTo keeps the
                    // element's own attributes and fills in the unset ones from the pattern.
                    elements.add(new InlineText(textElement.text,
                            textElement.style.applyTo(styler.apply("").style)));
                } else if (element instanceof InlineLink) {
                    InlineLink link = (InlineLink) element;
                    elements.add(new InlineLink(link.text, link.url,
                            link.style.applyTo(styler.apply("").style)));
                } else {
                    // Images pass through unstyled.
                    elements.add(element);
                }
            }

            lastEnd = matcher.end();
        }

        // sb only ever holds the tail after the last match.
        sb.append(line.substring(lastEnd));
        return sb.toString();
    }

    /**
     * Builds a styled text element; processPattern calls it with an empty string just to read back
     * the style.
     */
    private interface TextStyler {
        InlineText apply(String text);
    }

    /**
     * Only the first tag found on the line decides what happens. An opening h1 to h6 turns the
     * whole line, tags stripped, into a header; opening b/strong, i/em and u add a zero-length
     * text element carrying the style, and their closing tags add nothing. Otherwise an opening
     * div or p can start a multi-line block.
     */
    private void processHtmlTag(Matcher matcher, String line, List<InlineElement> currentParagraph) {
        String tagName = matcher.group(2).toLowerCase();
        boolean isClosing = !matcher.group(1).isEmpty();

        switch (tagName) {
            case "h1":
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                if (!isClosing) {
                    // 'h3' gives level 2, matching the zero-based levels used for '#' headers.
                    int level = Integer.parseInt(tagName.substring(1)) - 1;
                    // Удаляем все HTML теги и обрабатываем содержимое как заголовок
                    String content = line.replaceAll("<.*?>", "");
                    // Passes null so only the pending paragraph is flushed before the header.
                    flushElements(currentParagraph, null);
                    processHeader(content, currentParagraph, level);
                    elements.add(new HeaderElement(new ArrayList<>(currentParagraph), level));
                    currentParagraph.clear();
                }
                break;
            case "b":
            case "strong":
                if (!isClosing) {
                    currentParagraph.add(new InlineText("", Style.EMPTY.withBold(true)));
                }
                break;
            case "i":
            case "em":
                if (!isClosing) {
                    currentParagraph.add(new InlineText("", Style.EMPTY.withItalic(true)));
                }
                break;
            case "u":
                if (!isClosing) {
                    currentParagraph.add(new InlineText("", Style.EMPTY.withUnderlined(true)));
                }
                break;
            default:
                if (!isClosing && (!htmlTagStack.isEmpty() || tagName.equals("div") || tagName.equals("p"))
                        && !Pattern.compile("</" + tagName + "\\s*>", Pattern.CASE_INSENSITIVE).matcher(line).find()) {
                    inHtmlBlock = true;
                    // tagName is lower-cased, and processHtmlBlock searches for its closing tag
                    // with a case-sensitive pattern, so only a lower-case closing tag ends the
                    // block.
                    htmlTagStack.push(tagName);
                }
                break;
        }
    }

    /**
     * A line holding the closing tag of the innermost open block pops it and adds nothing; inner
     * tags are never pushed, since parseMarkdown routes every line here while the flag is set.
     * Other non-empty lines are parsed as inline text into the current paragraph, so blank lines
     * inside a block do not end that paragraph.
     */
    private void processHtmlBlock(String line, List<InlineElement> currentParagraph) {
        Matcher endTagMatcher = Pattern.compile("</(" + htmlTagStack.peek() + ")>").matcher(line);
        if (endTagMatcher.find()) {
            htmlTagStack.pop();
            if (htmlTagStack.isEmpty()) {
                inHtmlBlock = false;
            }
            return;
        }

        if (!line.isEmpty()) {
            line = processLine(line, currentParagraph);
            if (!line.isEmpty()) {
                currentParagraph.add(new InlineText(line));
            }
        }
    }

    private String processHtmlEntities(String line) {
        // "&amp;" is decoded after "&lt;" and "&gt;", so "&amp;lt;" becomes "&lt;" rather than
        // "<".
        return line.replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&amp;", "&")
                .replaceAll("&quot;", "\"");
    }

    /**
     * Draws the super screen first, then stacks blocks from MARGIN minus the scroll offset, each
     * render returning the y where the next block begins. Drawing stops once a block ends below
     * the screen height; blocks scrolled above the top are still drawn.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        // Link boxes are recomputed each frame because their positions depend on scrollOffset.
        activeLinks.clear();

        int currentY = MARGIN - scrollOffset;
        for (MarkdownElement element : elements) {
            currentY = element.render(guiGraphics, MARGIN, currentY, width - 2 * MARGIN, HEADER_SPACING);
            if (currentY > height) break;
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mouseX = event.x();
        double mouseY = event.y();
        // The first link box containing the point wins and opens the link confirmation screen for
        // its URL with this screen as parent.
        for (LinkArea link : activeLinks) {
            if (link.isMouseOver(mouseX, mouseY)) {
                ConfirmLinkScreen.confirmLinkNow(this, link.url);
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Positive deltaY, a wheel turn up, lowers the offset; a delta of 1.0 moves 10 pixels.
        scrollOffset -= (int) deltaY * 10;
        scrollOffset = Mth.clamp(scrollOffset, 0, calculateMaxScroll());
        return true;
    }

    /**
     * Total block height minus the visible area; e.g. 500 px of content on a 300 px tall screen
     * gives 500 - (300 - 30) = 230, and content that fits gives 0.
     */
    private int calculateMaxScroll() {
        int totalHeight = elements.stream().mapToInt(MarkdownElement::getHeight).sum();
        return Math.max(0, totalHeight - (height - 2 * MARGIN));
    }

    // Внутренние классы
    private interface InlineElement {}

    /**
     * Run of text with one style; processHtmlTag also uses an empty string as a style-only marker.
     */
    private static class InlineText implements InlineElement {
        final String text;
        final Style style;

        InlineText(String text) { this(text, Style.EMPTY); }

        InlineText(String text, Style style) {
            this.text = text;
            this.style = style;
        }
    }

    /**
     * Clickable text; style is the inherited base, and ParagraphElement adds underline and colour
     * on top when drawing.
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

    /**
     * Image reference by URL, resolved through PictureCache both when drawing and when measuring.
     */
    private static class InlineImage implements InlineElement {
        final String url;
        InlineImage(String url) { this.url = url; }
    }

    /**
     * Block element: render draws at (x, y) within maxWidth and returns the y where the next block
     * starts, while getHeight estimates the height without drawing for the scroll limit. Inner,
     * not static, so subclasses can use the screen's font and width.
     */
    private abstract class MarkdownElement {
        abstract int render(GuiGraphics guiGraphics, int x, int y, int maxWidth, int lineSpacing);
        abstract int getHeight();
    }

    /**
     * Lays inline elements out left to right at half text size, moving to a new row when a piece
     * would pass x + maxWidth.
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
            // Font line height halved and truncated; e.g. a 9 px line height gives 4.
            int lineHeight = (int)(font.lineHeight * TEXT_SCALE);
            int maxY = y;

            for (InlineElement element : elements) {
                if (element instanceof InlineImage) {
                    // Images are drawn centred on their own row; a drawn image moves the cursor
                    // below it and back to the left edge, while a skipped one leaves the layout
                    // unchanged.
                    int imageHeight = renderImage(guiGraphics, (InlineImage) element, x, currentY, maxWidth);
                    if (imageHeight > 0) {
                        currentY += imageHeight + IMAGE_MARGIN;
                        maxY = currentY;
                        currentX = x;
                    }
                    continue;
                }

                Component component = createComponent(element);
                // Splitting at maxWidth / 0.5 makes each piece fit maxWidth once drawn at half
                // scale; e.g. 200 px available means splitting at 400 font units.
                List<FormattedCharSequence> parts = font.split(component, (int)(maxWidth / TEXT_SCALE));

                for (FormattedCharSequence part : parts) {
                    int partWidth = (int)(font.width(part) * TEXT_SCALE);
                    // A piece that does not fit on the current row moves whole to the next row,
                    // which sits lineHeight plus lineSpacing lower.
                    if (currentX + partWidth > x + maxWidth) {
                        currentX = x;
                        currentY += lineHeight + lineSpacing;
                    }

                    // Translate then scale, so drawString at (0, 0) lands at currentX, currentY at
                    // half size; push and pop keep the transform from leaking into later draws.
                    guiGraphics.pose().pushMatrix();
                    guiGraphics.pose().translate((float) currentX, (float) currentY);
                    guiGraphics.pose().scale(TEXT_SCALE, TEXT_SCALE);

                    // Forces full alpha onto the component's RGB colour, defaulting to white when
                    // none is set.
                    int color = 0xFF000000 | (component.getStyle().getColor() != null
                            ? component.getStyle().getColor().getValue()
                            : 0xFFFFFF);
                    guiGraphics.drawString(font, part, 0, 0, color, false);

                    guiGraphics.pose().popMatrix();

                    // Each drawn piece of a link gets its own hit box in unscaled screen pixels,
                    // so a link wrapped over two rows is clickable on both.
                    if (element instanceof InlineLink) {
                        activeLinks.add(new LinkArea(currentX, currentY,
                                currentX + partWidth, currentY + lineHeight,
                                ((InlineLink) element).url));
                    }

                    currentX += partWidth;
                    maxY = Math.max(maxY, currentY + lineHeight);
                }
            }

            // maxY tracks the bottom of the lowest row or image drawn; an empty paragraph returns
            // y + lineSpacing.
            return maxY + lineSpacing;
        }

        /**
         * Links get underline and blue over their base style, so render draws them in 0xFF0000FF;
         * text keeps its own style but withColor forces white over any style colour.
         */
        private Component createComponent(InlineElement element) {
            if (element instanceof InlineLink) {
                InlineLink link = (InlineLink) element;
                return Component.literal(link.text)
                        .withStyle(link.style.withUnderlined(true).withColor(0x0000FF));
            }
            if (element instanceof InlineText) {
                InlineText text = (InlineText) element;
                return Component.literal(text.text)
                        .withStyle(text.style)
                        .withColor(0xFFFFFF);
            }
            return Component.empty();
        }

        /**
         * Returns the drawn height, or 0 when the URL does not parse, PictureCache returns no data
         * or texture id, or the texture manager has no such texture; 0 tells the caller to leave
         * the layout unchanged.
         */
        private int renderImage(GuiGraphics guiGraphics, InlineImage image, int x, int y, int maxWidth) {
            if (!isValidUrl(image.url)) return 0;

            PictureCache.PictureData data = PictureCache.getInstance().getPicture(image.url, true, 0);
            if (data == null || data.textureId == null) return 0;

            Identifier resLoc = data.textureId;
            if (!textureExists(resLoc)) return 0;

            int imgWidth = data.width;
            int imgHeight = data.height;
            // Shrinks to fit maxWidth minus 10 but never enlarges; e.g. a 400x200 image with
            // maxWidth 300 gets scale 0.725 and draws at 290x145.
            float scale = Math.min(1.0f, (float)(maxWidth - 10) / imgWidth);
            int renderWidth = (int)(imgWidth * scale);
            int renderHeight = (int)(imgHeight * scale);

            // Passing the draw size as both region and texture size draws the whole texture scaled
            // to renderWidth x renderHeight, centred horizontally within maxWidth.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED,resLoc,
                    x + (maxWidth - renderWidth)/2, y,
                    0,
                    0,
                    renderWidth,
                    renderHeight,
                    renderWidth,
                    renderHeight);

            return renderHeight;
        }

        @Override
        int getHeight() {
            int height = 0;
            for (InlineElement element : elements) {
                if (element instanceof InlineImage) {
                    PictureCache.PictureData data = PictureCache.getInstance()
                            .getPicture(((InlineImage) element).url, true, 0);
                    if (data != null) {
                        float scale = Math.min(1.0f, (float)(width - 2*MARGIN - 10) / data.width);
                        height += (int)(data.height * scale) + IMAGE_MARGIN*2;
                    }
                } else {
                    Component component = createComponent(element);
                    int lines = font.split(component, (int)((width - 2*MARGIN) / TEXT_SCALE)).size();
                    height += lines * (int)(font.lineHeight * TEXT_SCALE) + 2;
                }
            }
            return height;
        }
    }

    private boolean textureExists(Identifier location) {
        return minecraft.getTextureManager().getTexture(location) != null;
    }

    private boolean isValidUrl(String url) {
        try {
            new URL(url);
            return true;
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /**
     * Draws each item as a bullet glyph beside its content, laid out by a fresh ParagraphElement
     * indented 15 px with the width reduced to match; items stack by the y each paragraph returns.
     */
    private class ListElement extends MarkdownElement {
        private final List<List<InlineElement>> items;

        ListElement(List<List<InlineElement>> items) {
            this.items = items;
        }

        @Override
        int render(GuiGraphics guiGraphics, int x, int y, int maxWidth, int lineSpacing) {
            int currentY = y;

            for (List<InlineElement> item : items) {
                // Position for bullet point
                int bulletX = x + 5;
                // Position for list item content
                int contentX = x + 15;
                // Adjust maxWidth for content
                int contentWidth = maxWidth - 15;

                // Calculate vertical alignment
                // Adjust this value to fine-tune vertical position
                int verticalOffset = -2; // Negative value moves it up, positive moves it down
                // The bullet is drawn at full font size, 2 px above the top of the item's first
                // row.
                int bulletY = currentY + verticalOffset;

                // Render bullet point
                guiGraphics.drawString(font, "•", bulletX, bulletY, 0xFFFFFFFF, false);

                // Create and render paragraph for list item content
                ParagraphElement paragraph = new ParagraphElement(item);
                currentY = paragraph.render(guiGraphics, contentX, currentY, contentWidth, lineSpacing);
            }

            return currentY;
        }

        @Override
        int getHeight() {
            int height = 0;
            for (List<InlineElement> item : items) {
                // Height is the sum of item paragraph heights; the bullet and indent add nothing.
                ParagraphElement paragraph = new ParagraphElement(item);
                height += paragraph.getHeight();
            }
            return height;
        }
    }

    /**
     * Draws its inline parts through a ParagraphElement inside a scaled transform, then a
     * full-width coloured underline in unscaled coordinates.
     */
    private class HeaderElement extends MarkdownElement {
        private final List<InlineElement> elements;
        private final int level;
        /**
         * Scale per zero-based level, from 1.5 for H1 down to 0.8 for H6.
         */
        private final float[] SCALES = {1.5f, 1.3f, 1.1f, 1.0f, 0.9f, 0.8f};

        HeaderElement(List<InlineElement> elements, int level) {
            this.elements = elements;
            // Clamped so SCALES and HEADER_UNDERLINE_COLORS can be indexed directly.
            this.level = Mth.clamp(level, 0, 5);
        }

        @Override
        int render(GuiGraphics guiGraphics, int x, int y, int maxWidth, int lineSpacing) {
            float scale = SCALES[level];
            // Width is divided by the scale so wrapped text fills maxWidth after scaling; e.g. 300
            // px at H1 wraps at 200.
            int scaledWidth = (int)(maxWidth / scale);
            int scaledY = (int)(y / scale);

            guiGraphics.pose().pushMatrix();
            guiGraphics.pose().translate((float) x, (float) y);
            guiGraphics.pose().scale(scale, scale);

            ParagraphElement tempParagraph = new ParagraphElement(elements);
            // The paragraph draws at local (0, 0) after the translate, so it returns its height in
            // scaled units; its text ends up at scale times 0.5 overall.
            int renderY = tempParagraph.render(guiGraphics, 0, 0, scaledWidth, lineSpacing);

            guiGraphics.pose().popMatrix();

            // Draw underline
            int actualHeight = (int)(renderY * scale);
            // Converted back to screen pixels, with the underline 2 scaled pixels above the
            // bottom; e.g. a local height of 10 at H1 gives 15 and an underline at y + 12.
            int underlineY = y + actualHeight - (int)(2 * scale);
            guiGraphics.fill(x, underlineY,
                    x + maxWidth, underlineY + 1,
                    HEADER_UNDERLINE_COLORS[level]);

            return y + actualHeight + 5; // Add some spacing after header
        }

        @Override
        int getHeight() {
            float scale = SCALES[level];
            ParagraphElement tempParagraph = new ParagraphElement(elements);
            int baseHeight = tempParagraph.getHeight();
            // Adds a fixed 10 px to the scaled paragraph estimate.
            return (int)(baseHeight * scale) + 10; // Add height for underline and spacing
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
     * Hit box in screen pixels, inclusive on all four edges.
     */
    private record LinkArea(int x1, int y1, int x2, int y2, String url) {
        boolean isMouseOver(double mouseX, double mouseY) {
            return mouseX >= x1 && mouseX <= x2 && mouseY >= y1 && mouseY <= y2;
        }
    }
}
