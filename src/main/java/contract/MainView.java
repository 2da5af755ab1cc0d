/*
 * Callbacks through which the main screen receives the device, battery and version values it
 * shows, plus notice of connection changes.
 */
package contract;

public interface MainView {
    void setModel(String model);

    void setOsVersion(String version);

    void setManufacturer(String manufacturer);

    void setSerialNo(String serialNo);

    void setMfdDate(String mfdDate);

    void setPartNo(String partNo);

    void setAppVersion(String data);

    void setXtsVersion(String data);

    void setRatedCapacity(int ratedCapacity);

    void showConnected();

    void onConnectionChanged();
}
