// Stand-in for Minecraft's LargeFireball: its owner and its powers; its flight is not simulated.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class LargeFireball extends Entity {
    public double f_36813_, f_36814_, f_36815_;
    public Entity owner;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
        super(level);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {}
}
