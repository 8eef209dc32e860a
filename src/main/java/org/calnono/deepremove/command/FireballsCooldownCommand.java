/*
 * Registers a server command, setfireballsCooldown <ticks>, that writes the given value into
 * Config's fireballsCooldownTicks. This changes the Jabberwock fireball interval at runtime, and
 * the command reports the new value back to its source. The class is hooked in through the event
 * bus when commands are registered.
 */
package org.calnono.deepremove.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.calnono.deepremove.Config;

@Mod.EventBusSubscriber
public class FireballsCooldownCommand {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        var dispatcher = event.getDispatcher();
        dispatcher.register(
                Commands.m_82127_("setfireballsCooldown")
                        .requires(cs -> cs.m_6761_(2))
                        .then(Commands.m_82129_("ticks", IntegerArgumentType.integer(1, 1200))
                                .executes(ctx -> {
                                    int ticks = IntegerArgumentType.getInteger(ctx, "ticks");
                                    Config.COMMON.fireballsCooldownTicks.set(ticks);
                                    ctx.getSource().m_288197_(
                                            () -> Component.m_237113_("贾巴沃克龙受击火球间隔TICK " + ticks + " ticks. (已写入配置)"),
                                            true
                                    );
                                    // Returns 1 as the result count for one successful change.
                                    return 1;
                                })
                        )
        );
    }
}
