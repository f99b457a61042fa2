/*
 * A single refresh hook that implementers run on demand.
 */
package app.api2;

public interface Refreshable {

    void refresh();

}
