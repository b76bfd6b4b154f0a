// Stand-in for Minecraft's GameRule: only the members this mod uses.
package net.minecraft.world.level.gamerules;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.serialization.Codec;
import java.util.function.ToIntFunction;
import net.minecraft.world.flag.FeatureFlagSet;

public class GameRule<T> {
    private final GameRuleCategory category;
    private final GameRuleType gameRuleType;
    private final ArgumentType<T> argument;
    private final GameRules.VisitorCaller<T> visitorCaller;
    private final Codec<T> valueCodec;
    private final ToIntFunction<T> commandResult;
    private final T defaultValue;
    private final FeatureFlagSet requiredFeatures;
    String id;

    public GameRule(GameRuleCategory category, GameRuleType gameRuleType, ArgumentType<T> argument, GameRules.VisitorCaller<T> visitorCaller,
                    Codec<T> valueCodec, ToIntFunction<T> commandResult, T defaultValue, FeatureFlagSet requiredFeatures) {
        this.category = category;
        this.gameRuleType = gameRuleType;
        this.argument = argument;
        this.visitorCaller = visitorCaller;
        this.valueCodec = valueCodec;
        this.commandResult = commandResult;
        this.defaultValue = defaultValue;
        this.requiredFeatures = requiredFeatures;
    }

    public String id() { return this.id; }
    public String getDescriptionId() { return "gamerule." + this.id; }
    public GameRuleCategory category() { return this.category; }
    public T defaultValue() { return this.defaultValue; }
    public FeatureFlagSet requiredFeatures() { return this.requiredFeatures; }
}
