/*
 * Empty abstract class declaring no fields, methods or constructors.
 */
package app.device.presenter.schedule;

public abstract class ProgramBase {

}
