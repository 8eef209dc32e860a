/*
 * Takes over the Jabberwock hurt procedure when the hurt entity is living and an attacker exists.
 * Each such hit gives one effect to each side. A sneaking player holding either of two blades also
 * triggers a kill sequence. The hit then strikes lightning at its position and fires four large
 * fireballs from the Jabberwock before cancelling the original. Lightning is limited per attacker
 * and fireballs per Jabberwock, each through its own weak map of last game time checked against
 * the matching Config cooldown.
 */
package org.calnono.deepremove.mixin;

import java.util.WeakHashMap;

import net.mcreator.depthcrawler.init.DepthcrawlerModItems;
import net.mcreator.depthcrawler.procedures.JabberwockhurtProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.calnono.deepremove.Config;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(JabberwockhurtProcedure.class)
public class JabberwockhurtProcedureMixin {
    @Unique
    private static final WeakHashMap<Entity, Long> deepremove$lastLightningTick = new WeakHashMap<>();
    @Unique
    private static final WeakHashMap<Entity, Long> deepremove$lastFireballsTick = new WeakHashMap<>();

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void jabberwockCooldownMixin(
            LevelAccessor world,
            double x,
            double y,
            double z,
            Entity entity,
            Entity sourceentity,
            CallbackInfo ci
    ) {
        // Otherwise nothing is cancelled and the original procedure runs.
        if (entity instanceof LivingEntity livingEntity && sourceentity != null) {
            // The Jabberwock's effect has amplifier 50 for 60 ticks; the attacker's uses amplifier
            // 2.
            deepremove$addEffectIfLiving(entity, MobEffects.f_19605_, 60, 50);
            deepremove$addEffectIfLiving(sourceentity, MobEffects.f_216964_, 60, 2);
            if (sourceentity instanceof Player player) {
                ItemStack mainHand = player.m_21205_();
                boolean hasVorpalBlade = mainHand.m_41720_() == DepthcrawlerModItems.VORPALBLADE.get();
                boolean hasTenebrisVorpus = mainHand.m_41720_() == DepthcrawlerModItems.TENEBRIS_VORPUS.get();
                boolean sneaking = sourceentity.m_6144_();
                // Needs both conditions: one of the two blades in the main hand, and the
                // attacker sneaking.
                if ((hasVorpalBlade || hasTenebrisVorpus) && sneaking) {
                    // Runs before lightning and fireballs, which still follow on the same hit.
                    deepremove$doKillEffects(entity, player, x, y, z, world);
                }
            }
            if (world instanceof ServerLevel serverLevel &&
                    deepremove$canSummonLightning(sourceentity, serverLevel)) {
                deepremove$spawnLightning(serverLevel, x, y, z);
            }
            // Fireballs are rate-limited per Jabberwock by fireballsCooldownTicks.
            if (world instanceof ServerLevel serverLevel &&
                    deepremove$canSummonFireballs(entity, serverLevel)) {
                // With count 1 and four directions, each allowed hit spawns four fireballs.
                deepremove$spawnFireballs(entity, deepremove$fireballDirections, 1);
            }
            ci.cancel();
        }
    }

    @Unique
    private static final double[][] deepremove$fireballDirections = {{1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1}};

    @Unique
    private static void deepremove$spawnFireballs(Entity entity, double[][] directions, int count) {
        for (int i = 0; i < count; i++) {
            for (double[] dir : directions) {
                // The level is read and checked on each iteration; when m_5776_ is true, nothing
                // is spawned.
                Level level = entity.m_9236_();
                if (!level.m_5776_()) {
                    LargeFireball fireball = new LargeFireball(EntityType.f_20463_, level);
                    fireball.m_5602_(entity);
                    fireball.f_36813_ = dir[0];
                    fireball.f_36814_ = dir[1];
                    fireball.f_36815_ = dir[2];
                    // Placed at the entity's x and z, at y plus m_20206_ minus 0.1.
                    fireball.m_6034_(
                            entity.m_20185_(),
                            entity.m_20186_() + entity.m_20206_() - 0.1,
                            entity.m_20189_()
                    );
                    if (entity instanceof LivingEntity living) {
                        // Called only for living owners, after the direction fields above, with
                        // the owner's two rotation values and 0.5.
                        fireball.m_37251_(
                                living,
                                living.m_146909_(),
                                living.m_146908_(),
                                0.0F,
                                0.5F,
                                0.0F
                        );
                    }

                    level.m_7967_(fireball);
                }
            }
        }
    }

