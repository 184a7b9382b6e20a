// Stand-in for Google Play services: a result that await() gives.
package com.google.android.gms.common.api;

public interface PendingResult<R> {
    R await();
}
