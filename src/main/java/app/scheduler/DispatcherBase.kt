/*
 * Declares an empty abstract base class that UnconfinedDispatcher extends.
 */
package app.scheduler

public abstract class DispatcherBase {

}
