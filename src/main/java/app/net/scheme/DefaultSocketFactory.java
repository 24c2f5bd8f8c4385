/*
 * Empty default factory that can be passed wherever a SchemeSocketFactory or a SocketFactory is
 * accepted.
 */
package app.net.scheme;

@Deprecated
public class DefaultSocketFactory implements SchemeSocketFactory, SocketFactory{

    //每次调用都创建一个新的默认工厂实例
    public static DefaultSocketFactory getInstance() {
        return new DefaultSocketFactory();
    }

}
