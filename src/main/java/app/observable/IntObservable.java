/*
 * Broadcasts an int index to every registered IntObserver, newest first, while holding the
 * observer-list lock.
 */
package app.observable;

import android.database.Observable;

public class IntObservable extends Observable<IntObserver> {
    public void notifyObservers(int index) {
        synchronized(mObservers){
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onIndexChanged(index);
            }
        }
    }
}
