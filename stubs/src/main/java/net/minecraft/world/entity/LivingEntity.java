// Stand-in for Minecraft's LivingEntity: health, effects and the held item.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final float maxHealth;
    public float health;
    public ItemStack mainHand = ItemStack.EMPTY;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(Level level, float maxHealth) {
        super(level);
        this.maxHealth = health = maxHealth;
    }

    public float m_21233_() { return maxHealth; }
    public ItemStack m_21205_() { return mainHand; }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    /**
     * Takes the whole amount off health, down to zero, without Minecraft's armor, hurt cooldown or
     * death handling.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0)
            return false;
        health = Math.max(0, health - amount);
        return true;
    }
}
