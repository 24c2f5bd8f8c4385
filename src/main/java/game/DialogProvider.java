/*
 * Holds one process-wide DialogFactory and one Callback2 in static fields; the setters replace
 * them and the getters return them, null until set.
 */
package game;

/** 保存对话框工厂与回调的单例。 */
public final class DialogProvider {

    public static DialogFactory factory;
    public static Callback2 callback;

    public DialogProvider() {
    }

    public static DialogFactory getFactory() {
        return factory;
    }

    public static Callback2 getCallback() {
        return callback;
    }

    /** 注入全局唯一的对话框工厂。 */
    public static void setFactory(DialogFactory f) {
        factory = f;
    }

    /** 注入全局回调。 */
    public static void setCallback(Callback2 c) {
        callback = c;
    }
}
