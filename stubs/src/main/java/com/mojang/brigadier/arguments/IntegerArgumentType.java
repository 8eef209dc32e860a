// Stand-in for Mojang's brigadier IntegerArgumentType: a whole number within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.*;

public record IntegerArgumentType(int minimum, int maximum) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer " + word);
        }
        // One message covers both bounds here, while Brigadier reports too small and too large
        // separately.
        if (value < minimum || value > maximum)
            throw new CommandSyntaxException("Integer must be between " + minimum + " and " + maximum + ", found " + value);
        return value;
    }
}
