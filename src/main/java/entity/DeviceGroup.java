/*
 * A data holder with only the receiver's online flag.
 */
package entity;

/**
 * A receiver of a gateway in the cloud device list.
 */
public class DeviceGroup {
    public boolean online;
}
