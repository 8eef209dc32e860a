// Stand-in for Minecraft's Commands: the server's dispatcher, with the vanilla tp command in the one form used here.
package net.minecraft.commands;

import java.util.Comparator;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandDispatcher.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands() {
        // "tp @p ~ ~ ~" moves the player nearest to the source position to it.
        dispatcher.register(m_82127_("tp").requires(source -> source.m_6761_(2)).then(m_82127_("@p")
                .then(m_82127_("~").then(m_82127_("~").then(m_82127_("~").executes(context -> {
                    CommandSourceStack source = context.getSource();
                    Player player = source.m_81372_().entities.stream().filter(Player.class::isInstance).map(Player.class::cast)
                            .min(Comparator.comparingDouble(p -> p.m_20238_(source.m_81371_())))
                            .orElseThrow(() -> new CommandSyntaxException("No player was found"));
                    player.m_20219_(source.m_81371_());
                    source.m_288197_(() -> Component.m_237113_("Teleported " + player), true);
                    return 1;
                }))))));
    }

    public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public CommandDispatcher<CommandSourceStack> m_82094_() {
        return dispatcher;
    }

    public int m_230957_(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
            return 0;
        }
    }
}
