/*
 * Keeps a map from each screen's identification to a weak reference to that screen, so results can
 * be delivered by id without the map keeping screens alive. All access is synchronized on the
 * single instance.
 */
package com.tc.tickets.train.task;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/** 按标识登记界面，网络结果据此送达 */
public class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();
    // 弱引用：有的界面登记后不注销
    private final Map<String, WeakReference<IController>> controllers = new HashMap<>();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerUIController(IController controller) {
        controllers.put(controller.getIdentification(), new WeakReference<>(controller));
    }

    public synchronized void unregisterUIController(IController controller) {
        String id = controller.getIdentification();
        WeakReference<IController> ref = controllers.get(id);
        // Removes the entry only if it still points to this very object, so an older screen's
        // unregister cannot drop a newer one registered under the same id.
        if (ref != null && ref.get() == controller) {
            controllers.remove(id);
        }
    }

    /** 标识为 id 的界面，未登记时为 null */
    public synchronized IController get(String id) {
        WeakReference<IController> ref = controllers.get(id);
        // Also null once the screen has been garbage collected.
        return ref == null ? null : ref.get();
    }
}
