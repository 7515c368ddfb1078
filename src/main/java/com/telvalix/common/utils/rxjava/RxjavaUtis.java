package com.telvalix.common.utils.rxjava;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * RxjavaUtil
 */
public class RxjavaUtis {


    public static final int SECONDS_60 = 60;
    /**
     * Holds the same value as SECONDS_60, not five minutes.
     */
    public static final int MINUTES_5 = 60;
    public static final int TIMEUNIT_1000 = 1000;
    public static final int TIMEUNIT_2000 = 2000;
    public static final int TIMEUNIT_3000 = 3000;
    public static final int TIMEUNIT_4000 = 4000;
    public static final int TIMEUNIT_5000 = 5000;
    public static final int TIMEUNIT_30000 = 30000;

    /**
     * * delay 毫秒后执行
     *
     * @param delay     毫秒数
     * @param onNext    消息回调
     *
     */
    public static Disposable timer(long delay, Consumer onNext) {
        // Emits a single 0L after delay ms, delivered on the main thread; the returned Disposable
        // cancels it.
        return Flowable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    /**
     * 重复执行
     *
     * @param   start 毫秒数
     * @param   onNext 回调
     */
    public static Disposable intervalMinutes(long start, Consumer onNext) {
        // The start value is both the initial delay and the period, in milliseconds, despite the
        // method name. It emits 0, 1, 2, … until disposed.
        return Observable.interval(start, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext);
    }

    /**
     * 子线程做一些工作,执行完回到主线程继续处理
     */
    public static <T extends Object> Disposable newThread(ObservableOnSubscribe<T> onSubscribe, Consumer<T> onNext) {
        // Emits on a new thread and delivers onNext on the main thread; errors are printed.
        return Observable.create(onSubscribe)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, Throwable::printStackTrace);
    }

    /**
     * 倒计时
     *
     * @param   time      倒计时时间
     * @param   onDisposable  回调
     * @param   onNext    倒计时回调
     */
    public static void countDown(int time, final Consumer<Disposable> onDisposable, Observer onNext) {
        // Ticks every second from 0 and takes time + 1 values, so for time = 60 it emits 60
        // down to 0 and then completes. time must be at least 0, or take throws.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;//剩余时间
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(final Disposable d) throws Exception {
                        // Gives the caller the Disposable so it can cancel the countdown, for
                        // example when the screen closes.
                        onDisposable.accept(d);
                    }
                })
                .subscribe(onNext);

    }

}
