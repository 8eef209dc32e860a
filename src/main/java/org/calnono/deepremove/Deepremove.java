/*
 * Mod entry point: the constructor registers Config's common spec with the loading context.
 * unregisterEventSubscriber strips listeners from the Forge event bus in two passes: first those
 * tied to a given class, then everything attributed to the depthcrawler mod. Both passes read the
 * bus's private listeners map by reflection. The second pass runs even when the first one fails,
 * and every exception is logged rather than thrown.
 */
package org.calnono.deepremove;

import com.mojang.logging.LogUtils;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventListener;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Deepremove.MODID)
public class Deepremove {
    public static final String MODID = "deepremove";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Deepremove(FMLJavaModLoadingContext context) {
        LOGGER.info("Deep remove 开始加载");
        context.registerConfig(ModConfig.Type.COMMON, Config.COMMON_SPEC);
    }

    public void unregisterEventSubscriber(Class<?> targetClass) {
        try {
            MinecraftForge.EVENT_BUS.unregister(targetClass);
            Field listenersField = EventBus.class.getDeclaredField("listeners");
            listenersField.setAccessible(true);
            ConcurrentHashMap<Object, List<IEventListener>> listeners =
                    (ConcurrentHashMap<Object, List<IEventListener>>) listenersField.get(MinecraftForge.EVENT_BUS);
            listeners.remove(targetClass);
            // Drops any key whose runtime class is targetClass, and also any key whose toString
            // includes targetClass's full name.
            listeners.keySet().removeIf(key ->
                    key != null && (key.getClass() == targetClass || key.toString().contains(targetClass.getName()))
            );

            for (Method method : targetClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class)) {
                    try {
                        // A failure on one method is logged and the loop goes on to the next
                        // method.
                        MinecraftForge.EVENT_BUS.unregister(MethodHandles.lookup().unreflect(method));
                    } catch (IllegalAccessException e) {
                        LOGGER.error("注销监听失败 {}: {}", method.getName(), e.getMessage());
                    }
                }
            }
            LOGGER.info("成功注销监听： {}", targetClass.getName());
        } catch (Exception e) {
            LOGGER.error("未能完全注销监听", e);
        }

        // Drop every listener on the event bus that belongs to the depthcrawler mod
        {
            try {
                String modId = "depthcrawler";
                Field listenersField = EventBus.class.getDeclaredField("listeners");
                listenersField.setAccessible(true);
                ConcurrentHashMap<Object, List<IEventListener>> listeners = (ConcurrentHashMap<Object, List<IEventListener>>) listenersField.get(MinecraftForge.EVENT_BUS);

                listeners.keySet().removeIf(listener -> {
                    if (listener == null) return false;

                    // A key that is itself a Class is judged by that class, and any other key by
                    // its runtime class.
                    Class<?> listenerClass = listener instanceof Class ? (Class<?>) listener : listener.getClass();
                    String packageName = listenerClass.getPackageName();

                    // Either test is enough: a package name merely containing "depthcrawler", or
                    // the mod container that ModList reports for the object.
                    boolean isFromTargetMod = packageName.contains(modId) || ModList.get().getModContainerByObject(listener)
                            .map(container -> container.getModId().equals(modId))
                            .orElse(false);

                    if (isFromTargetMod) {
                        LOGGER.info("注销监听器: {}", listenerClass.getName());
                        // The bus's own unregister runs first; returning true then removes the key
                        // from the map.
                        MinecraftForge.EVENT_BUS.unregister(listener);
                        return true;
                    }
                    return false;
                });

                LOGGER.info("已注销 Mod {} 的所有事件监听器", modId);
            } catch (Exception e) {
                LOGGER.error("强制注销 Mod 监听器失败", e);
            }
        }
    }
}
