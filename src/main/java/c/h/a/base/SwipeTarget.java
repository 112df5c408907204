/*
 * Empty marker type that the swipe handler and runnable hold as their target.
 */
package c.h.a.base;

public interface SwipeTarget {

}
