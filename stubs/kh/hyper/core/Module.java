package kh.hyper.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the publisher SDK's module registry: one shared instance of each module class, made
 * on first use.
 */
public class Module {
    private static final Map<Class<?>, Object> modules = new HashMap<Class<?>, Object>();

    public static synchronized <T> T of(Class<T> type) {
        Object module = modules.get(type);
        if (module == null) {
            try {
                module = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            modules.put(type, module);
        }
        return type.cast(module);
    }
}
