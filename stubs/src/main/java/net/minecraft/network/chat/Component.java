// Stand-in for Minecraft's Component: only the members this mod uses.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;
import java.util.Optional;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.network.chat.contents.NbtContents;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.ScoreContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.chat.contents.data.DataSource;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends Message, FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    /**
     * Here a translatable part gives its bare key with its arguments dropped, and keybind, score
     * and nbt parts give nothing; Minecraft resolves translations and formats their arguments.
     */
    @Override
    default String getString() {
        ComponentContents contents = getContents();
        StringBuilder sb = new StringBuilder(contents instanceof PlainTextContents plain ? plain.text()
            : contents instanceof TranslatableContents translatable ? translatable.getKey() : "");
        for (Component sibling : getSiblings()) sb.append(sibling.getString());
        return sb.toString();
    }

    default String getString(int maxLength) {
        String s = getString();
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    default MutableComponent copy() {
        MutableComponent copy = new MutableComponent(getContents());
        copy.setStyle(getStyle());
        for (Component sibling : getSiblings()) copy.append(sibling);
        return copy;
    }

    /**
     * One style covers the whole text here, so sibling styles are lost.
     */
    default FormattedCharSequence getVisualOrderText() {
        return FormattedCharSequence.forward(getString(), getStyle());
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new PlainTextContents.LiteralContents(text));
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(new TranslatableContents(key, null, new Object[0]));
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, null, args));
    }

    /**
     * Arguments pass through unchanged here; Minecraft first turns any that are neither components
     * nor allowed primitives into strings.
     */
    static MutableComponent translatableEscape(String key, Object... args) {
        return translatable(key, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return new MutableComponent(new TranslatableContents(key, fallback, new Object[0]));
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        return new MutableComponent(new TranslatableContents(key, fallback, args));
    }

    static MutableComponent keybind(String name) {
        return new MutableComponent(new KeybindContents(name));
    }

    static MutableComponent score(String name, String objective) {
        return new MutableComponent(new ScoreContents(name, objective));
    }

    static MutableComponent nbt(String nbtPath, boolean interpreting, Optional<Component> separator, DataSource dataSource) {
        return new MutableComponent(new NbtContents(nbtPath, interpreting, separator, dataSource));
    }

    static Component translationArg(Identifier id) {
        return literal(String.valueOf(id));
    }
}
