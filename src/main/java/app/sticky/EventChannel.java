/*
 * Provides named, lifecycle-aware event streams: with(name) returns the single StickyLiveData for
 * that name and creates it on first use. The three-argument observe wraps the caller's observer in
 * a StickyObserver, which compares version counters to tell whether a value was sent before the
 * subscription; such a value reaches the observer only when sticky is true. Each observe call also
 * records the pairing of event name and owner in two shared static maps, one for each direction.
 */
package app.sticky;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件通道
 */
final public class EventChannel {

    // 定义静态变量用于存储单例实例
    public static final EventChannel instance = new EventChannel();

    // 定义三个静态的 ConcurrentHashMap 用于存储粘性事件及其订阅关系
    public static final ConcurrentHashMap<String, StickyLiveData<?>> stickyEvents = new ConcurrentHashMap<>();
    /**
     * Maps an event name to the owners observing it, with each owner listed once.
     */
    public static final ConcurrentHashMap<String, CopyOnWriteArrayList<LifecycleOwner>> observersByEvent = new ConcurrentHashMap<>();
    /**
     * Reverse map from an owner to the event names it observes, with each name listed once.
     */
    public static final ConcurrentHashMap<LifecycleOwner, CopyOnWriteArrayList<String>> eventsByOwner = new ConcurrentHashMap<>();

    /**
     * Adds the name only if it is absent, so repeated observe calls by one owner on one event
     * leave a single entry.
     */
    public final void addEventToOwner(String eventName, LifecycleOwner owner) {
        CopyOnWriteArrayList<String> events = getOwnerEvents(owner);
        if (!events.contains(eventName)) {
            events.add(eventName);
        }
    }

    public final void addObserverToEvent(String eventName, LifecycleOwner owner) {
        CopyOnWriteArrayList<LifecycleOwner> observers = getEventObservers(eventName);
        if (!observers.contains(owner)) {
            observers.add(owner);
        }
    }

    /**
     * Creates and stores an empty list on the first lookup, so callers always get a non-null list.
     */
    public final CopyOnWriteArrayList<String> getOwnerEvents(LifecycleOwner owner) {
        CopyOnWriteArrayList<String> events = eventsByOwner.get(owner);
        if (events == null) {
            events = new CopyOnWriteArrayList<>();
            eventsByOwner.put(owner, events);
        }
        return events;
    }

    public final CopyOnWriteArrayList<LifecycleOwner> getEventObservers(String eventName) {
        CopyOnWriteArrayList<LifecycleOwner> observers = observersByEvent.get(eventName);
        if (observers == null) {
            observers = new CopyOnWriteArrayList<>();
            observersByEvent.put(eventName, observers);
        }
        return observers;
    }

    @SuppressWarnings("unchecked") // 抑制类型转换警告，因为调用者会确保类型安全
    public final <T> StickyLiveData<T> with(String eventName) {
        // 从 stickyEvents 中获取事件对应的 StickyLiveData 实例
        StickyLiveData<T> stickyLiveData = (StickyLiveData<T>) stickyEvents.get(eventName);
        // 若不存在则新建并加入映射
        if (stickyLiveData == null) {
            stickyLiveData = new StickyLiveData<>(eventName);
            stickyEvents.put(eventName, stickyLiveData); // 加入 stickyEvents 映射
        }
        return stickyLiveData;
    }

    // StickyLiveData 类扩展自 LiveData 类，用于处理粘性事件
    public static final class StickyLiveData<T> extends LiveData<T> {
        // 存储事件名称
        public final String eventName;
        // 缓存事件的最新值
        public T value;
        // 记录事件的版本号，每当事件值更新时版本号加 1
        public int version;

        public StickyLiveData(String eventName) {
            this.eventName = eventName;
        }

        /**
         * 向观察者分发最新的事件数据。
         * version 自增表示数据已更新。
         *
         * @param value 事件数据
         */
        @Override
        protected void setValue(T value) {
            // Bumped before super.setValue is called, so any version read during that call already
            // sees the increment.
            version++;
            super.setValue(value);
        }

        /**
         * 注册一个粘性观察者，当有新事件时，会分发数据给观察者
         *
         * @param owner    lifecycle owner
         * @param observer The observer that will receive the events
         * @param sticky   是否开启粘性，true 时新观察者能收到历史事件
         */
        public final void observe(LifecycleOwner owner, Observer<? super T> observer, boolean sticky) {
            // Each call creates a new wrapper, and that wrapper starts at the current version.
            super.observe(owner, new StickyObserver<>(this, observer, sticky));
            EventChannel.recordEventObserver(eventName, owner);
            EventChannel.recordOwnerEvent(eventName, owner);
            // A StickyLifecycleObserver is added to the owner's lifecycle on every call.
            owner.getLifecycle().addObserver(new StickyLifecycleObserver(this, owner));
        }

        /**
         * 设置事件的新值并向观察者分发数据。
         *
         * @param value 事件的新值
         */
        public final void post(T value) {
            // Cached before postValue is called, because getValue returns this field. Values sent
            // through setValue alone do not update it.
            this.value = value;  // 更新事件值
            // postValue hands delivery to the main thread, where LiveData calls the overridden
            // setValue, which bumps version.
            postValue(value);  // 向观察者分发新值（任意线程）
        }

        /**
         * 获取事件的最新值。
         *
         * @return 事件的最新值，如果未设置则为 null
         */
        @Override
        public final T getValue() {
            return value;
        }

        /**
         * 外部可见的版本号
         *
         * @return 事件的当前版本号
         */
        public final int getVersion() {
            return version;
        }
    }

    /**
     * 实现了 Observer 接口的粘性观察者类
     */
    public static final class StickyObserver<T> implements Observer<T> {
        public final StickyLiveData<T> stickyLiveData;
        public final Observer<? super T> observer;
        public final boolean sticky;
        public int lastVersion;

        public StickyObserver(StickyLiveData<T> stickyLiveData, Observer<? super T> observer, boolean sticky) {
            this.stickyLiveData = stickyLiveData;
            this.observer = observer;
            this.sticky = sticky;
            // Starting at the current version marks everything already sent as old. With version 3
            // at subscription, the replay LiveData makes when the observer becomes active sees 3
            // >= 3 and is passed on only to a sticky observer.
            this.lastVersion = stickyLiveData.getVersion();
        }

        @Override
        public void onChanged(T t) {
            int currentVersion = stickyLiveData.getVersion();
            if (lastVersion >= currentVersion) { // 订阅前的老数据
                // The null check reads the cached field, which only post sets, so a sticky replay
                // needs a value that was sent through post.
                if (sticky && stickyLiveData.getValue() != null) {
                    // 确保 sticky 事件能传递最新值
                    observer.onChanged(t);
                }
                return;
            }
            // A newer version, such as 4 after one more post, is passed on and remembered, so each
            // update reaches the observer once.
            lastVersion = currentVersion;
            observer.onChanged(t);
        }
    }

    /**
     * Static bridges that let the nested StickyLiveData update the singleton's two maps.
     */
    private static void recordEventObserver(String eventName, LifecycleOwner owner) {
        instance.addObserverToEvent(eventName, owner);
    }

    private static void recordOwnerEvent(String eventName, LifecycleOwner owner) {
        instance.addEventToOwner(eventName, owner);
    }
}
