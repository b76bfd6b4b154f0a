// Stand-in for Minecraft's NbtTagArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.nbt.Tag;

public class NbtTagArgument implements ArgumentType<Tag> {
    public static NbtTagArgument nbtTag() {
        return new NbtTagArgument();
    }

    public static <S> Tag getNbtTag(CommandContext<S> context, String name) {
        return context.getArgument(name, Tag.class);
    }
}
