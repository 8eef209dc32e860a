// Stand-in for Minecraft's ServerLevel: a level with its server, where particles are sent.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public int m_8767_(Object particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Prints instead of sending packets and returns count, where Minecraft's returns how many
        // players were sent the particles.
        System.out.println("particles " + particle + " x" + count + " at " + x + ", " + y + ", " + z);
        return count;
    }
}
