/*
 * Callback that computes a value from one frame's keyframe values.
 */
package animation;

public  interface ValueCallback2< T> {
    T compute( KeyframeValues<T> frameInfo);
}
