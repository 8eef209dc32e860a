// Stand-in for Minecraft's EvokerFangs.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    public LivingEntity owner;

    /**
     * This constructor takes only the level, unlike Minecraft's constructors, which take an entity
     * type or a position and an owner.
     */
    public EvokerFangs(Level level) {
        super(level);
    }

    public void m_36938_(LivingEntity owner) {
        this.owner = owner;
    }
}
