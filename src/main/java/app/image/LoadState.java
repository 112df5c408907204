/*
 * Four request states whose declaration order fixes their ordinal values.
 */
package app.image;

/**
 * 请求状态
 */
public enum LoadState {
    Loading,
    Fail,
    Warm,
    Finish;
}
