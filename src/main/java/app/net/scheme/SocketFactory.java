package app.net.scheme;

/**
 socket接口工厂。
 */
@Deprecated
public interface SocketFactory {
}
