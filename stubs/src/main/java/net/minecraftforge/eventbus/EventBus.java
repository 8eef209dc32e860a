// Stand-in for Forge's EventBus: the listeners of each registered class, kept in one map and posted to from it.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.eventbus.api.IEventListener;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final ConcurrentHashMap<Object, List<IEventListener>> listeners = new ConcurrentHashMap<>();

    // A class is registered for its static @SubscribeEvent methods, each taking the events of its parameter's type.
    public void register(Object target) {
        List<IEventListener> found = new ArrayList<>();
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class)) {
                found.add(event -> {
                    try {
                        if (method.getParameterTypes()[0].isInstance(event))
                            method.invoke(null, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        }
        listeners.putIfAbsent(target, found);
    }

    public void unregister(Object target) {
        listeners.remove(target);
    }

    public void post(Object event) {
        listeners.values().forEach(list -> list.forEach(listener -> listener.invoke(event)));
    }
}
