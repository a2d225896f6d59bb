/*
 * Declares callbacks for a countdown's start, each counted tick, and its finish.
 */
package cn.peldetec.countdown_library;

public interface CountdownListener {
    void start();
    void onTick(int countNum);
    void onFinish();
}
