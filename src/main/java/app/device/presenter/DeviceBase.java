/*
 * Empty abstract class that declares no fields, methods or constructors.
 */
package app.device.presenter;

public abstract class DeviceBase {

}
