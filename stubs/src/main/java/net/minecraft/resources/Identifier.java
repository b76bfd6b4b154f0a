// Stand-in for Minecraft's Identifier: only the members this mod uses.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import io.netty.buffer.ByteBuf;
import java.util.function.UnaryOperator;
import net.minecraft.network.codec.StreamCodec;

public final class Identifier implements Comparable<Identifier> {
    public static final String DEFAULT_NAMESPACE = "minecraft";
    public static final Codec<Identifier> CODEC = Codec.STRING.comapFlatMap(s -> {
        Identifier id = tryParse(s);
        return id != null ? DataResult.success(id) : DataResult.error(() -> "Not a valid resource location: " + s);
    }, Identifier::toString);
    /**
     * Prefixes a fixed four-byte length instead of the VarInt length of Minecraft's string codec,
     * so the encoded bytes differ from the real format.
     */
    public static final StreamCodec<ByteBuf, Identifier> STREAM_CODEC = StreamCodec.of((buf, id) -> {
        byte[] bytes = id.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return parse(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
    });

    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        if (!isValidNamespace(namespace) || !isValidPath(path)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) { return fromNamespaceAndPath(DEFAULT_NAMESPACE, path); }

    public static Identifier parse(String id) {
        int i = id.indexOf(':');
        return i < 0 ? withDefaultNamespace(id) : fromNamespaceAndPath(i == 0 ? DEFAULT_NAMESPACE : id.substring(0, i), id.substring(i + 1));
    }

    public static Identifier tryParse(String id) {
        try {
            return parse(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static boolean validPathChar(char c) {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.';
    }

    public static boolean validNamespaceChar(char c) {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.';
    }

    public static boolean isValidPath(String path) {
        for (int i = 0; i < path.length(); i++) if (!validPathChar(path.charAt(i))) return false;
        return true;
    }

    public static boolean isValidNamespace(String namespace) {
        for (int i = 0; i < namespace.length(); i++) if (!validNamespaceChar(namespace.charAt(i))) return false;
        return true;
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public Identifier withPath(String path) { return fromNamespaceAndPath(namespace, path); }
    public Identifier withPath(UnaryOperator<String> f) { return withPath(f.apply(path)); }
    public Identifier withPrefix(String prefix) { return withPath(prefix + path); }
    public Identifier withSuffix(String suffix) { return withPath(path + suffix); }
    public String toLanguageKey() { return namespace + "." + path; }
    public String toLanguageKey(String type) { return type + "." + toLanguageKey(); }
    public String toLanguageKey(String type, String suffix) { return toLanguageKey(type) + "." + suffix; }
    public String toShortLanguageKey() { return namespace.equals(DEFAULT_NAMESPACE) ? path : toLanguageKey(); }
    public java.nio.file.Path resolveAgainst(java.nio.file.Path root) { return root.resolve(namespace).resolve(path); }

    public String toDebugFileName() { return toString().replace('/', '_').replace(':', '_'); }

    @Override
    public int compareTo(Identifier o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }

    @Override
    public boolean equals(Object o) { return o instanceof Identifier id && id.namespace.equals(namespace) && id.path.equals(path); }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
