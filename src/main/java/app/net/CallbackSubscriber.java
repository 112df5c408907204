/*
 * Adapts an RxJava observer to a Callback. Items and completion are forwarded unchanged.
 */
package app.net;

/**
 * 内置实现的观察者实体，会将事件分发给Callback<br />
 * 该类的事件处理未控制异步关系，需在订阅时控制
 */
public final class CallbackSubscriber extends io.reactivex.observers.DisposableObserver {
    public final Callback callback;

    public CallbackSubscriber(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        callback.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (e == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(e, "e");
            throw null;
        }

        // The callback gets only e.toString(), which is the class name and message, and never the
        // Throwable or its stack.
        callback.onError(e.toString());
    }

    @Override
    public void onNext(Object t) {
        callback.onNext(t);
    }

}
