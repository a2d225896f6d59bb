package app.registry;

import core.async.internal.workers.DefaultService;
import core.async.internal.workers.FallbackService;
import core.async.internal.workers.InlineService;
import core.async.internal.workers.PrimaryService;
import core.async.internal.workers.SecondaryService;

import java.util.concurrent.Callable;

/**
 * Registers the shared service instances with the plugins on class load;
 * each instance is created by its holder class.
 */
public final class ServiceRegistry {

    /**
     * Set once in the static block from what initSecondary returns; getImpl passes it through
     * onSecondary on every call instead of returning it directly.
     */
    static final core.async.Service impl;

    static {
        // Creating a supplier does not build its service; that happens on its first call(). Keep
        // this order: primary, default, secondary, inline, fallback.
        core.async.plugins.Plugins.initPrimary(new PrimarySupplier());
        core.async.plugins.Plugins.initDefault(new DefaultSupplier());
        impl = core.async.plugins.Plugins.initSecondary(new SecondarySupplier());
        // Called only for its side effect; the result is discarded.
        InlineService.instance();
        core.async.plugins.Plugins.initFallback(new FallbackSupplier());
    }

    public static core.async.Service getImpl() {
        return core.async.plugins.Plugins.onSecondary(impl);
    }

    static final class DefaultSupplier implements Callable<core.async.Service> {
        @Override
        public core.async.Service call() {
            return DefaultHolder.instance;
        }
    }

    static final class PrimarySupplier implements Callable<core.async.Service> {
        @Override
        public core.async.Service call() {
            return PrimaryHolder.instance;
        }
    }

    static final class FallbackSupplier implements Callable<core.async.Service> {
        @Override
        public core.async.Service call() {
            return FallbackHolder.instance;
        }
    }

    static final class SecondarySupplier implements Callable<core.async.Service> {
        @Override
        public core.async.Service call() {
            return SecondaryHolder.instance;
        }
    }

    /**
     * The JVM initializes each holder on the first read of instance, once and thread-safely, so
     * each service is built lazily and at most once.
     */
    static final class FallbackHolder {
        static final core.async.Service instance = new FallbackService();
    }

    static final class SecondaryHolder {
        static final core.async.Service instance = new SecondaryService();
    }

    static final class DefaultHolder {
        static final core.async.Service instance = new DefaultService();
    }

    static final class PrimaryHolder {
        static final core.async.Service instance = new PrimaryService();
    }
}
