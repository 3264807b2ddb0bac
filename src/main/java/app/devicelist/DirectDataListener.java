/*
 * status is the whole S7F message, starting with "/<gatewayId>/S7F/".
 */
package app.devicelist;

/**
 * Receives a gateway's full status read over the direct link.
 */
public interface DirectDataListener {
    void onDirectData(String status);
}