    @Unique
    private static void deepremove$addEffectIfLiving(Entity entity, MobEffect effect, int duration, int amplifier) {
        if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_()) {
            living.m_7292_(new MobEffectInstance(effect, duration, amplifier));
        }
    }

    @Unique
    private static void deepremove$playAnvilBreak(Level world, double x, double y, double z, float volume, float pitch) {
        // If the registry has no such sound, the method returns without playing anything.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.break"));
        if (sound == null) return;

        // One branch plays at a BlockPos with a null player; the other plays at the exact
        // coordinates through m_7785_.
        if (!world.m_5776_()) {
            world.m_5594_(null, BlockPos.m_274561_(x, y, z), sound, SoundSource.MASTER, volume, pitch);
        } else {
            world.m_7785_(x, y, z, sound, SoundSource.MASTER, volume, pitch, false);
        }
    }

    @Unique
    private static void deepremove$spawnExplosionParticles(ServerLevel level, double x, double y, double z) {
        // 50 particles spread 3.0 along each axis, with speed 1.0.
        level.m_8767_(ParticleTypes.f_123813_, x, y, z, 50, 3.0, 3.0, 3.0, 1.0);
    }

    @Unique
    private static void deepremove$spawnLightning(ServerLevel level, double x, double y, double z) {
        LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
        if (lightning == null) return;

        lightning.m_20219_(Vec3.m_82539_(BlockPos.m_274561_(x, y, z)));
        lightning.m_20874_(true);
        level.m_7967_(lightning);
    }

    @Unique
    private static boolean deepremove$canSummonLightning(Entity entity, ServerLevel level) {
        long gameTime = level.m_46467_();
        Long lastTick = deepremove$lastLightningTick.get(entity);
        // Time is stored only when true is returned, so the cooldown runs from the last bolt, not
        // the last hit.
        if (lastTick == null || gameTime - lastTick >= Config.COMMON.lightningCooldownTicks.get()) {
            deepremove$lastLightningTick.put(entity, gameTime);
            return true;
        }
        return false;
    }

    @Unique
    private static boolean deepremove$canSummonFireballs(Entity entity, ServerLevel level) {
        long gameTime = level.m_46467_();
        Long lastTick = deepremove$lastFireballsTick.get(entity);
        // Example with the default 10: fireballs at tick 200 block hits at 201–209 and allow the
        // next volley at 210.
        if (lastTick == null || gameTime - lastTick >= Config.COMMON.fireballsCooldownTicks.get()) {
            deepremove$lastFireballsTick.put(entity, gameTime);
            return true;
        }
        return false;
    }

    @Unique
    private static void deepremove$doKillEffects(Entity entity, Player player, double x, double y, double z, LevelAccessor world) {
        // 100 damage from a source built from the player.
        entity.m_6469_(entity.m_269291_().m_269075_(player), 100.0F);

        // Three plays of the same sound at volume 100, one per pitch.
        float[] pitches = {1.0F, 5.0F, 10.0F};
        for (float pitch : pitches) {
            deepremove$playAnvilBreak(entity.m_9236_(), x, y, z, 100.0F, pitch);
        }
        if (world instanceof ServerLevel serverLevel) {
            deepremove$spawnExplosionParticles(serverLevel, x, y, z);
        }
    }
}
