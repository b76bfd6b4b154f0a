package net.dorrotix.exotelcraft;

import java.io.IOException;
import java.io.InputStream;
import java.lang.classfile.ClassFile;
import java.lang.classfile.ClassModel;
import java.lang.classfile.CodeElement;
import java.util.List;

// The mod's compiled classes, for jobs whose classes stop at hidden ids when loaded or need the Mixin runtime.
public final class CompiledCode {
    private CompiledCode() {
    }

    public static ClassModel read(Class<?> type) throws IOException {
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            return ClassFile.of().parse(in.readAllBytes());
        }
    }

    public static List<CodeElement> code(ClassModel owner, String name) {
        return owner.methods().stream().filter(m -> m.methodName().equalsString(name)).findFirst().orElseThrow(() -> new AssertionError(name))
                .code().orElseThrow().elementList();
    }

    public static List<CodeElement> code(Class<?> owner, String name) throws IOException {
        return code(read(owner), name);
    }
}
