/*
 * Abstract Runnable that declares no members of its own, so subclasses only supply run.
 */
package app.refresh;

public abstract class RefreshTask implements Runnable {

}
