package app.registry;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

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
    static final io.reactivex.Scheduler impl;

    static {
        // Creating a supplier does not build its service; that happens on its first call(). Keep
        // this order: primary, default, secondary, inline, fallback.
        RxJavaPlugins.initSingleScheduler(new PrimarySupplier());
        RxJavaPlugins.initComputationScheduler(new DefaultSupplier());
        impl = RxJavaPlugins.initIoScheduler(new SecondarySupplier());
        // Called only for its side effect; the result is discarded.
        TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new FallbackSupplier());
    }

    public static io.reactivex.Scheduler getImpl() {
        return RxJavaPlugins.onIoScheduler(impl);
    }

    static final class DefaultSupplier implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return DefaultHolder.instance;
        }
    }

    static final class PrimarySupplier implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return PrimaryHolder.instance;
        }
    }

    static final class FallbackSupplier implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return FallbackHolder.instance;
        }
    }

    static final class SecondarySupplier implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return SecondaryHolder.instance;
        }
    }

    /**
     * The JVM initializes each holder on the first read of instance, once and thread-safely, so
     * each service is built lazily and at most once.
     */
    static final class FallbackHolder {
        static final io.reactivex.Scheduler instance = new NewThreadScheduler();
    }

    static final class SecondaryHolder {
        static final io.reactivex.Scheduler instance = new IoScheduler();
    }

    static final class DefaultHolder {
        static final io.reactivex.Scheduler instance = new ComputationScheduler();
    }

    static final class PrimaryHolder {
        static final io.reactivex.Scheduler instance = new SingleScheduler();
    }
}
