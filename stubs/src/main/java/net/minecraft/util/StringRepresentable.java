// Stand-in for Minecraft's StringRepresentable: only the members this mod uses.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.Keyable;
import java.util.Arrays;
import java.util.function.Supplier;
import java.util.stream.Stream;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        E[] constants = values.get();
        // An unknown name maps to null here, whereas Minecraft's enum codec reports a decoding
        // error for a name it does not know.
        return Codec.STRING.xmap(name -> Arrays.stream(constants).filter(e -> e.getSerializedName().equals(name)).findFirst().orElse(null),
            StringRepresentable::getSerializedName);
    }

    static Keyable keys(final StringRepresentable[] values) {
        return new Keyable() {
            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return Arrays.stream(values).map(StringRepresentable::getSerializedName).map(ops::createString);
            }
        };
    }
}
