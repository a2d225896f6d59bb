package app.registry;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Registers the shared scheduler instances with the plugins on class load;
 * each instance is created by its holder class.
 */
public final class Schedulers {

    /**
     * Set once in the static block from what initIoScheduler returns; io passes it through
     * onIoScheduler on every call instead of returning it directly.
     */
    static final io.reactivex.Scheduler IO;

    static {
        // Creating a task does not build its scheduler; that happens on its first call(). Keep
        // this order: single, computation, io, trampoline, new thread.
        RxJavaPlugins.initSingleScheduler(new SingleTask());
        RxJavaPlugins.initComputationScheduler(new ComputationTask());
        // Unless a plugin init handler is installed, initIoScheduler calls the task right away.
        // That builds IoHolder's IoScheduler during this class's initialization, and IO can never
        // be null.
        IO = RxJavaPlugins.initIoScheduler(new IOTask());
        // Called only for its side effect; the result is discarded.
        TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new NewThreadTask());
    }

    /**
     * onIoScheduler applies whatever IO handler RxJavaPlugins holds at call time, so a handler set
     * or reset after class load still takes effect. With none set, it returns IO.
     */
    public static io.reactivex.Scheduler io() {
        return RxJavaPlugins.onIoScheduler(IO);
    }

    /**
     * Each task's call() only reads its holder's DEFAULT. The first call initializes that holder,
     * and every later call returns the same instance.
     */
    static final class ComputationTask implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return ComputationHolder.DEFAULT;
        }
    }

    static final class SingleTask implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return SingleHolder.DEFAULT;
        }
    }

    static final class NewThreadTask implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return NewThreadHolder.DEFAULT;
        }
    }

    static final class IOTask implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return IoHolder.DEFAULT;
        }
    }

    /**
     * The JVM initializes each holder on the first read of DEFAULT, once and thread-safely, so
     * each scheduler is built lazily and at most once.
     */
    static final class NewThreadHolder {
        static final io.reactivex.Scheduler DEFAULT = new NewThreadScheduler();
    }

    static final class IoHolder {
        static final io.reactivex.Scheduler DEFAULT = new IoScheduler();
    }

    static final class ComputationHolder {
        static final io.reactivex.Scheduler DEFAULT = new ComputationScheduler();
    }

    static final class SingleHolder {
        static final io.reactivex.Scheduler DEFAULT = new SingleScheduler();
    }
}
