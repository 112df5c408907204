/*
 * Receives each item from a stream, its completion, or an error as text.
 */
package app.net;

public interface Callback<T> {
    void onNext(T t);

    void onComplete();

    void onError(String str);
}
