// Stand-in for MobSDK's result callback (vendor SDK, not served).
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T result);

    void onFailure(Throwable t);
}
