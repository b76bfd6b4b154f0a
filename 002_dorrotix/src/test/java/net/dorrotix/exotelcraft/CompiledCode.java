package net.dorrotix.exotelcraft;

import java.io.IOException;
import java.io.InputStream;
import java.lang.classfile.ClassFile;
import java.lang.classfile.ClassModel;
import java.lang.classfile.CodeElement;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

// The mod's compiled classes, for jobs whose classes stop at hidden ids when loaded or need the Mixin runtime.
public final class CompiledCode {
    private CompiledCode() {
    }

    public static ClassModel read(Class<?> type) throws IOException {
        // The file is looked up beside the class by its simple name, so only top-level classes
        // resolve.
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            return ClassFile.of().parse(in.readAllBytes());
        }
    }

    // Every compiled class of the mod, for checks that span the whole build.
    public static List<ClassModel> all() throws Exception {
        List<ClassModel> all = new ArrayList<>();
        // Walks the code source ExotelMod was loaded from, covering the classes built alongside
        // it.
        try (Stream<Path> files = Files.walk(Path.of(ExotelMod.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) all.add(ClassFile.of().parse(Files.readAllBytes(file)));
        }
        return all;
    }

    public static List<CodeElement> code(ClassModel owner, String name) {
        // Takes the first method of that name, so later overloads are never read; an unknown name
        // fails with the name as message.
        return owner.methods().stream().filter(m -> m.methodName().equalsString(name)).findFirst().orElseThrow(() -> new AssertionError(name))
                .code().orElseThrow().elementList();
    }

    public static List<CodeElement> code(Class<?> owner, String name) throws IOException {
        return code(read(owner), name);
    }
}
