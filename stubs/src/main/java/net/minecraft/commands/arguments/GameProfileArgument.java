// Stand-in for Minecraft's GameProfileArgument: only the members this mod uses.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.players.NameAndId;

public class GameProfileArgument implements ArgumentType<Collection<NameAndId>> {
    public static GameProfileArgument gameProfile() {
        return new GameProfileArgument();
    }

    /**
     * Returns the raw argument; vanilla resolves names and selectors against the source.
     */
    @SuppressWarnings("unchecked")
    public static Collection<NameAndId> getGameProfiles(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Collection.class);
    }
}
