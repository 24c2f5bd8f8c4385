/*
 * Describes one protocol as a lowercase name, a port and a socket factory, and records whether
 * that factory is layered. Both constructors validate their inputs, lowercase the name and set the
 * layered flag from the factory's type, wrapping older factory types in adapters so socketFactory
 * always holds a SocketFactory. Equality and hashing use name, port and layered, never the
 * factory.
 */
package app.net.scheme;

import org.apache.http.util.Args;
import org.apache.http.util.LangUtils;

import java.util.Locale;

/**
一个网络协议的描述：协议的名称和默认端口，以及创建该协议套接字的工厂。
附加信息是该协议是否为分层协议。

方案名将在内部转换为小写格式，因此不区分大小写。

 */
@Deprecated
public final class Scheme {
    //协议的名称
    public final String schemeName;

    /**
     * Holds either the caller's factory or an adapter around it, as chosen by the constructor
     * used.
     */
    public SocketFactory socketFactory;
    //是否是分层协议
    public final boolean layered;
    //端口
    public final int port;
    //这个对象的字符串表示形式，并由toString()方法延迟填充
    public String description;

    @Deprecated
    public Scheme(String name, SchemeSocketFactory factory, int port) {
        Args.notNull(name, "Scheme name");
        Args.notNull(factory, "Socket factory");
        // Ports 1 to 65535 pass; 0, negatives and 65536 are rejected.
        Args.check((port > 0 && port <= 0xffff), "Port is invalid");

        // Locale.ENGLISH keeps the case mapping independent of the device locale, so "HTTP" always
        // becomes "http".
        this.schemeName = name.toLowerCase(Locale.ENGLISH);
        // A SchemeLayeredSocketFactory is also a SchemeSocketFactory, so this test has to come
        // before the plain wrap in the else branch.
        if (factory instanceof SchemeLayeredSocketFactory) {
           this.socketFactory = new SchemeLayeredSocketFactoryAdapter((SchemeLayeredSocketFactory) factory);
            this.layered = true;
        } else {
            this.socketFactory = new SchemeSocketFactoryAdapter(factory);
            this.layered = false;
        }
        this.port = port;
    }

    public Scheme(String name, int port, SocketFactory factory){
        Args.notNull(name, "Scheme name");
        Args.check(port > 0 && port <= 0xffff, "Port is invalid");
        Args.notNull(factory, "Socket factory");

        this.schemeName = name.toLowerCase(Locale.ENGLISH);
        // Tested first so a factory implementing both layered interfaces is stored as is rather
        // than wrapped.
        if(factory instanceof LayeredSchemeSocketFactory){
            this.layered = true;
            this.socketFactory = factory;
        }else if (factory instanceof LayeredSocketFactory) {
            this.layered = true;
            this.socketFactory = new LayeredSocketFactoryAdapter((LayeredSocketFactory) factory);
        } else {
            this.layered = false;
            this.socketFactory = factory;
        }
        this.port = port;
    }

    //返回协议名称
    public final String getSchemeName(){
        return this.schemeName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof Scheme) {
            Scheme that = (Scheme) obj;
            // The factory is not compared, so "https" on 443 layered equals any other "https" on
            // 443 layered, whatever factories they hold.
            return this.schemeName.equals(that.schemeName) && this.port == that.port && this.layered == that.layered;
        }else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal schemes always get equal hashes.
        int hash = 17;
        hash = LangUtils.hashCode(hash, this.port);
        hash = LangUtils.hashCode(hash, this.schemeName);
        hash = LangUtils.hashCode(hash, this.layered);
        return hash;
    }

    @Override
    public final String toString() {
        if (this.description == null) {
            // For name "http" and port 80 this yields "http:80".
            this.description = this.schemeName + ':' + Integer.toString(port);
        }
        return this.description;
    }
}
