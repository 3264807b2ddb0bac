/*
 * Program view that adds no members; list screens use it unchanged.
 */
package app.device.view;

public interface ProgramListView extends ProgramView {

}
