// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    /**
     * Empty here; Minecraft's base handles vanilla effects such as regeneration and poison.
     */
    public void m_6742_(LivingEntity entity, int amplifier) {}

    @Override
    public String toString() {
        return name;
    }
}
