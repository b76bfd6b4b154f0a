package net.dorrotix.exotelcraft;

import java.io.IOException;
import java.io.InputStream;
import java.lang.classfile.ClassFile;
import java.lang.classfile.ClassModel;
import java.lang.classfile.CodeElement;
import java.lang.constant.ClassDesc;
import java.lang.constant.ConstantDescs;
import java.lang.constant.MethodTypeDesc;
import java.lang.invoke.MethodHandles;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

// The mod's compiled classes, for jobs whose classes stop at hidden ids when loaded or need the Mixin runtime.
public final class CompiledCode {
    private CompiledCode() {
    }

    public static ClassModel read(Class<?> type) throws IOException {
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            return ClassFile.of().parse(in.readAllBytes());
        }
    }

    // Every compiled class of the mod, for checks that span the whole build.
    public static List<ClassModel> all() throws Exception {
        List<ClassModel> all = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of(ExotelMod.class.getProtectionDomain().getCodeSource().getLocation().toURI()))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) all.add(ClassFile.of().parse(Files.readAllBytes(file)));
        }
        return all;
    }

    public static List<CodeElement> code(ClassModel owner, String name) {
        return owner.methods().stream().filter(m -> m.methodName().equalsString(name)).findFirst().orElseThrow(() -> new AssertionError(name))
                .code().orElseThrow().elementList();
    }

    public static List<CodeElement> code(Class<?> owner, String name) throws IOException {
        return code(read(owner), name);
    }

    // A bare subclass of a mixin, defined in the lookup's package and made with null for each constructor parameter, so
    // its hooks can run where no Mixin runtime applies it.
    public static <T> T bare(MethodHandles.Lookup lookup, Class<T> mixin, Class<?>... parameters) throws ReflectiveOperationException {
        ClassDesc superclass = ClassDesc.of(mixin.getName());
        MethodTypeDesc init = MethodTypeDesc.of(ConstantDescs.CD_void, Arrays.stream(parameters).map(p -> ClassDesc.of(p.getName())).toArray(ClassDesc[]::new));
        byte[] bytes = ClassFile.of().build(ClassDesc.of(lookup.lookupClass().getPackageName() + ".Bare" + mixin.getSimpleName()), c -> c.withSuperclass(superclass)
                .withMethodBody("<init>", init, ClassFile.ACC_PUBLIC, code -> {
                    for (int slot = 0; slot <= parameters.length; slot++) code.aload(slot);
                    code.invokespecial(superclass, "<init>", init).return_();
                }));
        return mixin.cast(lookup.defineClass(bytes).getConstructor(parameters).newInstance(new Object[parameters.length]));
    }
}
