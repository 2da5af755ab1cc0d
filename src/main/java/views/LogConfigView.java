/*
 * Callbacks for the log screen: logs saved, or logging turned off.
 */
package views;

public interface LogConfigView {
    void showLogsSaved();

    void selectDisabled();
}
