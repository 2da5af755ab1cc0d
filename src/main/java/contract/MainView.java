package contract;

public interface MainView {
    void setModel(String model);

    void setOsVersion(String version);

    void setManufacturer(String manufacturer);

    void showMessage(String msg);

    void setDeviceInfo(String deviceInfo);

    void setSocketInfo(String socketInfo);

    void setAppVersion(String data);

    void setXtsVersion(String data);

    void setBatteryLevel(int chargeCapacity);

    void showConnected();

    void onConnectionChanged();
}
