// Stand-in for Minecraft's Level: its side, its game time and the entities added to it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level implements LevelAccessor {
    public final List<Entity> entities = new ArrayList<>();
    public boolean isClientSide;
    public long gameTime;

    public boolean m_5776_() { return isClientSide; }
    public long m_46467_() { return gameTime; }
    /**
     * Always null here, unlike a server level in Minecraft.
     */
    public MinecraftServer m_7654_() { return null; }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /**
     * Prints the sound instead of playing it.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound.location() + " at " + pos + ", pitch " + pitch);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delay) {
        m_5594_(null, BlockPos.m_274561_(x, y, z), sound, source, volume, pitch);
    }
}
