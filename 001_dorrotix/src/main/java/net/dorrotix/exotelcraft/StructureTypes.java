/*
 * Registers four structure types in the built-in structure type registry, each under an identifier
 * whose namespace and path come from the STRINGS table. Registration runs in the static
 * initializer, so it happens once, when the class is first initialised. bootstrap has an empty
 * body, and calling it only triggers that initialisation.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class StructureTypes {
    private static <S extends Structure> StructureType<S> register(String pKey, MapCodec<S> pCodec) {
        // The supplier hands back the given codec each time the registry asks the type for it.
        return Registry.register(BuiltInRegistries.STRUCTURE_TYPE, Identifier.fromNamespaceAndPath(STRINGS[0], pKey), () -> pCodec);
    }

    public static final StructureType<StartStructure> FIRST_TYPE;
    public static final StructureType<SecondStructure> SECOND_TYPE;
    public static final StructureType<GenericStructure> THIRD_TYPE;
    public static final StructureType<RuinStructure> FOURTH_TYPE;

    /**
     * Has no body; calling it forces the class to initialise, which runs the registrations below
     * if they haven't run yet.
     */
    public static void bootstrap() {
    }

    static {
        // Must run before the register calls, which read STRINGS. The field declared below has no
        // initializer, so nothing overwrites what this fills in.
        initStrings();
        FIRST_TYPE = register(StructureTypes.STRINGS[1], StartStructure.CODEC);
        SECOND_TYPE = register(StructureTypes.STRINGS[2], SecondStructure.CODEC);
        THIRD_TYPE = register(StructureTypes.STRINGS[3], GenericStructure.CODEC);
        FOURTH_TYPE = register(StructureTypes.STRINGS[4], RuinStructure.CODEC);
    }
    private static String[] STRINGS;private static String decryptString(char[] e,long s,int i){for(int l=i,m=0;m<e.length;m++){e[m]^=l^(int)s^~m;l=Integer.rotateLeft(l,3)^(m*1850440538);s^=m;}return new String(e);}private static void fillStrings(){STRINGS[0] = decryptString("".toCharArray(), 0xc0230a7d0aeb750aL ^ 0xf1cb9f8174930e58L, 1510433347);STRINGS[1] = decryptString("".toCharArray(), 0xd3d0863637c3c9e5L ^ 0x2a4c2ca07e9e3a93L, -68742313);STRINGS[2] = decryptString("".toCharArray(), 0x3e719ab237609ea4L ^ 0xc7a9dbcff705854dL, -1082832592);STRINGS[3] = decryptString("".toCharArray(), 0xaa55639a20ee9b2aL ^ 0xf8a94a7a6bf6c213L, 2070132926);STRINGS[4] = decryptString("".toCharArray(), 0xefb9face0678837cL ^ 0x122d438e5c9eebd7L, -735884037);}private static void initStrings(){STRINGS=new String[5];fillStrings();}
}
