// Stand-in for the other mod's Ancient Bite effect.
package net.mcreator.depthcrawler.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;

public class AncientBiteMobEffect extends MobEffect {
    public AncientBiteMobEffect() {
        super("ancient_bite");
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        System.out.println("AncientBiteMobEffect.m_6742_ ran");
    }
}
