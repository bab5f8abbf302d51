package kh.hyper.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the publisher SDK's event bus: dispatch hands an event to each registered handler.
 */
public class EventManager {
    public static final EventManager instance = new EventManager();

    public interface Handler {
        void handleEvent(Object event);
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    public void register(Handler handler) {
        handlers.add(handler);
    }

    public void unregister(Handler handler) {
        handlers.remove(handler);
    }

    public void dispatch(Object event) {
        for (Handler handler : handlers) {
            handler.handleEvent(event);
        }
    }
}
