/*
 * Holds one wrapped line of a chat Component: the line itself, its position among that component's
 * wrapped lines, and the component it came from. wrap splits each component with Font.split at the
 * given width and flattens the results in stream order.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Streams;

import java.util.stream.Stream;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public record TextLine(FormattedCharSequence contents, long index, Component original) {
    public TextLine(FormattedCharSequence contents, long index, Component original) {
        this.contents = contents;
        this.index = index;
        this.original = original;
    }

    public static Stream<TextLine> wrap(Font font, Stream<Component> stream, int width) {
        return stream.flatMap((component) -> {
            // lineIndex restarts at 0 for each component; a component that wraps into three lines
            // yields indices 0, 1 and 2, and the next component starts again at 0.
            return Streams.mapWithIndex(font.split(component, width).stream(), (formattedCharSequence, lineIndex) -> {
                return new TextLine(formattedCharSequence, lineIndex, component);
            });
        });
    }
}
