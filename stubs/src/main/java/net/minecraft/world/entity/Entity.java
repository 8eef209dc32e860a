// Stand-in for Minecraft's Entity: a position and rotation in a level.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private double x, y, z;
    /**
     * height is a plain field, 1.8 for every entity, while Minecraft takes it from the entity
     * type's dimensions.
     */
    public float xRot, yRot, height = 1.8F;
    public boolean shiftKeyDown;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_20206_() { return height; }
    public boolean m_6144_() { return shiftKeyDown; }
    public float m_146909_() { return xRot; }
    public float m_146908_() { return yRot; }

    /**
     * Only stores the coordinates; Minecraft also moves the bounding box.
     */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_20219_(Vec3 pos) {
        m_6034_(pos.x(), pos.y(), pos.z());
    }

    public double m_20238_(Vec3 pos) {
        return (x - pos.x()) * (x - pos.x()) + (y - pos.y()) * (y - pos.y()) + (z - pos.z()) * (z - pos.z());
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    @Override
    public String toString() {
        return String.format("%s(%.1f, %.1f, %.1f)", getClass().getSimpleName(), x, y, z);
    }

    public record DamageSource(String type, Entity attacker) {}

    public static class DamageSources {
        public DamageSource m_269425_() { return new DamageSource("magic", null); }
        public DamageSource m_269075_(Player player) { return new DamageSource("player", player); }
    }
}
