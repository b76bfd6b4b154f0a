// Stand-in for Minecraft's CompoundTagArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.nbt.CompoundTag;

public class CompoundTagArgument implements ArgumentType<CompoundTag> {
    public static CompoundTagArgument compoundTag() {
        return new CompoundTagArgument();
    }

    public static <S> CompoundTag getCompoundTag(CommandContext<S> context, String name) {
        return context.getArgument(name, CompoundTag.class);
    }
}
