package app.http;

/**
 * 抽象工厂, 负责提供{@link Countable}和{@link HttpLogger}实例.
 */

public abstract class ServiceFactory {

    public Countable transport;

    public HttpLogger sink;

    /**
     * 获取Countable实例
     *
     * @return Countable实例
     */
    public abstract Countable getTransport();

    /**
     * 获取输出接口
     *
     * @return 输出接口
     */
    public abstract HttpLogger getSink();

}
