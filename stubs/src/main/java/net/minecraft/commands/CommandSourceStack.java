// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and with which permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.*;

public record CommandSourceStack(CommandSource source, Vec3 m_81371_, ServerLevel m_81372_, int permission) {
    /**
     * Rotation, name, display name, server and entity are dropped here; Minecraft's keeps them.
     */
    public CommandSourceStack(CommandSource source, Vec3 position, Vec2 rotation, ServerLevel level, int permission,
            String name, Component displayName, MinecraftServer server, Entity entity) {
        this(source, position, level, permission);
    }

    public boolean m_6761_(int level) { return permission >= level; }
    /**
     * broadcastToAdmins is ignored here; Minecraft's also tells other operators when it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { source.m_213846_(message.get()); }
    public void m_81352_(Component message) { source.m_213846_(message); }

    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(CommandSource.f_80164_, m_81371_, m_81372_, permission);
    }
}
